/*
 * Holds the state shared by the actuator list, mode and settings screens and runs their network
 * requests. loadActuators fetches the list through the helper from ApiClientFactory with a tagged
 * callback. loadActuatorSettings and saveActuator call the API on the IO scheduler, deliver on the
 * main thread and send success and error to handlers built with indices 0 and 1. Every
 * subscription goes into one CompositeDisposable, which is disposed when the model is cleared. The
 * ObservableField members feed data binding in the layouts, and the MutableLiveData members carry
 * results and events to the activity and fragments.
 */
package ru.renrador.myalarm.ui.actuator

import ru.renrador.myalarm.utils.ObjectUtil

import ru.renrador.myalarm.App

import ru.renrador.myalarm.model.DataModel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.actuator.ActuatorLoadCallback
import app.dispatch.TaggedCallback
import app.network.callbacks.ActuatorResponseHandler
import app.network.callbacks.RxConsumerAdapter
import app.network.callbacks.SavePreferencesHandler
import app.network2.ApiClientFactory
import ru.renrador.myalarm.network.input.AccessPreferences
import ru.renrador.myalarm.network.input.ActuatorType
import ru.renrador.myalarm.network.input.PrefActuator
import ru.renrador.myalarm.network.input.ActuatorUser
import ru.renrador.myalarm.network.input.PreferencesActuator
import ru.renrador.myalarm.network.input.RelayMode
import ru.renrador.myalarm.network.input.RelayParams
import ru.renrador.myalarm.network.input.SavePreferencesActuatorRequest
import ru.renrador.myalarm.network.input.SharedParams
import ru.renrador.myalarm.ui.base.BaseViewModel
import v1.SavePreferencesCallbackInterface

class ActuatorListViewModel : BaseViewModel() {
    fun saveParams(newParams: SharedParams?, oldParams: SharedParams?) = saveActuator(newParams, oldParams)
    /**
     * Each of these getters returns the very ObservableField object of the property it reads, so a
     * write through either name is seen through both.
     */
    val isSwitcherModeSelected get() = loading
    val isImpulseModeSelected get() = hidden
    val selectedImpulseDuration get() = impulseDuration
    val currentActuator get() = actuator
    val actuatorModeText get() = sharedParams
    val isUserAdmin get() = fullAccess
    val isRelay = ObservableField(false)
    val isSmartSocket = ObservableField(false)
    val actuatorsData = MutableLiveData<List<PrefActuator>>()
    val actuatorSettingsData = MutableLiveData<List<PrefActuator>>()
    val saveResult = MutableLiveData<List<PrefActuator>>()
    val events = MutableLiveData<Any>()
    val errorMessage = MutableLiveData<Any>()
    val settingsUpdated = MutableLiveData<List<ActuatorUser>>()

    val actuator = ObservableField<PreferencesActuator>()
    val actuatorsLoaded = MutableLiveData<Any>()
    val loading = ObservableField(true)
    /**
     * Must be set before loadActuatorSettings, which reads it with !! and throws if it is null.
     */
    var actuatorId: String? = null

    val name = ObservableField<String>()
    val hiddenOnMainScreen = ObservableField<Boolean>()
    val hidden = ObservableField(false)
    val impulseDuration = ObservableField(1)
    val actuatorName = ObservableField<String>()
    val actuatorInternalName = ObservableField<String>()
    val iconType = ObservableField<PreferencesActuator.ActuatorIconType>()
    val actuatorNameTemp = ObservableField<String>()
    val sharedParams = ObservableField<String>()
    /**
     * Read once when the ViewModel is built. Later changes to DataModel.selectedObjectAccess are not picked
     * up.
     */
    val fullAccess = ObservableField(DataModel.selectedObjectAccess.get() == AccessPreferences.FULL.state)

    /**
     * Collects every request subscription so that onCleared can cancel any that are still running.
     */
    val disposables = CompositeDisposable()
    val relayParams = ObservableField<RelayParams>()

