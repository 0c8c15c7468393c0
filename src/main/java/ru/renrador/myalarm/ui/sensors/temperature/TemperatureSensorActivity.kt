/*
 * Shows a temperature sensor's details together with a link whose target depends on access.
 * onCreate binds the sensor from the intent to TemperatureSensorViewModel and binds DataModel. It
 * then builds the threshold hint from a string containing [link]…[/link] tags. When hasMyTechTask
 * is true the link opens AddTaskActivity; otherwise it opens SecurityServicesActivity.
 * onActivityResult copies a returned name into both the sensor object and the bound sensorName.
 */
package ru.renrador.myalarm.ui.sensors.temperature

import by.kirich1409.viewbindingdelegate.viewBinding

import by.kirich1409.viewbindingdelegate.CreateMethod

import ru.renrador.myalarm.model.DataModel

import alarmui.LinkSpan
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import androidx.lifecycle.ViewModelProvider
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.TemperatureSensorActivityBinding
import ru.renrador.myalarm.network.input.TemperatureSensors
import ru.renrador.myalarm.ui.base.BaseActivity
import ru.renrador.myalarm.ui.mttask.AddTaskActivity
import ru.renrador.myalarm.ui.security_services.SecurityServicesActivity
import app.ui.binding.ClickHandler

class TemperatureSensorActivity : BaseActivity (R.layout.temperature_sensor_activity) {

    private val binding by viewBinding(TemperatureSensorActivityBinding::class.java, CreateMethod.BIND)
    lateinit var viewModel: TemperatureSensorViewModel

    override fun onCreate (savedInstanceState: Bundle?) {
        super.onCreate (savedInstanceState)

        viewModel = ViewModelProvider (this).get (TemperatureSensorViewModel::class.java)
        // The intent must carry a TemperatureSensors under this key, or the cast fails.
        viewModel.bindSensor (intent.getSerializableExtra ("EXTRA_TEMPERATURE_SENSOR_DATA") as TemperatureSensors)

        binding.viewModel = this.viewModel
        binding.data = DataModel
        setSupportActionBar (binding.toolbar)

        if (supportActionBar !=null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled (true)
            supportActionBar!!.setDisplayShowHomeEnabled (true)
        }

        binding.toolbar.setNavigationOnClickListener (ClickHandler (this, 0))
        binding.layoutChangeTitle.setOnClickListener (ClickHandler (this, 1))

        // Requires hasMyTechTask to hold a value; a null makes the !! throw.
        val isFullAccess = DataModel.hasMyTechTask.get ()!!

        val btnText = if (isFullAccess) getString (R.string.task_for_model) else getString (R.string.contact)
        val intent  = if (isFullAccess) Intent (this, AddTaskActivity::class.java) else Intent (this, SecurityServicesActivity::class.java)

        // The end index is shifted back by the length of the removed "[link]" tag
        val spanStart   = btnText.indexOf   ("[link]")
        // Example: for "ab[link]cd[/link]" the start is 2 and the closing tag sits at 10, so the
        // end is 4. The output "abcd" then gets the span over "cd". Both tags must be present, or
        // a -1 index makes setSpan throw.
        val spanEnd     = btnText.indexOf ("[/link]")-6
        var output      = btnText.replace   ("[link]", "")
        output          = output.replace  ("[/link]", "")
        val spannable   = Spannable.Factory.getInstance().newSpannable (output)

        // The span receives this activity and the chosen intent; setting LinkMovementMethod below
        // is what lets the text view pass taps to it.
        spannable.setSpan (LinkSpan (1, this, intent), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvChangeThresholdText.text = spannable
        binding.tvChangeThresholdText.movementMethod = LinkMovementMethod.getInstance()
    }


    override fun onActivityResult (requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult (requestCode, resultCode, data)
        // New sensor name returned by the rename screen
        if (requestCode == 461 && resultCode == Activity.RESULT_OK) {
            // Both !! require a returned intent carrying the temperature_sensor_name extra.
            // sensorData and sensorName are updated together so the stored object and the bound
            // text agree.
            val newName = data!!.getStringExtra ("temperature_sensor_name")!!
            viewModel.sensorData.name = newName
            viewModel.sensorName.set (newName)
        }
    }
}
