/*
 * Gives each install a lasting random identifier. On first read, the getter loads it from the
 * private shared-preferences file named by R.string.sharedPreferences_config. If none is stored,
 * it creates a UUID and saves it. The value is kept in deviceId for later reads.
 */
package ru.renrador.myalarm.utils

import android.content.Context
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import java.util.UUID

object DeviceIdUtil {
    private const val DEVICE_ID_KEY = "DEVICE_ID_KEY"
    private var deviceId: String? = null

    val preferenceDeviceId: String
        get() {
            if (deviceId == null) {
                // With no application context the getter returns empty text and caches nothing, so
                // the next read tries again.
                if (App.instance.applicationContext != null) {
                    val context = App.instance.applicationContext
                    val sharedPref = context!!.getSharedPreferences(
                        context.resources.getString(R.string.sharedPreferences_config), Context.MODE_PRIVATE
                    )

                    deviceId = sharedPref.getString(DEVICE_ID_KEY, null)
                    if (deviceId == null) {
                        deviceId = UUID.randomUUID().toString()
                        val sharedPrefEditor = sharedPref.edit()
                        sharedPrefEditor.putString(DEVICE_ID_KEY, deviceId)
                        // apply writes in the background, and the in-memory value is already set.
                        sharedPrefEditor.apply()
                    }
                    return deviceId!!
                } else {
                    return ""
                }
            } else {
                return deviceId!!
            }
        }
}