    /**
     * The !! on the center id throws before any request starts. The disposable returned by
     * fetchPreferencesActuators is kept, so clearing the model cancels the fetch.
     */
    fun loadActuators(showBusy: Boolean) {
        if (showBusy) isLoading.set(true)
        disposables.add(
            ApiClientFactory.getHelper().fetchPreferencesActuators(ObjectUtil.getPreferenceObjectCenterId()!!, ObjectUtil.getPreferenceObjectNumber(), TaggedCallback(this, 28)))
    }

    fun loadActuatorSettings(notifyOnly: Boolean, showProgress: Boolean) {
        if (showProgress) isLoading.set(true)
        // The idling resource is raised here under a label, and nothing in this method lowers it
        // again.
        App.CountingIdlingResourceSingleton.increment("loadActuatorSettings")
        val repository = ApiClientFactory.getHelper()
        val securityCenterId = ObjectUtil.getPreferenceObjectCenterId()!!
        val serviceId = ObjectUtil.getPreferenceObjectNumber()
        // Read before the request is built, so a missing id fails at once on the calling thread
        // and no subscription is made.
        val id = actuatorId!!
        // One callback is shared by the success and the error handler, and notifyOnly is handed to
        // it unchanged.
        val callback = ActuatorLoadCallback(this, notifyOnly)
        // serviceId goes to the API as a string but to the handlers as it is. subscribeOn runs the
        // call on the IO scheduler, and observeOn makes both handlers run on the main thread.
        val disposable = ApiClientFactory.getApi().getPreferencesActuator(securityCenterId, serviceId.toString(), id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                RxConsumerAdapter(15, ActuatorResponseHandler(repository, serviceId, callback, 0)),
                RxConsumerAdapter(16, ActuatorResponseHandler(repository, serviceId, callback, 1)))
        disposables.add(disposable)
    }

    fun saveActuator(newParams: SharedParams?, oldParams: SharedParams?) {
        App.CountingIdlingResourceSingleton.increment("saveActuator")
        val repository = ApiClientFactory.getHelper()
        val securityCenterId = ObjectUtil.getPreferenceObjectCenterId()!!
        val serviceId = ObjectUtil.getPreferenceObjectNumber()
        // Uses the id of the actuator currently held in the actuator field, which must be set or
        // the !! throws.
        val id = actuator.get()!!.id
        // oldParams is given only to the callback, and only newParams is sent in the request.
        val callback = SavePreferencesCallbackInterface(6, this, oldParams)
        val disposable = ApiClientFactory.getApi()
            .savePreferencesActuator(securityCenterId, serviceId.toString(), id, SavePreferencesActuatorRequest(newParams))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                RxConsumerAdapter(7, SavePreferencesHandler(repository, serviceId, callback, 0)),
                RxConsumerAdapter(8, SavePreferencesHandler(repository, serviceId, callback, 1)))
        disposables.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        // dispose, unlike clear, leaves the CompositeDisposable disposed, so any later add
        // disposes the new subscription at once.
        disposables.dispose()
    }

    companion object {
        /**
         * WALLSWITCH and SOCKET map to their icons whatever the params are. RELAY and WIRED need
         * non-null params whose mode is IMPULSE or SWITCHER. Every other case, for example RELAY
         * with null params, returns null.
         */
        fun iconTypeOf(actuatorType: ActuatorType, params: RelayParams?): PreferencesActuator.ActuatorIconType? {
            if (actuatorType == ActuatorType.WALLSWITCH) {
                return PreferencesActuator.ActuatorIconType.Wallswitch
            } else if (actuatorType == ActuatorType.SOCKET) {
                return PreferencesActuator.ActuatorIconType.Socket
            } else if ((actuatorType == ActuatorType.RELAY || actuatorType == ActuatorType.WIRED) && params != null) {
                if (params.mode == RelayMode.IMPULSE) {
                    return PreferencesActuator.ActuatorIconType.Impulse
                } else if (params.mode == RelayMode.SWITCHER) {
                    return PreferencesActuator.ActuatorIconType.Switcher
                }
            }
            return null
        }
    }

}
