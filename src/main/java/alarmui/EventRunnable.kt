package alarmui

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.gms.common.util.BiConsumer
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import android.content.Context
import kotlin.jvm.internal.Ref
import media.MediaEvent
import media.MediaEventSource
import media.MediaHandler
import ru.renrador.myalarm.ui.main.MainActivity
import ru.renrador.myalarm.ui.main.ObjectFragment

/**
 * Runs one deferred call chosen by kind. Target, payload and extra must match the types that
 * branch casts to, or run throws ClassCastException.
 */
class EventRunnable(
    private val target: Any?,
    private val payload: Any?,
    private val kind: Int,
    private val extra: Any?,
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Any kind above 10 or below 0 reaches the last branch.
        when (kind) {
            0 -> {
                val fragment = target as ObjectFragment
                // The priority is read from the IntRef only when this runs, so changes made after
                // posting are seen.
                val priority = payload as Ref.IntRef
                // The update flow starts only when the fragment is not paused. Then appUpdateInfo
                // must be non-null and the host activity must be a MainActivity.
                val appUpdateInfo = extra as AppUpdateInfo?
                if (!fragment.isPaused) {
                    (fragment.requireActivity() as MainActivity).startUpdateFlow(priority.element, appUpdateInfo!!)
                }
            }

            // Branches 1 to 10 and the last one cast to nullable types, so null arguments pass
            // through them.
            1 -> AudioRendererEventListener.EventDispatcher.d(
                target as AudioRendererEventListener.EventDispatcher?,
                payload as Format?,
                extra as DecoderReuseEvaluation?,
            )
            2 -> DrmSessionEventListener.EventDispatcher.e(
                target as DrmSessionEventListener.EventDispatcher?,
                payload as DrmSessionEventListener?,
                extra as Exception?,
            )
            3 -> MediaSourceEventListener.EventDispatcher.e(
                target as MediaSourceEventListener.EventDispatcher?,
                payload as MediaSourceEventListener?,
                extra as MediaLoadData?,
            )
            4 -> Util.e(target as MediaEventSource?, payload as MediaHandler?, extra as MediaEvent?)
            // Extra is passed on uncast, so any type is accepted here.
            5 -> Util.c(target as MediaHandler?, payload as Runnable?, extra)
            6 -> VideoRendererEventListener.EventDispatcher.i(
                target as VideoRendererEventListener.EventDispatcher?,
                payload as Format?,
                extra as DecoderReuseEvaluation?,
            )
            7 -> SessionManager.a(target as SessionManager?, payload as Context?, extra as PerfSession?)
            8 -> TransportManager.f(target as TransportManager?, payload as GaugeMetric?, extra as ApplicationProcessState?)
            9 -> TransportManager.c(target as TransportManager?, payload as TraceMetric?, extra as ApplicationProcessState?)
            10 -> TransportManager.d(
                target as TransportManager?,
                payload as NetworkRequestMetric?,
                extra as ApplicationProcessState?,
            )
            else -> ConfigGetParameterHandler.a(
                target as BiConsumer<String, ConfigContainer>?,
                payload as String?,
                extra as ConfigContainer?,
            )
        }
    }
}
