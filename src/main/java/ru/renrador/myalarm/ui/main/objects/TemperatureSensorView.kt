/*
 * Shows one temperature sensor as a card. The constructor inflates the sensor_item layout into
 * itself, looks up its child views, wires the click and touch handlers and then calls bind once.
 * bind can be called again with fresh data. It redraws the card either as a reading in degrees or,
 * when the value is null, as a tinted warning icon, and takes the color from the sensor's alarm
 * state. Clicks go to a ClickDispatcher built around this view, which keeps the current sensor and
 * listener in public properties.
 */
package ru.renrador.myalarm.ui.main.objects

import app.ui.listeners.ClickDispatcher
import alarmui.ObjectDataCallback
import objectview.TouchPressAnimator

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.TemperatureSensors
import ru.renrador.myalarm.network.input.TemperatureSensorsState

/**
 * Lint is silenced because the view has only this three-argument constructor, so it can be built
 * in code but not inflated from XML.
 */
@SuppressLint("ViewConstructor")
class TemperatureSensorView(context: Context?, sensor: TemperatureSensors, listener: ObjectDataCallback) : ConstraintLayout(context!!) {
    /**
     * Replaced on every bind, so it holds the sensor drawn last.
     */
    var sensor: TemperatureSensors
    val listener: ObjectDataCallback
    private val valueText: TextView
    private val subText: TextView
    private val icon: ImageView
    private val statusText: TextView
    private val nameText: TextView

    companion object {
        const val INITIAL_VALUE: Int = 0
    }

    init {
        // Inflates with this as root, so the layout's views become children of this
        // ConstraintLayout and the findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.sensor_item, this)
        val bellButton: ImageView = findViewById(R.id.button)
        // Функция нажатия на датчик температуры
        val v = findViewById<ConstraintLayout>(R.id.clBackground)
        val sensorLayout: LinearLayout = findViewById(R.id.llsensor)
        valueText = findViewById(R.id.value)
        subText = findViewById(R.id.sub)
        icon = findViewById(R.id.warning_icon)
        statusText = findViewById(R.id.status)
        sensorLayout.setOnClickListener { onClick(it) }
        // Touch events on the row go to a TouchPressAnimator built around the background layout v,
        // not around the row itself.
        sensorLayout.setOnTouchListener(TouchPressAnimator(v))
        nameText = findViewById(R.id.text)
        this.sensor = sensor
        this.listener = listener
        // bind must stay after every view assignment above, since it writes to those views;
        // calling it earlier would reach views that are not yet assigned.
        bind(sensor)
    }

    private fun onClick(view: View) {
        // A fresh dispatcher is built on each click and given this view, so no dispatcher object
        // is kept between clicks.
        ClickDispatcher(this, 8).onClick(view)
    }

    /**
     * Both branches set the visibility of value, sub and icon, so switching between a reading and
     * an error on a later bind leaves no stale view showing.
     */
    fun bind(sensor: TemperatureSensors) {
        nameText.text = sensor.name
        this.sensor = sensor
        if (sensor.value != null) { // датчик температуры
            valueText.visibility = View.VISIBLE
            subText.visibility = View.VISIBLE
            icon.visibility = View.INVISIBLE
            // A non-negative reading clears the status, while a negative one shows the warning
            // string; the number itself is shown without its sign, so -5 shows the warning and 5.
            statusText.text = if (sensor.value!! >= 0) "" else this.context.getString(R.string.warning)
            // Values above 99 or below 0 get 32sp text and the rest get 36sp: 25 gives 36, while
            // 100 and -5 give 32.
            if (sensor.value!! > 99 || sensor.value!! < 0) {
                valueText.textSize = 32f
            } else {
                valueText.textSize = 36f
            }
            valueText.text = String.format(this.context.getString(R.string.temperature_degree), Math.abs(sensor.value!!))
            // The value, sub and status texts share one color picked by state: ALARM_HIGH uses
            // green_logo, ALARM_LOW uses violet and any other state uses blue_sensor. The error
            // branch uses the same mapping for the icon tint.
            when (sensor.state) {
                TemperatureSensorsState.ALARM_HIGH -> {
                    valueText.setTextColor(ContextCompat.getColor(this.context, R.color.green_logo))
                    subText.setTextColor(ContextCompat.getColor(this.context, R.color.green_logo))
                    statusText.setTextColor(ContextCompat.getColor(this.context, R.color.green_logo))
                }
                TemperatureSensorsState.ALARM_LOW -> {
                    valueText.setTextColor(ContextCompat.getColor(this.context, R.color.violet))
                    subText.setTextColor(ContextCompat.getColor(this.context, R.color.violet))
                    statusText.setTextColor(ContextCompat.getColor(this.context, R.color.violet))
                }
                else -> {
                    valueText.setTextColor(ContextCompat.getColor(this.context, R.color.blue_sensor))
                    subText.setTextColor(ContextCompat.getColor(this.context, R.color.blue_sensor))
                    statusText.setTextColor(ContextCompat.getColor(this.context, R.color.blue_sensor))
                }
            }

        } else { // ошибка в датчике температуры
            // INVISIBLE rather than GONE keeps the text views' space in the layout while the icon
            // is shown.
            valueText.visibility = View.INVISIBLE
            subText.visibility = View.INVISIBLE
            icon.visibility = View.VISIBLE
            statusText.text = ""
            // mutate() gives this ImageView's drawable its own state, so the tint set below does
            // not carry over to other views that load the same drawable resource.
            icon.drawable.mutate()
            when (sensor.state) {
                TemperatureSensorsState.ALARM_HIGH -> {
                    DrawableCompat.setTint(icon.drawable, ContextCompat.getColor(this.context, R.color.green_logo))
                }
                TemperatureSensorsState.ALARM_LOW -> {
                    DrawableCompat.setTint(icon.drawable, ContextCompat.getColor(this.context, R.color.violet))
                }
                else -> {
                    DrawableCompat.setTint(icon.drawable, ContextCompat.getColor(this.context, R.color.blue_sensor))
                }
            }
        }
    }
}
