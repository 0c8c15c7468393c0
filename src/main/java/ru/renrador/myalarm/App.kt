package ru.renrador.myalarm

import app.dispatch.PushTokenStore
import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Resources
import android.media.AudioAttributes
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.biometric.BiometricManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.multidex.MultiDexApplication
import androidx.test.espresso.idling.CountingIdlingResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.android.volley.toolbox.Volley
import com.google.firebase.analytics.FirebaseAnalytics
import app.media.AppConfig
import ru.renrador.myalarm.model.DataModel
import ru.renrador.myalarm.utils.LockUtil
import ru.renrador.myalarm.utils.ObjectUtil
import foreground.ForegroundTask
import ru.renrador.myalarm.ui.code.PinCodeActivity
import ru.renrador.myalarm.ui.code.PinFragmentType
import ru.renrador.myalarm.ui.splash.SplashActivity
import com.github.rtoshiro.secure.SecureSharedPreferences

/**
 * Main Application class.
 *
 * This class handles:
 * - Global application lifecycle (foreground/background detection)
 * - Pin-code security enforcement (auto-lock logic)
 * - Firebase Analytics event logging
 * - A coroutine job with a request queue that runs while the app is in the foreground
 * - Notification channel initialization for Android O+
 */
class App : MultiDexApplication(), Application.ActivityLifecycleCallbacks {

  var activityCount = 0
  var isChangingConfig = false
  var isForeground = false
  var job: Job? = null
  lateinit var analytics: FirebaseAnalytics

  var cachedString: String? = null
  var cachedText: String? = null
  var skipOpenEvent = false
  var skipPinCheck = false
  var pendingSplash = false
  var isLoggingOut = false

  /**
   * Retrieves the standardized [SharedPreferences] for the application.
   */
  fun getAppPreferences(): SharedPreferences {
    return getSharedPreferences(
      getString(R.string.app_preferences), Context.MODE_PRIVATE
    )
  }

  /**
   * Restarts the application flow starting from the [SplashActivity] if a restart is pending.
   */
  fun restartToSplash() {
    // The flag is cleared before starting, so a pending restart fires only once.
    if (pendingSplash) {
      pendingSplash = false
      val intent = Intent(baseContext, SplashActivity::class.java)
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      applicationContext.startActivity(intent)
    }
  }

  /**
   * Verifies if the device has an active internet connection.
   */
  fun isNetworkConnected(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = cm.activeNetworkInfo
    // activeNetworkInfo is null when there is no default network, which reads as offline.
    return activeNetwork != null && activeNetwork.isConnected
  }

  /**
   * Logs a single event directly to Firebase Analytics.
   */
  fun logEvent(eventName: String) {
    logEventWithParams(eventName, Bundle())
  }

  /**
   * Logs an event and appends custom key-value data [bundle] to Firebase Analytics.
   */
  /** logEventWithParams under its callers' other name. */
  fun logEvent(eventName: String, bundle: Bundle) = logEventWithParams(eventName, bundle)

  fun logEventWithParams(eventName: String, bundle: Bundle) {
    analytics.logEvent(eventName, bundle)
  }

