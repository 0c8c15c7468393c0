/*
 * Persists the selected object's number and center id, two boolean flags, and JSON copies of
 * ObjectInfo under keys the caller chooses. All of them live in the private preferences file named
 * by R.string.sharedPreferences_config. Every accessor first checks applicationContext for null.
 * If it is null, setters do nothing and getters return their defaults of 0, false or null. clear()
 * resets only the object number and the center id.
 */
package ru.renrador.myalarm.utils

import android.content.Context
import com.google.gson.Gson
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.ObjectInfo

object ObjectUtil {
    private const val OBJECT_NUMBER_KEY = "OBJECT_NUMBER"
    private const val OBJECT_CENTER_ID = "OBJECT_CENTER_ID"
    /**
     * The stored key string differs from the constant's name. Changing it would lose values
     * already saved under that string.
     */
    private const val FORCE_UPDATE_CURRENT_OBJECT_KEY = "OBJECT_LIST_CHANGED_KEY"
    private const val GO_TO_SECURITY_CENTER_KEY = "GO_TO_SECURITY_CENTER_KEY"

    /**
     * The caller's key should not match any of the fixed keys above, because those hold booleans,
     * an int or the center id string.
     */
    fun setObjectInfoCache(key: String, data: ObjectInfo) {
        if (App.instance.applicationContext != null) {
            val context = App.instance.applicationContext
            val appSharedPrefs = context.getSharedPreferences(context.resources.getString(R.string.sharedPreferences_config), Context.MODE_PRIVATE)
            val prefsEditor = appSharedPrefs.edit()
            prefsEditor.putString(key, Gson().toJson(data).toString())
            prefsEditor.apply()
        }
    }

    fun getObjectInfoCache(key: String): ObjectInfo? {
        var data: ObjectInfo? = null
        if (App.instance.applicationContext != null) {
            val context = App.instance.applicationContext
            val appSharedPrefs = context.getSharedPreferences(context.resources.getString(R.string.sharedPreferences_config), Context.MODE_PRIVATE)
            // A missing key gives null, and the method then returns null without calling Gson.
            val dataString = appSharedPrefs.getString(key, null)
            if (dataString != null) {
                // Gson rebuilds ObjectInfo from the saved JSON. Malformed text makes fromJson
                // throw, and that exception is not caught here.
                data = Gson().fromJson(dataString, ObjectInfo::class.java)
            }
        }
        return data
    }

    fun setGoToSecCenter(goSecCenter: Boolean) {
        if (App.instance.applicationContext != null) {
            val context = App.instance.applicationContext
            val appSharedPrefs = context.getSharedPreferences(context.resources.getString(R.string.sharedPreferences_config), Context.MODE_PRIVATE)
            val prefsEditor = appSharedPrefs.edit()
            prefsEditor.putBoolean(GO_TO_SECURITY_CENTER_KEY, goSecCenter)
            prefsEditor.apply()
        }
    }

    fun getGoToSecCenter(): Boolean {
        return if (App.instance.applicationContext != null) {
            val context = App.instance.applicationContext
            val appSharedPrefs = context.getSharedPreferences(context.resources.getString(R.string.sharedPreferences_config), Context.MODE_PRIVATE)
            // Returns false when the flag has never been set.
            appSharedPrefs.getBoolean(GO_TO_SECURITY_CENTER_KEY, false)
        } else false
    }

    fun setForceUpdateCurrentObject(forceUpdate: Boolean) {
        if (App.instance.applicationContext != null) {
            val context = App.instance.applicationContext
            val appSharedPrefs = context.getSharedPreferences(context.resources.getString(R.string.sharedPreferences_config), Context.MODE_PRIVATE)
            val prefsEditor = appSharedPrefs.edit()
            prefsEditor.putBoolean(FORCE_UPDATE_CURRENT_OBJECT_KEY, forceUpdate)
            prefsEditor.apply()
        }
    }

    fun getForceUpdateCurrentObject(): Boolean {
        return if (App.instance.applicationContext != null) {
            val context = App.instance.applicationContext
            val appSharedPrefs = context.getSharedPreferences(context.resources.getString(R.string.sharedPreferences_config), Context.MODE_PRIVATE)
            appSharedPrefs.getBoolean(FORCE_UPDATE_CURRENT_OBJECT_KEY, false)
        } else false
    }

    fun setPreferenceObjectNumber(number: Int) {
        if (App.instance.applicationContext != null) {
            val context = App.instance.applicationContext
            val appSharedPrefs = context.getSharedPreferences(context.resources.getString(R.string.sharedPreferences_config), Context.MODE_PRIVATE)
            val prefsEditor = appSharedPrefs.edit()
            prefsEditor.putInt(OBJECT_NUMBER_KEY, number)
            prefsEditor.apply()
        }
    }

    fun getPreferenceObjectNumber(): Int {
        return if (App.instance.applicationContext != null) {
            val context = App.instance.applicationContext
            val appSharedPrefs = context.getSharedPreferences(context.resources.getString(R.string.sharedPreferences_config), Context.MODE_PRIVATE)
            // 0 is both the default for an unset number and the value clear() writes, so callers
            // can't tell the two apart.
            appSharedPrefs.getInt(OBJECT_NUMBER_KEY, 0)
        } else 0
    }

    fun getPreferenceObjectCenterId(): String? {
        return if (App.instance.applicationContext != null) {
            val context = App.instance.applicationContext
            val appSharedPrefs = context.getSharedPreferences(context.resources.getString(R.string.sharedPreferences_config), Context.MODE_PRIVATE)
            appSharedPrefs.getString(OBJECT_CENTER_ID, null)
        } else null
    }

    fun setPreferenceObjectCenterId(centerId: String?) {
        if (App.instance.applicationContext != null) {
            val context = App.instance.applicationContext
            val appSharedPrefs = context.getSharedPreferences(context.resources.getString(R.string.sharedPreferences_config), Context.MODE_PRIVATE)
            val prefsEditor = appSharedPrefs.edit()
            // Putting null removes the key, by the SharedPreferences.Editor contract, so the
            // getter then returns null.
            prefsEditor.putString(OBJECT_CENTER_ID, centerId)
            prefsEditor.apply()
        }
    }

    /**
     * The two flags and any cached ObjectInfo entries are left in place.
     */
    fun clear() {
        setPreferenceObjectNumber(0)
        setPreferenceObjectCenterId(null)
    }
}
