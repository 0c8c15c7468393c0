/*
 * Shows the panic button tile, whose icon and clickability follow an armed flag. The constructor
 * inflates the layout, keeps the icon, touch container and control button in fields, then calls
 * setState with forceRefresh true. Later calls repaint only when the flag differs from the one
 * last applied.
 */
package ru.renrador.myalarm.ui.main.objects

import alarmui.ObjectDataCallback
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.listeners.ClickDispatcher
import objectview.TouchPressAnimator
import ru.renrador.myalarm.R

class PanicButtonView(
    context: Context?,
    armed: Boolean,
    val clickListener: ObjectDataCallback,
) : ConstraintLayout(context!!) {
    companion object {
        const val VIEW_TYPE = 0
    }

    /**
     * Last applied state. It starts at false, so the forced first setState is what paints the
     * disabled icon when armed is false.
     */
    var armed: Boolean? = false
    val icon: ImageView
    val controlButton: LinearLayout
    val touchContainer: ConstraintLayout;

    init {
        LayoutInflater.from(this.context).inflate(R.layout.object_panic_button, this)
        icon = findViewById<View>(R.id.icon) as ImageView
        touchContainer = findViewById<View>(R.id.touchContainer) as ConstraintLayout
        controlButton = findViewById<View>(R.id.controlButton) as LinearLayout

        setState(armed, true)
    }

    fun setState(armed: Boolean, forceRefresh: Boolean) {
        // Unchanged state without force does nothing, so repeated calls neither swap the icon nor
        // replace listeners.
        if (armed != this.armed || forceRefresh) {
            this.armed = armed
            if (armed) {
                icon.setImageResource(R.drawable.panic_button_active)
                // Only the armed button gets a ClickDispatcher (code 6) and press feedback.
                controlButton.setOnClickListener(ClickDispatcher(this, 6))
                controlButton.setOnTouchListener(TouchPressAnimator(touchContainer))
            } else {
                icon.setImageResource(R.drawable.panic_button_disabled)
                // Clearing both listeners leaves the disabled button without click handling or
                // press feedback until it is armed again.
                controlButton.setOnClickListener(null)
                controlButton.setOnTouchListener(null)
            }
        }
    }
}
