package jobs

import android.widget.EditText
import org.junit.After
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import ru.renrador.myalarm.R
import ru.renrador.myalarm.ui.main.MainActivity
import ru.renrador.myalarm.ui.mttask.AddTaskActivity
import ru.renrador.myalarm.ui.mttask.RateTaskActivity
import ru.renrador.myalarm.ui.mttask.TaskListActivity

/** Maintenance tasks: the list, a new task (not an empty one), rating a finished one, and a rating refused. */
@RunWith(RobolectricTestRunner::class)
class TasksTest {
    /**
     * JUnit 4 makes a new TasksTest for each test method, so each test gets its own AppDriver.
     */
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    @Test
    fun listAddAndRate() {
        val main = app.start().logIn() as MainActivity
        // The grid fills after login, and the task tile is known only by its tag "task", so the
        // wait is on that tag.
        app.waitFor("the tasks tile") { app.grid(main).children.any { it.tag == "task" } }
        app.tap(app.tile(main, "task"))
        app.screen<TaskListActivity>()
        // The list loads asynchronously, so the test waits for one known task before looking for
        // the other text.
        app.waitFor("the tasks") { app.withText("Garage gate sensor does not report") != null }
        assertTrue(app.withText("Guard Service") != null)

        app.tap(app.byId(R.id.fab_add_task))
        val add = app.screen<AddTaskActivity>()
        app.idle(300)
        assertTrue("an empty task can't be sent", app.withText(add.getString(R.string.task_send)) == null)
        (app.byId(R.id.edt_task_text) as EditText).setText("Door sensor\noffline")
        // The pause lets the screen react to the typed text before the send label is looked up.
        app.idle(300)
        app.tapText(add.getString(R.string.task_send))
        app.screen<TaskListActivity>()
        // The list shows the line break of "Door sensor\noffline" as a comma and space, so the
        // task reads "Door sensor, offline".
        app.waitFor("the new task in the list") { app.withText("Door sensor, offline") != null }
        // The new (opened) task waits for a technician; the closed ones show no state label and no repair date.
        val shown = app.views(app.activity.window.decorView).filterIsInstance<android.widget.TextView>().filter { it.isShown }.map { it.text.toString() }
        assertEquals(1, shown.count { it == "Ожидает мастера" })
        assertTrue(shown.none { it == "Выполнена" || it == "В работе" || it.startsWith("Ремонт:") })

        fun rateButtons() = app.views(app.activity.window.decorView).count { it.id == R.id.fl_rate_task && it.isShown }
        assertEquals(2, rateButtons())
        app.tap(app.byId(R.id.fl_rate_task))
        val rate = app.screen<RateTaskActivity>()
        app.tapText(rate.getString(R.string.task_rate_good))
        app.tapText(rate.getString(R.string.task_send))
        app.screen<TaskListActivity>()
        // Once the rating is stored, one rate button is left, for the other closed task.
        app.waitFor("the task shown as rated") { rateButtons() == 1 }
        // The single PUT …/rate request names the task that was rated, so Anna can be sent to the
        // other one.
        val rated = app.backend.requests.single { it.startsWith("PUT") && it.endsWith("/rate") }

        // The other closed task: Anna rates it from her phone while Ivan's rate screen is open.
        app.tap(app.byId(R.id.fl_rate_task))
        val again = app.screen<RateTaskActivity>()
        // If the first rating went to task-1, Anna rates task-2, and the other way round; either
        // way she takes the task whose rate screen is open.
        annaRates(if ("task-1" in rated) "task-2" else "task-1")
        app.tapText(again.getString(R.string.task_rate_bad))
        app.tapText(again.getString(R.string.task_send))
        val why = again.getString(R.string.task_error_conflict)
        app.waitFor("the refusal's reason") { ShadowToast.getTextOfLatestToast() == why || app.withText(why) != null }
        // After the refusal the rate screen stays open.
        assertTrue(app.activity is RateTaskActivity)
    }

    private fun annaRates(task: String) {
        val http = okhttp3.OkHttpClient()
        // Every call sends a JSON body; the two auth calls go with the empty default token.
        fun call(method: String, path: String, body: String, token: String = "") = http.newCall(okhttp3.Request.Builder().url(app.backend.baseUrl + "v3.2/" + path)
            .method(method, body.toRequestBody("application/json".toMediaType())).header("X-API-Token", token).build()).execute().body!!.string()
        call("POST", "auth", "{\"phone\": \"+79007654321\"}")
        // The log line ends in ": " and the code, so the text after the last ": " is the code.
        val code = app.backend.log.last { "login code for +79007654321" in it }.substringAfterLast(": ")
        val token = org.json.JSONObject(call("POST", "auth/code", "{\"phone\": \"+79007654321\", \"code\": \"$code\"}")).getJSONObject("api_token").getString("token")
        call("PUT", "objects/sc1/101/mytech-tasks/$task/rate", "{\"rating\": \"ok\"}", token)
    }
}
