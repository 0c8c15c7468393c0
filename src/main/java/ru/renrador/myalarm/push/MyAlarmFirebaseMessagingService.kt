/*
 * Receives push messages from Firebase Cloud Messaging, turns those that carry both a body and a
 * sound into a local notification, and keeps the device token current. For each message,
 * onMessageReceived logs it, posts an AccessRevokedEvent for the access-revoked type and records
 * an analytics event. It then saves the payload as JSON, builds the intent for a tap, picks a
 * sound and a per-sound channel from the ringer mode, and posts the notification. The private
 * storage preferences file is the shared state: it holds the last push, the token, and the time of
 * the last shown notification. That time is used to hold back a notification that follows the
 * previous one within five seconds. onNewToken stores a refreshed token in memory and in that file
 * before handing it on.
 */
package ru.renrador.myalarm.push

import ru.renrador.myalarm.App

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

import java.util.Calendar

import ru.renrador.myalarm.ui.camera.AccessRevokedEvent
import org.greenrobot.eventbus.EventBus
import app.dispatch.PushTokenStore
import app.media.AppConfig
import app.media.FileLogger
import app.media.PushInfo
import app.network2.ApiClientFactory

import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.SettingsApp
import ru.renrador.myalarm.ui.mttask.RateTaskActivity
import ru.renrador.myalarm.ui.splash.SplashActivity

class MyAlarmFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Gap in milliseconds under which a new notification is held back, and also how long it is
     * held back for.
     */
    private val notificationDelayMs = 5000L

    /**
     * Turns an importance constant into a readable label for the file log; any value outside the
     * listed constants gives UNKNOWN.
     */
    private fun importanceName(value: Int): String {
    return when (value) {
        NotificationManagerCompat.IMPORTANCE_NONE -> "NONE"
        NotificationManagerCompat.IMPORTANCE_DEFAULT -> "DEFAULT"
        NotificationManagerCompat.IMPORTANCE_HIGH -> "HIGH"
        NotificationManagerCompat.IMPORTANCE_MAX -> "MAX"
        NotificationManagerCompat.IMPORTANCE_LOW -> "LOW"
        NotificationManagerCompat.IMPORTANCE_MIN -> "MIN"
        NotificationManagerCompat.IMPORTANCE_UNSPECIFIED -> "UNSPECIFIED"
        else -> "UNKNOWN"
    }
}

    /**
     * Called when a push message has been received.
     * Stores the push info and shows a notification for it.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val fileLogger = FileLogger
        fileLogger.writeLog(" -- onMessageReceived --")
        remoteMessage.data.isEmpty()
        val messageData = remoteMessage.data
        val sound = messageData["sound"]
        val body = messageData["body"]
        val objectNumber = messageData["object_number"]
        val centerId = messageData["center_id"]
        val notificationType = messageData["notification-type"]
        // The task id is read only for the rate-repair type and is null for every other type, and
        // that null is what sends a tap to the splash screen rather than the rating screen.
        val taskId = messageData["mytech_task_id"].takeIf { notificationType == "MYTECH_MYALARM_RATE_REPAIR" }
        fileLogger.writeLog("Push received: notificationType=$notificationType, objectNumber=$objectNumber, center_id=$centerId, sound=$sound")
        // The event is posted before the body and sound check, so an access-revoked message is
        // acted on even when it carries no text to show.
        if (notificationType == "ACCESS_REVOKED") {
            EventBus.getDefault().post(AccessRevokedEvent())
        }
        // Log analytics event
        val bundle = Bundle().apply {
            putString("type", notificationType)
        }
        App.instance.logEvent("received_push_notification", bundle)

        // Without both a body and a sound nothing is stored or shown; only the log, the event and
        // the analytics call above have run.
        if (body != null && sound != null) {
            val pushInfo = PushInfo(notificationType!!, sound, objectNumber, centerId, body)
            val preferences = App.instance.getSharedPreferences(App.instance.resources.getString(R.string.storage), Context.MODE_PRIVATE)
            val editor = preferences.edit()
            val gson = Gson()
            val pushContentJson = gson.toJson(pushInfo)
            // Each stored push overwrites the one before under the same key, so only the latest
            // payload is kept.
            editor.putString("PUSH_INFO_KEY", pushContentJson)
            editor.apply()

            val pendingIntent: PendingIntent
            if (taskId != null) {
                val intent = Intent(this, RateTaskActivity::class.java).apply {
                    putExtra("EXTRA_TASK_ID", taskId)
                    putExtra("EXTRA_OBJECT_NUMBER", objectNumber)
                    putExtra("EXTRA_CENTER_ID", centerId)
                    putExtra("EXTRA_CENTER_ID", centerId)
                    putExtra("EXTRA_SOURCE", getString(R.string.push_source))
                    putExtra("EXTRA_PUSH_TYPE", notificationType)
                }

                // addParentStack places the parent activities declared for RateTaskActivity
                // beneath it, so going back from the rating screen leads into the app rather than
                // out of it.
                val stackBuilder: TaskStackBuilder = TaskStackBuilder.create(this).apply {
                    addParentStack(RateTaskActivity::class.java)
                    addNextIntent(intent)
                }
                // Android 12 and later reject a PendingIntent without a mutability flag, hence
                // FLAG_IMMUTABLE there; request code 0 with FLAG_UPDATE_CURRENT means a newer
                // rating push refreshes the extras of a pending intent still held by an older
                // notification.
                pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)!!
                } else {
                    stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)!!
                }
            } else {

                val intent = Intent(this, SplashActivity::class.java).apply {
                    putExtra("EXTRA_OBJECT_NUMBER", objectNumber)
                    putExtra("EXTRA_CENTER_ID", centerId)
                    putExtra("EXTRA_SOURCE", getString(R.string.push_source))
                    putExtra("EXTRA_PUSH_TYPE", notificationType)
                    if (notificationType == "SECURITY_SERVICES_INFO") {
                        putExtra("EXTRA_GO_TO_SECURITY_SERVICE", true)
                    }
                }
                // Using the current time as the request code keeps this pending intent apart from
                // those of earlier notifications, so each tap carries its own object and center
                // extras.
                pendingIntent = PendingIntent.getActivity(this, System.currentTimeMillis().toInt(), intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)!!
            }


            // Pick the sound and channel name depending on the ringer mode
            val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
            var channelSound: String = sound
            var channelDescription: String?
            if (audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT || audioManager.ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
                fileLogger.writeLog("MUTE mode detected!")
                channelSound = "mute"
                channelDescription = "mute"
            } else {
                channelDescription = App.instance.getSoundDisplayName(sound)
                fileLogger.writeLog("channelName = $channelDescription")
                // A sound with no display name falls back to the standard channel name and the
                // sys_attention sound, so an unrecognised sound value ends up on the sys_attention
                // channel.
                if (channelDescription == null) {
                    channelDescription = getString(R.string.channel_standard_name)
                    channelSound = "sys_attention"
                }
            }

            // The uri points at the raw resource whose name equals channelSound, so the chosen
            // sound has to exist under res/raw.
            val soundUri = Uri.parse("android.resource://" + applicationContext.packageName + "/raw/" + channelSound)

            // The channel id is the resource string followed by the sound name, giving one channel
            // per sound, because on Android 8 and later a channel's sound is fixed once the
            // channel is created.
            val channelName = getString(R.string.default_notification_channel_id) + channelSound
            val notificationBuilder = NotificationCompat.Builder(this, channelName)
                .setSmallIcon(R.drawable.ic_status_notification)
                .setContentTitle(getString(R.string.notification_title))
                .setContentText(body)
                .setAutoCancel(true)
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                .setColor(resources.getColor(R.color.main))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .setSound(soundUri)

            val notificationManager = NotificationManagerCompat.from(applicationContext)

            // This is the app-wide importance; it is only logged and does not stop the
            // notification from being posted.
            val importance = notificationManager.importance
            val notificationsEnabled = importance != NotificationManagerCompat.IMPORTANCE_NONE
            val priorityName = importanceName(importance)

            if(notificationsEnabled) {
                fileLogger.writeLog("Notifications are ENABLED")
            } else {
                fileLogger.writeLog("Notifications are DISABLED")
            }
            fileLogger.writeLog("Notifications priority is $priorityName")

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                fileLogger.writeLog("IMPORTANCE: ${notificationManager.importance}")
                // An existing channel is reused as it is, so its sound and importance stay
                // whatever they were when it was first created.
                var notificationChannel = notificationManager.getNotificationChannel(channelName)
                if (notificationChannel == null) {
                    fileLogger.writeLog("channel does not exists!")
                    val audioAttributes = AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build()
                    // On Android 8 and later the channel importance decides how the notification
                    // alerts, so the builder's high priority only takes effect on older versions.
                    val channelImportance = NotificationManager.IMPORTANCE_DEFAULT
                    notificationChannel = NotificationChannel(channelName, channelDescription, channelImportance).apply {
                        setSound(soundUri, audioAttributes)
                    }
                    notificationManager.createNotificationChannel(notificationChannel)
                }
                fileLogger.writeLog("channel priority: ${importanceName(notificationChannel.importance)}")
            } else {
                // For pre-Oreo devices
                notificationBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND)
            }

            val now = Calendar.getInstance()
            // The id is the hour, minute and second joined as digits without padding: 9:05:07
            // gives "957", so 957, and 14:30:45 gives 143045.
            val notificationId = Integer.parseInt("" + now[Calendar.HOUR_OF_DAY] + now[Calendar.MINUTE] + now[Calendar.SECOND])
            // Without the permission the method returns here, after the push was already saved but
            // before lastKnownPushTime is updated.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                fileLogger.writeLog("PERMISSION IS NOT GRANTED")
                return
            }
            val now1 = System.currentTimeMillis()
            val appConfig: SettingsApp? = AppConfig.settings
            val lastKnownNotificationSent = App.instance
                .getSharedPreferences(App.instance.resources.getString(R.string.storage), Context.MODE_PRIVATE)
                .getLong("lastKnownPushTime", 0L)
            // With the default of 0 the first notification is shown at once; with a previous one
            // at 10000 ms and now at 12000 ms, the gap is 2000, not above 5000, so this thread
            // sleeps five seconds before posting.
            if (now1 - lastKnownNotificationSent > notificationDelayMs) {
                fileLogger.writeLog("show notification")
                // The tag is the current time in milliseconds, and Android keys a notification by
                // tag and id together, so this post does not replace an earlier notification that
                // has the same id.
                notificationManager.notify(System.currentTimeMillis().toString(), notificationId, notificationBuilder.build())
            } else {
                fileLogger.writeLog("show notification with delay")
                Thread.sleep(notificationDelayMs)
                notificationManager.notify(System.currentTimeMillis().toString(), notificationId, notificationBuilder.build())
            }
            // The time is taken after posting, so a delayed notification counts from when it was
            // actually shown.
            val sentTime = System.currentTimeMillis()
            val sharedPreferences = App.instance.getSharedPreferences(App.instance.resources.getString(R.string.storage), Context.MODE_PRIVATE)
            val editor2 = sharedPreferences.edit()
            editor2.putLong("lastKnownPushTime", sentTime).apply()
        }
    }

    /**
     * Called when a new FCM token is generated or an existing one is changed.
     * The token is stored in local storage and passed on.
     */
    override fun onNewToken(token: String) {
        Log.d("MyFirebaseMsgService", "Refreshed token: $token")
        // The token is kept in memory, then in preferences under PUSH_TOKEN_KEY, and only then
        // passed to fetchAuthParams, so both stores hold it before that call is made.
        PushTokenStore.pushToken = token
        val preferences = App.instance.getSharedPreferences(App.instance.resources.getString(R.string.storage), Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putString("PUSH_TOKEN_KEY", token)
        editor.apply()
        ApiClientFactory.getHelper().fetchAuthParams(token)
    }
}
