package alarmui

import ru.renrador.myalarm.App

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import app.dispatch.Preconditions
import app.media.AppConfig
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsTasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber
import com.google.firebase.remoteconfig.ktx.get
import encoding.Encoding
import events.EncodedBytes
import events.EncodedPayload
import events.EventBuilder
import events.TransportContext
import kotlin.jvm.internal.Ref
import metrics.DropReason
import metrics.DroppedEvent
import metrics.EventStoreMetrics
import metrics.EventsBatch
import metrics.GlobalLogState
import metrics.MetricsSnapshot
import metrics.StorageMetric
import org.json.JSONArray
import org.json.JSONObject
import priority.PriorityMapper
import ru.renrador.myalarm.ui.main.MainActivity
import ru.renrador.myalarm.ui.main.ObjectFragment
import runtime.TransportRuntime
import state.MutableHolder
import storage.EventJobCallback
import storage.EventStore
import storage.ReadPolicy
import storage.StoredEvent
import sync.EventCallback
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

// The mode selects which of the callback roles this instance plays.
class TaskCallback(
    val secondary: Any?,
    val primary: Any?,
    val mode: Int,
    val tertiary: Any?,
) : OnCompleteListener<Any?>, Continuation<Any?, Any?>, OnSuccessListener<Any?>, EventCallback,
    EventJobCallback {

    /**
     * Fixes mode 4 for the remote-config continuation in then(). The primary parameter lands in
     * the second slot and secondary in the first, so the argument order differs from the primary
     * constructor.
     */
    constructor(
        primary: FirebaseRemoteConfig,
        secondary: Task<*>,
        tertiary: Task<*>,
    ) : this(secondary, primary, 4, tertiary)

    /**
     * The mode picks the job. 8 reads events from a cursor into the list in primary. 9 inserts one
     * event and returns its row id, or -1 when storage is full. Any other mode turns a cursor of
     * drop counts into a MetricsSnapshot. In every mode, secondary must be the EventStore.
     */
    override fun apply(input: Any?): Any? {
        val cacheFull = DropReason.CACHE_FULL
        val store0 = secondary as EventStore
        return when (mode) {
            8 -> {
                val list = primary as ArrayList<Any?>
                val transportContext = tertiary as TransportContext
                val cursor = input as Cursor
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    // The expected column order is 0 id, 1 transport_name, 2 timestamp_ms, 3
                    // uptime_ms, 4 payload_encoding, 5 payload, 6 code, 7 inline, 8 product_id, 9
                    // pseudonymous_id, 10 clear blob, 11 encrypted blob.
                    val hasInlinePayload = cursor.getInt(7) != 0
                    var builder = EventBuilder()
                    val metadata = HashMap<String, String>()
                    builder.metadata = metadata
                    // A row without a transport name stops the whole read with an exception. Rows
                    // already added to the list stay there.
                    val transportName = cursor.getString(1) ?: throw NullPointerException(
                        "Null transportName"
                    )
                    builder.transportName = transportName
                    builder.timestampMs = cursor.getLong(2)
                    builder.uptimeMs = cursor.getLong(3)
                    if (hasInlinePayload) {
                        val encodingName = cursor.getString(4)
                        // A null encoding column falls back to the store default rather than
                        // failing.
                        val encoding = if (encodingName == null) {
                            EventStore.DEFAULT_ENCODING
                        } else {
                            Encoding(encodingName)
                        }
                        val blob = cursor.getBlob(5)
                        builder.encodedPayload = EncodedBytes(encoding, blob)
                    } else {
                        val encodingName = cursor.getString(4)
                        val encoding = if (encodingName == null) {
                            EventStore.DEFAULT_ENCODING
                        } else {
                            Encoding(encodingName)
                        }
                        // A non-inline payload is rebuilt from its event_payloads rows, ordered by
                        // sequence_num. The write side numbers chunks from 1, so this order
                        // restores the original bytes.
                        val queried = store0.readableDatabase().query(
                            "event_payloads",
                            arrayOf("bytes"), "event_id = ?",
                            arrayOf(id.toString()), null, null,
                            "sequence_num"
                        )
                        val bs: ByteArray
                        try {
                            val chunks = ArrayList<ByteArray>()
                            var total = 0
                            while (queried.moveToNext()) {
                                var payload = queried.getBlob(0)
                                chunks.add(payload)
                                total += payload.size
                            }
                            // The chunks are joined into one array sized to their total. For
                            // example, chunks of 1000, 1000 and 500 bytes give a 2500-byte
                            // payload. An event with no chunk rows gets an empty payload.
                            val result = ByteArray(total)
                            var offset = 0
                            for (chunk in chunks) {
                                System.arraycopy(chunk, 0, result, offset, chunk.size)
                                offset += chunk.size
                            }
                            bs = result
                        } finally {
                            queried.close()
                        }
                        builder.encodedPayload = EncodedBytes(encoding, bs)
                    }
                    // Optional columns are copied only when non-null, so the builder keeps its
                    // defaults for missing values.
                    if (!cursor.isNull(6)) {
                        builder.code = cursor.getInt(6)
                    }
                    if (!cursor.isNull(8)) {
                        builder.productId = cursor.getInt(8)
                    }
                    if (!cursor.isNull(9)) {
                        builder.pseudonymousId = cursor.getString(9)
                    }
                    if (!cursor.isNull(10)) {
                        builder.experimentIdsClearBlob = cursor.getBlob(10)
                    }
                    if (!cursor.isNull(11)) {
                        builder.experimentIdsEncryptedBlob = cursor.getBlob(11)
                    }
                    val payload = builder.build()
                    list.add(StoredEvent(id, transportContext, payload))
                }
                null
            }
            9 -> {
                val payload = primary as EncodedPayload
                val encoded = payload.encodedPayload
                val transportName = payload.transportName
                val transportContext = tertiary as TransportContext
                val database = input as SQLiteDatabase
                val zero = 0
                // The database size in bytes is page_count times page_size. For example, 100 pages
                // of 4096 bytes is 409600.
                val pageCount = (store0.readableDatabase().compileStatement("PRAGMA page_count")
                    .simpleQueryForLong()
                        * store0.readableDatabase()
                    .compileStatement("PRAGMA page_size")
                    .simpleQueryForLong())
                var readPolicy = store0.readPolicy
                val result: Long
                // Once the size reaches the policy limit, the event is not written. It is counted
                // as dropped with CACHE_FULL and -1 is returned.
                if (pageCount >= readPolicy.maxStorageBytes) {
                    store0.recordDropped(1L, cacheFull, transportName)
                    result = -1L
                } else {
                    // Each transport context is stored once. A new one starts with next_request_ms
                    // 0 and extras as default-flag Base64 text.
                    var existingContextId = EventStore.findTransportContextId(database, transportContext)
                    val contextId: Long
                    if (existingContextId != null) {
                        contextId = existingContextId!!
                    } else {
                        val values = ContentValues()
                        values.put("backend_name", transportContext.backendName)
                        values.put("priority", PriorityMapper.map(transportContext.priority))
                        values.put("next_request_ms", zero)
                        var extras = transportContext.extras
                        if (extras != null) {
                            values.put(
                                "extras", android.util.Base64.encodeToString(
                                    extras,
                                    0
                                )
                            )
                        }
                        contextId = database.insert("transport_contexts", null, values)
                    }
                    val chunkSize = readPolicy.chunkSize
                    val bytes = encoded.bytes
                    // A payload exactly chunkSize bytes long still counts as inline.
                    val inline = bytes.size <= chunkSize
                    val values = ContentValues()
                    values.put("context_id", contextId)
                    values.put("transport_name", transportName)
                    values.put("timestamp_ms", payload.timestampMs)
                    values.put("uptime_ms", payload.uptimeMs)
                    values.put("payload_encoding", encoded.encoding.name)
                    values.put("code", payload.code)
                    values.put("num_attempts", zero)
                    values.put("inline", inline)
                    // Chunked events keep an empty payload column. Their bytes live only in
                    // event_payloads.
                    values.put("payload", if (inline) bytes else ByteArray(0))
                    values.put("product_id", payload.productId)
                    values.put("pseudonymous_id", payload.pseudonymousId)
                    values.put("experiment_ids_clear_blob", payload.experimentIdsClearBlob)
                    values.put(
                        "experiment_ids_encrypted_blob",
                        payload.experimentIdsEncryptedBlob
                    )
                    // This row id becomes event_id for the chunk and metadata rows below.
                    val insert = database.insert("events", null, values)
                    if (!inline) {
                        // With 2500 bytes and a chunkSize of 1000, this gives ceil(2.5) = 3
                        // chunks. They cover [0,1000), [1000,2000) and [2000,2500), with
                        // sequence_num 1 to 3, and the last chunk is cut at the array end.
                        val chunkCount =
                            Math.ceil(bytes.size.toDouble() / chunkSize.toDouble()).toInt()
                        for (i in 1..chunkCount) {
                            val chunk = Arrays.copyOfRange(
                                bytes,
                                (i - 1) * chunkSize, Math.min(
                                    i * chunkSize,
                                    bytes.size
                                )
                            )
                            val chunkValues = ContentValues()
                            chunkValues.put("event_id", insert)
                            chunkValues.put("sequence_num", i)
                            chunkValues.put("bytes", chunk)
                            database.insert("event_payloads", null, chunkValues)
                        }
                    }
                    // Each metadata entry becomes its own event_metadata row. An empty map adds
                    // none.
                    for ((key, value) in Collections.unmodifiableMap(
                        payload.metadata
                    )) {
                        val metaValues = ContentValues()
                        metaValues.put("event_id", insert)
                        metaValues.put("name", key)
                        metaValues.put("value", value)
                        database.insert("event_metadata", null, metaValues)
                    }
                    result = insert
                }
                result
            }
            else -> {
                val counts = primary as HashMap<String, ArrayList<DroppedEvent>>
                var holder = tertiary as MutableHolder
                val batches = holder.events as ArrayList<EventsBatch>
                var cursor = input as Cursor
                while (cursor.moveToNext()) {
                    val transportName = cursor.getString(0)
                    var code = cursor.getInt(1)
                    var reason = DropReason.REASON_UNKNOWN
                    // Stored codes 1 to 6 map to fixed drop reasons. Code 0 and any other value
                    // become REASON_UNKNOWN, and other values are also logged.
                    if (code != 0) {
                        if (code == 1) {
                            reason = DropReason.MESSAGE_TOO_OLD
                        } else if (code == 2) {
                            reason = cacheFull
                        } else if (code == 3) {
                            reason = DropReason.PAYLOAD_TOO_BIG
                        } else if (code == 4) {
                            reason = DropReason.MAX_RETRIES_REACHED
                        } else if (code == 5) {
                            reason = DropReason.INVALID_PAYLOD
                        } else if (code == 6) {
                            reason = DropReason.SERVER_ERROR
                        } else {
                            Preconditions.logDebug(
                                "SQLiteEventStore",
                                "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", code
                            )
                        }
                    }
                    val count = cursor.getLong(2)
                    // Drop counts are grouped by transport name. A name appearing with several
                    // reasons gets several DroppedEvent entries.
                    if (!counts.containsKey(transportName)) {
                        counts[transportName] = ArrayList<DroppedEvent>()
                    }
                    val list = counts[transportName] as ArrayList<DroppedEvent>
                    val newDrop = DroppedEvent(count, reason)
                    list.add(newDrop)
                }
                // One batch is built per transport name. HashMap iteration gives no fixed order,
                // so batch order may vary.
                for ((key, value) in counts) {
                    val batchCode = EventsBatch.DEFAULT_CODE
                    val emptyDrops = ArrayList<DroppedEvent>()
                    val transportName = key
                    val immutable = Collections.unmodifiableList(value)
                    val newBatch =
                        EventsBatch(transportName, immutable)
                    batches.add(newBatch)
                }
                val now = store0.clock.time
                val database = store0.readableDatabase()
                // Reads the last upload time inside a transaction. The table is expected to hold a
                // row, because getLong on an empty result throws.
                database.beginTransaction()
                val globalState: GlobalLogState
                try {
                    val q = database.rawQuery(
                        "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                        arrayOf<String>()
                    )
                    try {
                        q.moveToNext()
                        val lastUpload = q.getLong(0)
                        // The snapshot window runs from the last metrics upload to the store
                        // clock's current time.
                        globalState = GlobalLogState(
                            lastUpload,
                            now
                        )
                    } finally {
                        q.close()
                    }
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                holder.globalLogState = globalState
                val pageCount = (store0.readableDatabase().compileStatement("PRAGMA page_count")
                    .simpleQueryForLong()
                        * store0.readableDatabase().compileStatement("PRAGMA page_size")
                    .simpleQueryForLong())
                val maxBytes = ReadPolicy.DEFAULT_CONFIG.maxStorageBytes
                val current = StorageMetric(pageCount, maxBytes)
                val storeMetrics = EventStoreMetrics(current)
                holder.storeMetrics = storeMetrics
                // The token supplier must yield a String or this cast throws.
                holder.token = store0.tokenSupplier.get() as String
                val listUnmod = Collections.unmodifiableList(
                    (holder.events as ArrayList<EventsBatch>)
                )
                var stSt = holder.storeMetrics as EventStoreMetrics
                val tok = holder.token as String
                MetricsSnapshot(
                    holder.globalLogState as GlobalLogState,
                    listUnmod,
                    stSt,
                    tok
                )
            }
        }
    }

    /**
     * Stores the event through the store's transaction (mode 9 of apply), then asks the scheduler
     * to schedule the context with 1 and false. The scheduler is called even when the store
     * dropped the event for size.
     */
    override fun execute(): Any? {
        val runtime = secondary as TransportRuntime
        val transportContext = primary as TransportContext
        val payload = tertiary as EncodedPayload
        val store0 = runtime.eventStore as EventStore
        val priority = transportContext.priority
        val transportName = payload.transportName
        val backendName = transportContext.backendName
        val tag = Preconditions.tagFor("SQLiteEventStore")
        // Level 3 is Log.DEBUG, so the message is built only when debug logging is on for the tag.
        if (Log.isLoggable(tag, 3)) {
            Log.d(tag, "Storing event with priority=" + priority + ", name=" + transportName + " for destination " + backendName)
        }
        store0.runInTransaction(TaskCallback(store0, payload, 9, transportContext)) as Long
        val scheduler = runtime.scheduler
        scheduler.schedule(transportContext, 1, false)
        return null
    }

    /**
     * Mode 0 and the default mode read release entries from remote config and show the update
     * banner. Mode 1 launches the review flow.
     */
    override fun onComplete(task: Task<Any?>) {
        val staging = "releases_staging"
        when (mode) {
            0 -> {
                val info = secondary as AppUpdateInfo
                val remoteConfig = primary as FirebaseRemoteConfig
                val activity = tertiary as MainActivity
                if (task.isSuccessful) {
                    val availableVersionCode = info.availableVersionCode()
                    var priority = 0
                    var releases: JSONArray? = null
                    try {
                        // The key is chosen by comparing the backend URL with a fixed value. Blank
                        // or unparsable config leaves releases null, and nothing is scanned.
                        val key =
                            if (AppConfig.backendBaseUrl == "https://backend.example/api/") "releases_prod" else staging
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
                                // An entry counts only if its version_code is between the fixed
                                // lower bound and the available version code. Among those, the
                                // highest priority wins. For example, eligible priorities 1 and 3
                                // give 3.
                                if (version < 20250924 || 20250924 > version || version > availableVersionCode) {
                                } else {
                                    val prio = item.getInt("priority")
                                    if (prio > priority) {
                                        priority = prio
                                    }
                                }
                                i++
                            } catch (ex: Exception) {
                                // A malformed entry stops the scan. The highest priority found
                                // before it is kept.
                                break
                            }
                        }
                    }
                    if (priority > 0) {
                        App.instance
                            .logEvent("update_available_viewed")
                        activity.binding.updateAvailableMain.setVisibility(0)
                        activity.binding.updateAvailableMain.setOnClickListener(
                            MainMenuClickListener(activity, 2)
                        )
                    }
                    // The update flow starts even when no entry qualified, with priority 0.
                    activity.startUpdateFlow(priority, info)
                }
            }
            1 -> {
                val fragment = secondary as ObjectFragment
                val manager = primary as ReviewManager
                val reviewRequest = tertiary as Task<*>
                // The review is launched only while the fragment is still attached and the request
                // task succeeded. A detached fragment would make requireActivity throw.
                if (fragment.isAdded) {
                    if (task.isSuccessful) {
                        manager.launchReviewFlow(fragment.requireActivity(), reviewRequest.result as ReviewInfo)
                    }
                }
            }
            else -> {
                val info = secondary as AppUpdateInfo
                val remoteConfig = primary as FirebaseRemoteConfig
                val fragment = tertiary as ObjectFragment
                if (task.isSuccessful) {
                    // The value sits in an IntRef so the delayed runnable sees the chosen
                    // priority.
                    var versionHolder = Ref.IntRef()
                    val availableVersionCode = info.availableVersionCode()
                    val tag = "releases_staging"
                    // Here any exception ends the whole scan. The highest priority found before it
                    // still counts.
                    try {
                        val key =
                            if (AppConfig.backendBaseUrl == "https://backend.example/api/") "releases_prod" else tag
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
                    if (versionHolder.element > 0) {
                        App.instance
                            .logEvent("update_available_viewed")
                        fragment.binding.llUpdateAvailable.setVisibility(0)
                        fragment.binding.llUpdateAvailable
                            .setOnClickListener(ObjectFragmentClickListener(fragment, 17))
                        val element = versionHolder.element
                        // Priorities 2 and 3 start the update flow after a 2000 ms delay. Any
                        // other positive priority starts it at once.
                        if (element != 2 && element != 3) {
                            val mainActivity = fragment.requireActivity()
                            (mainActivity as MainActivity).startUpdateFlow(
                                versionHolder.element, info
                            )
                        } else {
                            // Needs a Looper on the calling thread, or the !! throws.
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

    /**
     * Hands the container, the task and the subscriber to the handler's static routine, cast to
     * those fixed types.
     */
    override fun onSuccess(result: Any?) {
        RolloutsStateSubscriptionsHandler.a(
            secondary as RolloutsStateSubscriptionsHandler,
            primary as Task<*>,
            tertiary as RolloutsStateSubscriber,
            result as ConfigContainer
        )
    }

    /**
     * Mode 3 forwards to CrashlyticsTasks and mode 4 to FirebaseRemoteConfig. Every other mode
     * goes to ConfigRealtimeHttpClient. The cast types must match the mode.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (mode) {
            3 -> CrashlyticsTasks.a(
                secondary as TaskCompletionSource<*>,
                primary as AtomicBoolean,
                tertiary as CancellationTokenSource,
                task
            )
            4 -> FirebaseRemoteConfig.h(
                primary as FirebaseRemoteConfig,
                secondary as Task<*>,
                tertiary as Task<*>,
                task
            )
            else -> ConfigRealtimeHttpClient.b(
                secondary as ConfigRealtimeHttpClient,
                primary as Task<*>,
                tertiary as Task<*>,
                task
            )
        }
    }
}
