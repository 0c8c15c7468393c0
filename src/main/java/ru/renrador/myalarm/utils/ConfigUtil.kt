/*
 * Keeps app configuration in a SharedPreferences file named by the sharedPreferences_config string
 * resource, one key per setting, plus two in-memory values: feedbackUrl and the cached
 * settingsApp. The set/get function pairs first check applicationContext and use fixed fallbacks
 * when it is null, while the @JvmStatic properties go straight through App.instance. Writes use
 * apply, so they show in memory at once and reach disk later. getPreferenceSettings and
 * setPreferenceSettings keep settingsApp in step with the stored timeout and refresh values.
 */
package ru.renrador.myalarm.utils

import android.content.Context
import com.google.gson.Gson
import kotlin.jvm.JvmStatic
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.SettingsApp
import ru.renrador.myalarm.ui.main.ObjectFragment

object ConfigUtil {
    /**
     * Each constant's value is the key string on disk, so changing a value orphans data already
     * saved under the old key.
     */
    private const val SERVER_KEY = "BACKEND_BASE_URL_KEY"
    private const val RESPONSE_TIMEOUT = "RESPONSE_TIMEOUT"
    private const val ARM_DISARM_REFRESH = "ARM_DISARM_REFRESH"
    private const val IDENTIFICATION_REFRESH = "IDENTIFICATION_REFRESH"
    private const val REGULAR_REFRESH = "REGULAR_REFRESH"
    private const val checkNotificationPermission = "checkNotificationPermission"
    private const val checkNotificationSound = "checkNotificationSound"
    private const val lastRotationTime = "lastRotationTime"
    private const val lastKnownOrientation = "lastKnownOrientation"
    private const val lastKnownPushTime = "lastKnownPushTime"

    private const val OBJECT_SETTINGS_KEY = "OBJECT_SETTINGS_KEY"
    private const val STATUS_URL_KEY = "STATUS_URL_KEY"
    private const val IS_FIRST_LAUNCH = "IS_FIRST_LAUNCH"
    private const val IS_ALREADY_RATED = "IS_ALREADY_RATED"

    private const val STORIES_KEY = "STORIES_KEY"
    private const val updateAvailable = "updateAvailable"

    /**
     * Held only in this object, never written to preferences, so a new process starts again from
     * this default.
     */
    var feedbackUrl: String = "https://www.vendor.example/users-feedback"
        get() = field
        set(value) {
            field = value
        }

    /**
     * Cache read by callers of settingsApp; its timeout default of 10 differs from the 15 that
     * getPreferenceSettings uses when no timeout is stored.
     */
    var settingsApp = SettingsApp(
        response_timeout = 10,
        arm_disarm_refresh_period = 5,
        identification_refresh_period = 5,
        regular_refresh_period = 5
    )

    /**
     * Stores the raw JSON string untouched; with a null obj the editor removes the key instead of
     * storing a value.
     */
    fun setObjectSettings(obj: String?) {
        if (App.instance.applicationContext != null) {
            val editor = App.instance.applicationContext.getSharedPreferences(
                App.instance.getApplicationContext().getResources()
                    .getString(R.string.sharedPreferences_config),
                Context.MODE_PRIVATE
            ).edit()
            editor.putString(OBJECT_SETTINGS_KEY, obj)
            editor.apply()
        }
    }

    /**
     * Returns null in three cases: no context, no stored string (Gson gives null for null input),
     * or JSON that fails to parse, since the exception is swallowed.
     */
    fun getObjectSettings(): ObjectFragment.ObjectSettings? {
        var objectFragment: ObjectFragment.ObjectSettings? = null
        if (App.instance.applicationContext != null) {
            val objString = App.instance.applicationContext.getSharedPreferences(
                App.instance.getApplicationContext().getResources()
                    .getString(R.string.sharedPreferences_config),
                Context.MODE_PRIVATE
            )
                .getString(OBJECT_SETTINGS_KEY, null)

            try {
                objectFragment =
                    Gson().fromJson(objString, ObjectFragment.ObjectSettings::class.java)
            } catch (e: Exception) {
            }
        }
        return objectFragment
    }

    /**
     * Same file and apply pattern as setObjectSettings; a null baseUrl removes the stored URL.
     */
    fun setStatusUrl(baseUrl: String?) {
        if (App.instance.applicationContext != null) {
            val editor = App.instance.applicationContext.getSharedPreferences(
                App.instance.getApplicationContext().getResources()
                    .getString(R.string.sharedPreferences_config),
                Context.MODE_PRIVATE
            ).edit()
            editor.putString(STATUS_URL_KEY, baseUrl)
            editor.apply()
        }
    }

