/*
 * Routes the result of a network request to one of several view models: the integer kind chosen at
 * construction picks a branch in onSuccess and onError, and target is cast to the view model that
 * branch expects. Each branch casts data to its own response type, writes observable fields or
 * LiveData, and clears a loading flag. The events, objects and camera-settings branches decrement
 * App.CountingIdlingResourceSingleton on both success and error, so that counter stays balanced
 * only when each such request raised it once beforehand. A kind paired with the wrong target fails
 * at the cast with a ClassCastException.
 */
package app.callbacks

import ru.renrador.myalarm.model.DataModel

import android.content.Context
import android.os.Bundle
import loginflow.LoginScreenState
import ru.renrador.myalarm.ui.HandledEvent
import app.network.callbacks.ResponseError
import app.network.callbacks.ResultCallback
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.AuthMethod
import ru.renrador.myalarm.network.input.AuthResponse
import ru.renrador.myalarm.network.input.CameraInfo
import ru.renrador.myalarm.network.input.Events
import ru.renrador.myalarm.network.input.Objects
import ru.renrador.myalarm.network.input.SecurityServices
import ru.renrador.myalarm.network.input.Tariff
import ru.renrador.myalarm.ui.events.EventsViewModel
import ru.renrador.myalarm.ui.login.LoginViewModel
import ru.renrador.myalarm.ui.main.MainViewModel
import ru.renrador.myalarm.ui.mttask.RateTaskViewModel
import ru.renrador.myalarm.ui.mttask.TaskListViewModel
import ru.renrador.myalarm.ui.profile.DeleteAccountViewModel
import ru.renrador.myalarm.ui.security_services.SecurityServicesViewModel
import ru.renrador.myalarm.ui.settings.CameraSettingsViewModel
import ui.mttask.support.TaskEvent

/**
 * Shared implementation of many small callbacks and listeners; [kind] selects which behaviour
 * applies and [target] holds the object it works on.
 */
class MultiCallback : ResultCallback<Any> {

    /**
     * Compared against the KIND_ constants in the companion; any other value takes the
     * camera-settings branch in both methods.
     */
    @JvmField
    val kind: Int

    /**
     * Receives every update; each branch casts it to a specific view model, so it has to agree
     * with kind.
     */
    @JvmField
    val target: Any

