/*
 * Handles the result of loading one actuator's preferences. On success it copies name, relay-mode
 * parameters, icon type, hidden flag and internal name into ActuatorListViewModel fields and
 * stores the whole object. On error it posts a HandledEvent message. When showError is false and
 * the view model has full access, success also starts a request for the actuator's users and keeps
 * that subscription in the view model's disposables. Both outcomes decrement the shared counting
 * idling resource twice.
 */
package app.actuator

import ru.renrador.myalarm.ui.HandledEvent
import ru.renrador.myalarm.utils.ObjectUtil
import app.network.callbacks.ConsumerAdapter
import app.network.callbacks.ConsumerDispatcher
import app.network.callbacks.GetActuatorUsersHandler
import app.network.callbacks.ResponseError
import app.network.callbacks.ResultCallback
import app.network2.ApiClientFactory
import app.support.DelegatingCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.PreferencesActuator
import ru.renrador.myalarm.network.input.RelayMode
import ru.renrador.myalarm.ui.actuator.ActuatorListViewModel

// Fills the view model from the loaded actuator preferences.
class ActuatorLoadCallback(
    private val viewModel: ActuatorListViewModel,
    private val showError: Boolean,
) : ResultCallback<Any> {
    override fun onSuccess(data: Any) {
        // The cast smart-casts data for the rest of the method and throws if the result is not a
        // PreferencesActuator.
        data as PreferencesActuator
        viewModel.actuatorName.set(data.actuatorName)
        val relayParams = data.shared_params?.relay_params
        // A missing shared_params or relay_params makes relayParams null, so the comparison is
        // false. For example, a null mode shows the loading-error text with loading true and
        // hidden false.
        if (relayParams?.mode == RelayMode.IMPULSE) {
            viewModel.loading.set(false)
            viewModel.hidden.set(true)
            // These non-null assertions hold because the mode check above passes only when
            // shared_params and relay_params are both present.
            viewModel.impulseDuration.set(data.shared_params!!.relay_params!!.impulse_duration)
            // The resource string receives impulse_duration as its single format argument.
            viewModel.sharedParams.set(
                String.format(
                    App.appResources!!.getString(R.string.zm_impulse_params),
                    data.shared_params!!.relay_params!!.impulse_duration
                )
            )
        } else {
            viewModel.loading.set(true)
            viewModel.hidden.set(false)
            viewModel.sharedParams.set(App.appResources!!.getString(R.string.zones_loading_error))
        }
        // iconTypeOf receives relayParams even when it is null, as in the non-impulse branch.
        viewModel.iconType.set(
            ActuatorListViewModel.iconTypeOf(data.actuator_type, relayParams)
        )
        // shared_params may be missing from the response, in which case the hidden-on-main-screen
        // flag is cleared.
        viewModel.hiddenOnMainScreen.set(data.shared_params?.approved_hidden)
        viewModel.actuatorInternalName.set(data.internal_name)
        viewModel.actuator.set(data)
        // isLoading is cleared only after the actuator and all derived fields are set.
        viewModel.isLoading.set(false)
        // When showError is true, only errorMessage is set and no user request is made. Otherwise
        // fullAccess must hold a value, because get()!! throws when it is null.
        if (showError) {
            viewModel.errorMessage.value = true
        } else if (viewModel.fullAccess.get()!!) {
            // Loads the users of the actuator.
            val repository = ApiClientFactory.getHelper()
            // Throws if no center id is stored in preferences.
            val securityCenterId = ObjectUtil.getPreferenceObjectCenterId()!!
            val securityCenterNumber = ObjectUtil.getPreferenceObjectNumber()
            val actuatorId = viewModel.actuatorId!!
            val callback = DelegatingCallback(viewModel)
            // The request runs on the io scheduler and delivers on the main thread. The success
            // consumer wraps GetActuatorUsersHandler slot 0 and the error consumer slot 1, and
            // both report into the view model through DelegatingCallback.
            val disposable = ApiClientFactory.getApi()
                .getActuatorUsers(securityCenterId, securityCenterNumber.toString(), actuatorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ConsumerDispatcher(14, GetActuatorUsersHandler(repository, securityCenterNumber, callback, 0)),
                    ConsumerDispatcher(15, GetActuatorUsersHandler(repository, securityCenterNumber, callback, 1))
                )
            // The subscription is held with the view model's other disposables so it can be
            // disposed together with them.
            viewModel.disposables.add(disposable)
        }
        App.CountingIdlingResourceSingleton.decrement()
        App.CountingIdlingResourceSingleton.decrement()
    }

    override fun onError(err: ResponseError) {
        App.CountingIdlingResourceSingleton.decrement()
        App.CountingIdlingResourceSingleton.decrement()
        // Code 403 shows the localized forbidden text. Any other code, such as 500, shows the
        // server's message as is.
        viewModel.events.value = if (err.code == 403) {
            HandledEvent(
                App.appResources?.getString(R.string.actuator_error_forbidden)!!
            )
        } else {
            HandledEvent(err.message)
        }
    }
}
