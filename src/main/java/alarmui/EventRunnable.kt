/*
 * Dispatches on kind, and only kind 0 does anything: it opens the host MainActivity's update flow
 * from an ObjectFragment.
 */
package alarmui

import com.google.android.play.core.appupdate.AppUpdateInfo
import kotlin.jvm.internal.Ref
import ru.renrador.myalarm.ui.main.MainActivity
import ru.renrador.myalarm.ui.main.ObjectFragment

class EventRunnable(
    private val target: Any?,
    private val payload: Any?,
    private val kind: Int,
    private val extra: Any?,
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val fragment = target as ObjectFragment
                val priority = payload as Ref.IntRef
                // Nullable by type but unwrapped with !!, so it must be set whenever the fragment
                // is not paused; a paused fragment skips the flow.
                val appUpdateInfo = extra as AppUpdateInfo?
                if (!fragment.isPaused) {
                    (fragment.requireActivity() as MainActivity).startUpdateFlow(priority.element, appUpdateInfo!!)
                }
            }
        }
    }
}
