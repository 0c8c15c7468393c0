/*
 * Keeps two notification settings. The sound scheme goes in the store returned by
 * App.instance.getAppPreferences(). The channel-created flag goes in the private preferences file
 * named by R.string.sharedPreferences_config, and each access to the flag looks that file up
 * again.
 */
package ru.renrador.myalarm.utils

import android.content.Context
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R

object NotificationUtil {
    private const val CHANNEL_KEY = "CHANNEL_KEY"
    private const val SOUND_SCHEME = "SOUND_SCHEME"

    fun setSoundScheme(soundScheme: String) {
        App.instance.getAppPreferences().edit()
                .putString(SOUND_SCHEME, soundScheme)
                .apply()
    }

    fun getSoundScheme(): String? {
        // Returns the empty string when no scheme has been saved.
        return App.instance.getAppPreferences().getString(SOUND_SCHEME, "")
    }

    val isChannelCreated: Boolean
        get() {
            val context = App.instance.applicationContext
            val appSharedPrefs = context.getSharedPreferences(context.resources.getString(R.string.sharedPreferences_config), Context.MODE_PRIVATE)
            // Reads false until setChannelCreated(true) has been called.
            return appSharedPrefs.getBoolean(CHANNEL_KEY, false)
        }

    fun setChannelCreated(created: Boolean) {
        val context = App.instance.applicationContext
        val appSharedPrefs = context.getSharedPreferences(context.resources.getString(R.string.sharedPreferences_config), Context.MODE_PRIVATE)
        appSharedPrefs.edit()
                .putBoolean(CHANNEL_KEY, created)
                .apply()
    }

}
