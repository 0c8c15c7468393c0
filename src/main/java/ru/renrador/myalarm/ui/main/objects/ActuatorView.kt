/*
 * Draws one actuator from its status reports and sets up its click and touch handling. The
 * actuator can be a socket, a relay or wired output in impulse or switcher mode, or a wall switch.
 * updateState compares each report with previousState and the last relay mode, copies settled
 * states into the actuator this view holds, and picks images, progress bars, status badges and
 * listeners for the reported type and state. forceUpdate chooses between setting the final look at
 * once and animating to it through blinkProgressBar, animateIconChange or animateArrow. The stored
 * state acts as a lock: an ON or OFF report is not drawn while the stored state says a switch the
 * other way is pending. Impulse relays also keep a start timestamp, a countdown timer and a flag
 * that resets the view model's poll period.
 */
package ru.renrador.myalarm.ui.main.objects

import alarmui.ObjectDataCallback
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Path
import android.graphics.PathMeasure
import android.os.CountDownTimer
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
import app.camera.callbacks.SwitchRunnable
import app.camera.callbacks.dimenToPixels
import app.dialog.CountdownTimer
import objectview.ActuatorAnimatorListener
import objectview.ActuatorClickListener
import objectview.ActuatorFadeInListener
import objectview.ActuatorTouchListener
import objectview.EmptyAnimationListener
import objectview.ImageSwapListener
import objectview.PathAnimationUpdater
import objectview.ProgressHideListener
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.Actuator
import ru.renrador.myalarm.network.input.ActuatorState
import ru.renrador.myalarm.network.input.ActuatorType
import ru.renrador.myalarm.network.input.RelayMode
import ru.renrador.myalarm.ui.widget.Selection
import ru.renrador.myalarm.ui.widget.Selection2

/**
 * actuator is the copy this view keeps; updateState writes settled states and relay params into it
 * and reads the reports passed to it. At construction the same object is passed as the report.
 * listener's viewModel is used to restore polling after an impulse.
 */
