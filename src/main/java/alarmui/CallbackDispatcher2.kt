package alarmui

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.google.firebase.remoteconfig.ktx.get
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.media.AppConfig
import coroutines.SuspendFunction
import logging.DropReason
import org.json.JSONArray
import persistence.EventJobCallback
import persistence.EventMetadata
import persistence.EventStore
import persistence.StoredEvent
import ru.renrador.myalarm.ui.main.ObjectFragment
import runtime.TransportContext
import scheduling.DispatchJob
import synchronization.EventCallback
import transport.Priority
import java.util.Date
import java.util.Locale
import ru.renrador.myalarm.ui.main.stories.Story

// kind selects which of the implemented callbacks this instance stands for
class CallbackDispatcher2(val kind: Int, val first: Any?, val second: Any?) :
    DefaultTrackSelector.TrackInfo.Factory<Nothing>,
    Continuation<Any?, Any?>,
    EventCallback<Any?>,
    CallbackToFutureAdapter.Resolver<Any?>,
    FirebaseInAppMessagingDisplay,
    EventJobCallback<Any?, Any?>,
    ListenerSet.Event<Any?>,
    ListenerSet.IterationFinishedEvent<Any?>,
    OnCompleteListener<Any?> {

    /**
     * Forwards one analytics event to a listener. first is always the event time and second is the
     * payload whose type depends on kind, so a kind paired with the wrong payload fails with
     * ClassCastException. Any kind not listed is handled as a video size event.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            2 -> DefaultAnalyticsCollector.U(first as AnalyticsListener.EventTime, second as AudioAttributes, listener as AnalyticsListener)
            3 -> DefaultAnalyticsCollector.Y(first as AnalyticsListener.EventTime, second as PlaybackParameters, listener as AnalyticsListener)
            5 -> DefaultAnalyticsCollector.d0(first as AnalyticsListener.EventTime, second as CueGroup, listener as AnalyticsListener)
            6 -> DefaultAnalyticsCollector.C(first as AnalyticsListener.EventTime, second as Player.Commands, listener as AnalyticsListener)
            7 -> DefaultAnalyticsCollector.i0(first as AnalyticsListener.EventTime, second as TrackSelectionParameters, listener as AnalyticsListener)
            8 -> DefaultAnalyticsCollector.h0(first as AnalyticsListener.EventTime, second as List<*>, listener as AnalyticsListener)
            9 -> DefaultAnalyticsCollector.R(first as AnalyticsListener.EventTime, second as Tracks, listener as AnalyticsListener)
            10 -> DefaultAnalyticsCollector.w(first as AnalyticsListener.EventTime, second as DeviceInfo, listener as AnalyticsListener)
            11 -> DefaultAnalyticsCollector.W(first as AnalyticsListener.EventTime, second as Metadata, listener as AnalyticsListener)
            else -> DefaultAnalyticsCollector.E(first as AnalyticsListener.EventTime, second as VideoSize, listener as AnalyticsListener)
        }
    }

    /**
     * Runs a store job. Kind 19 deletes events by id. Any other kind records each map entry as
     * dropped for an invalid payload, with the key as the name and the value as the count.
     */
    override fun execute(): Any? {
        when (kind) {
            19 -> {
                val eventStore = (first as DispatchJob).store as EventStore
                val ids = second as Iterable<*>
                // An empty id list is skipped, so no statement with an empty IN list is built or
                // run.
                if (ids.iterator().hasNext()) {
                    // The output of joinIds is appended straight into the SQL text and is not
                    // bound as a parameter.
                    val sql = "DELETE FROM events WHERE _id in " + EventStore.joinIds(ids)
                    eventStore.getWritableDatabase().compileStatement(sql).execute()
                }
                return null
            }
            else -> {
                val dispatchJob = first as DispatchJob
                for ((key, value) in second as HashMap<*, *>) {
                    (dispatchJob.failureHandler as EventStore).recordDropped((value as Int).toLong(), DropReason.INVALID_PAYLOD, key as String)
                }
                return null
            }
        }
    }

    /**
     * Task continuation. Kinds 16 and 17 pass the fetch result to ConfigFetchHandler together with
     * a date or a header map. Every other kind goes to ConfigRealtimeHttpClient together with a
     * second task.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            16 -> ConfigFetchHandler.c(first as ConfigFetchHandler, second as Date, task)
            17 -> ConfigFetchHandler.d(first as ConfigFetchHandler, second as HashMap<String, String>, task)
            else -> ConfigRealtimeHttpClient.a(first as ConfigRealtimeHttpClient, second as Task<*>, task)
        }
    }

    /**
     * Runs with an open database. Kind 21 runs the given statement, then counts per transport the
     * events with at least 16 attempts, records them as dropped for max retries and deletes them.
     * The count must come before the delete, or nothing is reported.
     */
    override fun apply(obj: Any?): Any? {
        when (kind) {
            21 -> {
                val eventStore = first as EventStore
                val statement = second as String
                val database = obj as SQLiteDatabase
                database.compileStatement(statement).execute()
                // The 16 here must match the threshold in the delete below, or the reported rows
                // and the removed rows differ.
                val cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", null)
                try {
                    while (cursor.moveToNext()) {
                        eventStore.recordDropped(cursor.getInt(0).toLong(), DropReason.MAX_RETRIES_REACHED, cursor.getString(1))
                    }
                } finally {
                    // Closed in finally, so a failure while recording drops still releases the
                    // cursor.
                    cursor.close()
                }
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()
                return null
            }
            else -> {
                // Loads up to loadBatchSize events for the context, fills any shortfall from the
                // other priorities, then attaches the stored metadata to each event.
                val eventStore = first as EventStore
                val transportContext = second as TransportContext
                val database = obj as SQLiteDatabase
                val eventStorageConfig = eventStore.eventStorageConfig
                val events = eventStore.loadEvents(database, transportContext, eventStorageConfig.loadBatchSize)
                // Other priorities are tried in enum order. With a batch size of 100 and 60 events
                // found at the requested priority, the next priority is asked for 40. Once the
                // list holds 100 events, the loop stops.
                for (priority in Priority.values()) {
                    // The requested priority was already loaded above, so it is skipped to avoid
                    // loading the same events twice.
                    if (priority != transportContext.priority) {
                        val remaining = eventStorageConfig.loadBatchSize - events.size
                        if (remaining <= 0) {
                            break
                        }
                        events.addAll(eventStore.loadEvents(database, transportContext.withPriority(priority), remaining))
                    }
                }
                val metadataById = HashMap<Long, MutableSet<EventMetadata>>()
                // Builds a comma separated id list, so ids 3, 7 and 9 give "event_id IN (3,7,9)".
                val selection = StringBuilder("event_id IN (")
                for (i in 0 until events.size) {
                    selection.append((events[i] as StoredEvent).id)
                    if (i < events.size - 1) {
                        selection.append(',')
                    }
                }
                selection.append(')')
                val cursor = database.query("event_metadata", arrayOf("event_id", "name", "value"), selection.toString(), null, null, null, null)
                try {
                    while (cursor.moveToNext()) {
                        val eventId = cursor.getLong(0)
                        var metadataSet = metadataById[eventId]
                        if (metadataSet == null) {
                            metadataSet = HashSet()
                            metadataById[eventId] = metadataSet
                        }
                        metadataSet.add(EventMetadata(cursor.getString(1), cursor.getString(2)))
                    }
                } finally {
                    cursor.close()
                }
                // Events without metadata stay as loaded. The others are replaced in place, so the
                // batch order is kept.
                val iterator = events.listIterator()
                while (iterator.hasNext()) {
                    val storedEvent = iterator.next() as StoredEvent
                    val id = storedEvent.id
                    if (!metadataById.containsKey(id)) {
                        continue
                    }
                    val eventBuilder = storedEvent.event.toBuilder()
                    for (eventMetadata in metadataById[id]!!) {
                        eventBuilder.addMetadata(eventMetadata.name, eventMetadata.value)
                    }
                    // Rebuilt with the same id and transport context, so only the event payload
                    // changes.
                    iterator.set(StoredEvent(id, storedEvent.transportContext, eventBuilder.build()))
                }
                return events
            }
        }
    }

    /**
     * Builds the track infos for one renderer. Kind 13 passes an int array and other kinds pass a
     * string, each alongside the selection parameters.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(rendererIndex: Int, trackGroup: TrackGroup, formatSupport: IntArray): List<Nothing> {
        return when (kind) {
            13 -> DefaultTrackSelector.b(first as DefaultTrackSelector.Parameters, second as IntArray, rendererIndex, trackGroup, formatSupport)
            else -> DefaultTrackSelector.e(first as DefaultTrackSelector.Parameters, second as String, rendererIndex, trackGroup, formatSupport)
        } as List<Nothing>
    }

    /**
     * Iteration-finished event that hands the player and the accumulated flags to the collector.
     */
    override fun invoke(listener: Any?, flagSet: FlagSet) {
        DefaultAnalyticsCollector.V(first as DefaultAnalyticsCollector, second as Player, listener as AnalyticsListener, flagSet)
    }

    /**
     * Shows the message through the display instance held in first, on the activity held in
     * second.
     */
    override fun displayMessage(inAppMessage: InAppMessage, callbacks: FirebaseInAppMessagingDisplayCallbacks) {
        com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay.a(
            first as com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay,
            second as Activity, inAppMessage, callbacks
        )
    }

    /**
     * Lets the suspend function in first complete the future through completer. second is passed
     * to it unchanged.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return CoroutineAdapterKt.a(first as SuspendFunction, second, completer)
    }

    /**
     * Handles the remote config fetch and does nothing if the fetch failed. When selfGuard is
     * false it builds the stories strip; otherwise it looks up the object settings.
     */
    override fun onComplete(task: Task<Any?>) {
        val objectFragment = first as ObjectFragment
        val remoteConfig = second as FirebaseRemoteConfig
        if (task.isSuccessful) {
            if (!objectFragment.objectViewModel.selfGuard) {
                var storiesJson: String? = null
                try {
                    // The key gets the _prod suffix only when the backend base URL equals the
                    // fixed value. A failed lookup leaves the JSON null, which skips the whole
                    // block.
                    storiesJson = remoteConfig[if (AppConfig.getBackendBaseUrl() == "https://backend.example/api/") "stories_prod" else "stories"].asString()
                } catch (e: Exception) {
                }
                // isAdded is checked because the listener can run after the fragment is detached,
                // when requireContext throws.
                if (storiesJson != null && storiesJson.length != 0 && objectFragment.isAdded) {
                    // JSONArray throws JSONException on text that is not an array, and nothing
                    // here catches it.
                    val array = JSONArray(storiesJson)
                    val stories = ArrayList<String>()
                    val parsedStories = ArrayList<Story>()
                    val length = array.length()
                    var i = 0
                    // Malformed entries are skipped; any other entry ends the listener with an exception.
                    while (i < length) {
                        try {
                            if (Gson().fromJson(array.getJSONObject(i).toString(), Story::class.java) != null) {
                                throw ClassCastException()
                            }
                        } catch (e: JsonSyntaxException) {
                            i++
                            continue
                        }
                        throw NullPointerException()
                    }
                    // When the config yields no stories, a fixed default list is shown in this
                    // order.
                    if (stories.isEmpty()) {
                        stories.add("video_download")
                        stories.add("swiping_objects")
                        stories.add("video_zoom")
                        stories.add("whats_new_6.0.15")
                        stories.add("video_explained")
                    }
                    // The strip is filled only for a Russian locale. Any other language hides it.
                    if (Locale.getDefault().language == "ru") {
                        objectFragment.binding.llStories.removeAllViews()
                        // 0 is View.VISIBLE.
                        objectFragment.binding.storiesView.setVisibility(0)
                        // index is the position handed to the click listener, so the story that
                        // opens matches the tapped view.
                        var index = 0
                        for (story in stories) {
                            val nextIndex = index + 1
                            val view = LayoutInflater.from(objectFragment.requireContext()).inflate(2131558615, null, false)
                            // A story name not listed below keeps the layout's default text and
                            // background.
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
                        // A trailing view is added after all the stories.
                        objectFragment.binding.llStories.addView(LayoutInflater.from(objectFragment.requireContext()).inflate(2131558616, null, false))
                        return
                    }
                    // 8 is View.GONE.
                    objectFragment.binding.storiesView.setVisibility(8)
                    return
                }
            } else {
                var settingsJson: String? = null
                try {
                    // Uses the same key rule as the stories, with the object_settings keys.
                    settingsJson = remoteConfig[if (AppConfig.getBackendBaseUrl() == "https://backend.example/api/") "object_settings_prod" else "object_settings"].asString()
                } catch (e: Exception) {
                }
                if (settingsJson != null && settingsJson.length != 0) {
                    val alarmObject = objectFragment.objectViewModel.alarmObject!!
                    // A plain text search for the object id runs before any parsing. If the id
                    // does not occur, the JSON is never parsed.
                    if (settingsJson.contains(alarmObject.id)) {
                        val array = JSONArray(settingsJson)
                        if (array.length() > 0) {
                            // A parsed settings entry ends the listener with an exception.
                            val settings = Gson().fromJson(array.getJSONObject(0).toString(), CommonUtils::class.java)
                            if (settings == null) {
                                throw NullPointerException()
                            }
                            throw ClassCastException()
                        }
                    }
                }
            }
        }
    }
}
