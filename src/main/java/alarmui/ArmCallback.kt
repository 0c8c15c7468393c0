/*
 * Handles the reply to an arm or disarm request for one part of an alarm object and reports it to
 * an ObjectViewModel. The constructor stores the view model, the part, the state and an optional
 * callback in loosely typed fields, and both result methods cast them back. Both methods first
 * clear requestInProgress and end with retryPendingRequest, so the next queued request starts only
 * after this one has finished. Results reach the screen as a PartMessage through resultEvent, or
 * as a system notification when the view model is paused or hasLoaded is set. Each outcome is also
 * logged with the state and the object type.
 */
package alarmui

import ru.renrador.myalarm.model.DataModel

import android.os.Bundle
import ru.renrador.myalarm.ui.HandledEvent
import app.network.callbacks.ResponseError
import app.network.callbacks.ResultCallback
import java.io.Serializable
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.ArmResponse
import ru.renrador.myalarm.network.input.ArmResult
import ru.renrador.myalarm.network.input.ObjectInfoState
import ru.renrador.myalarm.network.input.PartsInfo
import ru.renrador.myalarm.ui.main.ObjectViewModel

// Works either as a one-shot payload stream or as the arm/disarm result callback, depending on the constructor used
class ArmCallback : ResultCallback<Any> {
    /**
     * The PartsInfo part the request targets. It is typed Any, so a different type here would make
     * the casts in both callbacks throw ClassCastException.
     */
    val call: Any

    /**
     * Holds the ObjectViewModel that receives every outcome. It is cast back on each call.
     */
    var target: Any?
    val callback: Any?

    var replaceExisting: Boolean = false
    /**
     * Holds the ObjectInfoState that picks between the DISARMED and ARMED notification text and is
     * logged as the state.
     */
    var state: Serializable? = null

    override fun onError(error: ResponseError) {
        val state = this.state as ObjectInfoState
        val viewModel = target as ObjectViewModel

        viewModel.requestInProgress = false
        // While the screen is paused or hasLoaded is set, the failure becomes a notification
        // instead of an in-screen event. Resetting hasLoaded means that a later failure, while the
        // screen is not paused, goes to resultEvent.
        if (viewModel.paused || viewModel.hasLoaded) {
            viewModel.hasLoaded = false
            App.instance.showNotification(
                    viewModel.alarmObject!!.number.toString(),
                    viewModel.alarmObject!!.security_center_id,
                    "sys_mistake",
                    if (state === ObjectInfoState.DISARMED)
                        App.appResources!!.getString(R.string.STRING_NOTIFICATION_DISARMED)
                    else
                        App.appResources!!.getString(R.string.STRING_NOTIFICATION_ARMED)
            )
        } else {
            App.instance.logEventWithParams(
                    "arm_disarm_error",
                    Bundle().apply {
                        putString("state", state.state)
                        putInt("error", error.code)
                        // DataModel.isSelfGuardObject.get() must be non-null here, or the !!
                        // throws.
                        putString("object_type", if (DataModel.isSelfGuardObject.get()!!) "user_controlled" else "security_center_based")
                    }
            )

            // The failing part goes with the message so the observer knows which part the error
            // belongs to.
            viewModel.resultEvent.value = HandledEvent(PartMessage(error.message, call as PartsInfo))
        }

        // Queued requests are retried after a failure as well, so one error does not block the
        // queue.
        viewModel.retryPendingRequest()
    }

