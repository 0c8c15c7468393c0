/*
 * Runs one of two startup actions chosen by mode. Mode 0 asks for the notification permission on
 * Android 13 and later, at most once per stored flag. Any other mode asks the activity's view
 * model to load its objects.
 */
package alarmui

import ru.renrador.myalarm.App

import android.os.Build
import androidx.core.content.edit
import app.media.AppConfig
import ru.renrador.myalarm.ui.main.MainActivity

class StartupTask(
    val activity: MainActivity,
    val mode: Int,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !activity.isFinishing) {
                    val settings = AppConfig.settings
                    // Defaults to true, so the first run prompts. If the application context is
                    // null, the prompt is skipped this time without touching the flag.
                    val checkNotification = run {
                        val ctx = App.instance.applicationContext
                        if (ctx != null) {
                            ctx.getSharedPreferences(
                                ctx.resources.getString(2132017824),
                                0,
                            ).getBoolean("checkNotificationPermission", true)
                        } else {
                            false
                        }
                    }
                    if (checkNotification) {
                        // The flag is cleared right after launching, whatever the user answers, so
                        // later runs do not prompt again. If the context is null here, the flag
                        // stays set and the prompt repeats next time.
                        activity.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                        val ctx2 = App.instance.applicationContext
                        if (ctx2 != null) {
                            ctx2.getSharedPreferences(
                                ctx2.resources.getString(2132017824),
                                0,
                            ).edit { putBoolean("checkNotificationPermission", false) }
                        }
                    }
                }
            }
            else -> {
                activity.viewModel.loadObjects()
            }
        }
    }
}
