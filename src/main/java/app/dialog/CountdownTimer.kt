/*
 * Wraps Android's CountDownTimer for two separate uses, chosen by which constructor runs. For a
 * CodeViewModel it ticks once a second over the given duration, writes resend and remaining-time
 * text, and on finish clears that text and re-enables resending. For an ActuatorView it runs for
 * one second and ticks every 10 ms, turning elapsed time into a progress value from 0 to 100. On
 * finish it flips that view's selection2 selection and starts its impulseTimer.
 */
package app.dialog

import android.os.CountDownTimer

import java.util.concurrent.TimeUnit

import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.AuthMethod
import ru.renrador.myalarm.ui.login.CodeViewModel
import ru.renrador.myalarm.ui.main.objects.ActuatorView

const private val PING_DURATION_MILLIS: Long = 1_000
const private val PING_INTERVAL_MILLIS: Long = 10

class CountdownTimer : CountDownTimer {

    private val origin: Int
    private val arg: Any

    constructor(viewModel: CodeViewModel, duration: Long) : super(duration, 1_000) {
        origin = ORIGIN_CODE_VIEW_MODEL
        arg = viewModel
    }

    constructor(view: ActuatorView) : super(PING_DURATION_MILLIS, PING_INTERVAL_MILLIS) {
        origin = ORIGIN_ACTUATOR_VIEW
        arg = view
    }

    override fun onTick(millisUntilFinished: Long) = when (origin) {
        ORIGIN_CODE_VIEW_MODEL -> {
            val viewModel = arg as CodeViewModel
            viewModel.resendText.set(
                    if (viewModel.authMethod == AuthMethod.VOICE_CALL)
                        App.appResources!!.getString(R.string.call_resend_again)
                    else
                        App.appResources!!.getString(R.string.sms_resend_again)
            )
            // The whole seconds left pick the plural form and fill the count. toSeconds truncates,
            // so 4,500 ms shows 4.
            viewModel.timerText.set("(${App.appResources!!.getQuantityString(R.plurals.timer_subtitle,
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished).toInt(),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished).toInt()
            )
            })")
        }
        else -> {
            // For example, 995 ms left is within 10 ms of the start, so it is raised to 1000 and
            // gives 0. 500 ms left gives 100 - 50 = 50. Under 20 ms left, the bar is forced to
            // 100.
            var tickProgress = millisUntilFinished
            if (PING_DURATION_MILLIS - tickProgress < PING_INTERVAL_MILLIS) tickProgress = PING_DURATION_MILLIS
            // The 1000 milliseconds run is split into 100 steps, so every 10 ms the progress bar grows by one.
            val newProgress = if (tickProgress >= 20) (PING_DURATION_MILLIS / 10 - tickProgress / 10).toInt() else 100
            (arg as ActuatorView).selection2.setProgress(newProgress)
        }
    }

    override fun onFinish() {
        when (origin) {
            ORIGIN_CODE_VIEW_MODEL -> (arg as CodeViewModel).run {
                resendText.set("")
                timerText.set("")
                resendEnabled.set(true)
                isCallPending.set(false)
            }
            else -> (arg as ActuatorView).run {
                selection2.selected = !selection2.selected
                // impulseTimer is asserted non-null, so the view must have set it before this
                // timer finishes.
                impulseTimer!!.start()
            }
        }
    }

    private companion object {
        /**
         * These are separate from ApiCallback's constants of the same name, and any value other
         * than 0 takes the ActuatorView branches.
         */
        const private val ORIGIN_CODE_VIEW_MODEL = 0
        const private val ORIGIN_ACTUATOR_VIEW = 1
    }

}
