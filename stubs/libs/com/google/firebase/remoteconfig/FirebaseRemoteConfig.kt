/*
 * Stand-in for Firebase Remote Config (firebase-config is not served here, and its server can't be
 * had): the project's config values stand in a JSON file ({"key": "value", ...}) that the system
 * property `remoteconfig.values` names, as the console's values stand on the server. A fetch reads
 * that file and activates its values; without it nothing is fetched, and a key that no fetch set
 * reads as the empty string, as an unset key does in the real library.
 */
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File

class FirebaseRemoteConfig private constructor() {
    private var settings = FirebaseRemoteConfigSettings.Builder().build()
    private val values = mutableMapOf<String, String>()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** True when fetched values were activated. */
    fun fetchAndActivate(): Task<Boolean> {
        val file = System.getProperty("remoteconfig.values")?.let { File(it) }?.takeIf { it.isFile }
            ?: return Tasks.forResult(false)
        val json = org.json.JSONObject(file.readText())
        json.keys().forEach { values[it] = json.get(it).toString() }
        return Tasks.forResult(true)
    }

    fun getValue(key: String) = FirebaseRemoteConfigValue(values[key] ?: "")

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}

class FirebaseRemoteConfigValue(private val value: String) {
    fun asString() = value
}

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds = 43200L

        fun setMinimumFetchIntervalInSeconds(seconds: Long) = apply { minimumFetchIntervalInSeconds = seconds }

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}

/** Thrown when fetches come faster than the server allows; the stand-in never fetches. */
class FirebaseRemoteConfigFetchThrottledException(message: String) : Exception(message)