    /**
     * Takes target before kind and checks neither, so a mismatch shows up only when a result
     * arrives.
     */
    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Branches that log or pick a message look at error.code; the rest show error.message as is.
     */
    override fun onError(error: ResponseError) {
        when (kind) {
            KIND_EVENTS -> {
                val vm = target as EventsViewModel
                vm.signal.value = HandledEvent(error.message)
                vm.isLoading.set(false)
                // Progress is set only when the adapter holds no events, so a failure after
                // earlier pages leaves that flag untouched.
                if (vm.adapter.events.size == 0) {
                    vm.progress.set(true)
                }
                App.CountingIdlingResourceSingleton.decrement()
            }
            KIND_LOGIN -> {
                val vm = target as LoginViewModel
                vm.isCodeEnabled.set(false)
                vm.isProcessing.set(true)
                val json = error.rawJson
                // A 409 is read from the raw JSON: a non-null error.retry fills the
                // login_again_later template, e.g. retry 30 passes "30"; otherwise
                // error.description is shown. A 409 with no error object, or any other code, falls
                // back to error.message.
                if (error.code == 409) {
                    // JSONObject.isNull is true both for a missing key and for JSON null, so
                    // either case moves on to the description branch.
                    if (json.has("error") && !json.getJSONObject("error").isNull("retry")) {
                        val retry = json.getJSONObject("error").getInt("retry")
                        vm.code.set(App.appResources!!.getString(R.string.login_again_later, retry.toString()))
                    } else if (json.has("error")) {
                        vm.code.set(json.getJSONObject("error").getString("description").toString())
                    } else {
                        vm.code.set(error.message)
                    }
                } else {
                    vm.code.set(error.message)
                }
            }
            KIND_OBJECTS -> {
                val vm = target as MainViewModel
                MainViewModel.handleResult(vm, error)
                // handleResult runs first and may set errorMessage; detail is switched on only
                // when it left that value null.
                if (vm.errorMessage.value == null) {
                    vm.detail.set(true)
                }
                vm.progressState.value = HandledEvent(false)
                App.CountingIdlingResourceSingleton.decrement()
            }
            KIND_RATE_TASK -> {
                val vm = target as RateTaskViewModel
                // The HTTP code is logged under the key error before any message is chosen, so
                // every failure is recorded whatever its branch.
                val bundle = Bundle()
                bundle.putInt("error", error.code)
                App.instance.logEventWithParams("send_mytech_task_rating_error", bundle)
                when (error.code) {
                    // 403, 409 and 412 each map to a string resource given by raw id; other codes
                    // show the server message.
                    403 -> vm.errorLiveData.setValue(HandledEvent(App.appResources?.getString(2132017770)!!))
                    409 -> vm.errorLiveData.setValue(HandledEvent(App.appResources?.getString(2132017771)!!))
                    412 -> vm.errorLiveData.setValue(HandledEvent(App.appResources?.getString(2132017772)!!))
                    else -> vm.errorLiveData.setValue(HandledEvent(error.message))
                }
                vm.isLoading.set(false)
            }
            KIND_TASK_LIST -> {
                val vm = target as TaskListViewModel
                val bundle = Bundle()
                bundle.putInt("error", error.code)
                App.instance.logEventWithParams("send_mytech_task_error", bundle)
                // Only 409 and 412 get localized strings here; other codes show error.message.
                when (error.code) {
                    409 -> {
                        vm.errorLiveData.setValue(HandledEvent(App.appResources!!.getString(R.string.create_task_error_blocked)))
                    }
                    412 -> {
                        vm.errorLiveData.setValue(HandledEvent(App.appResources!!.getString(R.string.create_task_error_id_needed)))
                    }
                    else -> {
                        vm.errorLiveData.setValue(HandledEvent(error.message))
                    }
                }
                vm.isLoading.set(false)
            }
            KIND_DELETE_ACCOUNT -> {
                val vm = target as DeleteAccountViewModel
                vm.isLoading.set(false)
                // A 404 gets its own localized message; any other code shows error.message.
                // Loading is cleared first.
                vm.message.value = if (error.code == 404) {
                    HandledEvent(App.appResources?.getString(R.string.delete_account_404)!!)
                } else HandledEvent(error.message)
            }
            KIND_SECURITY_SERVICES -> {
                val vm = target as SecurityServicesViewModel
                vm.message.value = HandledEvent(error.message)
                vm.isLoading.set(false)
            }
            else -> {
                val vm = target as CameraSettingsViewModel
                // Only 403 is replaced with the camera-settings error string.
                vm.errorEvent.value = if (error.code == 403) {
                    HandledEvent(App.appResources?.getString(R.string.action_camera_settings_error)!!)
                } else HandledEvent(error.message)
                App.CountingIdlingResourceSingleton.decrement()
            }
        }
    }