class ActuatorView(context: Context, val actuator: Actuator, val listener: ObjectDataCallback):
    ConstraintLayout(context) {

    companion object {
        /**
         * Code passed to ActuatorClickListener for a socket that is on; the other settled states
         * pass the literal codes 1 to 6.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * If this is true when an impulse relay's OFF report is accepted, it is cleared and the view
     * model's poll period goes back to its default.
     */
    var impulseActive = false
    /**
     * Set to a new timer each time an impulse starts, and cancelled when an impulse OFF report is
     * accepted.
     */
    var impulseTimer: CountDownTimer? = null
    /**
     * Wall-clock time in ms when the last impulse was drawn. It starts at 0, so the first OFF
     * report is always far outside the 1500 ms window.
     */
    var lastImpulseTime = 0L
    /**
     * Shared by the arrow's path and rotation animators, so both run for 700 ms and end together.
     */
    val animationDuration = 700L
    /**
     * Reported state of the last call that passed the early check. It is null at construction, so
     * the first call never returns early.
     */
    var previousState: ActuatorState? = null
    /**
     * Mode from the latest report that carried relay_params. It is used with previousState to
     * decide whether a report needs a redraw.
     */
    var relayMode: RelayMode? = null

    val icon: ImageView
    val stateOverlay: View
    val progressOn: ProgressBar
    val progressOff: ProgressBar
    val statusIcon: ImageView
    val selection: Selection
    val selection2: Selection2
    val container: ConstraintLayout
    val titleText: TextView
    /**
     * Made visible only for SOCKET actuators; every redraw hides it first.
     */
    val controlPanel: View
    val clickArea: LinearLayout
    val topBadge: View
    val topArrow: View
    val bottomBadge: View
    val bottomArrow: View
    val bottomArrowIcon: ImageView
    val topArrowIcon: ImageView
    /**
     * Made visible only for a relay in SWITCHER mode; every redraw hides it first.
     */
    val timerView: View

    /**
     * Bounds of the oval whose upper half the switcher arrow follows in animateArrow. Each value
     * is cut to whole pixels by toInt before it is used as a Float.
     */
    val arcLeft = (dimenToPixels(App.appResources, 1, 14).toInt()).toFloat()
    val arcTop = (dimenToPixels(App.appResources, 1, 18).toInt()).toFloat()
    val arcRight = (dimenToPixels(App.appResources, 1, 44).toInt()).toFloat()
    val arcBottom = (dimenToPixels(App.appResources, 1, 23).toInt()).toFloat()

    init {
        // Inflation must come first, because the findViewById calls below search the children it
        // adds to this layout.
        LayoutInflater.from(context).inflate(R.layout.actuator, this)
        icon = findViewById(R.id.icon)
        stateOverlay = findViewById(R.id.state_overlay)
        progressOn = findViewById(R.id.progress_on)
        progressOff = findViewById(R.id.progress_off)
        statusIcon = findViewById(R.id.status_icon)
        selection = findViewById(R.id.selection)
        selection2 = findViewById(R.id.selection2)
        container = findViewById(R.id.container)
        titleText = findViewById(R.id.title_text)
        controlPanel = findViewById(R.id.control_panel)
        clickArea = findViewById(R.id.click_area)
        topBadge = findViewById(R.id.arrow_top_bg)
        topArrow = findViewById(R.id.arrow_top)
        bottomBadge = findViewById(R.id.arrow_bottom_bg)
        bottomArrow = findViewById(R.id.arrow_bottom)
        bottomArrowIcon = findViewById(R.id.arrow_bottom_icon)
        topArrowIcon = findViewById(R.id.arrow_top_icon)
        timerView = findViewById(R.id.timer_text)
        // Runs last, because it touches every bound view. Since the same object is passed, the
        // stored and reported states start equal, and forceUpdate true sets the final images
        // without animation.
        updateState(actuator, forceUpdate = true)
    }

    /**
     * The title always follows the report, even when nothing else changes. The stored state in
     * this.actuator is written only when a branch settles on UNKNOWN, OFFLINE, ON, OFF or
     * IMPULSE_IN_PROGRESS; this method never writes SWITCHING_ON or SWITCHING_OFF there. The ON
     * and OFF branches check the stored state before drawing.
     */
    fun updateState(actuator: Actuator, forceUpdate: Boolean) {
        titleText.text = actuator.name
        // Example: if the previous report was ON, a new ON report without relay_params returns
        // here. An ON report whose relay_params mode differs from relayMode is redrawn.
        // forceUpdate does not bypass this check.
        if (actuator.state == previousState && (actuator.relay_params == null || actuator.relay_params!!.mode == relayMode)) {
            return
        }
        // A report without relay_params keeps the last known relayMode and the params already
        // stored in this.actuator.
        actuator.relay_params?.let { relayMode = it.mode }
        actuator.relay_params?.let { this.actuator.relay_params = it }
        // Only the SOCKET branch shows controlPanel again and only the SWITCHER branch shows
        // timerView again. Every other outcome, including UNKNOWN, OFFLINE and unhandled types,
        // leaves both hidden.
        controlPanel.visibility = GONE
        timerView.visibility = GONE
        when (actuator.state) {
            // Unknown state shows the question-mark icon with no overlay, progress or status
            // badge, and the touch listener is removed.
            ActuatorState.UNKNOWN -> {
                val tempState = actuator.state
                selection2.visibility = INVISIBLE
                this.actuator.state = tempState
                stateOverlay.visibility = GONE
                icon.apply {
                    visibility = VISIBLE
                    setImageResource(R.drawable.ic_button_question)
                }
                progressOn.visibility = GONE
                progressOff.visibility = GONE
                statusIcon.visibility = GONE
                clickArea.setOnTouchListener(null)
            }
            // Offline shows the off icon with the offline status badge, and the touch listener is
            // removed.
            ActuatorState.OFFLINE -> {
                this.actuator.state = actuator.state
                icon.apply {
                    visibility = VISIBLE
                    setImageResource(R.drawable.ic_button_off)
                }
                stateOverlay.visibility = GONE
                progressOn.visibility = GONE
                progressOff.visibility = GONE
                statusIcon.apply {
                    visibility = VISIBLE
                    setImageResource(R.drawable.ic_button_status_offline)
                }
                clickArea.setOnTouchListener(null)
            }
            else -> {
                val state = actuator.state
                when (actuator.type) {
                    ActuatorType.SOCKET -> {
                        controlPanel.visibility = VISIBLE
                        when (state) {
                            ActuatorState.ON -> {
                                // An ON report is not drawn while the stored state is
                                // SWITCHING_OFF, so the switching-off look with progressOff stays
                                // in place.
                                if (this.actuator.state != ActuatorState.SWITCHING_OFF) {
                                    icon.visibility = VISIBLE
                                    progressOff.visibility = GONE
                                    // forceUpdate sets the final icon and status badge at once.
                                    // Otherwise statusIcon is left untouched here, and
                                    // blinkProgressBar and animateIconChange receive the status
                                    // image and icon to animate toward.
                                    if (forceUpdate) {
                                        icon.setImageResource(R.drawable.ic_button_socket_on)
                                        progressOn.visibility = GONE
                                        statusIcon.apply {
                                            visibility = VISIBLE
                                            setImageResource(R.drawable.ic_button_status_on)
                                        }
                                    } else {
                                        blinkProgressBar(
                                            progressBar = progressOn,
                                            imageResId = R.drawable.ic_button_status_on
                                        )
                                        animateIconChange(icon, R.drawable.ic_button_socket_on)
                                    }
                                    this.actuator.state = state
                                    stateOverlay.visibility = VISIBLE
                                    clickArea.apply {
                                        // Each settled state passes its own code to
                                        // ActuatorClickListener: 0 socket on, 1 socket off, 2 wall
                                        // switch on, 3 wall switch off, 4 impulse relay ready, 5
                                        // switcher on, 6 switcher off.
                                        setOnClickListener(ActuatorClickListener(
                                            this@ActuatorView,
                                            DEFAULT_VALUE
                                        )
                                        )
                                        setOnTouchListener(ActuatorTouchListener(this@ActuatorView, container, selection))
                                    }
                                }
                            }
                            ActuatorState.OFF -> {
                                // Mirror of the ON case: an OFF report is not drawn while the
                                // stored state is SWITCHING_ON.
                                if (this.actuator.state != ActuatorState.SWITCHING_ON) {
                                    progressOn.visibility = GONE
                                    icon.visibility = VISIBLE
                                    if (forceUpdate) {
                                        icon.setImageResource(R.drawable.ic_button_socket_off)
                                        progressOff.visibility = GONE
                                        statusIcon.apply {
                                            visibility = VISIBLE
                                            setImageResource(R.drawable.ic_button_status_off)
                                        }
                                    } else {
                                        blinkProgressBar(
                                            progressBar = progressOff,
                                            imageResId = R.drawable.ic_button_status_off
                                        )
                                        animateIconChange(icon, R.drawable.ic_button_socket_off)
                                    }
                                    this.actuator.state = ActuatorState.OFF
                                    stateOverlay.visibility = VISIBLE
                                    clickArea.apply {
                                        setOnClickListener(ActuatorClickListener(
                                            this@ActuatorView,
                                            1
                                        )
                                        )
                                        setOnTouchListener(ActuatorTouchListener(this@ActuatorView, container, selection))
                                    }
                                }
                            }
                            // Pending switch-on keeps the off image with the progressOn bar over
                            // it. Both listeners are removed, so the tile takes no input until a
                            // settled state redraws it. The stored state is not changed here.
                            ActuatorState.SWITCHING_ON -> {
                                icon.visibility = VISIBLE
                                stateOverlay.visibility = VISIBLE
                                icon.setImageResource(R.drawable.ic_button_socket_off)
                                progressOn.visibility = VISIBLE
                                progressOff.visibility = GONE
                                statusIcon.visibility = GONE
                                clickArea.apply {
                                    setOnClickListener(null)
                                    setOnTouchListener(null)
                                }
                            }
                            else -> {
                                // Pending switch-off mirrors the case above with the on image and
                                // progressOff. Any other socket state, such as
                                // IMPULSE_IN_PROGRESS, draws nothing beyond the reset.
                                if (state == ActuatorState.SWITCHING_OFF) {
                                    stateOverlay.visibility = VISIBLE
                                    icon.visibility = VISIBLE
                                    icon.setImageResource(R.drawable.ic_button_socket_on)
                                    progressOn.visibility = GONE
                                    progressOff.visibility = VISIBLE
                                    statusIcon.visibility = GONE
                                    clickArea.apply {
                                        setOnClickListener(null)
                                        setOnTouchListener(null)
                                    }
                                }
                            }
                        }
                    }
                    ActuatorType.RELAY, ActuatorType.WIRED -> {
                        val state = actuator.state
                        // The mode is read from the stored params, which the code above has
                        // already replaced if this report carried some. A report without params
                        // therefore uses the last mode received, and a null or other mode draws
                        // nothing beyond the reset.
                        val relayMode = this.actuator.relay_params?.mode
                        if (relayMode == RelayMode.IMPULSE) {
                            when (state) {
                                // Example: an impulse drawn at 10 000 ms followed by an OFF report
                                // at 11 200 ms gives a difference of 1 200, which is not above 1
                                // 500, so the report is ignored with no redraw. An OFF report at
                                // 11 600 ms gives 1 600 and is drawn. previousState still becomes
                                // OFF in both cases.
                                ActuatorState.OFF -> {
                                    // Обрабатываем только если не слишком недавно была активация
                                    if (System.currentTimeMillis() - lastImpulseTime > 1500) {
                                        // Если импульс активен, сбрасываем период опроса и удаляем флаг импульса
                                        if (impulseActive) {
                                            impulseActive = false
                                            with(listener.viewModel) {
                                                pollPeriod = defaultPeriod
                                                refreshStatus()
                                            }
                                        }
                                        // Stops the countdown from the last impulse; the safe call
                                        // does nothing when no timer was ever started.
                                        impulseTimer?.cancel()
                                        // The ready look is the push-button icon with the off
                                        // badge and no overlay; selection2 from the impulse is
                                        // hidden again.
                                        selection2.visibility = INVISIBLE
                                        stateOverlay.visibility = GONE
                                        icon.apply {
                                            visibility = VISIBLE
                                            setImageResource(R.drawable.ic_button_relay_btn_push)
                                        }
                                        progressOn.visibility = GONE
                                        progressOff.visibility = GONE
                                        statusIcon.apply {
                                            visibility = VISIBLE
                                            setImageResource(R.drawable.ic_button_status_off)
                                        }
                                        clickArea.apply {
                                            setOnClickListener(ActuatorClickListener(
                                                this@ActuatorView,
                                                4
                                            )
                                            )
                                            setOnTouchListener(ActuatorTouchListener(this@ActuatorView, container, selection))
                                        }
                                        this.actuator.state = ActuatorState.OFF
                                    }
                                }
                                ActuatorState.IMPULSE_IN_PROGRESS -> {
                                    // The early check lets a repeated IMPULSE_IN_PROGRESS through
                                    // when relay_params brings a changed mode. This test keeps
                                    // such a repeat from restarting the timer and resetting
                                    // lastImpulseTime.
                                    if (previousState != ActuatorState.IMPULSE_IN_PROGRESS) {
                                        // This timestamp opens the 1500 ms window in which the OFF
                                        // branch ignores reports.
                                        lastImpulseTime = System.currentTimeMillis()
                                        stateOverlay.visibility = GONE
                                        progressOn.visibility = GONE
                                        progressOff.visibility = GONE
                                        // INVISIBLE rather than GONE keeps the icon's space in the
                                        // layout while selection2 and the impulse badge are shown.
                                        icon.visibility = INVISIBLE
                                        this.actuator.state = state
                                        statusIcon.apply {
                                            visibility = VISIBLE
                                            setImageResource(R.drawable.ic_button_status_impulse)
                                        }
                                        selection2.visibility = VISIBLE
                                        // A new CountdownTimer is built with this view and
                                        // started, and it replaces whatever impulseTimer referred
                                        // to before.
                                        impulseTimer = CountdownTimer(this)
                                        impulseTimer?.start()
                                        // Clicks and touches are off for as long as the impulse
                                        // state is drawn.
                                        clickArea.apply {
                                            setOnClickListener(null)
                                            setOnTouchListener(null)
                                        }
                                    }
                                }
                                else -> {
                                }
                            }
                        } else if (relayMode == RelayMode.SWITCHER) {
                            // In switcher mode the main icon is gone and the state is shown by the
                            // arrows, badges and timerView instead.
                            selection2.visibility = INVISIBLE
                            timerView.visibility = VISIBLE
                            icon.visibility = GONE
                            if (state == ActuatorState.ON) {
                                // Same lock as for sockets: an ON report is not drawn while the
                                // stored state is SWITCHING_OFF.
                                if (this.actuator.state != ActuatorState.SWITCHING_OFF) {
                                    progressOff.visibility = GONE
                                    // The forced ON look shows both arrows and hides both badges,
                                    // with the bottom arrow icon invisible. The animated path
                                    // calls animateArrow(true), which shows and moves
                                    // topArrowIcon.
                                    if (forceUpdate) {
                                        progressOn.visibility = GONE
                                        statusIcon.apply {
                                            visibility = VISIBLE
                                            setImageResource(R.drawable.ic_button_status_on)
                                        }
                                        topBadge.visibility = GONE
                                        topArrowIcon.visibility = GONE
                                        bottomBadge.visibility = GONE
                                        bottomArrowIcon.visibility = INVISIBLE
                                        topArrow.visibility = VISIBLE
                                        bottomArrow.visibility = VISIBLE
                                    } else {
                                        blinkProgressBar(
                                            progressBar = progressOn,
                                            imageResId = R.drawable.ic_button_status_on
                                        )
                                        animateArrow(true)
                                    }
                                    this.actuator.state = state
                                    clickArea.apply {
                                        setOnClickListener(ActuatorClickListener(
                                            this@ActuatorView,
                                            5
                                        )
                                        )
                                        setOnTouchListener(ActuatorTouchListener(this@ActuatorView, container, selection))
                                    }
                                }
                            } else if (state == ActuatorState.OFF) {
                                // Mirror of ON: not drawn while the stored state is SWITCHING_ON.
                                // The forced look shows both badges and hides the arrows, and the
                                // animated path calls animateArrow(false).
                                if (this.actuator.state != ActuatorState.SWITCHING_ON) {
                                    progressOn.visibility = GONE
                                    if (forceUpdate) {
                                        progressOff.visibility = GONE
                                        statusIcon.apply {
                                            visibility = VISIBLE
                                            setImageResource(R.drawable.ic_button_status_off)
                                        }
                                        topBadge.visibility = VISIBLE
                                        topArrowIcon.visibility = INVISIBLE
                                        bottomBadge.visibility = VISIBLE
                                        bottomArrowIcon.visibility = INVISIBLE
                                        topArrow.visibility = GONE
                                        bottomArrow.visibility = GONE
                                    } else {
                                        blinkProgressBar(
                                            progressBar = progressOff,
                                            imageResId = R.drawable.ic_button_status_off
                                        )
                                        animateArrow(false)
                                    }
                                    this.actuator.state = ActuatorState.OFF
                                    clickArea.apply {
                                        setOnClickListener(ActuatorClickListener(
                                            this@ActuatorView,
                                            6
                                        )
                                        )
                                        setOnTouchListener(ActuatorTouchListener(this@ActuatorView, container, selection))
                                    }
                                }
                            } else if (state == ActuatorState.SWITCHING_ON) {
                                // Pending switch-on keeps the OFF arrangement of badges and arrows
                                // and adds progressOn, with both listeners removed.
                                topBadge.visibility = VISIBLE
                                topArrowIcon.visibility = INVISIBLE
                                bottomBadge.visibility = VISIBLE
                                bottomArrowIcon.visibility = INVISIBLE
                                topArrow.visibility = GONE
                                bottomArrow.visibility = GONE
                                progressOn.visibility = VISIBLE
                                progressOff.visibility = GONE
                                statusIcon.visibility = GONE
                                clickArea.apply {
                                    setOnClickListener(null)
                                    setOnTouchListener(null)
                                }
                            } else if (state == ActuatorState.SWITCHING_OFF) {
                                // Pending switch-off keeps the ON arrangement of arrows and adds
                                // progressOff, with both listeners removed.
                                topBadge.visibility = GONE
                                topArrowIcon.visibility = INVISIBLE
                                bottomBadge.visibility = GONE
                                bottomArrowIcon.visibility = INVISIBLE
                                topArrow.visibility = VISIBLE
                                bottomArrow.visibility = VISIBLE
                                progressOn.visibility = GONE
                                progressOff.visibility = VISIBLE
                                statusIcon.visibility = GONE
                                clickArea.apply {
                                    setOnClickListener(null)
                                    setOnTouchListener(null)
                                }
                            }
                        }
                    }
                    // The wall switch follows the socket pattern with switch drawables and click
                    // codes 2 and 3, but controlPanel stays hidden.
                    ActuatorType.WALLSWITCH -> {
                        val state = actuator.state
                        if (state == ActuatorState.ON) {
                            if (this.actuator.state != ActuatorState.SWITCHING_OFF) {
                                icon.visibility = VISIBLE
                                progressOff.visibility = GONE
                                if (forceUpdate) {
                                    icon.setImageResource(R.drawable.ic_button_switch_on)
                                    progressOn.visibility = GONE
                                    statusIcon.apply {
                                        visibility = VISIBLE
                                        setImageResource(R.drawable.ic_button_status_on)
                                    }
                                } else {
                                    blinkProgressBar(
                                        progressBar = progressOn,
                                        imageResId = R.drawable.ic_button_status_on
                                    )
                                    animateIconChange(icon, R.drawable.ic_button_switch_on)
                                }
                                this.actuator.state = state
                                stateOverlay.visibility = VISIBLE
                                clickArea.apply {
                                    setOnClickListener(ActuatorClickListener(
                                        this@ActuatorView,
                                        2
                                    )
                                    )
                                    setOnTouchListener(ActuatorTouchListener(this@ActuatorView, container, selection))
                                }
                            }
                        } else {
                            // кейс if (state == ActuatorState.OFF)
                            if (state == ActuatorState.OFF) {
                                if (this.actuator.state != ActuatorState.SWITCHING_ON) {
                                    progressOn.visibility = GONE
                                    icon.visibility = VISIBLE
                                    if (forceUpdate) {
                                        icon.setImageResource(R.drawable.ic_button_switch_off)
                                        progressOff.visibility = GONE
                                        statusIcon.apply {
                                            visibility = VISIBLE
                                            setImageResource(R.drawable.ic_button_status_off)
                                        }
                                    } else {
                                        blinkProgressBar(
                                            progressBar = progressOff,
                                            imageResId = R.drawable.ic_button_status_off
                                        )
                                        animateIconChange(icon, R.drawable.ic_button_switch_off)
                                    }
                                    this.actuator.state = state
                                    stateOverlay.visibility = VISIBLE
                                    clickArea.apply {
                                        setOnClickListener(ActuatorClickListener(
                                            this@ActuatorView,
                                            3
                                        )
                                        )
                                        setOnTouchListener(ActuatorTouchListener(this@ActuatorView, container, selection))
                                    }
                                }
                            } else
                            // кейс if (state == ActuatorState.SWITCHING_ON)
                            if (state == ActuatorState.SWITCHING_ON) {
                                icon.visibility = VISIBLE
                                stateOverlay.visibility = VISIBLE
                                icon.setImageResource(R.drawable.ic_button_switch_off)
                                progressOn.visibility = VISIBLE
                                progressOff.visibility = GONE
                                statusIcon.visibility = GONE
                                clickArea.apply {
                                    setOnClickListener(null)
                                    setOnTouchListener(null)
                                }
                            } else
                            // кейс if (state == ActuatorState.SWITCHING_OFF)
                            if (state == ActuatorState.SWITCHING_OFF) {
                                stateOverlay.visibility = VISIBLE
                                icon.visibility = VISIBLE
                                icon.setImageResource(R.drawable.ic_button_switch_on)
                                progressOn.visibility = GONE
                                progressOff.visibility = VISIBLE
                                statusIcon.visibility = GONE
                                clickArea.apply {
                                    setOnClickListener(null)
                                    setOnTouchListener(null)
                                }
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        }
        // Recorded for every report that passed the early check, including ones that a lock or the
        // impulse time window left undrawn.
        previousState = actuator.state
    }


    /**
     * Fades the given progress bar out. The status image id and the fade-in animation are handed
     * to ProgressHideListener rather than applied here, and the fade-in gets
     * ActuatorFadeInListener.
     */
    fun blinkProgressBar(progressBar: ProgressBar, imageResId: Int) {
        val fadeOutAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out)
        val fadeInAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in)

        fadeInAnimation.setAnimationListener(ActuatorFadeInListener(this))
        // Анимация после мигания
        Handler(Looper.myLooper()!!).postDelayed(SwitchRunnable(this, 4), 500)
        fadeOutAnimation.setAnimationListener(
            ProgressHideListener(
                progressBar, this,
                imageResId, fadeInAnimation
            )
        )
        progressBar.startAnimation(fadeOutAnimation)
    }

    /**
     * The new drawable is not set here. ImageSwapListener receives the view, the drawable id and
     * the fade-in, and it is attached to the fade-out that starts on the view.
     */
    fun animateIconChange(imageView: ImageView, newDrawableId: Int) {
        val fadeOut = AnimationUtils.loadAnimation(context, android.R.anim.fade_out)
        val fadeIn = AnimationUtils.loadAnimation(context, android.R.anim.fade_in)

        fadeIn.setAnimationListener(EmptyAnimationListener())
        fadeOut.setAnimationListener(ImageSwapListener(imageView, newDrawableId, fadeIn))

        imageView.startAnimation(fadeOut)
    }

    /**
     * Moves one arrow icon along half of the arc oval while rotating it, with both animators
     * running in parallel for animationDuration.
     */
    fun animateArrow(toTop: Boolean) {
        val borderLeft: Float
        val borderTop: Float
        val borderRight: Float
        val borderBottom: Float

        // Both branches use the same oval. toTop selects topArrowIcon and hides bottomBadge;
        // otherwise bottomArrowIcon is selected and bottomArrow is hidden.
        val targetView: ImageView = if (toTop) {
            borderLeft = arcLeft
            borderTop = arcTop
            borderRight = arcRight
            borderBottom = arcBottom
            topArrowIcon.apply {
                visibility = VISIBLE
            }
            bottomBadge.visibility = GONE
            topArrowIcon
        } else {
            borderLeft = arcLeft
            borderTop = arcTop
            borderRight = arcRight
            borderBottom = arcBottom
            bottomArrowIcon.apply {
                visibility = VISIBLE
            }
            bottomArrow.visibility = GONE
            bottomArrowIcon
        }

        // Android angles start at the right and grow clockwise on screen. From 180° sweeping +180°
        // runs left, top, right; from 0° sweeping -180° runs right, top, left. Both trace the
        // upper half of the oval in opposite directions.
        val startAngle = if (toTop) 180f else 0f
        val sweepAngle = if (toTop) 180f else -180f

        // On an empty Path, arcTo begins with a moveTo to the arc's first point, so no line from
        // the origin is added and the measured length is the arc alone.
        val path = Path().apply {
            arcTo(borderLeft, borderTop, borderRight, borderBottom, startAngle, sweepAngle, false)
        }
        val pathMeasure = PathMeasure(path, false)

        // Emits distances from 0 to the arc length over 700 ms to PathAnimationUpdater, which also
        // holds the PathMeasure.
        ValueAnimator.ofFloat(0f, pathMeasure.length).apply {
            addUpdateListener(PathAnimationUpdater(targetView, pathMeasure))
            duration = animationDuration
            start()
        }
        // Rotation goes from 0° to 61° when moving to the top and from 60° back to 0° otherwise.
        // ActuatorAnimatorListener receives the direction.
        val startDeg = if (toTop) 0.0f else 60.0f
        val endDeg = if (toTop) 61.0f else 0.0f
        ObjectAnimator.ofFloat(targetView, "rotation", startDeg, endDeg).apply {
            duration = animationDuration
            addListener(ActuatorAnimatorListener(this@ActuatorView, toTop))
            start()
        }
    }
}
