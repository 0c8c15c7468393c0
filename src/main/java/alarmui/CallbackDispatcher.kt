package alarmui

import ru.renrador.myalarm.App

import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.graphics.RectF
import android.os.Bundle
import android.util.Log
import android.view.Display
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.os.CancellationSignal
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityManagerCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.FragmentKt
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.SpecialEffectsController

import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor
import com.google.android.exoplayer2.extractor.mp4.Track
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.RandomTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.encoders.EncodingException
import com.google.firebase.inappmessaging.internal.CampaignCacheClient
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager
import com.google.firebase.inappmessaging.internal.ProxyAnalyticsConnector
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent

import io.reactivex.functions.Predicate

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import org.json.JSONException

import app.network.callbacks.MyAlarmRepository

import app.network2.ApiClientFactory

import backend.UploadBackend
import backend.UploadResponse
import campaigns.CampaignsResponse
import collect.MutableHolder
import eventstore.EventDatabaseStore
import eventstore.EventStorage
import eventstore.HealthMetricsStore
import logging.Logging
import mapping.MapFunction
import messages.CampaignContent
import metrics.DropReason
import metrics.MetricsSnapshot
import payload.LogBatch
import payload.UploadResult
import request.UploadRequest
import results.ResultHandler
import shape.CornerSize
import shape.CornerSizeTransform
import shape.RelativeCornerSize
import synchronization.EventCallback
import textinput.DropdownIconHelper
import transform.ValueMapper
import upload.LogUploader

import ru.renrador.myalarm.ui.main.MainActivity
import ru.renrador.myalarm.ui.sensors.temperature.EditTemperatureSensorTitleActivity

/**
 * Shared callback object: [kind] selects which behaviour applies to [target].
 */