    /**
     * Kinds with no branch of their own fall through to the camera-settings branch and cast target
     * to CameraSettingsViewModel. onError does the same.
     */
    override fun onSuccess(data: Any) {
        when (kind) {
            KIND_EVENTS -> {
                val vm = target as EventsViewModel
                val body = data as Events
                // Appends the page instead of replacing, so earlier pages stay;
                // notifyDataSetChanged then redraws the whole list.
                vm.adapter.events.addAll(body.events)
                vm.adapter.notifyDataSetChanged()
                vm.cursor = body.next
                // A null next cursor ends paging: loading is set to true, and progress too when no
                // events were loaded across all pages.
                if (vm.cursor == null) {
                    vm.loading = true
                    if (vm.adapter.events.size == 0) {
                        vm.progress.set(true)
                    }
                }
                vm.isLoading.set(false)
                App.CountingIdlingResourceSingleton.decrement()
            }
            KIND_LOGIN -> {
                val vm = target as LoginViewModel
                val body = data as AuthResponse
                // Switches the screen to CODE; a missing authMethod defaults to SMS and missing
                // authMethods to an empty list, while the retry value goes into selectedIndex.
                vm.isProcessing.set(true)
                vm.selectedIndex = body.retry
                vm.codeProviderPending = true
                vm.authMethod = body.authMethod ?: AuthMethod.SMS
                vm.availableAuthMethods = body.authMethods ?: listOf()
                vm.screenState.setValue(LoginScreenState.CODE)
                vm.isCodeEnabled.set(false)
            }
            KIND_OBJECTS -> {
                val vm = target as MainViewModel
                val body = data as Objects
                // errorMessage receives the object count here, which is the field the error branch
                // tests for null after handleResult.
                vm.errorMessage.value = body.objects.size
                DataModel.objectCount = body.objects.size
                vm.detail.set(false)
                vm.progressState.value = HandledEvent(false)
                vm.objectList.value = ArrayList(body.objects)
                App.instance.setUserProperty("object_count", body.objects.size.toString())
                // After the first successful load, later loads stop here unless
                // OBJECT_LIST_CHANGED_KEY is set; a missing application context counts as
                // unchanged. The idling counter is still decremented before returning.
                if (vm.initialized) {
                    val listChanged = App.instance.applicationContext?.run {
                        getSharedPreferences(resources.getString(R.string.camera_settings_pref_name), Context.MODE_PRIVATE)
                            .getBoolean("OBJECT_LIST_CHANGED_KEY", false)
                    } ?: false
                    if (!listChanged) {
                        App.CountingIdlingResourceSingleton.decrement()
                        return
                    }
                }
                // An empty list skips this block, so the change flag and initialized keep whatever
                // values they had.
                if (body.objects.isNotEmpty()) {
                    App.instance.applicationContext?.run {
                        val editor = getSharedPreferences(resources.getString(R.string.camera_settings_pref_name), Context.MODE_PRIVATE).edit()
                        editor.putBoolean("OBJECT_LIST_CHANGED_KEY", false)
                        editor.apply()
                    }
                    vm.initialized = true
                    // The object saved in preferences, matched by number and security center id
                    val savedObject = body.objects.firstOrNull { obj ->
                        obj.number == (App.instance.applicationContext?.run {
                            // Missing preferences read as number 0 and center id null; both are
                            // read again for each object compared.
                            getSharedPreferences(resources.getString(R.string.camera_settings_pref_name), Context.MODE_PRIVATE)
                                .getInt("OBJECT_NUMBER", 0)
                        } ?: 0) && obj.security_center_id == (App.instance.applicationContext?.run {
                            getSharedPreferences(resources.getString(R.string.camera_settings_pref_name), Context.MODE_PRIVATE)
                                .getString("OBJECT_CENTER_ID", null)
                        })
                    }
                    if (savedObject != null) {
                        val index = body.objects.indexOf(savedObject)
                        // selectObject runs only for an index above 0, so a match at position 0 or
                        // no match leaves the selection as it was; e.g. a saved object found third
                        // in the list gives index 2.
                        if (index > 0) {
                            vm.selectObject(index, false)
                        }
                    }
                }
                App.CountingIdlingResourceSingleton.decrement()
            }
            KIND_RATE_TASK -> {
                // Logs success before touching the view model, then emits CLOSE_RATE_TASK once
                // loading is cleared.
                App.instance.logEvent("send_mytech_task_rating_success")
                val vm = target as RateTaskViewModel
                vm.isLoading.set(false)
                vm.submitResult.setValue(TaskEvent.CLOSE_RATE_TASK)
            }
            KIND_TASK_LIST -> {
                App.instance.logEvent("send_mytech_task_success")
                val vm = target as TaskListViewModel
                vm.isLoading.set(false)
                vm.successLiveData.setValue(TaskEvent.CLOSE_ADD_TASK)
            }
            // data is not read; loading is cleared and App.instance.logout is called.
            KIND_DELETE_ACCOUNT -> {
                (target as DeleteAccountViewModel).isLoading.set(false)
                App.instance.logout()
            }
            KIND_SECURITY_SERVICES -> {
                val vm = target as SecurityServicesViewModel
                val body = data as SecurityServices
                // Needs DataModel.selectedObject to be set, since the !! throws otherwise.
                // emailAddress receives the object name and websiteAddress the object number
                // prefixed with the numero sign.
                vm.emailAddress.set(DataModel.selectedObject!!.name)
                vm.websiteAddress.set("\u2116" + DataModel.selectedObject!!.number)
                vm.subtitle.set(body.contract.balance)
                vm.title.set(body.contract.contract_number)
                vm.phoneNumber.set(body.contract.payment_date)
                vm.description.set(body.contract.price)
                // Company fields are written only when body.company is non-null; otherwise those
                // view-model fields keep their previous values.
                body.company?.run {
                    vm.address.set(name)
                    // The city and a comma go in front only when city is non-empty, e.g. city
                    // "Tver" and address "Main 1" give "Tver, Main 1".
                    val cityPrefix = if (city != null && city.length != 0) "$city, " else ""
                    vm.logo.set(cityPrefix + address)
                    vm.schedule.set(email)
                    vm.contactName.set(phone)
                    vm.messageEvents.value = phone
                    vm.statusText.set(site)
                    vm.icon.set(image_url)
                }
                vm.isLoading.set(false)
            }
            else -> {
                val vm = target as CameraSettingsViewModel
                val body = data as CameraInfo
                val tariffText = vm.tariffText
                vm.isLoading.set(false)
                // The live-only text is used when the object is not self-guarded and the camera
                // reports live_only. Otherwise the tariff decides the text.
                if (!DataModel.isSelfGuardObject.get()!! && body.live_only) {
                    tariffText.set(App.appResources!!.getString(R.string.action_camera_settings_tariff_live_only))
                } else {
                    // isSamboPromo is updated only for self-guarded objects; for others it keeps
                    // its prior value. A null isSelfGuardObject throws at the !!.
                    if (DataModel.isSelfGuardObject.get()!!) {
                        vm.isSamboPromo.set(body.tariff == Tariff.SAMBO_PROMO)
                    }
                    // A null tariff is derived from live_only: live_only true gives LIVE_ONLY,
                    // false gives ALL_247_7. The when below has no else branch, so every Tariff
                    // value needs its own case for this to compile.
                    val tariff = body.tariff ?: if (body.live_only) Tariff.LIVE_ONLY else Tariff.ALL_247_7
                    tariffText.set(
                        App.appResources!!.getString(
                            when (tariff) {
                                Tariff.ALL_247_7 -> R.string.action_camera_settings_tariff_all_24_7
                                Tariff.DEMO -> R.string.action_camera_settings_tariff_demo
                                Tariff.LIVE_ONLY -> R.string.action_camera_settings_tariff_live_only
                                Tariff.SAMBO_PROMO -> R.string.action_camera_settings_tariff_sambo_promo
                                Tariff.STB_PROMO -> R.string.action_camera_settings_tariff_stb_promo
                                Tariff.TRIAL -> R.string.action_camera_settings_tariff_trial
                            }
                        )!!
                    )
                }
                vm.cameraName.set(body.name)
                // == true turns a null flag into false for the stored field, while the event gets
                // the raw value, null included.
                vm.operatorAccessWhenAlarm = body.operator_access_when_alarm == true
                vm.operatorAccessEvent.value = HandledEvent(body.operator_access_when_alarm)
                // isLoaded is set only after name and tariff text are filled, just before the
                // idling counter is decremented.
                vm.isLoaded.set(true)
                App.CountingIdlingResourceSingleton.decrement()
            }
        }
    }

    /**
     * Any kind not listed here, such as 2 to 4, takes the camera-settings branch in both methods.
     */
    companion object {
        private const val KIND_EVENTS = 1
        private const val KIND_LOGIN = 5
        private const val KIND_OBJECTS = 6
        private const val KIND_RATE_TASK = 7
        private const val KIND_TASK_LIST = 8
        private const val KIND_DELETE_ACCOUNT = 9
        private const val KIND_SECURITY_SERVICES = 10
    }
}
