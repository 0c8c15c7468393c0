/*
 * Handles the confirm button of an alarm-cancel dialog. For kind 0 it logs a
 * "sensor_alarm_cancelled" analytics event, then sends one of three delete requests, chosen by the
 * alarm's type and by whether it carries a sensor number. Each request runs on the io scheduler
 * and delivers on the main thread. Success and error both go through ConsumerDispatcher wrappers
 * around handlers that share one ObjectRequestCallback per request.
 */
package alarmui

import ru.renrador.myalarm.model.DataModel

import ru.renrador.myalarm.App

import ru.renrador.myalarm.ui.main.alert.AlarmObject
import ru.renrador.myalarm.ui.main.alert.AlarmType
import android.content.DialogInterface
import android.os.Bundle
import app.network.callbacks.DeleteAlarmHandler
import app.network.callbacks.DeleteAlarmRetryHandler
import app.network.callbacks.DeleteTempAlarmHandler
import app.network.callbacks.ConsumerDispatcher
import app.network2.ApiClientFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.renrador.myalarm.ui.main.ObjectFragment

/**
 * For kind 0 the owner is an ObjectFragment and the argument an AlarmObject; other kinds do
 * nothing.
 */
class AlarmDialogClickListener(
    val kind: Int,
    private val owner: Any,
    private val argument: Any
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface,
        `which`: Int
    ) {

        when (kind){
            0 ->{
                // Both casts are unchecked, so a kind-0 listener built with any other owner or
                // argument type throws ClassCastException on click.
                val self = owner as ObjectFragment
                val item = argument as AlarmObject
                val viewModel = self.objectViewModel
                val temp = Bundle()
                val alarmType = item.type.type
                temp.putString("type", alarmType)
                // The `!!` throws if isSelfGuardObject holds null; true is logged as
                // "user_controlled".
                val objectType = if (DataModel.isSelfGuardObject.get()!!) "user_controlled" else "security_center_based"
                temp.putString("object_type", objectType)

                val alarmObjectId = item.alarmId
                // A non-null sensor number later selects the temperature path over the auxiliary
                // one.
                val bridgeAlarmSensorSeq = item.sensorNumber

                App.instance.logEventWithParams("sensor_alarm_cancelled", temp)

                // These three types cancel by object id alone, so the item's alarmId and sensor
                // number are not sent on this path.
                if (item.type == AlarmType.ALARM || item.type == AlarmType.PANIC_BUTTON_MYALARM || item.type == AlarmType.PANIC_BUTTON) {
                    // Alarm of the whole object
                    val repository = ApiClientFactory.getHelper()
                    // alarmObject must be set; otherwise `!!` throws before any request is made.
                    val objectId = viewModel.alarmObject!!.id
                    // ObjectRequestCallback gets 0, 1 or 2 depending on which delete path is taken.
                    val callback = ObjectRequestCallback(viewModel, item, 0)
                    val observable = ApiClientFactory.getApi()
                        .deleteAlarm(objectId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    // The first consumer gets the success value and the second the error, and both
                    // handlers share the repository and callback. They differ only in the trailing
                    // 0 or 1.
                    observable.subscribe(
                        ConsumerDispatcher(25, DeleteAlarmHandler(repository, callback, 0)),
                        ConsumerDispatcher(26, DeleteAlarmHandler(repository, callback, 1))
                    )
                }
                else {
                    // Only non-whole-object types reach here, so a PANIC_BUTTON item never takes
                    // this branch even if it has a sensor number.
                    if (bridgeAlarmSensorSeq != null) {
                        // Temperature sensor alarm
                        val repository = ApiClientFactory.getHelper()
                        val securityCenterId = viewModel.alarmObject!!.security_center_id
                        val number = viewModel.alarmObject!!.number
                        // Both sensor paths require alarmId to be non-null and throw otherwise.
                        val alarmId = alarmObjectId!!
                        val callback = ObjectRequestCallback(viewModel, item, 1)
                        val observable11 = ApiClientFactory.getApi()
                            .deleteTemperatureSensorAlarm(securityCenterId, number.toString(), bridgeAlarmSensorSeq, alarmId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                        observable11.subscribe(
                            ConsumerDispatcher(27, DeleteTempAlarmHandler(repository, callback, 0)),
                            ConsumerDispatcher(28, DeleteTempAlarmHandler(repository, callback, 1))
                        )
                    } else {
                        // Auxiliary sensor alarm
                        val repository = ApiClientFactory.getHelper()
                        val securityCenterId = viewModel.alarmObject!!.security_center_id
                        val number = viewModel.alarmObject!!.number
                        val alarmId = alarmObjectId!!
                        val callback = ObjectRequestCallback(viewModel, item, 2)
                        val deleteAuxSensorAlarmObservable = ApiClientFactory.getApi()
                            .deleteAuxSensorAlarm(securityCenterId, number.toString(), alarmType, alarmId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                        // Results here go to DeleteAlarmRetryHandler rather than the handlers used
                        // by the other two paths.
                        deleteAuxSensorAlarmObservable.subscribe(
                            ConsumerDispatcher(2, DeleteAlarmRetryHandler(repository, callback, 0)),
                            ConsumerDispatcher(3, DeleteAlarmRetryHandler(repository, callback, 1))
                        )
                    }
                }
            }
        }
    }
}
