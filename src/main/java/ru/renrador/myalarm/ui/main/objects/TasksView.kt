/*
 * Builds a static tasks tile: it inflates the tasks layout, sends button clicks to a
 * ClickDispatcher with code 7 and touches to a TouchPressAnimator on the touch container, and sets
 * the name from a string resource. It has no bind method, and it requires a non-null context
 * because the constructor asserts it.
 */
package ru.renrador.myalarm.ui.main.objects

import alarmui.ObjectDataCallback
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.listeners.ClickDispatcher
import objectview.TouchPressAnimator
import ru.renrador.myalarm.R

class TasksView(
    context: Context?,
    val clickListener: ObjectDataCallback,
) :
    ConstraintLayout(context!!) {
    companion object {
        const val VIEW_TYPE = 0
    }

    init {
        LayoutInflater.from(this.context).inflate(R.layout.object_tasks, this)
        val photo = findViewById<View>(R.id.icon) as ImageView
        val touchContainer = findViewById<View>(R.id.touchContainer) as ConstraintLayout
        val controlButton = findViewById<View>(R.id.tasksButton) as LinearLayout
        controlButton.setOnClickListener(ClickDispatcher(this, 7))
        controlButton.setOnTouchListener(TouchPressAnimator(touchContainer))
        val name = findViewById<View>(R.id.name) as TextView
        name.text = this.context.getString(R.string.dashboard_tasks_name)
    }
}
