/*
 * Plays one of three completion callbacks chosen by mode, with the three constructor values cast
 * to different types in each. Modes 0 and 2 scan a JSON release list from Firebase Remote Config
 * for the highest priority among eligible versions. They then show an update banner and hand the
 * priority to the activity's update flow. Mode 1 starts the Play in-app review flow on a fragment.
 */
package alarmui

import ru.renrador.myalarm.App

import android.os.Handler
import android.os.Looper
import app.media.AppConfig
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.get
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject
import ru.renrador.myalarm.ui.main.MainActivity
import ru.renrador.myalarm.ui.main.ObjectFragment

// The mode selects which of the callback roles this instance plays.
class TaskCallback<T>(
    val secondary: Any?,
    val primary: Any?,
    val mode: Int,
    val tertiary: Any?,
) : OnCompleteListener<T> {

    /**
     * The casts assume the caller passed values that match the mode. A mismatch throws
     * ClassCastException.
     */
    override fun onComplete(task: Task<T>) {
        val staging = "releases_staging"
        when (mode) {
            // Update check for the main activity. Here secondary is the AppUpdateInfo, primary the
            // remote config and tertiary the activity.
            0 -> {
                val info = secondary as AppUpdateInfo
                val remoteConfig = primary as FirebaseRemoteConfig
                val activity = tertiary as MainActivity
                if (task.isSuccessful) {
                    val availableVersionCode = info.availableVersionCode()
                    var priority = 0
                    var releases: JSONArray? = null
                    try {
                        // The releases_prod key is read only when the backend base URL equals the
                        // fixed address. Otherwise the staging list is used. A missing, empty or
                        // malformed value leaves releases null, so priority stays 0.
                        val key =
                            if (AppConfig.getBackendBaseUrl() == "https://backend.example/api/") "releases_prod" else staging
                        val raw = remoteConfig[key].asString()
                        if (raw.length > 0) {
                            releases = JSONArray(raw)
                        }
                    } catch (ex: Exception) {
                    }
                    var i = 0
                    if (releases != null) {
                        while (i < releases.length()) {
                            try {
                                val obj = releases.get(i).toString()
                                val item = JSONObject(obj)
                                val version = item.getInt("version_code")
                                // Entries are eligible when 20250924 <= version_code <=
                                // availableVersionCode. With an available code of 20250960, the
                                // entries {20250930, prio 1}, {20250970, prio 4} and {20250900,
                                // prio 5} yield priority 1.
                                if (version < 20250924 || 20250924 > version || version > availableVersionCode) {
                                } else {
                                    val prio = item.getInt("priority")
                                    if (prio > priority) {
                                        priority = prio
                                    }
                                }
                                i++
                            } catch (ex: Exception) {
                                // A malformed entry stops the scan, but the best priority found
                                // before it is kept.
                                break
                            }
                        }
                    }
                    // The banner appears only for a positive priority.
                    if (priority > 0) {
                        App.instance
                            .logEvent("update_available_viewed")
                        activity.binding.updateAvailableMain.setVisibility(0)
                        activity.binding.updateAvailableMain.setOnClickListener(
                            MainMenuClickListener(activity, 2)
                        )
                    }
                    // Runs even when priority is 0, so the activity always receives the result of
                    // a successful check.
                    activity.startUpdateFlow(priority, info)
                }
            }
            // Review flow. The ReviewInfo comes from the tertiary task's result, not from this
            // task's result.
            1 -> {
                val fragment = secondary as ObjectFragment
                val manager = primary as ReviewManager
                val reviewRequest = tertiary as Task<*>
                // Skips launching once the fragment is detached, since requireActivity would
                // throw.
                if (fragment.isAdded) {
                    if (task.isSuccessful) {
                        manager.launchReviewFlow(fragment.requireActivity(), reviewRequest.result as ReviewInfo)
                    }
                }
            }
            else -> {
                // Same priority scan as mode 0, but for an ObjectFragment. Here one try covers the
                // whole parse, so any bad entry aborts the rest while keeping the maximum found so
                // far.
                val info = secondary as AppUpdateInfo
                val remoteConfig = primary as FirebaseRemoteConfig
                val fragment = tertiary as ObjectFragment
                if (task.isSuccessful) {
                    // An IntRef holds the priority so the same holder can be handed to the delayed
                    // EventRunnable below.
                    var versionHolder = Ref.IntRef()
                    val availableVersionCode = info.availableVersionCode()
                    val tag = "releases_staging"
                    try {
                        val key =
                            if (AppConfig.getBackendBaseUrl() == "https://backend.example/api/") "releases_prod" else tag
                        val raw = remoteConfig[key].asString()
                        if (raw.length > 0) {
                            val arr = JSONArray(raw)
                            var i = 0
                            while (i < arr.length()) {
                                val obj = arr.get(i).toString()
                                val item = JSONObject(obj)
                                val version = item.getInt("version_code")
                                if (version < 20250924 || 20250924 > version || version > availableVersionCode) {
                                    i++
                                } else {
                                    val prio = item.getInt("priority")
                                    i++
                                    if (prio > versionHolder.element) {
                                        versionHolder.element = prio
                                    }
                                }
                            }
                        }
                    } catch (ex: Exception) {
                    }
                    // With no eligible priority, nothing is shown and no update flow starts.
                    if (versionHolder.element > 0) {
                        App.instance
                            .logEvent("update_available_viewed")
                        fragment.binding.llUpdateAvailable.setVisibility(0)
                        fragment.binding.llUpdateAvailable
                            .setOnClickListener(ObjectFragmentClickListener(fragment, 17))
                        val element = versionHolder.element
                        // Priorities 2 and 3 are deferred by 2000 ms through EventRunnable. Any
                        // other positive priority starts the update flow immediately, and the cast
                        // assumes the fragment's host is MainActivity.
                        if (element != 2 && element != 3) {
                            val mainActivity = fragment.requireActivity()
                            (mainActivity as MainActivity).startUpdateFlow(
                                versionHolder.element, info
                            )
                        } else {
                            // The handler posts on the current thread's looper. This throws if the
                            // callback runs on a thread without one.
                            val looper = Looper.myLooper()!!
                            Handler(looper).postDelayed(
                                EventRunnable(
                                    fragment,
                                    versionHolder,
                                    0,
                                    info
                                ), 2000L
                            )
                        }
                    }
                }
            }
        }
    }
}
