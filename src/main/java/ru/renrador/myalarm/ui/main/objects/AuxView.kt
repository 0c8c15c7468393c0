/*
 * Shows one auxiliary sensor as an icon tinted by its alarm flag, plus a title chosen by sensor
 * type. The constructor binds views, attaches a SensorClickListener built from the constructor's
 * type and sensor, and draws once with forceUpdate. Later updateAlarmView calls redraw only when
 * the alarm flag changes.
 */
package ru.renrador.myalarm.ui.main.objects

import alarmui.ObjectDataCallback
import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import objectview.SensorClickListener
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.AuxSensorsType
import ru.renrador.myalarm.network.input.Sensor

class AuxView(context: Context, type: AuxSensorsType, sensor: Sensor, val listener: ObjectDataCallback): ConstraintLayout(context) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Alarm flag last drawn; updateAlarmView compares against it to skip reports that change
     * nothing.
     */
    var alarmActive = false
    val icon: ImageView
    val titleText: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.aux, this)
        icon = findViewById(R.id.image)
        titleText = findViewById(R.id.title_text)
        // The listener keeps the type and sensor given here; later updateAlarmView calls do not
        // replace it.
        findViewById<View>(R.id.click_area).setOnClickListener(
            SensorClickListener(
                this,
                type,
                sensor
            )
        )
        updateAlarmView(type, sensor, true)
    }

    fun updateAlarmView(type: AuxSensorsType, sensor: Sensor, forceUpdate: Boolean) {
        // A call that is not forced returns when the alarm flag is unchanged, even if the type
        // passed differs.
        if (!forceUpdate && sensor.alarm == alarmActive) {
            return
        }
        alarmActive = sensor.alarm
        // Example: with no alarm every type gets theme_color. An alarm on TEMPERATURE_LOW gives
        // blue, and an alarm on any other type gives red. SRC_IN paints this color over the icon's
        // opaque pixels.
        val color = when {
            sensor.alarm.not() -> R.color.theme_color
            type == AuxSensorsType.TEMPERATURE_LOW -> R.color.blue
            else -> R.color.red
        }

        when (type) {
            AuxSensorsType.TEMPERATURE_HIGH -> {
                titleText.text = context.getString(R.string.aux_temp_high)
                icon.apply {
                    setImageResource(R.drawable.ic_button_temperature_high)
                    setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
                }
            }
            AuxSensorsType.TEMPERATURE_LOW -> {
                titleText.text = context.getString(R.string.aux_temp_low)
                icon.apply {
                    setImageResource(R.drawable.ic_button_temperature_low)
                    setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
                }
            }
            AuxSensorsType.EXTERNAL_POWER_FAULT -> {
                titleText.text = context.getString(R.string.aux_power_fault)
                icon.apply {
                    setImageResource(R.drawable.ic_button_power_fault)
                    setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
                }
            }
            // EXTERNAL_POWER and BATTERY share the power icon and an empty title. Types not listed
            // keep whatever title and icon they had.
            AuxSensorsType.EXTERNAL_POWER -> {
                titleText.text = ""
                icon.apply {
                    setImageResource(R.drawable.ic_button_power)
                    setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
                }
            }
            AuxSensorsType.BATTERY -> {
                titleText.text = ""
                icon.apply {
                    setImageResource(R.drawable.ic_button_power)
                    setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
                }
            }
            else -> Unit
        }
    }

}
