/*
 * Lets the user rename a temperature sensor and sends the new name to the server. onCreate loads
 * the sensor from the intent into TemperatureSensorViewModel, binds it, and observes saveCompleted
 * and toastMessage. A text watcher mirrors the edit field into sensorName, while the save action
 * reads the field directly and builds a SaveSensorInfoRequest. That request runs on the IO
 * scheduler and delivers its result on the main thread, to handlers that share one TaggedCallback
 * on the view model. The subscription is stored in the view model's disposables, which are
 * disposed in onCleared.
 */
package ru.renrador.myalarm.ui.sensors.temperature

import by.kirich1409.viewbindingdelegate.viewBinding

import by.kirich1409.viewbindingdelegate.CreateMethod

import ru.renrador.myalarm.utils.ObjectUtil

import ru.renrador.myalarm.App

import alarmui.CallbackDispatcher
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import app.network2.ApiClientFactory
import app.network.callbacks.ConsumerDispatcher
import app.network.callbacks.SaveSensorInfoHandler
import app.dispatch.TaggedCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.ui.listeners.ClickDispatcher
import app.ui.listeners.DispatchRunnable
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.EditTemperatureSensorTitleActivityBinding
import ru.renrador.myalarm.network.input.TemperatureSensors
import ru.renrador.myalarm.network.output.SaveSensorInfoRequest
import ru.renrador.myalarm.ui.base.BaseActivity
import app.ui.binding.ChangeObserver
import app.text.watch.TextInputWatcher

class EditTemperatureSensorTitleActivity : BaseActivity (R.layout.edit_temperature_sensor_title_activity) {

    val binding by viewBinding(EditTemperatureSensorTitleActivityBinding::class.java, CreateMethod.BIND)
    lateinit var viewModel: TemperatureSensorViewModel

    override fun onCreate (savedInstanceState: Bundle?) {
        super.onCreate (savedInstanceState)

        // The caller must put a TemperatureSensors under this key; a missing extra makes the cast
        // fail and crashes onCreate.
        val data = intent.getSerializableExtra ("EXTRA_TEMPERATURE_SENSOR_DATA") as TemperatureSensors

        viewModel = ViewModelProvider (this).get (TemperatureSensorViewModel::class.java)
        // Runs on every onCreate, so after a recreation the retained view model is rebound from
        // the intent extra again.
        viewModel.bindSensor (data)
        binding.viewModel = this.viewModel

        // Observed with this activity as owner, so save results and toast messages reach it only
        // while it is started.
        viewModel.saveCompleted.observe (this, ChangeObserver (this, 0))
        viewModel.toastMessage.observe (this, ChangeObserver (this, 1))

        // An empty title keeps any title text from showing in the toolbar.
        binding.toolbar.title = ""
        setSupportActionBar (binding.toolbar)
        if (supportActionBar !=null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled (true)
            supportActionBar!!.setDisplayShowHomeEnabled (true)
        }

        binding.toolbar.setNavigationOnClickListener (ClickDispatcher (this, 11))
        binding.toolbar.setNavigationIcon (R.drawable.ic_arrow_back)

        // Pending bindings are executed before the watcher is attached, so any text the binding
        // puts into the field does not go through the watcher. Only later edits are copied into
        // sensorName.
        binding.executePendingBindings()
        binding.edtSensorTemperatureEditName.addTextChangedListener (TextInputWatcher { viewModel.sensorName.set(binding.edtSensorTemperatureEditName.text.toString()) })
    }


    override fun onCreateOptionsMenu (menu: Menu):Boolean {
        // The menu is inflated straight into the toolbar, which gets its own item listener;
        // returning true tells the framework to show the menu.
        binding.toolbar.inflateMenu (R.menu.add_edit_ready_menu)
        binding.toolbar.setOnMenuItemClickListener (CallbackDispatcher (this, 4))
        return true
    }

    override fun onOptionsItemSelected (item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_save -> {
                hideKeyboard()
                val sensorName = binding.edtSensorTemperatureEditName.text.toString()
                // Increments the app's counting idling resource under this key while the save is
                // in flight. A test waiting on that resource pauses until it is decremented again.
                App.CountingIdlingResourceSingleton.increment("saveTemperatureSensorInfo")
                // saving is the same ObservableField as the view model's isLoading, so a loading
                // indicator bound to either name turns on.
                viewModel.saving.set (true)
                val repository = ApiClientFactory.getHelper()
                // Throws if no object center id is stored.
                val securityCenterId = ObjectUtil.getPreferenceObjectCenterId()!!
                val objectNumber = ObjectUtil.getPreferenceObjectNumber()
                val sensorNumberId = viewModel.sensorData.number
                val callback = TaggedCallback (viewModel, 9)
                // Success and error go to two ConsumerDispatcher objects, each wrapping a
                // SaveSensorInfoHandler. Both handlers share the same repository and callback and
                // differ only by their index.
                val disposable = ApiClientFactory.getApi()
                        .saveSensorInfo (securityCenterId, objectNumber.toString(), sensorNumberId, SaveSensorInfoRequest (sensorName))
                        .subscribeOn (Schedulers.io())
                        .observeOn (AndroidSchedulers.mainThread())
                        .subscribe (ConsumerDispatcher (10, SaveSensorInfoHandler (repository, callback, 0)),
                                ConsumerDispatcher (11, SaveSensorInfoHandler (repository, callback, 1)))
                // Added to the view model's CompositeDisposable, so the request is disposed when
                // the view model is cleared rather than when this activity is recreated.
                viewModel.disposables.add (disposable)
                true
            }

            else -> super.onOptionsItemSelected (item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Posted again on every resume; it runs on the name field's handler 150 ms later.
        binding.edtSensorTemperatureEditName.postDelayed (
                DispatchRunnable (0, this, binding.edtSensorTemperatureEditName), 150
        )
    }
}
