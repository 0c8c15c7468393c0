/*
 * On a click, type 0 goes back. Any other code opens EditTemperatureSensorTitleActivity for a
 * result under request code 461, passing the view model's current sensor data, and that screen
 * answers in ChangeObserver's type 0.
 */
package app.ui.binding

import android.content.Intent
import android.view.View
import ru.renrador.myalarm.ui.sensors.temperature.EditTemperatureSensorTitleActivity
import ru.renrador.myalarm.ui.sensors.temperature.TemperatureSensorActivity

class ClickHandler(val activity: TemperatureSensorActivity, val type: Int) : View.OnClickListener {
    override fun onClick(any: View?) {
        when(type) {
            0 -> activity.onBackPressed()
            else -> {
                activity.startActivityForResult(
                    Intent(activity, EditTemperatureSensorTitleActivity::class.java).putExtra(
                        "EXTRA_TEMPERATURE_SENSOR_DATA", activity.viewModel.sensorData
                    ), 461)
            }
        }
    }
}
