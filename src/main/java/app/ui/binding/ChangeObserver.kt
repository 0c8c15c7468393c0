/*
 * Handles one lifecycle Observer whose type code decides how to cast target and the new value.
 * Code 0 takes a Boolean and, when it is true, returns the edited sensor name with RESULT_OK and
 * goes back. Code 1 shows the value as a toast, and any other code rebuilds a fragment's list of
 * actuator users. Because the casts are unchecked, a target or value that does not match the code
 * throws ClassCastException on the first change.
 */
package app.ui.binding

import android.app.Activity
import android.content.Intent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.ActuatorUserItemBinding
import ru.renrador.myalarm.network.input.ActuatorUser
import ru.renrador.myalarm.ui.actuator.ActuatorSettingsFragment
import ru.renrador.myalarm.ui.sensors.temperature.EditTemperatureSensorTitleActivity

class ChangeObserver(val target: Any, val type: Int) : Observer<Any?> {
    override fun onChanged(who: Any?) {
        when(type) {
            0 -> {
                val obj = target as EditTemperatureSensorTitleActivity
                val it = who as Boolean
                if (it) {
                    val returnIntent = Intent()
                    // The result is set before onBackPressed so that it is in place when the
                    // activity finishes.
                    returnIntent.putExtra("temperature_sensor_name", obj.binding.edtSensorTemperatureEditName.text.toString())
                    obj.setResult(Activity.RESULT_OK, returnIntent)
                    obj.onBackPressed()
                }
            }
            1 -> {
                (target as EditTemperatureSensorTitleActivity).showToast(who as String)
            }
            else -> {
                val obj = target as ActuatorSettingsFragment
                val it = (who) as List<ActuatorUser>?
                obj.binding.llActuatorUsers.removeAllViews()
                if (it != null && it.isNotEmpty()) {
                    for (user in it) {
                        // A divider is added only once a row exists, so dividers fall between
                        // rows: three users give five children.
                        if (obj.binding.llActuatorUsers.getChildCount() > 0) {
                            obj.binding.llActuatorUsers.addView(obj.layoutInflater
                                .inflate(R.layout.divider, obj.binding.llActuatorUsers, false))
                        }
                        // Inflated with attachToRoot false, and added to the container explicitly
                        // at the end of the loop.
                        val binding = (DataBindingUtil.inflate(obj.layoutInflater,
                            R.layout.actuator_user_item, obj.binding.llActuatorUsers, false) as ActuatorUserItemBinding)
                        binding.user = user
                        // The item's own switch view is bound as its checkBox variable.
                        binding.checkBox = binding.switchGrantAccess
                        binding.viewModel = obj.viewModel
                        binding.tvUserName.text = user.first_name + " " + user.last_name
                        obj.binding.llActuatorUsers.addView(binding.root)
                    }
                }
            }
        }
    }
}
