/*
 * Holds the state shared by the camera settings activity and its edit fragment: observable fields
 * for data binding, LiveData events the screens observe, and the CompositeDisposable for requests.
 * Several getter properties are aliases that return the same objects as other fields, so either
 * name binds the same state. onCleared disposes the pending requests when the activity scope ends.
 */
package ru.renrador.myalarm.ui.settings

import app.actions.AccessSwitchListener
import ru.renrador.myalarm.model.DataModel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable
import ru.renrador.myalarm.network.input.AccessPreferences
import ru.renrador.myalarm.ui.base.BaseViewModel

class CameraSettingsViewModel : BaseViewModel() {
    val isEditing = MutableLiveData<Boolean>()
    val isLoaded = ObservableField(false)
    val accessSwitchListener = AccessSwitchListener(this, 0)
    /**
     * These getters return the same instance on every read, so a change through an alias shows
     * through the original field; mAccessWhenAlarmEnabled returns the Boolean value current at
     * read time.
     */
    val action get() = openEditEvent
    val selectedCameraName get() = cameraName
    val isSpecificTariff get() = isSamboPromo
    val canEditOperatorAccessWhenAlarm get() = isGuestFlag
    val tariff get() = tariffText
    val isAdmin get() = isFullAccess
    val mAccessWhenAlarmEnabled get() = operatorAccessWhenAlarm
    val tempCameraName get() = editedName
    val compositeDisposable get() = disposables
    val errorEvent = MutableLiveData<Any>()
    val tariffText = ObservableField<String>()
    val isSamboPromo = ObservableField(false)
    /**
     * A plain var, not observable, so bound views are not told when it changes.
     */
    var operatorAccessWhenAlarm = false
    val operatorAccessEvent = MutableLiveData<Any>()
    val editedName = ObservableField<String>()
    val renamed = MutableLiveData<Boolean>()
    /**
     * Set by the activity after its id check; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mSelectedCameraId: String
    var selectedFlag: Boolean = false
    val finishEvent: MutableLiveData<Any> = MutableLiveData()
    val cameraSelectedEvent: MutableLiveData<Any> = MutableLiveData()


    val cameraName: ObservableField<String> = ObservableField("")
    val cameraSerial: ObservableField<String> = ObservableField("")
    val cameraSettingsField: ObservableField<Any> = ObservableField()
    /**
     * Computed once when the view model is created; a later change in DataModel access does not
     * update it.
     */
    val isFullAccess: ObservableField<Boolean> =
        ObservableField(DataModel.selectedObjectAccess.get() == AccessPreferences.FULL.state)
    val loading: ObservableField<Boolean> = ObservableField(false)
    val openEditEvent: MutableLiveData<Any> = MutableLiveData()
    val isGuestFlag: ObservableField<Boolean> = ObservableField(false)
    /**
     * Only records the switch state in selectedFlag; no event is posted.
     */
    val switchListener: (Boolean) -> Unit = { checked ->
        selectedFlag = checked
    }
    val disposables = CompositeDisposable()

    /**
     * After dispose, any disposable added to the CompositeDisposable is disposed at once.
     */
    override fun onCleared() {
        super.onCleared()
        this.disposables.dispose()
    }
}
