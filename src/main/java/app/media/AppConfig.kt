/*
 * Reads and writes app settings in the private shared-preferences file named by
 * R.string.preference_file_key, using the application context from App.instance. When that context
 * is null, the URL getters return an empty string, disableNotificationSound does nothing and
 * loadSettings returns the current settings unchanged. loadSettings overwrites the shared settings
 * field, so code reading AppConfig.settings sees stored values only after it has run.
 */
package app.media

import ru.renrador.myalarm.App

import android.content.Context
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.SettingsApp

object AppConfig {
    const val FEEDBACK_URL = "https://www.vendor.example/users-feedback"

    fun getBackendBaseUrl(): String {
        val context = App.instance.applicationContext
        // An unset key yields the built-in default base URL; a null context yields an empty
        // string.
        return if (context!=null) context.getSharedPreferences(context.resources.getString(R.string.preference_file_key), Context.MODE_PRIVATE).getString("BACKEND_BASE_URL_KEY", "https://service.vendor.example/api/")!! else ""
    }

    fun getStatusUrl(): String {
        val context = App.instance.applicationContext
        return if (context!=null) context.getSharedPreferences(context.resources.getString(R.string.preference_file_key), Context.MODE_PRIVATE).getString("STATUS_URL_KEY", "")!! else ""
    }

    /**
     * Arguments follow the order loadSettings uses: response timeout, arm/disarm refresh,
     * identification refresh, regular refresh.
     */
    var settings: SettingsApp = SettingsApp(10, 5, 5, 5)

    fun disableNotificationSound() {
        val context = App.instance.applicationContext
        if (context != null) {
            val sharedPreferences =
                context.getSharedPreferences(
                                    context.resources.getString(R.string.preference_file_key),
                                    Context.MODE_PRIVATE
            )
            val editor = sharedPreferences.edit()
            editor.putBoolean("checkNotificationSound", false)
            editor.apply()
        }
    }

    fun loadSettings(): SettingsApp {
        val context = App.instance.applicationContext
        if (context != null) {
            val sharedPreferences =
                context.getSharedPreferences(
                    context.resources.getString(R.string.preference_file_key),
                    Context.MODE_PRIVATE
                )

            // Each key falls back on its own default, so an empty preferences file gives
            // SettingsApp(15, 5, 5, 5).
            val y = sharedPreferences.getInt("REGULAR_REFRESH", 5)
            val z = sharedPreferences.getInt("ARM_DISARM_REFRESH", 5)
            val k = sharedPreferences.getInt("IDENTIFICATION_REFRESH", 5)
            val x = sharedPreferences.getInt("RESPONSE_TIMEOUT", 15)
            settings = SettingsApp(x, z, k, y)
        }
        return settings
    }
}
