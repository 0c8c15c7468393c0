/*
 * Logs the sensor_button_tapped event when a sensor button is tapped, passing the sensor type and
 * the sensor's alarm value as strings; the click does nothing else.
 */
package objectview

import ru.renrador.myalarm.App

import android.os.Bundle
import android.view.View
import ru.renrador.myalarm.network.input.AuxSensorsType
import ru.renrador.myalarm.network.input.Sensor
import ru.renrador.myalarm.ui.main.objects.AuxView

class SensorClickListener(val auxView: AuxView, val sensorType: AuxSensorsType, val sensor: Sensor) : View.OnClickListener {
    override fun onClick(view: View?) {
        AuxView.DEFAULT_VALUE
        val alarm = sensor.alarm
        val bundle = Bundle()
        bundle.putString("type", sensorType.type)
        bundle.putString("alarm", alarm.toString())
        App.instance.logEventWithParams("sensor_button_tapped", bundle)
    }
}
