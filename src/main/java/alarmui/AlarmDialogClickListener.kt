package alarmui

import ru.renrador.myalarm.model.DataModel

import ru.renrador.myalarm.App

import alarms.AlarmItem
import ru.renrador.myalarm.ui.main.alert.AlarmType
import android.content.DialogInterface
import android.os.Bundle
import app.network.callbacks.AuxResponseConsumer
import app.network.callbacks.DeleteAlarmHandler
import app.network.callbacks.DeleteAuxAlarmHandler
import app.network.callbacks.DeleteTemperatureAlarmHandler
import app.network.callbacks.ResponseConsumer
import app.network2.ApiClientFactory
import com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder
import com.google.android.exoplayer2.ui.TrackSelectionView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.renrador.myalarm.ui.main.ObjectFragment

/**
 * For kind 0 the owner is an ObjectFragment and the argument an AlarmItem. For other kinds they
 * are a TrackSelectionDialogBuilder and a TrackSelectionView, and a mismatch throws
 * ClassCastException.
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
                val self = owner as ObjectFragment
                val item = argument as AlarmItem
                val viewModel = self.objectViewModel
                val temp = Bundle()
                val alarmType = item.type.value
                temp.putString("type", alarmType)
                val objectType = if (DataModel.isSelfGuardObject.get()!!) "user_controlled" else "security_center_based"
                temp.putString("object_type", objectType)

                val alarmObjectId = item.alarmId
                val bridgeAlarmSensorSeq = item.sensorNumber

                // The event is logged before the request is sent, so it is recorded even if the
                // delete fails.
                App.instance.logEventWithParams("sensor_alarm_cancelled", temp)

                // These three types delete the alarm by object id. For other types, sensorNumber
                // being present chooses the temperature endpoint over the auxiliary one.
                if (item.type == AlarmType.ALARM || item.type == AlarmType.PANIC_BUTTON_MYALARM || item.type == AlarmType.PANIC_BUTTON) {
                    // Alarm of the whole object
                    val repository = ApiClientFactory.getHelper()
                    val objectId = viewModel.alarmObject!!.id
                    // AlarmDeleteCallback gets 0, 1 or 2 depending on which delete path is taken.
                    val callback = AlarmDeleteCallback(viewModel, item, 0)
                    val observable = ApiClientFactory.getHelper()
                        .deleteAlarm(objectId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    // The first consumer receives the response and the second the error. The
                    // handler's last argument is 0 on the success side and 1 on the error side.
                    observable.subscribe(
                        ResponseConsumer(25, DeleteAlarmHandler(repository, callback, 0)),
                        ResponseConsumer(26, DeleteAlarmHandler(repository, callback, 1))
                    )
                }
                else {
                    if (bridgeAlarmSensorSeq != null) {
                        // Temperature sensor alarm
                        val repository = ApiClientFactory.getHelper()
                        val securityCenterId = viewModel.alarmObject!!.security_center_id
                        val number = viewModel.alarmObject!!.number
                        // A sensor alarm must carry an alarmId, or this throws
                        // NullPointerException.
                        val alarmId = alarmObjectId!!
                        val callback = AlarmDeleteCallback(viewModel, item, 1)
                        val observable11 = ApiClientFactory.getHelper()
                            .deleteTemperatureSensorAlarm(securityCenterId, number.toString(), bridgeAlarmSensorSeq, alarmId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                        observable11.subscribe(
                            ResponseConsumer(27, DeleteTemperatureAlarmHandler(repository, callback, 0)),
                            ResponseConsumer(28, DeleteTemperatureAlarmHandler(repository, callback, 1))
                        )
                    } else {
                        // Auxiliary sensor alarm
                        val repository = ApiClientFactory.getHelper()
                        val securityCenterId = viewModel.alarmObject!!.security_center_id
                        val number = viewModel.alarmObject!!.number
                        val alarmId = alarmObjectId!!
                        val callback = AlarmDeleteCallback(viewModel, item, 2)
                        val deleteAuxSensorAlarmObservable = ApiClientFactory.getHelper()
                            .deleteAuxSensorAlarm(securityCenterId, number.toString(), alarmType, alarmId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                        deleteAuxSensorAlarmObservable.subscribe(
                            AuxResponseConsumer(2, DeleteAuxAlarmHandler(repository, callback, 0)),
                            AuxResponseConsumer(3, DeleteAuxAlarmHandler(repository, callback, 1))
                        )
                    }
                }
            }
else ->{
    val self = owner as TrackSelectionDialogBuilder
    val trackSelectionView = argument as TrackSelectionView
    TrackSelectionDialogBuilder.b(self, trackSelectionView, dialog, which)
}
        }
    }
}
