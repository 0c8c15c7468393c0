/*
 * Handles the end of a Firebase Remote Config fetch for the ObjectFragment and
 * FirebaseRemoteConfig passed as first and second. On success, the view model's selfGuard flag
 * picks one of two branches. When it is false, a JSON array of stories is parsed with Gson; under
 * a Russian default locale the fragment's story strip gets one inflated card per story id plus a
 * trailing view, and otherwise the stories view is hidden. When it is true, an object settings
 * array is read, and if its text mentions the current alarm object's id, the first entry is stored
 * through ConfigUtil. In both branches the key gets the "_prod" suffix only when AppConfig's
 * backend base URL equals one fixed value.
 */
package alarmui

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.get
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.media.AppConfig
import org.json.JSONArray
import ru.renrador.myalarm.ui.main.ObjectFragment
import ru.renrador.myalarm.utils.ConfigUtil
import java.util.Locale
import ui.stories.model.Story

// kind selects which of the implemented callbacks this instance stands for
class RemoteConfigFetchListener(val kind: Int, val first: Any?, val second: Any?) : OnCompleteListener<Boolean> {
    /**
     * The casts run before the task result is checked, so arguments of other types throw
     * ClassCastException even when the fetch failed.
     */
    override fun onComplete(task: Task<Boolean>) {
        val objectFragment = first as ObjectFragment
        val remoteConfig = second as FirebaseRemoteConfig
        if (task.isSuccessful) {
            // A failed task skips both branches and leaves the fragment's views and stored
            // settings as they were.
            if (!objectFragment.objectViewModel.selfGuard) {
                var storiesJson: String? = null
                try {
                    // If reading the value throws, storiesJson stays null and the whole stories
                    // block is skipped.
                    storiesJson = remoteConfig[if (AppConfig.getBackendBaseUrl() == "https://backend.example/api/") "stories_prod" else "stories"].asString()
                } catch (e: Exception) {
                }
                // The value must be a JSON array, because org.json throws JSONException for any
                // other text and nothing catches it here.
                if (storiesJson != null && storiesJson.length != 0 && objectFragment.isAdded) {
                    val array = JSONArray(storiesJson)
                    // stories holds the ids in display order and parsedStories the matching Story
                    // objects; both lists go to every card's click listener.
                    val stories = ArrayList<String>()
                    val parsedStories = ArrayList<Story>()
                    val length = array.length()
                    var i = 0
                    // Malformed entries are skipped; each parsed story is shown under its id.
                    while (i < length) {
                        try {
                            // Each element is turned back into a string so Gson can map it onto
                            // Story. For example, if the middle one of three elements is
                            // malformed, stories ends up with two ids at positions 0 and 1.
                            val story = Gson().fromJson(array.getJSONObject(i).toString(), Story::class.java)
                            if (story != null) {
                                parsedStories.add(story)
                                stories.add(story.id)
                            }
                        } catch (e: JsonSyntaxException) {
                        }
                        i++
                    }
                    // When no entry parsed, five fixed ids are shown instead, and parsedStories
                    // stays empty in that case.
                    if (stories.isEmpty()) {
                        stories.add("video_download")
                        stories.add("swiping_objects")
                        stories.add("video_zoom")
                        stories.add("whats_new_6.0.15")
                        stories.add("video_explained")
                    }
                    // Non-Russian locales fall through to the hide step below and get no cards.
                    if (Locale.getDefault().language == "ru") {
                        // Clearing first keeps cards from piling up if another fetch completes
                        // later.
                        objectFragment.binding.llStories.removeAllViews()
                        objectFragment.binding.storiesView.setVisibility(0)
                        var index = 0
                        for (story in stories) {
                            // index is the card's position in stories and goes to its click
                            // listener, so the third id gets index 2.
                            val nextIndex = index + 1
                            val view = LayoutInflater.from(objectFragment.requireContext()).inflate(2131558615, null, false)
                            // Known ids get their own label, text color and background. An unknown
                            // id keeps the inflated layout's defaults but still gets a listener
                            // and a position.
                            if (story == "video_explained") {
                                (view.findViewById<View>(2131362982) as TextView).setText("Новый видеосервис")
                                (view.findViewById<View>(2131362982) as TextView).setTextColor(objectFragment.resources.getColor(2131099682))
                                (view.findViewById<View>(2131362010) as ConstraintLayout).setBackgroundResource(2131231335)
                            } else if (story == "video_zoom") {
                                (view.findViewById<View>(2131362982) as TextView).setText("Зум видео жестами")
                                (view.findViewById<View>(2131362982) as TextView).setTextColor(objectFragment.resources.getColor(2131099682))
                                (view.findViewById<View>(2131362010) as ConstraintLayout).setBackgroundResource(2131231355)
                            } else if (story == "swiping_objects") {
                                (view.findViewById<View>(2131362982) as TextView).setText("Смена объектов свайпами")
                                (view.findViewById<View>(2131362982) as TextView).setTextColor(objectFragment.resources.getColor(2131100525))
                                (view.findViewById<View>(2131362010) as ConstraintLayout).setBackgroundResource(2131231342)
                            } else if (story == "whats_new_6.0.15") {
                                (view.findViewById<View>(2131362982) as TextView).setText("Обновили приложение. Как вам?")
                                (view.findViewById<View>(2131362982) as TextView).setTextColor(objectFragment.resources.getColor(2131100525))
                                (view.findViewById<View>(2131362010) as ConstraintLayout).setBackgroundResource(2131231356)
                            } else if (story == "video_download") {
                                (view.findViewById<View>(2131362982) as TextView).setText("Сохранение видео")
                                (view.findViewById<View>(2131362982) as TextView).setTextColor(objectFragment.resources.getColor(2131099682))
                                (view.findViewById<View>(2131362010) as ConstraintLayout).setBackgroundResource(2131231339)
                            } else if (story == "video_monitoring") {
                                (view.findViewById<View>(2131362982) as TextView).setText("Добавьте видеокамеры на объект")
                                (view.findViewById<View>(2131362982) as TextView).setTextColor(objectFragment.resources.getColor(2131100525))
                                (view.findViewById<View>(2131362010) as ConstraintLayout).setBackgroundResource(2131231404)
                            } else if (story == "try_video_monitoring") {
                                (view.findViewById<View>(2131362982) as TextView).setText("Попробуйте видео перед покупкой")
                                (view.findViewById<View>(2131362982) as TextView).setTextColor(objectFragment.resources.getColor(2131099682))
                                (view.findViewById<View>(2131362010) as ConstraintLayout).setBackgroundResource(2131231377)
                            }
                            view.setOnClickListener(StoryOpenClickListener(objectFragment, index, stories, parsedStories))
                            objectFragment.binding.llStories.addView(view)
                            index = nextIndex
                        }
                        // One more layout is appended after all cards, and the return skips the
                        // hide step.
                        objectFragment.binding.llStories.addView(LayoutInflater.from(objectFragment.requireContext()).inflate(2131558616, null, false))
                        return
                    }
                    objectFragment.binding.storiesView.setVisibility(8)
                    return
                }
            } else {
                var settingsJson: String? = null
                try {
                    // The key follows the same suffix rule as the stories key.
                    settingsJson = remoteConfig[if (AppConfig.getBackendBaseUrl() == "https://backend.example/api/") "object_settings_prod" else "object_settings"].asString()
                } catch (e: Exception) {
                }
                if (settingsJson != null && settingsJson.length != 0) {
                    // alarmObject must be set by the time this branch runs, or the !! throws.
                    val alarmObject = objectFragment.objectViewModel.alarmObject!!
                    // This is a plain substring test on the raw text, so the array is parsed only
                    // when the id appears anywhere in it.
                    if (settingsJson.contains(alarmObject.id)) {
                        val array = JSONArray(settingsJson)
                        if (array.length() > 0) {
                            // A parsed settings entry is kept for ConfigUtil.getObjectSettings.
                            val entry = array.getJSONObject(0).toString()
                            // The Gson parse acts as a check, so only text that maps onto
                            // ObjectSettings reaches ConfigUtil; a null result throws before
                            // anything is stored.
                            val settings = Gson().fromJson(entry, ObjectFragment.ObjectSettings::class.java)
                            if (settings == null) {
                                throw NullPointerException()
                            }
                            // The raw entry string is stored, not the parsed settings object.
                            ConfigUtil.setObjectSettings(entry)
                        }
                    }
                }
            }
        }
    }
}
