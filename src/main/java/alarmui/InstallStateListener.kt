package alarmui

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import ru.renrador.myalarm.ui.main.MainActivity

/**
 * Once an update has been downloaded, unregisters the activity's update
 * listener and lets the activity react to it.
 */
class InstallStateListener(val activity: MainActivity) : InstallStateUpdatedListener {
    /**
     * Unregistering at DOWNLOADED stops later state callbacks. updateListener must be set by then,
     * or the !! throws.
     */
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            val appUpdateManager = activity.appUpdateManager
            val updateListener = activity.updateListener!!
            appUpdateManager.unregisterListener(updateListener)
            activity.showUpdateSnackbar()
        }
    }
}
