/*
 * Reacts to a switch toggle by logging an analytics event and sending the new alarm-access state
 * for the selected camera to the server. Only kind 0 acts. The request runs on an IO thread, and
 * its result comes back on the main thread to two OperatorAccessHandler instances that share one
 * repository and one ApiCallback.
 */
package app.actions

import ru.renrador.myalarm.model.DataModel

import ru.renrador.myalarm.App

import android.os.Bundle
import android.widget.CompoundButton
import app.network.callbacks.ConsumerAdapter
import app.network.callbacks.OperatorAccessHandler
import app.network2.ApiClientFactory
import app.dialog.ApiCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.renrador.myalarm.network.output.OperatorAccessWhenAlarmRequest
import ru.renrador.myalarm.ui.settings.CameraSettingsViewModel

/**
 * For kind 0, instance is a CameraSettingsViewModel. Any other kind ignores the change.
 */
class AccessSwitchListener(private val instance: Any, private val kind: Int): CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> run {
                val owner = this@AccessSwitchListener.instance as CameraSettingsViewModel

                // No request is made when the stored state already equals the new one, so setting
                // the switch to its current value sends nothing.
                if (owner.mAccessWhenAlarmEnabled != isChecked) {
                    // Throws if isLoaded holds null; while it is false the toggle is ignored.
                    val value = owner.isLoaded.get()!!
                    if (value) {
                        val bundle = Bundle().apply {

                            putString(
                                "type", when (isChecked) {
                                    true -> "access_granted"
                                    false -> "access_revoked"
                                }
                            )

                        }

                        App.instance.logEventWithParams("object_settings_alarm_video", bundle)

                        val repository = ApiClientFactory.getHelper()
                        val callback = ApiCallback(owner, isChecked, 1)

                        // The first consumer gets the success value and the second gets the error,
                        // in subscribe order; selectedObject!! throws when no object is selected.
                        owner.disposables.add(
                            ApiClientFactory.getApi()
                                .operatorAccessWhenAlarm(
                                    DataModel.selectedObject!!.id, owner.mSelectedCameraId, OperatorAccessWhenAlarmRequest(isChecked)
                                )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    ConsumerAdapter(14, OperatorAccessHandler(repository, callback, 0)),
                                    ConsumerAdapter(15, OperatorAccessHandler(repository, callback, 1))
                                )
                        )
                    }
                }
            }
            else -> Unit
        }
    }
}
