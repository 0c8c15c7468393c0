/*
 * Builds a fixed tile for an older camera: after inflating its own layout, it always shows the
 * badge and the no-photo placeholder and writes the camera's name. Clicks go to a ClickDispatcher
 * with code 5, and touches go to a TouchPressAnimator. The camera argument is only read during
 * construction, and there is no method for repainting later.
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
import ru.renrador.myalarm.network.input.OldCamera

class OldCameraView(
    context: Context?,
    camera: OldCamera,
    val clickListener: ObjectDataCallback,
) : ConstraintLayout(context!!) {
    companion object {
        const val VIEW_TYPE = 0
    }

    init {
        LayoutInflater.from(this.context).inflate(R.layout.object_camera_old, this)
        val photo = findViewById<View>(R.id.icon) as ImageView
        val badge = findViewById<View>(R.id.badge) as ImageView
        val touchContainer = findViewById<View>(R.id.touchContainer) as ConstraintLayout
        val controlButton = findViewById<View>(R.id.controlButton) as LinearLayout
        controlButton.setOnClickListener(ClickDispatcher(this, 5))
        controlButton.setOnTouchListener(TouchPressAnimator(touchContainer))

        val name = findViewById<View>(R.id.name) as TextView
        name.text = camera.name
        badge.visibility = VISIBLE
        photo.setImageResource(R.drawable.placeholder_nophoto)
        name.text = camera.name
    }
}
