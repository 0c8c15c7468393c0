/*
 * Result callback for object data on an ObjectViewModel, where kind picks the response: 0 for
 * cameras, 1 for object info, and any other value for actuators. Responses go into the view
 * model's listView. Errors become HandledEvent messages or go to showResponseError. toggleActuator
 * marks an actuator with a transitional state and redraws it, then sends the command on the io
 * scheduler and handles the result on the main thread.
 */
package alarmui

import app.network.callbacks.ActuatorCallback
import ru.renrador.myalarm.ui.HandledEvent
import app.network.callbacks.ActionActuatorHandler
import app.network.callbacks.ConsumerDispatcher
import app.network.callbacks.ResponseError
import app.network.callbacks.ResultCallback
import app.network2.ApiClientFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.Actuator
import ru.renrador.myalarm.network.input.ActuatorState
import ru.renrador.myalarm.network.input.ActuatorType
import ru.renrador.myalarm.network.input.Actuators
import ru.renrador.myalarm.network.input.CameraObj
import ru.renrador.myalarm.network.input.Cameras
import ru.renrador.myalarm.network.input.ObjectInfo
import ru.renrador.myalarm.network.input.RelayMode
import ru.renrador.myalarm.network.output.ActionActuatorRequest
import ru.renrador.myalarm.network.output.ActuatorAction
import ru.renrador.myalarm.ui.main.ObjectViewModel

class ObjectDataCallback(
    val viewModel: ObjectViewModel,
    private val kind: Int
) : ResultCallback<Any> {
    override fun onError(error: ResponseError) {
        when (kind) {
            0 -> if (error.code == 403) {
                viewModel.errorEvent.value = HandledEvent(App.appResources?.getString(R.string.forbidden)!!)
            } else viewModel.errorEvent.value = HandledEvent(error.message)
            // Both remaining kinds reset loading to false on failure, as the actuator success path
            // does. Kind 0 leaves loading unchanged.
            1 -> {
                viewModel.errorEvent.value = HandledEvent(error.message)
                viewModel.loading.value = false
            }
            else -> {
                viewModel.showResponseError(error)
                viewModel.loading.value = false
            }
        }
    }

    override fun onSuccess(any: Any) {
        with(viewModel) {
            when (kind) {
                0 -> {
                    val cameras = any as Cameras
                    // Each new camera takes its name from the shown camera with the same id, or an
                    // empty string if none matches. For example, a shown camera with id 5 named
                    // Gate keeps that name when the response lists id 5 with a new image URL and
                    // online flag.
                    val newList = arrayListOf<CameraObj>()
                    val initialCameras = listView!!.getCamerasList()
                    for (camera in cameras.cameras) {
                        newList.add(
                            CameraObj(
                                (camera.id),
                                initialCameras.firstOrNull { it.id == camera.id }?.name
                                    ?: "",
                                camera.image.url,
                                camera.online,
                                camera.live_only,
                                camera.tariff
                            )
                        )
                    }
                    listView!!.run {
                        setCameras(newList)
                    }
                    cachedAlarms = newList
                }
                1 -> {
                    applyObjectInfo(any as ObjectInfo, false)
                }
                else -> {
                    val actuators = any as Actuators
                    App.instance.setUserProperty("curr_obj_actuator_count", actuators.actuators.size.toString())
                    // The grid is rebuilt unless the known set of actuators is unchanged.
                    listView!!.addActuators(actuators)
                    loading.value = false
                }
            }
        }
    }

    fun toggleActuator(actuator: Actuator) {
        App.instance.logEvent("actuator_long_pressed")
        // action and tempState are always set together. If no branch matches, both stay null and
        // the method ends without sending anything.
        var action: ActuatorAction? = null
        var tempState: ActuatorState? = null
        // Wall switches and sockets toggle between ON and OFF. Any other state, such as one that
        // is already switching, gives no action.
        if (actuator.type == ActuatorType.WALLSWITCH || actuator.type == ActuatorType.SOCKET) {
            if (actuator.state == ActuatorState.ON) {
                action = ActuatorAction.SWITCH_OFF
                tempState = ActuatorState.SWITCHING_OFF
            } else if (actuator.state == ActuatorState.OFF) {
                action = ActuatorAction.SWITCH_ON
                tempState = ActuatorState.SWITCHING_ON
            }
        } else if ((actuator.type == ActuatorType.RELAY || actuator.type == ActuatorType.WIRED)
            && actuator.relay_params != null
        ) {
            // Relays and wired actuators need relay_params. In SWITCHER mode they toggle like a
            // switch, while in IMPULSE mode only an OFF actuator gets MAKE_IMPULSE.
            if (actuator.relay_params!!.mode == RelayMode.SWITCHER) {
                if (actuator.state == ActuatorState.ON) {
                    action = ActuatorAction.SWITCH_OFF
                    tempState = ActuatorState.SWITCHING_OFF
                } else if (actuator.state == ActuatorState.OFF) {
                    action = ActuatorAction.SWITCH_ON
                    tempState = ActuatorState.SWITCHING_ON
                }
            } else if (actuator.relay_params!!.mode == RelayMode.IMPULSE
                && actuator.state == ActuatorState.OFF
            ) {
                action = ActuatorAction.MAKE_IMPULSE
                tempState = ActuatorState.IMPULSE_IN_PROGRESS
            }
        }

        if (action != null) {
            // The transitional state is written and redrawn before the request goes out, so the
            // list shows switching while the server responds. tempState is non-null here because
            // every branch that sets action also sets it.
            actuator.state = tempState as ActuatorState
            with(viewModel) {
                listView!!.setActuators(listOf(actuator))
                val helper = ApiClientFactory.getHelper()
                // alarmObject must already be loaded. The request names the actuator by security
                // center id, object number as text and actuator id.
                val securityCenterId = alarmObject!!.security_center_id
                val number = alarmObject!!.number
                val callback = ActuatorCallback(6, actuator, this)
                // Success and failure of the request are both routed to the callback
                ApiClientFactory.getApi()
                    .actionActuator(securityCenterId, number.toString(), actuator.id, ActionActuatorRequest(action))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        ConsumerDispatcher(4, ActionActuatorHandler(helper, number, callback, 0)),
                        ConsumerDispatcher(5, ActionActuatorHandler(helper, number, callback, 1))
                    )
            }
        }
    }
}