    /**
     * A missing key yields the non-null default "", so the !! cannot throw; "" is also returned
     * when there is no context.
     */
    fun getStatusUrl(): String {
        if (App.instance.applicationContext != null) {
            return App.instance.applicationContext.getSharedPreferences(
                App.instance.getApplicationContext().getResources()
                    .getString(R.string.sharedPreferences_config),
                Context.MODE_PRIVATE
            )
                .getString(STATUS_URL_KEY, "")!!
        }
        return ""
    }


    /**
     * Unlike the other members it goes through App.instance.getAppPreferences() rather than
     * opening the resource-named file, and it reads false until set.
     */
    @JvmStatic
    var isAlreadyRated: Boolean
        get() = App.instance.getAppPreferences().getBoolean(IS_ALREADY_RATED, false)
        set(isAlreadyRated) {
            App.instance.getAppPreferences()
                .edit()
                .putBoolean(IS_ALREADY_RATED, isAlreadyRated)
                .apply()
        }

    @JvmStatic
    var isFirstLaunch: Boolean
        get() = App.instance
            .getSharedPreferences(
                App.instance.resources
                    .getString(R.string.sharedPreferences_config), Context.MODE_PRIVATE
            )
            .getBoolean(IS_FIRST_LAUNCH, true)
        @JvmName("setIsFirstLaunch")
        set(isFirst) {
            App.instance
                .getSharedPreferences(
                    App.instance.resources
                        .getString(R.string.sharedPreferences_config), Context.MODE_PRIVATE
                )
                .edit()
                .putBoolean(IS_FIRST_LAUNCH, isFirst)
                .apply()
        }

    /**
     * The URL is stored as given, with no format check.
     */
    fun setPreferenceServerUrl(baseUrl: String) {
        if (App.instance.applicationContext != null) {
            val editor = App.instance.applicationContext.getSharedPreferences(
                App.instance.getApplicationContext().getResources()
                    .getString(R.string.sharedPreferences_config),
                Context.MODE_PRIVATE
            ).edit()
            editor.putString(SERVER_KEY, baseUrl)
            editor.apply()
        }
    }

    /**
     * With no stored value the built-in API base URL is returned; "" comes back only when there is
     * no context.
     */
    fun getPreferenceServerUrl(): String {
        if (App.instance.applicationContext != null) {
            return App.instance.applicationContext.getSharedPreferences(
                App.instance.getApplicationContext().getResources()
                    .getString(R.string.sharedPreferences_config),
                Context.MODE_PRIVATE
            )
                .getString(SERVER_KEY, "https://app.vendor.example/api/")!!
        }
        return ""
    }


    /**
     * The cache is replaced before the write is queued, so later reads of settingsApp see the new
     * values at once; with no context neither the cache nor the file changes.
     */
    fun setPreferenceSettings(settings: SettingsApp) {
        if (App.instance.applicationContext != null) {
            ConfigUtil.settingsApp = settings

            val editor = App.instance.applicationContext.getSharedPreferences(
                App.instance.getApplicationContext().getResources()
                    .getString(R.string.sharedPreferences_config),
                Context.MODE_PRIVATE
            ).edit()
            // The four fields go in one editor so they are applied together.
            editor.putInt(RESPONSE_TIMEOUT, settings.response_timeout)
            editor.putInt(ARM_DISARM_REFRESH, settings.arm_disarm_refresh_period)
            editor.putInt(IDENTIFICATION_REFRESH, settings.identification_refresh_period)
            editor.putInt(REGULAR_REFRESH, settings.regular_refresh_period)
            editor.apply()
        }
    }

    /**
     * Reloads all four values and overwrites the cache; with only RESPONSE_TIMEOUT stored as 20,
     * the result is timeout 20 and every refresh period 5. With no context it returns the cache
     * unchanged.
     */
    fun getPreferenceSettings(): SettingsApp {
        if (App.instance.applicationContext != null) {
            val prefs = App.instance.applicationContext.getSharedPreferences(
                App.instance.getApplicationContext().getResources()
                    .getString(R.string.sharedPreferences_config),
                Context.MODE_PRIVATE
            )

            val regular_refresh = prefs.getInt(REGULAR_REFRESH, 5)
            val arm_refresh = prefs.getInt(ARM_DISARM_REFRESH, 5)
            val identification_refresh = prefs.getInt(IDENTIFICATION_REFRESH, 5)
            val response_timeout = prefs.getInt(RESPONSE_TIMEOUT, 15)

            settingsApp = SettingsApp(
                response_timeout = response_timeout,
                arm_disarm_refresh_period = arm_refresh,
                identification_refresh_period = identification_refresh,
                regular_refresh_period = regular_refresh
            )
        }
        return settingsApp
    }