class CallbackDispatcher(@JvmField val target: Any, @JvmField val kind: Int) :
    OnSuccessListener<Any?>,
    OnCompleteListener<Any?>,
    Toolbar.OnMenuItemClickListener,
    AccessibilityManagerCompat.TouchExplorationStateChangeListener,
    CornerSizeTransform,
    InputConnectionCompat.OnCommitContentListener,
    FragmentResultListener,
    CancellationSignal.OnCancelListener,
    BinarySearchSeeker.SeekTimestampConverter,
    MapFunction,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    VideoFrameReleaseHelper.DisplayHelper.Listener,
    Deferred.DeferredHandler<Any>,
    Continuation<Any?, Any?>,
    Predicate<Any>,
    SuccessContinuation<Any?, Any?>,
    ValueMapper,
    EventCallback {

    /**
     * An absolute corner size becomes a fraction of the rect's shorter side. For example, 20 on a
     * 200x100 rect gives 0.2. A size that is already relative is returned unchanged.
     */
    override fun transform(cornerSize: CornerSize): CornerSize {
        val rect = target as RectF
        return when (cornerSize) {
            is RelativeCornerSize -> cornerSize
            else -> RelativeCornerSize(cornerSize.measure(rect) / Math.min(rect.width(), rect.height()))
        }
    }

    /**
     * Kind 21 filters campaign responses through the cache client. Any other kind filters campaign
     * content through the in-app stream manager.
     */
    override fun test(p0: Any): Boolean {
        return when (kind) {
            21 -> CampaignCacheClient.c(target as CampaignCacheClient, p0 as CampaignsResponse)
            else -> InAppMessageStreamManager.r(target as InAppMessageStreamManager, p0 as CampaignContent)
        }
    }

    override fun apply(input: Any?): Any? {
        return when (kind) {
            12 -> (target as FragmentedMp4Extractor).modifyTrack(input as Track?)
            else -> EventGDTLogger.a(target as EventGDTLogger, input as SessionEvent)
        }
    }

    @Throws(IOException::class)
    fun send(request: UploadRequest): UploadResponse {
        val config = target as UploadBackend
        val url = request.url as URL
        val tag = Logging.tagWithPrefix("CctTransportBackend")
        // Level 4 is Log.INFO. The URL is only formatted when that level is enabled for the tag.
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        val connection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 s, while the read timeout comes from the backend
        // config.
        connection.connectTimeout = 30000
        connection.readTimeout = config.readTimeoutMs
        connection.doOutput = true
        // Redirects are not followed here. 301, 302 and 307 come back to the caller with the
        // Location URL so it can decide whether to resend.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        // The request body is always gzipped, which is what this header declares.
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.apiKey as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        // Failures while connecting or writing the body become status codes instead of exceptions.
        // Connect and host lookup failures map to 500; encoding and other I/O failures map to 400.
        try {
            connection.outputStream.use { os ->
                GZIPOutputStream(os).use { gzipOs ->
                    config.encoder.encode(request.body as LogBatch, BufferedWriter(OutputStreamWriter(gzipOs)))
                }
            }
        } catch (e: ConnectException) {
            Logging.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return UploadResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            Logging.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return UploadResponse(500, null, 0L)
        } catch (e: EncodingException) {
            Logging.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return UploadResponse(400, null, 0L)
        } catch (e: IOException) {
            Logging.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return UploadResponse(400, null, 0L)
        }
        // Errors raised from this point, such as reading the status or the body, are not caught
        // here and propagate as IOException.
        val responseCode = connection.responseCode
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Status Code: %d", responseCode))
        }
        Logging.logDebug("CctTransportBackend", "Content-Type: %s", connection.contentType)
        Logging.logDebug("CctTransportBackend", "Content-Encoding: %s", connection.contentEncoding)
        when (responseCode) {
            // A redirect carries no retry delay, so nextRequestMs is 0.
            302, 301, 307 -> return UploadResponse(responseCode, URL(connection.getHeaderField("Location")), 0L)
            200 -> {
                connection.inputStream.use { inputStream ->
                    val maybeUnzippedInputStream =
                        if ("gzip" == connection.contentEncoding) GZIPInputStream(inputStream) else inputStream
                    maybeUnzippedInputStream.use { responseInputStream ->
                        val response =
                            UploadResult.parse(
                                BufferedReader(
                                    InputStreamReader(responseInputStream)
                                )
                            )
                        return UploadResponse(responseCode, null, response.nextRequestMs)
                    }
                }
            }
            else -> return UploadResponse(responseCode, null, 0L)
        }
    }

    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
        val factory = target as RandomTrackSelection.Factory
        return RandomTrackSelection.Factory.a(factory, definition)
    }

    @Throws(InterruptedException::class, ExecutionException::class, JSONException::class)
    override fun then(p0: Task<Any?>): Any? {
        // Each kind casts target differently, so the kind given at construction must match the
        // object passed as target.
        return when (kind) {
            17 -> SessionReportingCoordinator.b(target as SessionReportingCoordinator, p0)
            18 -> Utils.a((target as CountDownLatch), p0)
            19 -> CrashlyticsWorker.d(target as Runnable, p0)
            20 -> CrashlyticsWorker.e(target as SuccessContinuation<*, *>, p0)
            else -> FirebaseRemoteConfig.d(target as Task<*>, p0)
        }
    }

    /**
     * A microsecond timestamp is mapped to a FLAC sample number, which the binary search seeker
     * uses as its target.
     */
    override fun timeUsToTargetTime(p0: Long): Long {
        val metadata = target as FlacStreamMetadata
        return metadata.getSampleNumber(p0)
    }

    override fun then(p0: Any?): Task<Any?> {
        return ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse, p0 as ConfigContainer)
    }

    override fun handle(p0: Provider<Any>) {
        when (kind) {
            15 -> CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, p0)
            16 -> RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, p0)
            else -> ProxyAnalyticsConnector.a(target as ProxyAnalyticsConnector, p0)
        }
    }

    override fun onFragmentResult(p0: String, p1: Bundle) {
        FragmentKt.a(target as ResultHandler, p0, p1)
    }

    /**
     * Kinds 0 and 1 both treat target as a MainActivityCallback. Every other kind expects an
     * ObjectFragmentCallback, and a mismatched target throws ClassCastException.
     */
    override fun onSuccess(p0: Any?) {
        when (kind) {
            0 -> (target as MainActivityCallback).invoke(p0)
            1 -> (target as MainActivityCallback).invoke(p0)
            else -> {
                target as ObjectFragmentCallback
                target.invoke(p0)
            }
        }
    }

    override fun onComplete(p0: Task<Any?>) {
        val activity = target as MainActivity
        // A failed token task is ignored. Nothing is logged, stored or fetched.
        if (!p0.isSuccessful) {
            return
        }
        val token = p0.result as String?
        Logging.logPrefix = token
        // apply() commits the token to preferences asynchronously, so a read straight after may
        // not yet see it on disk.
        val editor: SharedPreferences.Editor = App.instance
            .getSharedPreferences(App.instance.resources.getString(2132017824), 0).edit()
        editor.putString("PUSH_TOKEN_KEY", token)
        editor.apply()
        val repository: MyAlarmRepository = ApiClientFactory.getHelper()
        // The fetch's disposable is added to the activity's disposables so it shares the
        // activity's lifetime.
        activity.disposables.add(
            repository.fetchAuthParams(token!!)
        )
    }

    override fun onCancel() {
        val operation = target as SpecialEffectsController.Operation
        SpecialEffectsController.Operation.a(operation)
    }

    override fun onDefaultDisplayChanged(defaultDisplay: Display?) {
        VideoFrameReleaseHelper.a(target as VideoFrameReleaseHelper, defaultDisplay)
    }

    override fun onMenuItemClick(p0: MenuItem?): Boolean {
        return (target as EditTemperatureSensorTitleActivity).onOptionsItemSelected(p0!!)
    }

    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat?,
        i: Int,
        opts: Bundle?
    ): Boolean {
        return InputConnectionCompat.a(target as View, inputContentInfo, i, opts)
    }

    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        val helper = target as DropdownIconHelper
        val textView: TextView? = helper.textView
        if (textView != null) {
            // Only text fields without an input type hide the icon from accessibility
            if (textView.inputType != 0) {
                return
            }
            // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO and 1 is _YES. While touch exploration is on,
            // the icon is hidden from accessibility services; otherwise it is exposed.
            ViewCompat.setImportantForAccessibility(helper.iconView, if (enabled) 2 else 1)
        }
    }

    override fun execute(): Any? {
        return when (kind) {
            27 -> {
                val store = (target as LogUploader).metricsStore as EventDatabaseStore
                val database = store.getDatabase()
                // Clearing the drop counters and stamping the upload time share one transaction,
                // so either both apply or neither does.
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database
                        .compileStatement(
                            "UPDATE global_log_event_state SET last_metrics_upload_ms="
                                    + store.clock.getTime()
                        )
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                null
            }
            28 -> {
                val store = (target as HealthMetricsStore) as EventDatabaseStore
                val holder = MutableHolder()
                // The holder starts with no window or global state and an empty entry list and
                // namespace, which UpdateCheckListener fills while walking the cursor.
                holder.window = null
                holder.entries = ArrayList()
                holder.global = null
                holder.namespace = ""
                val metricsMap = HashMap<Any?, Any?>()
                val database: SQLiteDatabase = store.getDatabase()
                database.beginTransaction()
                try {
                    // The dropped-event rows are read inside a transaction, so the snapshot
                    // reflects one consistent state of the table.
                    val result: MetricsSnapshot =
                        EventDatabaseStore.withCursor(
                            database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                                arrayOfNulls<String>(0)
                            ),
                            UpdateCheckListener(store, metricsMap, 10, holder)
                        ) as MetricsSnapshot
                    database.setTransactionSuccessful()
                    result
                } finally {
                    database.endTransaction()
                }
            }
            else -> {
                val store = (target as EventStorage) as EventDatabaseStore
                // Events strictly older than maxEventAgeMs are expired. For example, a clock of
                // 1_000_000 and a max age of 600_000 give a window start of 400_000, so an event
                // stamped exactly 400_000 is kept.
                val windowStart: Long = store.clock.getTime() - store.config.maxEventAgeMs
                val database = store.getDatabase()
                database.beginTransaction()
                try {
                    // The same argument array feeds both the COUNT query and the DELETE. Inside
                    // one transaction, this makes the dropped counts recorded per transport match
                    // the rows removed.
                    val selectionArgs = arrayOf(
                        java.lang.Long.toString(
                            windowStart
                        )
                    )
                    val cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        selectionArgs
                    )
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            store.recordDropped(count, DropReason.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        // The cursor is closed before the DELETE runs, and it is closed even if
                        // recording a drop throws.
                        cursor.close()
                    }
                    val ele: Int = database.delete("events", "timestamp_ms < ?", selectionArgs)
                    database.setTransactionSuccessful()
                    // The result is the number of deleted event rows. If none are too old, it is
                    // zero and no drops are recorded.
                    ele
                } finally {
                    database.endTransaction()
                }
            }
        }
    }
}
