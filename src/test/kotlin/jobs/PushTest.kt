/*
 * Checks the push path without a device. It hands a RemoteMessage straight to the app's messaging
 * service and reads the posted notification from the shadow NotificationManager. It then launches
 * the notification's intent and expects the main screen at the pushed object. A second test feeds
 * a new token to the same service and delivers an AlarmReceiver intent directly. Notifications are
 * posted only after POST_NOTIFICATIONS is granted.
 */
package jobs

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.push.MyAlarmFirebaseMessagingService
import ru.renrador.myalarm.ui.main.MainActivity
import ru.renrador.myalarm.utils.AlarmReceiver

/** A push shows on its sound's channel and opens the app at its object; a new token reaches the server. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    /**
     * Read anew on every use from the app's NotificationManager shadow.
     */
    private val notifications get() = shadowOf(App.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Test
    fun aPushOpensTheAppAtItsObject() {
        app.start().logIn()
        shadowOf(App.instance).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // FCM hands the message to the app's service, as the host does.
        Robolectric.buildService(MyAlarmFirebaseMessagingService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("app").addData("body", "Country house: alarm").addData("sound", "alarm")
                .addData("object_number", "205").addData("center_id", "sc1").addData("notification-type", "ALARM").build())
        // single() fails unless exactly one notification was posted.
        val posted = notifications.allNotifications.single()
        // The channel id is the channel_name string followed by the push's sound, for example
        // channel_name + "alarm".
        assertEquals(App.instance.getString(R.string.channel_name) + "alarm", posted.channelId)
        assertEquals("Country house: alarm", posted.extras.getString("android.text"))

        // The user taps it: the system starts what its intent names.
        app.launch(shadowOf(posted.contentIntent).savedIntent)
        val main = app.screen<MainActivity>()
        // Page 1 is object 205's page, titled Country house.
        app.waitFor("the pushed object") { main.viewPager.currentItem == 1 && app.views(main.window.decorView).any { it.isShown && it.id == R.id.tv_object_title && (it as TextView).text == "Country house" } }
    }

    @Test
    fun aNewTokenIsSentAndAnAlarmBroadcastIsShown() {
        app.start().logIn()
        Robolectric.buildService(MyAlarmFirebaseMessagingService::class.java).create().get().onNewToken("token-2")
        // The new token must be posted to /auth/params and stored under PUSH_TOKEN_KEY in the
        // app's preferences file.
        app.waitFor("the token sent") { app.backend.requests.any { it == "POST /api/v3.2/auth/params" } }
        assertEquals("token-2", App.instance.getSharedPreferences(App.instance.getString(R.string.storage), Context.MODE_PRIVATE).getString("PUSH_TOKEN_KEY", null))

        shadowOf(App.instance).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        AlarmReceiver().onReceive(App.instance, Intent(App.instance, AlarmReceiver::class.java)
            .putExtra("EXTRA_SOUND", "alarm_fire").putExtra("EXTRA_CENTER_ID", "sc1").putExtra("EXTRA_OBJECT_NUMBER", "101").putExtra("EXTRA_MESSAGE", "Home: fire"))
        // The broadcast's sound names the channel in the same way as a push: channel_name +
        // "alarm_fire".
        assertTrue(notifications.allNotifications.any { it.extras.getString("android.text") == "Home: fire" && it.channelId == App.instance.getString(R.string.channel_name) + "alarm_fire" })
    }
}