    override fun onSuccess(response: Any) {
        val response = response as ArmResponse
        val state = state as ObjectInfoState
        val part = call as PartsInfo
        val viewModel = target as ObjectViewModel

        viewModel.requestInProgress = false

        val eventBus = viewModel.resultEvent
        val requests = viewModel.pendingRequests

        // With replaceExisting set, the queued request for the same part number is dropped. The
        // list view, if one is attached, then gets the shortened list.
        if (replaceExisting) {
            requests.remove(requests.find {
                it.partInfo.number == part.number
            })
            viewModel.listView?.setArmDisarmRequests(requests)
        }

        if (response.result == ArmResult.SUCCESS) {
            // Adds one to the persisted success count, so the first success stores 1. apply()
            // updates the in-memory preferences at once, so the read in the rating check below
            // already sees the new count.
            App.instance.getAppPreferences().edit().putInt(
                    "arm_disarm_count",
                    App.instance.getAppPreferences().getInt("arm_disarm_count", 0) + 1
            ).apply()
            when {
                // The callback may be null. It fires only for users with at most three objects, before
                // IS_ALREADY_RATED is set, and once the success count reaches retryLimit. With
                // retryLimit 5, the fifth success qualifies.
                DataModel.objectCount <= 3 && !App.instance.getAppPreferences().getBoolean(
                        "IS_ALREADY_RATED",
                        false
                ) &&
                        App.instance.getAppPreferences().getInt(
                                "arm_disarm_count",
                                0
                        ) >= viewModel.retryLimit ->
                    (callback as (() -> Any?)?)?.invoke()
            }
            App.instance.logEvent(
                    if (state === ObjectInfoState.DISARMED)
                        "arm_button_pressed"
                    else
                        "disarm_button_pressed"
            )

            // An empty message marks success for this part.
            eventBus.value = HandledEvent(PartMessage("", part))
            // The server's object data replaces objectInfo before setUserProperty dereferences it
            // with !!.
            viewModel.objectInfo = response.objectData

            App.instance.setUserProperty(
                    "curr_obj_access_level",
                    viewModel.objectInfo!!.access.object_state.state
            )
            // When the response lists parts, the logged state is taken from the part with the same
            // number, and nothing is logged if none matches. Without parts, the object-level state
            // is logged.
            if (response.objectData.parts != null) {
                val info = response.objectData.parts!!.find { it.number == part.number }
                if (info != null) {
                    App.instance.logEventWithParams(
                            "arm_disarm_success",
                            Bundle().apply {
                                putString("state", info.state.state)
                                putString(
                                        "object_type",
                                        if (DataModel.isSelfGuardObject.get()!!) "user_controlled" else "security_center_based"
                                )
                            }
                    )
                }
            } else {
                App.instance.logEventWithParams(
                        "arm_disarm_success",
                        Bundle().apply {
                            putString("state", response.objectData.object_state.state.state)
                            putString(
                                    "object_type",
                                    if (DataModel.isSelfGuardObject.get()!!) "user_controlled" else "security_center_based"
                            )
                        }
                )
            }
        } else {
            // Builds the notification text from the state string and the part number, so part 2
            // gives "<text> #2".
            val errorMessage = if (state === ObjectInfoState.DISARMED)
                App.appResources!!.getString(R.string.STRING_NOTIFICATION_DISARMED) + " #" + part.number
            else
                App.appResources!!.getString(R.string.STRING_NOTIFICATION_ARMED) + " #" + part.number

            App.instance.logEventWithParams(
                    "arm_disarm_error",
                    Bundle().apply {
                        putString("state", state.state)
                        // A refused result carries no ResponseError, so the fixed code 403 is
                        // logged.
                        putInt("error", 403)
                        putString(
                                "object_type",
                                if (DataModel.isSelfGuardObject.get()!!) "user_controlled" else "security_center_based"
                        )
                    }
            )
            // A refused result must carry error_message, or the !! throws.
            eventBus.value =
                    HandledEvent(PartMessage(response.error_message!!, part))

            // objectInfo is refreshed even when the server refuses the request.
            viewModel.objectInfo = response.objectData

            // Same notification rule as onError, but the text names the part.
            if (viewModel.paused || viewModel.hasLoaded) {
                viewModel.hasLoaded = false
                App.instance.showNotification(
                        viewModel.alarmObject!!.number.toString(),
                        viewModel.alarmObject!!.security_center_id,
                        "sys_mistake",
                        errorMessage
                )
            }
        }
        viewModel.retryPendingRequest()
    }

    /**
     * callback is the optional hook run by the success branch. state and call are kept for the
     * result methods.
     */
    constructor(viewModel: ObjectViewModel,
                replaceExisting: Boolean,
                callback: (() -> Any?)?,
                state: ObjectInfoState,
                call: PartsInfo
    ) {
        this.target = viewModel
        this.replaceExisting = replaceExisting
        this.callback = callback
        this.state = state
        this.call = call
    }
}
