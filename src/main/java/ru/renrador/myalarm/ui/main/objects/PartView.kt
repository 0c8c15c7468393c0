/*
 * Renders one part: its title and subtitle, a state icon, a background colour animation and two
 * progress bars. bind recomputes the text on every call but redoes the visuals only when the
 * state, arm_disarm_allowed or panic mode changed, or when forced. lastState keeps the previous
 * state as the colour origin and for progress decisions, and it is updated last so those steps
 * still see the old value. A single progressVisible flag is shared by both bars.
 */
package ru.renrador.myalarm.ui.main.objects

import alarmui.ObjectDataCallback
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.camera.callbacks.DeferredAction
import objectview.ImageSwapAnimationListener
import objectview.PartClickListener
import objectview.ProgressVisibilityListener
import objectview.TouchPressAnimator
import objectview.ViewAnimatorUpdater
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.ObjectInfoState
import ru.renrador.myalarm.network.input.PartsInfo

class PartView(
    context: Context?,
    part: PartsInfo,
    val clickListener: ObjectDataCallback,
    compactMode: Boolean,
    panicMode: Boolean,
) : ConstraintLayout(context!!) {
    companion object {
        const val VIEW_TYPE = 0
    }

    val icon: ImageView
    val armingProgress: ProgressBar
    val disarmingProgress: ProgressBar
    val badge: ImageView
    val touchContainer: ConstraintLayout
    val button: LinearLayout
    val title: TextView
    val subtitle: TextView
    /**
     * One flag for both bars: it records whether a bar was last shown, not which one.
     */
    var progressVisible = false
    /**
     * Duration in milliseconds shared by the colour animation, icon fade, deferred action and
     * progress fades.
     */
    val animDuration: Long = 200
    /**
     * State from the previous visual update; null before the first, which makes the colour
     * animation start from colorAlarmLight.
     */
    var lastState: ObjectInfoState? = null
    /**
     * Used only for change detection; set at the start of the update block, while lastState is set
     * at its end.
     */
    var displayedState: ObjectInfoState? = null
    var armDisAllowed = false
    var panicMode = false

    init {
        LayoutInflater.from(this.context).inflate(R.layout.object_part, this)
        icon = findViewById<View>(R.id.icon) as ImageView
        armingProgress = findViewById<View>(R.id.armingProgress) as ProgressBar
        disarmingProgress = findViewById<View>(R.id.disarmingProgress) as ProgressBar
        badge = findViewById<View>(R.id.partBadge) as ImageView
        touchContainer = findViewById<View>(R.id.touchContainer) as ConstraintLayout
        button = findViewById<View>(R.id.controlButton) as LinearLayout
        title = findViewById<View>(R.id.title) as TextView
        subtitle = findViewById<View>(R.id.description) as TextView
        bind(part, true, compactMode, panicMode)
    }

    fun bind(part: PartsInfo, forceRefresh: Boolean, compactMode: Boolean, panicMode: Boolean) {
        // Only ARMED and DISARMED get a description. In any other state both are null, and the
        // text views keep their earlier text.
        val typeDescription =
            if (part.state == ObjectInfoState.ARMED) context.getString(R.string.part_armed_by_group)
            else null
        val disarmingDescription =
            if (part.state == ObjectInfoState.DISARMED) context.getString(R.string.part_disarmed_by_group)
            else null
        val name = part.name

        // With a name in full mode, the name is the title and the group description is the
        // subtitle. Otherwise the description is the title and the subtitle is hidden.
        if (name.isNotEmpty() && !compactMode) {
            subtitle.visibility = VISIBLE
            title.setText(name)
            if (typeDescription != null) {
                subtitle.setText(typeDescription)
            }
            else if (disarmingDescription != null) {
                subtitle.setText(disarmingDescription)
            }
        } else {
            if (typeDescription != null) {
                title.setText(typeDescription)
            }
            else if (disarmingDescription != null) {
                title.setText(disarmingDescription)
            }
            subtitle.visibility = GONE
        }

        // Any one difference triggers the update, and the fields below are recorded first so an
        // identical later bind skips it.
        if (part.state != displayedState ||
            forceRefresh ||
            armDisAllowed != part.arm_disarm_allowed ||
            this.panicMode != panicMode
        ) {
            this.panicMode = panicMode
            displayedState = part.state
            armDisAllowed = part.arm_disarm_allowed
            // Panic mode and pending states show a plain colour instead of an icon
            val newIcon: Int
            if (panicMode) {
                newIcon = R.color.transparent
            } else {
                if (!part.arm_disarm_allowed) {
                    // Without arm/disarm rights only ARMED and DISARMED get locked icons; every
                    // other state shows the unknown icon.
                    newIcon = when (part.state) {
                        ObjectInfoState.ARMED -> R.drawable.part_icon_armed_locked
                        ObjectInfoState.DISARMED -> R.drawable.part_icon_alarm_locked
                        else -> R.drawable.part_icon_unknown
                    }
                } else {
                    // Lists all states without an else, so a new ObjectInfoState constant must be
                    // handled here before this compiles.
                    newIcon = when (part.state) {
                        ObjectInfoState.UNKNOWN -> R.drawable.part_icon_unknown
                        ObjectInfoState.DISARMED -> R.drawable.part_icon_alarm
                        ObjectInfoState.DISARMING -> R.color.transparent
                        ObjectInfoState.DISARMING_UNKNOWN -> R.color.transparent
                        ObjectInfoState.ARMING -> R.color.transparent
                        ObjectInfoState.ARMED -> R.drawable.part_icon_armed
                    }
                }
            }


            // During ARMING or DISARMING the background keeps its current colour and only the icon
            // and progress change.
            if (part.state != ObjectInfoState.ARMING && part.state != ObjectInfoState.DISARMING) {
                val colorFrom: Int
                val colorTo: Int
                if (panicMode) {
                    colorFrom = resources.getColor(R.color.transparent)
                    colorTo = resources.getColor(R.color.colorAlarmLight)
                } else {
                    // Without arm/disarm rights both ends are colorAlarmLight, so the animation
                    // runs but the colour stays the same.
                    val newColor = if (part.arm_disarm_allowed) {
                        when (part.state) {
                            ObjectInfoState.UNKNOWN -> R.color.colorAlarmLight
                            ObjectInfoState.DISARMING_UNKNOWN -> R.color.colorAlarmLight
                            ObjectInfoState.DISARMING -> R.color.colorArmedLight
                            ObjectInfoState.ARMED -> R.color.colorArmedLight
                            ObjectInfoState.DISARMED -> R.color.white
                            ObjectInfoState.ARMING -> R.color.white
                        }
                    } else {
                        R.color.colorAlarmLight
                    }

                    // The start colour comes from lastState. Example: DISARMED then ARMED with
                    // rights animates from white to colorArmedLight over 200 ms.
                    val oldColor = if (part.arm_disarm_allowed) {
                        when (lastState) {
                            ObjectInfoState.ARMED -> R.color.colorArmedLight
                            ObjectInfoState.DISARMED -> R.color.white
                            ObjectInfoState.ARMING -> R.color.white
                            ObjectInfoState.DISARMING -> R.color.colorArmedLight
                            else -> R.color.colorAlarmLight
                        }
                    } else {
                        R.color.colorAlarmLight
                    }

                    colorFrom = resources.getColor(oldColor)
                    colorTo = resources.getColor(newColor)
                }
                val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo)
                colorAnimation.duration = animDuration
                colorAnimation.addUpdateListener(
                    ViewAnimatorUpdater(
                        this,
                        0,
                    )
                )
                colorAnimation.start()
            }
            // The new icon resource goes both to the fade listener and to the action posted after
            // the fade's duration.
            val fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in)
            fadeIn.duration = animDuration
            fadeIn.setAnimationListener(ImageSwapAnimationListener(this, newIcon))

            icon.startAnimation(fadeIn)

            // Needs a Looper on the calling thread, because myLooper() is asserted non-null, so
            // bind must run on a looper thread such as the main thread.
            Handler(Looper.myLooper()!!).postDelayed(
                DeferredAction(
                    this,
                    newIcon,
                    2
                ), animDuration
            )

            // Entering DISARMING_UNKNOWN swaps to the disarming bar. Because the flag is shared,
            // the hide call clears it if set and the show call then sets it again.
            if (part.state == ObjectInfoState.DISARMING_UNKNOWN) {
                hideProgress(armingProgress)
                showProgress(disarmingProgress)
            } else if (lastState == ObjectInfoState.DISARMING_UNKNOWN) {
                // Leaving DISARMING_UNKNOWN hides its bar and shows the arming bar only if the new
                // state is transitional. For example, going straight to ARMED leaves both bars
                // hidden.
                hideProgress(disarmingProgress)
                if (part.state == ObjectInfoState.ARMING || part.state == ObjectInfoState.DISARMING) {
                    showProgress(armingProgress)
                }
            } else if (part.state == ObjectInfoState.ARMING || part.state == ObjectInfoState.DISARMING) {
                showProgress(armingProgress)
            } else {
                // Example: ARMING then ARMED hides the arming bar that the previous update showed.
                hideProgress(armingProgress)
            }
            button.setOnTouchListener(TouchPressAnimator(touchContainer))
            // Updated last so the colour and progress steps above compare against the previous
            // state.
            lastState = part.state
        }

        // Set on every bind, even when nothing visual changed, so the click listener always holds
        // the latest part and panic mode.
        button.setOnClickListener(PartClickListener(panicMode, this, part))
    }

    /**
     * Fades the bar to transparent. It does nothing if the shared flag says no bar is showing, so
     * repeated calls do not restart the fade.
     */
    fun hideProgress(progress: ProgressBar) {
        if (progressVisible) {
            progressVisible = false
            progress.animate().alpha(0f).setDuration(animDuration).setListener(
                ProgressVisibilityListener(progress, 0)
            )
        }
    }

    /**
     * Fades the bar in. It does nothing while the shared flag is already set, even if the other
     * bar was the one shown.
     */
    fun showProgress(progress: ProgressBar) {
        if (!progressVisible) {
            progressVisible = true
            progress.animate().alpha(1f).setDuration(animDuration).setListener(
                ProgressVisibilityListener(progress, 1)
            )
        }
    }
}
