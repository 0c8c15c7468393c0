package ru.renrador.myalarm.utils

import android.content.Context
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R

/**
 * The API token saved at login (AUTH_TOKEN_KEY), cached in App.authToken; null when none is saved.
 */
object TokenUtil {
    val preferenceToken: String?
        get() {
            if (App.authToken == null && App.instance.applicationContext != null) {
                val context = App.instance.applicationContext
                App.authToken = context.getSharedPreferences(context.resources.getString(R.string.pref_file), Context.MODE_PRIVATE)
                    .getString("AUTH_TOKEN_KEY", null)
            }
            return App.authToken
        }
}
