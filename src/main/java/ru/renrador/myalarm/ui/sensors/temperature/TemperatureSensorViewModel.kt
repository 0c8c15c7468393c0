/*
 * Holds one temperature sensor for the view and rename screens and turns its thresholds into
 * display text. bindSensor must run before sensorData is read. It sets the editability flags from
 * DataModel's selected object access and picks one of four threshold strings. Several @JvmField
 * aliases point at the same ObservableField, so a write through one name reaches every binding on
 * the other. Subscriptions started by the activities go into disposables and end in onCleared.
 */
package ru.renrador.myalarm.ui.sensors.temperature

import ru.renrador.myalarm.model.DataModel

import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.AccessPreferences
import ru.renrador.myalarm.network.input.TemperatureSensors

class TemperatureSensorViewModel : ViewModel() {
    val sensor get() = sensorData

    val saving = ObservableField <Boolean> (false)
    @JvmField val isLoading = saving
    val saveCompleted = MutableLiveData <Any?> ()
    val toastMessage = MutableLiveData <Any?> ()
    val thresholdText = ObservableField <Spanned> ()
    @JvmField val hintText = thresholdText
    val sensorName = ObservableField <String> ()
    @JvmField val sensorDataName = sensorName
    val notEditable = ObservableField <Boolean> (false)
    val fullAccess = ObservableField <Boolean> (false)
    /**
     * canChangeThresholds and canEdit both hold the fullAccess instance, so all three always read
     * the same value.
     */
    @JvmField val canChangeThresholds = fullAccess
    @JvmField val canEdit = fullAccess

    lateinit var sensorData: TemperatureSensors
    val disposables = CompositeDisposable()

    fun bindSensor (sensor: TemperatureSensors) {

        // notEditable is set here and fullAccess at the end of this method from the same
        // comparison, so the two end up as opposites.
        notEditable.set (!(DataModel.selectedObjectAccess.get() == AccessPreferences.FULL.state))
        sensorData = sensor
        sensorName.set (sensor.name)

        // Example: low 10 and high 30 fill threshold_text with 10 and then 30. High 30 alone uses
        // threshold_text_high_only with 30, and low 10 alone uses threshold_text_low_only. With
        // neither, threshold_text_undefined is used without formatting.
        val text: Spanned = if (sensorData.high_threshold !=null && sensorData.low_threshold !=null) {
            Html.fromHtml (
                    String.format (App.appResources!!.getString (R.string.threshold_text), sensorData.low_threshold, sensorData.high_threshold), Html.FROM_HTML_MODE_LEGACY
            )
        } else if (sensorData.high_threshold !=null) {
            Html.fromHtml (
                    String.format (App.appResources!!.getString (R.string.threshold_text_high_only), sensorData.high_threshold), Html.FROM_HTML_MODE_LEGACY
            )
        } else if (sensorData.low_threshold !=null) {
            Html.fromHtml (
                    String.format (App.appResources!!.getString (R.string.threshold_text_low_only), sensorData.low_threshold), Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            val string: String? = App.appResources!!.getString (R.string.threshold_text_undefined)
            if (string == null) SpannableString ("") else Html.fromHtml (
                    string, Html.FROM_HTML_MODE_LEGACY
            )
        }

        thresholdText.set (text)
        fullAccess.set  (DataModel.selectedObjectAccess.get()==AccessPreferences .FULL.state)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing the composite cancels a save still running from
        // EditTemperatureSensorTitleActivity once this view model is cleared.
        disposables.dispose()
    }
}
