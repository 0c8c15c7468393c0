/*
 * Clickable text span whose click and colour both depend on kind. With kind 0, target must be a
 * no-argument function and payload the AboutActivity that supplies resources. Otherwise target
 * must be a TemperatureSensorActivity and payload the Intent it starts. Both kinds draw the link
 * in the orange colour resource with no underline.
 */
package alarmui

import ru.renrador.myalarm.model.DataModel

import ru.renrador.myalarm.App

import android.content.Intent
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import ru.renrador.myalarm.R
import ru.renrador.myalarm.ui.main.AboutActivity
import ru.renrador.myalarm.ui.sensors.temperature.TemperatureSensorActivity

class LinkSpan(
    private val kind: Int,
    private val target: Any,
    private val payload: Any
) : ClickableSpan() {
    override fun onClick(textView: View) {
        when (kind) {
            0 -> (target as Function0<*>).invoke()
            else -> with(target as TemperatureSensorActivity) {
                // When the flag is set, the alarm state and any non-null thresholds are logged
                // before the intent starts. A null alarm is logged as false, and a missing
                // threshold is left out of the bundle.
                if (DataModel.hasMyTechTask.get()!!) {
                    val params = Bundle()
                    params.putString("type", "temperature")
                    params.putBoolean("alarm", viewModel.sensorData.alarm ?: false)
                    if (viewModel.sensorData.high_threshold != null) {
                        params.putFloat("high", viewModel.sensorData.high_threshold!!)
                    }
                    if (viewModel.sensorData.low_threshold != null) {
                        params.putFloat("low", viewModel.sensorData.low_threshold!!)
                    }
                    App.instance.logEventWithParams("change_thresholds_requested", params)
                }
                startActivity(payload as Intent?)
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        when (kind) {
            0 -> {
                // super applies the default link styling first, so the colour and underline set
                // after it replace those defaults.
                super.updateDrawState(ds)
                ds.color = (payload as AboutActivity?)?.resources!!.getColor(R.color.orange)
                ds.isUnderlineText = false
            }
            else -> {
                super.updateDrawState(ds)
                ds.color = (target as TemperatureSensorActivity).resources.getColor(R.color.orange)
                ds.isUnderlineText = false
            }
        }
    }
}