  /**
   * Performs full user logout and resets the application state.
   *
   * Cleans up the push token, resets the auth token in memory and in preferences,
   * clears the stored session state and returns to the [SplashActivity].
   */
  fun logout() {
    // Once set, this flag stays true for the rest of the process in the code shown, so any later
    // call returns here.
    if (isLoggingOut) return
    isLoggingOut = true

    AppConfig.disableNotificationSound()
    PushTokenStore.pushToken = null
    val pref = App.instance.getSharedPreferences(
      App.instance.resources.getString(R.string.app_preferences), Context.MODE_PRIVATE
    )
    val editor = pref.edit()
    editor.putString("PUSH_TOKEN_KEY", null)
    editor.apply()

    DataModel.selectedObject = null
    App.authToken = null

    // Stores an empty auth token in memory and in preferences
    val token = ""
    // If there is no application context, nothing is written and the in-memory token stays null
    // from the line above.
    if (App.instance.applicationContext != null) {
      App.authToken = token
      val appCtx = App.instance.applicationContext
      val authPreference = appCtx.getSharedPreferences(appCtx.resources.getString(R.string.app_preferences), MODE_PRIVATE)
      val authEditor = authPreference.edit()
      authEditor.putString("AUTH_TOKEN_KEY", token)
      authEditor.apply()
    }

    LockUtil.clearPinCode()
    // Resets the selected object number to 0 and clears its security center id.
    ObjectUtil.clear()

    // CLEAR_TASK with NEW_TASK wipes the whole back stack, so no screen from the signed-in session
    // can be reached with Back.
    val intent = Intent(baseContext, SplashActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    applicationContext.startActivity(intent)
  }

  /**
   * Sets a custom Firebase Analytics user property.
   */
  fun setUserProperty(propertyName: String, propertyValue: String) {
    analytics.setUserProperty(propertyName, propertyValue)
  }

  /**
   * Retrieves a human-readable localized name of an alarm sound.
   */
  fun getSoundDisplayName(sound: String): String? {
    // Unknown sounds map to null. Every entry in the channel list of onCreate needs a case here,
    // or its channel gets a null name.
    return when (sound) {
      "alarm" -> getString(R.string.del_sound_alarm)
      "alarm_fire" -> getString(R.string.del_sound_alarm_fire)
      "alarm_gas" -> getString(R.string.del_sound_alarm_gas)
      "alarm_t_high" -> getString(R.string.del_sound_alarm_t_high)
      "alarm_t_low" -> getString(R.string.del_sound_alarm_t_low)
      "alarm_water" -> getString(R.string.del_sound_alarm_water)
      "fault_power" -> getString(R.string.del_sound_fault_power)
      "mute" -> getString(R.string.del_sound_high)
      "object_arm" -> getString(R.string.del_sound_object_arm)
      "object_arm_refused" -> getString(R.string.del_sound_object_arm_refused)
      "object_disarm" -> getString(R.string.del_sound_object_disarm)
      "part_arm" -> getString(R.string.del_sound_part_arm)
      "part_disarm" -> getString(R.string.del_sound_part_disarm)
      "reclose_required" -> getString(R.string.del_sound_reclose_required)
      "sys_alarm" -> getString(R.string.del_sound_sys_alarm)
      "sys_arm" -> getString(R.string.del_sound_sys_arm)
      "sys_attention" -> getString(R.string.del_sound_sys_attention)
      "sys_disarm" -> getString(R.string.del_sound_sys_disarm)
      "sys_mistake" -> getString(R.string.del_sound_sys_mistake)
      "sys_repair" -> getString(R.string.del_sound_sys_repair)
      else -> null
    }
  }

  /**
   * Shows a notification for an object event on the channel of the given sound.
   */
  fun showNotification(objectNumber: String, centerId: String, sound: String, message: String) {
    // This must match the id built in onCreate, the prefix plus the sound, for example prefix +
    // "alarm_fire". Otherwise on Android O+ the notification targets a channel that does not
    // exist.
    val channelId = getString(R.string.channel_name) + sound
    val intent = Intent(this, SplashActivity::class.java)
    intent.putExtra("EXTRA_OBJECT_NUMBER", objectNumber)
    intent.putExtra("EXTRA_CENTER_ID", centerId)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    // The millisecond time is truncated to Int to give a different request code per notification.
    // Extras do not count when PendingIntents are matched, so a fixed code would make new object
    // extras collide with an earlier intent.
    val pendingIntent = PendingIntent.getActivity(
      this,
      System.currentTimeMillis().toInt(),
      intent,
      PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
    )

    val notificationManager = NotificationManagerCompat.from(this)

    val builder = NotificationCompat.Builder(baseContext, channelId).setSmallIcon(R.drawable.ic_stat_notify)
      .setContentTitle(getString(R.string.notification_title)).setContentText(message)
      .setPriority(NotificationCompat.PRIORITY_MAX).setContentIntent(pendingIntent).setAutoCancel(true)

    if (ContextCompat.checkSelfPermission(
        this, Manifest.permission.POST_NOTIFICATIONS
      ) == PackageManager.PERMISSION_GRANTED
    ) {
      // Id 0 is always used, so each notification replaces the previous one. Without the
      // permission, nothing is shown and no error is raised.
      notificationManager.notify(0, builder.build())
    }
  }

  override fun onActivityCreated(
    activity: Activity, savedInstanceState: Bundle?
  ) {
  }

  override fun onActivityDestroyed(activity: Activity) {}
  override fun onActivityPaused(activity: Activity) {}
  override fun onActivityResumed(activity: Activity) {}
  override fun onActivitySaveInstanceState(
    activity: Activity, outState: Bundle
  ) {
  }

  /**
   * Triggered when an activity moves from background back to the foreground.
   * Restarts the foreground job and decides whether to spawn [PinCodeActivity] for re-auth.
   */
  override fun onActivityStarted(activity: Activity) {
    Log.d("OnAppCircle", "App enters foreground")
    activityCount++
    isForeground = true
    // This runs only for the first start after the app was in the background. A rotation stops the
    // old activity with isChangingConfig set, and that flag is still set when the new activity
    // starts, so a recreate never restarts the job or asks for the PIN.
    if (activityCount == 1 && !isChangingConfig) {
      val queue = Volley.newRequestQueue(App.instance.applicationContext)
      // The old reference is overwritten on the next line, so this is the last point where it can
      // be reached.
      job?.cancel(null)

      // Restarts the foreground coroutine with a fresh request queue
      job = GlobalScope.launch(Dispatchers.IO, block = ForegroundTask(this, queue))
      // onCreate already logged this launch with from_background false and set this flag. It skips
      // only that first start, then clears itself.
      if (!skipOpenEvent) {
        val bundle = Bundle()
        bundle.putBoolean("needs_pin_code", LockUtil.getPasswordIsEnabled())
        bundle.putBoolean("from_background", true)
        logEventWithParams("application_opened", bundle)
      } else skipOpenEvent = false

      // This is a one-shot bypass, cleared in the else branch after one use.
      if (!skipPinCheck) {
        if (LockUtil.getPasswordIsEnabled() && LockUtil.isLocked) {
          val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
          // Only up to five tasks are scanned. If a PIN screen is already on top of one of them, a
          // second one is not stacked.
          val taskInfo = manager.getRunningTasks(5)
          val compName = PinCodeActivity::class.java.name
          if (taskInfo != null) {
            val iterator = taskInfo.iterator()
            while (iterator.hasNext()) {
              val task = iterator.next()
              if (task.topActivity?.className == compName) {
                return
              }
            }
          }

          val intent = Intent(this, PinCodeActivity::class.java)
          intent.putExtra("PIN_FRAGMENT_TYPE", PinFragmentType.ENTER)
          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          startActivity(intent)
          return
        }
      } else {
        skipPinCheck = false
      }
    }

  }

  /**
   * Triggered when an activity leaves the screen. Marks the app as locked, stores the leave time
   * and cancels the foreground job.
   */
  override fun onActivityStopped(activity: Activity) {
    // This is recorded on every stop, so the next onActivityStarted can tell a recreate from a
    // real return.
    isChangingConfig = activity.isChangingConfigurations
    activityCount--
    if (activityCount == 0 && !isChangingConfig) {
      isForeground = false
      // The lock flag is stored only when a PIN is required.
      if (LockUtil.getPasswordIsEnabled()) {
        val editor = SecureSharedPreferences(instance).edit()
        editor.putBoolean("IS_LOCK", true)
        editor.apply()
      }

      Log.d("OnAppCircle", "App enters background")
      logEvent("application_closed")
      job?.cancel(null)
    }

    // Unlike the block above, this runs on every stop of other activities, not just on going to
    // background. The splash and PIN screens are excluded, so showing the PIN prompt does not
    // refresh the timestamp.
    if (activity !is SplashActivity && activity !is PinCodeActivity && LockUtil.getPasswordIsEnabled()) {
      val editor = SecureSharedPreferences(instance).edit()
      editor.putLong("LAST_DATE_DESTROYED", System.currentTimeMillis())
      editor.apply()
    }
  }

  /**
   * Initializes analytics, checks biometrics and creates notification channels on first launch.
   */
  override fun onCreate() {
    super.onCreate()
    // The companion fields are set before anything else that might read them.
    instance = this
    appResources = baseContext.resources
    analytics = FirebaseAnalytics.getInstance(this)

    val biometricManager = BiometricManager.from(this)
    val canAuthenticate = biometricManager.canAuthenticate()
    val isBiometricAvailable = canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS
    setUserProperty("biometric_available", isBiometricAvailable.toString())

    val bundle = Bundle()
    bundle.putBoolean("needs_pin_code", LockUtil.getPasswordIsEnabled())
    bundle.putBoolean("from_background", false)
    logEventWithParams("application_opened", bundle)
    // This keeps the first onActivityStarted from logging a second application_opened for the same
    // launch.
    skipOpenEvent = true
    registerActivityLifecycleCallbacks(this)
    val settings = AppConfig.settings
    val p = App.instance.getSharedPreferences(App.instance.resources.getString(R.string.app_preferences), MODE_PRIVATE)
    val isFirstLaunch = p.getBoolean("IS_FIRST_LAUNCH", true)
    // Channels are created only while IS_FIRST_LAUNCH reads true. Android keeps a channel's sound
    // fixed once it has been created, so changing a sound later has no effect on channels that
    // already exist.
    if (isFirstLaunch && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
      val audioAttributes = AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
      val sounds = arrayOf(
        "alarm", "alarm_fire", "alarm_gas", "alarm_t_high", "alarm_t_low", "alarm_water", "fault_power", "mute", "object_arm", "object_arm_refused", "object_disarm", "part_arm", "part_disarm", "reclose_required", "sys_alarm", "sys_arm", "sys_attention", "sys_disarm", "sys_mistake", "sys_repair"
      )
      for (sound in sounds) {
        val channelId = getString(R.string.channel_name) + sound
        val channelName = getSoundDisplayName(sound)
        val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
        // Each sound name must also be a raw resource name, for example raw/alarm_gas.
        channel.setSound(Uri.parse("android.resource://" + applicationContext.packageName + "/raw/" + sound), audioAttributes)
        
        notificationManager.createNotificationChannel(channel)
      }
    }

  }

  /**
   * Counts the requests in flight: each request names itself when it starts and is counted off when
   * its answer or error arrives, so that tests can wait until the app is idle.
   */
  object CountingIdlingResourceSingleton {
    @JvmField
    val countingIdlingResource = CountingIdlingResource("GLOBAL")

    fun increment(name: String) {
      Log.v("IdlingResource", "start $name")
      countingIdlingResource.increment()
    }

    fun decrement() {
      // An answer that arrives after the count was reset is not counted off below zero.
      if (!countingIdlingResource.isIdleNow) countingIdlingResource.decrement()
    }
  }

  companion object {
    lateinit var instance: App
    lateinit var appResources: Resources

    /**
     * The auth token cached in memory: null until read from AUTH_TOKEN_KEY, "" when logged out.
     */
    @JvmField
    var authToken: String? = null
  }
}
