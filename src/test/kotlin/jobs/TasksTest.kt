package jobs

import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.renrador.myalarm.R
import ru.renrador.myalarm.ui.main.MainActivity
import ru.renrador.myalarm.ui.mttask.AddTaskActivity
import ru.renrador.myalarm.ui.mttask.RateTaskActivity
import ru.renrador.myalarm.ui.mttask.TaskListActivity

/** J15: maintenance tasks: the list, a new task (not an empty one), and rating a finished one. */
@RunWith(RobolectricTestRunner::class)
class TasksTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    @Test
    fun listAddAndRate() {
        val main = app.start().logIn() as MainActivity
        app.waitFor("the tasks tile") { app.grid(main).children.any { it.tag == "task" } }
        app.tap(app.grid(main).children.first { it.tag == "task" })
        app.screen<TaskListActivity>()
        app.waitFor("the tasks") { app.withText("Garage gate sensor does not report") != null }
        assertTrue(app.withText("Guard Service") != null)

        app.tap(app.byId(R.id.fab_add_task))
        val add = app.screen<AddTaskActivity>()
        app.idle(300)
        assertTrue("an empty task can't be sent", app.withText(add.getString(R.string.task_send)) == null)
        (app.byId(R.id.edt_task_text) as EditText).setText("Door sensor\noffline")
        app.idle(300)
        app.tapText(add.getString(R.string.task_send))
        app.screen<TaskListActivity>()
        app.waitFor("the new task in the list") { app.withText("Door sensor, offline") != null }

        app.tap(app.byId(R.id.fl_rate_task))
        val rate = app.screen<RateTaskActivity>()
        app.tapText(rate.getString(R.string.task_rate_good))
        app.tapText(rate.getString(R.string.task_send))
        app.waitFor("the rating sent") { app.backend.requests.any { it.startsWith("PUT") && it.endsWith("/rate") } }
    }
}
