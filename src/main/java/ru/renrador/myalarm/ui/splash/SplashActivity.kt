/*
 * Acts as the launch screen and picks the next screen from the stored auth token. onCreate first
 * handles the intent: it logs an analytics event when the source extra matches the fcm string.
 * When both object extras are present, it also stores the object number, center id and preference
 * flags. Both onCreate and later onResume calls route to login or main, and skipResume stops the
 * routing from running twice on launch. Either route clears the task and finishes this activity.
 */
package ru.renrador.myalarm.ui.splash

import ru.renrador.myalarm.utils.LockUtil

import ru.renrador.myalarm.App

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import alarmui.CommonUtils
import app.media.AppConfig
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.SettingsApp
import ru.renrador.myalarm.ui.login.LoginActivity
import ru.renrador.myalarm.ui.main.MainActivity

class SplashActivity : AppCompatActivity() {

    /**
     * Stays true only until the first onResume, which directly follows onCreate's own routing
     * call.
     */
    private var skipResume = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash_activity)
        val objectNumber = intent.getStringExtra("EXTRA_OBJECT_NUMBER")
        val objectCenterId = intent.getStringExtra("EXTRA_CENTER_ID")
        val goToSecurityService = intent.getBooleanExtra("EXTRA_GO_TO_SECURITY_SERVICE", false)
        if(intent.hasExtra("EXTRA_SOURCE")) {
            val source = intent.getStringExtra("EXTRA_SOURCE")
            if (source != null && source == getString(R.string.fcm)) {
                val params = Bundle()
                params.putString("type", intent.getStringExtra("EXTRA_PUSH_TYPE"))
                App.instance.logEventWithParams("opened_push_notification", params)
            }
        }
        if (objectNumber != null && objectCenterId != null) {
            // toInt throws if the extra is not a decimal integer, and nothing is stored unless
            // both extras are present.
            CommonUtils.saveObjectNumber(objectNumber.toInt())
            if (App.instance.applicationContext != null) {
                val sp = App.instance.applicationContext.getSharedPreferences(
                    App.instance.applicationContext.resources.getString(R.string.shared_preferences), Context.MODE_PRIVATE)
                sp.edit { putBoolean("OBJECT_LIST_CHANGED_KEY", true) }
            }
            CommonUtils.saveObjectCenterId(objectCenterId)
            if (goToSecurityService) {
                if (App.instance.applicationContext != null) {
                    val sp = App.instance.applicationContext.getSharedPreferences(
                        App.instance.applicationContext.resources.getString(R.string.shared_preferences), Context.MODE_PRIVATE)
                    // This is written only when the extra is true, so a false extra leaves any
                    // earlier stored value unchanged.
                    sp.edit { putBoolean("GO_TO_SECURITY_CENTER_KEY", goToSecurityService) }
                }
            }
        }
        routeByAuthToken()
    }

    override fun onResume() {
        super.onResume()
        if (skipResume) {
            skipResume = false
            return
        }
        routeByAuthToken()
    }

    /*-----Private methods-----*/
    private fun routeByAuthToken() {
        Log.v("TRYgetconfig", "TRYgetconfig getPreferenceToken- " + if (App.authToken == null) "null" else "***")
        var token = App.authToken
        // The persisted token is read only when the in-memory one is null, and the result is
        // cached in App.authToken. An empty string is cached too, so later passes skip the read
        // even when no one is logged in.
        if (token == null) {
            if (App.instance.applicationContext != null) {
                val sp = App.instance.applicationContext.getSharedPreferences(
                    App.instance.applicationContext.resources.getString(R.string.shared_preferences), Context.MODE_PRIVATE)
                token = sp.getString("AUTH_TOKEN_KEY", "")
                App.authToken = token
            } else {
                token = ""
            }
        }
        if (token == null || token.isEmpty()) {
            val loginIntent = Intent(this, LoginActivity::class.java)
            launchClearingTask(loginIntent)
        } else {
            // With a password enabled and the app locked, no screen is launched and this activity
            // stays open. A later onResume then routes again.
            if (!(LockUtil.getPasswordIsEnabled() && LockUtil.isLocked)) {
                val mainIntent = Intent(this, MainActivity::class.java)
                launchClearingTask(mainIntent)
            }
        }
        // Read of the app settings holder; the value itself is not used here
        val settings: SettingsApp = AppConfig.settings
        // This runs on every routing pass, whichever branch was taken, and also when nothing was
        // launched.
        val sp = App.instance.getSharedPreferences(App.instance.resources.getString(R.string.shared_preferences), MODE_PRIVATE)
        sp.edit {
            putBoolean("IS_FIRST_LAUNCH", false)
        }
    }

    private fun launchClearingTask(intent: Intent) {
        App.instance.pendingSplash = false
        // CLEAR_TASK together with NEW_TASK empties the existing back stack, so pressing back from
        // login or main cannot return to this splash screen.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TASK
                    or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

}
