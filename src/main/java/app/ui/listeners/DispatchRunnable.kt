package app.ui.listeners

import alarmui.ObjectFragmentAction
import android.app.job.JobParameters
import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.AudioTrack
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.window.embedding.SplitInfo
import androidx.window.layout.SidecarWindowBackend
import androidx.window.layout.WindowLayoutInfo
import app.util.ObjectUtils
import app.camera.callbacks.TimelineLoader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.audio.DefaultAudioSink
import com.google.android.exoplayer2.util.ConditionVariable
import com.google.android.exoplayer2.util.NetworkTypeObserver
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.google.firebase.crashlytics.internal.metadata.RolloutAssignment
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.perf.config.DeviceCacheManager
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.TraceMetric
import kotlin.jvm.internal.Ref
import ru.renrador.myalarm.ui.base.BaseFragment
import ru.renrador.myalarm.ui.camera.CalendarBottomSheetFragment
import ru.renrador.myalarm.ui.code.PinCodeViewModel
import ru.renrador.myalarm.ui.main.ObjectFragment
import ru.renrador.myalarm.ui.sensors.temperature.EditTemperatureSensorTitleActivity

/**
 * Runs one of several deferred actions picked by kind. target and argument are cast to the types
 * that kind expects, so a mismatched pair throws ClassCastException when the runnable runs, not
 * when it is posted.
 */
class DispatchRunnable : Runnable {
    val kind: Int
    val target: Any?
    val argument: Any?

    constructor(argument: EditText, target: PinCodeViewModel) {
        kind = 3
        this.target = target
        this.argument = argument
    }

    constructor(kind: Int, target: Any?, argument: Any?) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    /**
     * Kinds 0 to 22 are handled explicitly. Any other value finishes the job.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // run is inline, so a return inside this block leaves run() itself, not just the
                // block.
                run {
                    val activity = target as EditTemperatureSensorTitleActivity
                    val editText = argument as EditText
                    if (activity.isFinishing) return // activity is finishing, skip
                    editText.requestFocus()
                    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                          .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                    // Places the cursor after the last character. A 7-letter title puts it at
                    // position 7.
                    val end = editText.text.length
                    editText.setSelection(end)
                }
            }

            1 -> {
                run {
                    val fragment = target as BaseFragment
                    val editText = argument as EditText
                    // requireContext throws when the fragment is detached, so the isAdded check
                    // must stay ahead of it.
                    if (!fragment.isAdded) return // fragment is not added, skip
                    editText.requestFocus()
                    val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                    val end = editText.text.length
                    editText.setSelection(end)
                }
            }

            // Nothing happens while the container is null. Otherwise argument's element becomes
            // the horizontal scroll position.
            2 -> if ((target as CalendarBottomSheetFragment).scrollContainer != null) {
                target.scrollContainer?.scrollX = (argument as Ref.IntRef).element
            }

            3 -> {
                run {
                    val editText = argument as EditText
                    val viewModel = target as PinCodeViewModel
                    // Only focuses the field and shows the keyboard. The cursor position is left
                    // as it is.
                    editText.requestFocus()
                    val imm = viewModel.fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                }
            }

            4 -> {
                run {
                    val fragment = target as ObjectFragment
                    val fullCode = argument as String
                    if (!fragment.isAdded) return // fragment is not added, skip
                    // partsInfo must already be set when this runs, or the !! throws.
                    fragment.objectViewModel.armWithCode(fragment.partsInfo!!, fullCode, ObjectFragmentAction(fragment, 0))
                }
            }

            // Kinds 5 to 22 pass target and argument unchanged to the matching static helper.
            5 -> TrustedWebActivityServiceConnectionPool.a(target as TrustedWebActivityServiceConnectionPool, argument as Uri)
            6 -> ViewTransition.a(target as ViewTransition, argument as Array<View>)
            7 -> ResourcesCompat.FontCallback.a(target as ResourcesCompat.FontCallback, argument as Typeface)
            8 -> ExtensionEmbeddingBackend.SplitListenerWrapper.a(
                target as ExtensionEmbeddingBackend.SplitListenerWrapper,
                argument as ArrayList<SplitInfo?>
            )
            9 -> SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a(
                target as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper,
                argument as WindowLayoutInfo
            )
            10 -> AudioRendererEventListener.EventDispatcher.c(target as AudioRendererEventListener.EventDispatcher, argument as String)
            11 -> DefaultAudioSink.a(target as AudioTrack, argument as ConditionVariable)
            12 -> NetworkTypeObserver.a(target as NetworkTypeObserver, argument as NetworkTypeObserver.Listener)
            13 -> Util.a(target as ObjectUtils, argument as TimelineLoader)
            14 -> VideoRendererEventListener.EventDispatcher.f(target as VideoRendererEventListener.EventDispatcher, argument as VideoSize)
            15 -> VideoRendererEventListener.EventDispatcher.j(target as VideoRendererEventListener.EventDispatcher, argument as String)
            16 -> VideoRendererEventListener.EventDispatcher.b(target as VideoRendererEventListener.EventDispatcher, argument as Exception)
            17 -> SphericalGLSurfaceView.b(target as SphericalGLSurfaceView, argument as SurfaceTexture)
            18 -> UserMetadata.b(target as UserMetadata, argument as MutableList<RolloutAssignment?>)
            19 -> DeviceCacheManager.a(target as DeviceCacheManager, argument as Context)
            20 -> AppStartTrace.a(target as AppStartTrace, argument as TraceMetric.Builder)
            21 -> FragmentStrictMode.b(target as FragmentStrictMode.Policy, argument as Violation)
            22 -> FragmentStrictMode.a(target as String, argument as Violation)
            else -> run {
                val service = target as JobInfoSchedulerService
                val params = argument as JobParameters
                // false tells JobScheduler the work is done and should not be rescheduled.
                service.jobFinished(params, false)
            }
        }
    }
}