    @JvmStatic
    var lastRotationTimeConfig: Long
        @JvmName("getLastRotationTime")
        get() = App.instance
            .getSharedPreferences(
                App.instance.resources
                    .getString(R.string.sharedPreferences_config), Context.MODE_PRIVATE
            )
            .getLong(lastRotationTime, 0)
        @JvmName("setLastRotationTime")
        set(time) {
            App.instance
                .getSharedPreferences(
                    App.instance.resources
                        .getString(R.string.sharedPreferences_config), Context.MODE_PRIVATE
                )
                .edit()
                .putLong(lastRotationTime, time)
                .apply()
        }

    /**
     * Stored as an Int and read as 0 when absent; Java sees getLastKnownOrientation and
     * setLastKnownOrientation.
     */
    @JvmStatic
    var lastKnownOrientationConfig: Int
        @JvmName("getLastKnownOrientation")
        get() = App.instance
            .getSharedPreferences(
                App.instance.resources
                    .getString(R.string.sharedPreferences_config), Context.MODE_PRIVATE
            )
            .getInt(lastKnownOrientation, 0)
        @JvmName("setLastKnownOrientation")
        set(orientation) {
            App.instance
                .getSharedPreferences(
                    App.instance.resources
                        .getString(R.string.sharedPreferences_config), Context.MODE_PRIVATE
                )
                .edit()
                .putInt(lastKnownOrientation, orientation)
                .apply()
        }

    /**
     * Long time value that reads 0 when never stored; the Java accessor names drop the Config
     * suffix.
     */
    @JvmStatic
    var lastKnownPushTimeConfig: Long
        @JvmName("getLastKnownPushTime")
        get() = App.instance
            .getSharedPreferences(
                App.instance.resources
                    .getString(R.string.sharedPreferences_config), Context.MODE_PRIVATE
            )
            .getLong(lastKnownPushTime, 0)
        @JvmName("setLastKnownPushTime")
        set(time) {
            App.instance
                .getSharedPreferences(
                    App.instance.resources
                        .getString(R.string.sharedPreferences_config), Context.MODE_PRIVATE
                )
                .edit()
                .putLong(lastKnownPushTime, time)
                .apply()
        }

    /**
     * false records that the permission check is no longer wanted; true asks for it again.
     */
    fun setCheckNotificationPermission(checkP: Boolean) {
        if (App.instance.applicationContext != null) {
            val editor = App.instance.applicationContext.getSharedPreferences(
                App.instance.getApplicationContext().getResources()
                    .getString(R.string.sharedPreferences_config),
                Context.MODE_PRIVATE
            ).edit()
            editor.putBoolean(checkNotificationPermission, checkP)
            editor.apply()
        }
    }

    /**
     * A missing key means true, so the check runs until something stores false; with no context it
     * returns false.
     */
    fun needCheckNotificationPermission(): Boolean {
        if (App.instance.applicationContext != null) {
            return App.instance.applicationContext.getSharedPreferences(
                App.instance.getApplicationContext().getResources()
                    .getString(R.string.sharedPreferences_config),
                Context.MODE_PRIVATE
            )
                .getBoolean(checkNotificationPermission, true)
        }
        return false
    }

    /**
     * Same pattern as the permission flag, under its own key.
     */
    fun setCheckNotificationSound(checkS: Boolean) {
        if (App.instance.applicationContext != null) {
            val editor = App.instance.applicationContext.getSharedPreferences(
                App.instance.getApplicationContext().getResources()
                    .getString(R.string.sharedPreferences_config),
                Context.MODE_PRIVATE
            ).edit()
            editor.putBoolean(checkNotificationSound, checkS)
            editor.apply()
        }
    }

    /**
     * Reads true when never stored and false when there is no context.
     */
    fun needCheckNotificationSound(): Boolean {
        if (App.instance.applicationContext != null) {
            return App.instance.applicationContext.getSharedPreferences(
                App.instance.getApplicationContext().getResources()
                    .getString(R.string.sharedPreferences_config),
                Context.MODE_PRIVATE
            )
                .getBoolean(checkNotificationSound, true)
        }
        return false
    }

    /**
     * Only the notification-sound flag is reset, to false, so needCheckNotificationSound returns
     * false afterwards; every other stored key and both in-memory values stay as they are.
     */
    fun clear() {
        setCheckNotificationSound(false)
    }
}
