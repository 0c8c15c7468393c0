/*
 * Drives a camera's screen against BackendStub. openYard logs in, can arm a part first so that the
 * timeline has a recent event, taps the Yard camera tile and waits until both the live stream and
 * the timeline have been requested. The tests cover scrolling the timeline back into the archive
 * and sharing the chosen part as a clip, the two-second minimum for a clip, the day picker and its
 * state after recreation, the arrows between the object's cameras, and an old router tile. Checks
 * on the network read backend.requests as text. Started intents are read with follow switched off,
 * so they stay in Robolectric's queue.
 */
package jobs

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.ui.camera.CameraActivity
import ru.renrador.myalarm.ui.main.OldRoutersActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** A camera's live view, its archive on the timeline, the day picker, an exported clip shared; the old routers. */
@RunWith(RobolectricTestRunner::class)
class CamerasTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    /**
     * Only a shown view counts, so a hidden view with the same tag is skipped; the result is null
     * until the tile appears.
     */
    private fun tile(tag: String) = app.views().firstOrNull { it.tag == tag && it.isShown }
    /**
     * The match is a substring match, so a request whose path is followed by a query string still
     * matches.
     */
    private fun requested(what: String) = app.waitFor(what) { app.backend.requests.any { what in it } }
    /**
     * Reads a colon-separated time as seconds: "1:02:05" folds as ((0*60+1)*60+2)*60+5 = 3725.
     */
    private fun seconds(time: String) = time.split(":").fold(0) { total, part -> total * 60 + part.toInt() }
    private fun timer() = seconds((app.byId(R.id.tv_timer) as TextView).text.toString())

    private fun openYard(armGarageFirst: Boolean = false) {
        val main = app.start().logIn() as ru.renrador.myalarm.ui.main.MainActivity
        if (armGarageFirst) { // an event now, which the cameras' timeline marks
            app.tap(app.tile(main, "part_2"))
            app.typeOnSheet("1234")
            // Both the code request and the closed sheet are awaited, so the arm event already
            // exists when the camera screen loads its timeline.
            app.waitFor("the part armed") { app.backend.requests.any { it.endsWith("/code") } && !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing }
        }
        app.waitFor("the Yard camera's tile") { tile("camera_cam-yard") != null }
        app.tap(tile("camera_cam-yard")!!)
        app.screen<CameraActivity>()
        // Each test acts only after both the live stream and the timeline were requested, so its
        // first taps reach a screen that has loaded.
        requested("/video/cameras/cam-yard/live")
        requested("/video/cameras/cam-yard/timeline")
    }

    @Test
    fun scrollingBackShowsTheArchiveAndTheChosenPartIsSharedAsAClip() {
        openYard()
        // An export that is already in the movies folder, so the test can check that a new export
        // leaves it in place.
        val earlier = java.io.File(App.instance.getExternalFilesDir(android.os.Environment.DIRECTORY_MOVIES), "Yard earlier.mp4").apply { writeText("an earlier clip") }
        val live = timer()
        app.tap(app.byId(R.id.ll_share_video))
        // A finger moves the timeline up: one pixel is two seconds back.
        app.drag(app.byId(R.id.recycler_view), -40f)
        // A drag of 40 pixels at two seconds a pixel is about 80 seconds back; the check asks for
        // only 30 seconds, which is a loose bound.
        assertTrue("the archive, about a minute back, is shown", live - timer() >= 30)
        // With follow off, the share chooser that the app starts is not opened, and its intent
        // stays queued to be read.
        app.follow = false
        app.tap(app.byId(R.id.fab_video_share))
        app.waitFor("the clip's share sheet") { shadowOf(App.instance).peekNextStartedActivity() != null }
        // The started intent is a chooser, which carries the real send intent in EXTRA_INTENT.
        val share = shadowOf(App.instance).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("video/mp4", share.type)
        val clip = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertTrue(clip.lastPathSegment!!.startsWith("Yard "))
        // The clip's file must hold more than 1000 bytes, which shows that the archive's video was
        // written into it and the file is not empty.
        assertTrue(java.io.File(App.instance.getExternalFilesDir(android.os.Environment.DIRECTORY_MOVIES), clip.lastPathSegment!!).length() > 1000)
        assertTrue(app.backend.requests.any { it.startsWith("GET /video/cam-yard/hq.m3u8") })
        assertTrue("an earlier export stays", earlier.exists())
    }

    @Test
    fun aClipUnderTwoSecondsIsRefusedAndTheDayPickerOpensAPastDay() {
        openYard(armGarageFirst = true)
        // Drawn in the row of its hour (a row that starts after now keeps its markers hidden).
        app.waitFor("the arm event's marker on the timeline") { app.views().any { it.id == R.id.headTextView && (it as TextView).text == "Garage: arm" } }
        app.tap(app.byId(R.id.ll_share_video))
        app.tap(app.byId(R.id.fab_video_share))
        // With no drag the chosen part is under two seconds, so the share is refused with a toast
        // whose format takes 2.
        assertEquals(String.format(app.activity.getString(R.string.timeline_share_limit), 2), ShadowToast.getTextOfLatestToast())
        app.tap(app.byId(R.id.ll_share_video))

        app.tap(app.byId(R.id.iv_calendar))
        app.waitFor("the day picker") { app.isShown(R.id.calendarMonthTextView) }
        val month = SimpleDateFormat("LLLL", Locale.getDefault()).format(Calendar.getInstance().time)
        // The picker must open on the current month; both sides are lowercased, so the case of the
        // month's name does not matter.
        assertEquals(month.lowercase(), (app.byId(R.id.calendarMonthTextView) as TextView).text.toString().lowercase())
        val chosen = Calendar.getInstance().apply { add(Calendar.DATE, -2) }
        // The day two days back is found by its number among the picker's day cells, and the tap
        // goes to the cell's parent.
        val day = app.views(app.byId(R.id.calendarHolder)).first { it.id == R.id.calendarDayNumberTextView && (it as TextView).text == chosen.get(Calendar.DATE).toString() }
        app.tap(day.parent as android.view.View)
        // The date is formatted with Locale.US, so its digits match the request's yyyy-MM-dd text
        // under any default locale.
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(chosen.time)
        app.waitFor("the chosen day's timeline", 15_000) { app.backend.requests.any { "/video/cameras/cam-yard/timeline?from=$date" in it } }
        // The archive is asked from the chosen day (the app's own from, after the link's).
        app.waitFor("the chosen day's archive", 15_000) { app.backend.requests.any { it.startsWith("GET /video/cam-yard/") && it.substringAfterLast("from=").startsWith(date) } }
        app.tap(app.byId(R.id.iv_calendar))
        app.waitFor("the day picker again") { app.isShown(R.id.calendarMonthTextView) }
        // Turned, the screen shows the same days again.
        val days = (app.byId(R.id.calendarHolder) as android.view.ViewGroup).childCount
        // recreate() destroys the screen and builds it again. The wait runs byId inside
        // runCatching because the holder may be absent while the new screen builds, and byId
        // throws in that case.
        app.controllers.last().recreate()
        app.waitFor("the day picker after a turn") { runCatching { (app.byId(R.id.calendarHolder) as android.view.ViewGroup).childCount == days }.getOrDefault(false) }
    }

    @Test
    fun theArrowsMoveToThePreviousAndNextCamera() {
        openYard() // the last of the object's two cameras, which are listed by id
        // On the last camera only the left arrow shows; after moving left to Garage only the right
        // arrow shows, and moving right reverses it.
        app.waitFor("the left arrow alone") { app.isShown(R.id.fl_control_left) && !app.isShown(R.id.fl_control_right) }
        app.tap(app.byId(R.id.fl_control_left))
        app.waitFor("the Garage camera, with the right arrow alone") { app.withText("Garage") != null && app.isShown(R.id.fl_control_right) && !app.isShown(R.id.fl_control_left) }
        app.tap(app.byId(R.id.fl_control_right))
        app.waitFor("the Yard camera again, with the left arrow alone") { app.withText("Yard") != null && app.isShown(R.id.fl_control_left) && !app.isShown(R.id.fl_control_right) }
    }

    @Test
    fun anOldRouterTileOpensItsInfoWhichLinksToTheRoutersApp() {
        app.start().logIn()
        requested("GET /api/v2.1/objects/sc1/101/cameras")
        app.waitFor("the router's camera tile") { tile("old_camera_Yard") != null }
        app.tap(tile("old_camera_Yard")!!)
        app.screen<OldRoutersActivity>()
        // With follow off, the VIEW intent for the routers' app stays queued and is read directly.
        app.follow = false
        app.tapText(app.activity.getString(R.string.old_routers_open_app))
        val link = shadowOf(App.instance).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        // Only the action and the https scheme are checked, not the link's full address.
        assertEquals("https", link.data!!.scheme)
    }
}
