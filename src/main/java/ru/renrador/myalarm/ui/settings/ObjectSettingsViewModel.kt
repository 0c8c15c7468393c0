/*
 * Holds all state for the object settings screens as ObservableField and MutableLiveData values
 * for data binding and observers. Many get-only properties are aliases that return another field,
 * so writing through either name changes one value. Push preferences are sent by savePushSettings,
 * and updateEnabledCount counts the eight push flags into enabledCount. populateUserCode splits a
 * code into digit fields, and the subscriptions held in disposables and userCodeDisposable are
 * disposed in onCleared.
 */
package ru.renrador.myalarm.ui.settings

import ru.renrador.myalarm.network.input.SoundSchema
import ru.renrador.myalarm.App

import ru.renrador.myalarm.model.DataModel

import app.actions.EditTarget2
import app.actions.EditTarget
import app.actions.ObjectSettingsCallback
import android.os.Handler
import android.os.Looper
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.network.callbacks.PushSettingsCallback
import app.network.callbacks.RxConsumerAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.network2.ApiClientFactory
import ru.renrador.myalarm.network.input.AccessPreferences
import ru.renrador.myalarm.network.input.CameraObj
import ru.renrador.myalarm.network.input.PushNotificationsPreferences
import ru.renrador.myalarm.ui.base.BaseViewModel
import ru.renrador.myalarm.utils.ObjectUtil
import ui.profile.listeners.ProfileSettingsTask
import java.util.ArrayList

/**
 * ViewModel для настроек: хранит все флаги/поля (с биндингами), управляет push-настройками.
 */
class ObjectSettingsViewModel : BaseViewModel() {
    val isShowUserCode = ObservableField(false)
    val updateUserCodeError = ObservableField<String>()
    /**
     * Toggles visibility; since isShowUserCode starts false, the first call shows the code.
     */
    fun showUserCode() = isShowUserCode.set(!isShowUserCode.get()!!)
    /**
     * userCode1 through userCode6 return the userCodeDigit fields that populateUserCode fills.
     */
    val userCode1 get() = userCodeDigit1
    val userCode2 get() = userCodeDigit2
    val userCode3 get() = userCodeDigit3
    val userCode4 get() = userCodeDigit4
    val userCode5 get() = userCodeDigit5
    val userCode6 get() = userCodeDigit6
    /**
     * isChangeCodeAvailable and canGrantAccess both return hasFullAccess, and navigationEvent and
     * navigation both return finishEvent.
     */
    val isChangeCodeAvailable get() = hasFullAccess
    val isUpdatingCode get() = isEnabledFlag
    val mUserCode get() = userCode
    val soundScheme get() = codeDigit
    val isSecurityInfoAvailable get() = isPremium
    val navigationEvent get() = finishEvent
    var lastClickTime = 0L
    /**
     * Each push alias returns one of the eight flags counted by updateEnabledCount. For example,
     * isAuxSensorsPushEnabled is motionFlag itself.
     */
    val isAuxSensorsPushEnabled get() = motionFlag
    val isTemperatureSensorsPushEnabled get() = soundFlag
    val isFireAlarmPushEnabled get() = lightFlag
    val isDisarmPushEnabled get() = doorFlag
    val isArmPushEnabled get() = alarmFlag
    val isAlarmPushEnabled get() = notifyFlag
    val isSecurityPushEnabled get() = sirenFlag
    val isFaultPushEnabled get() = recordFlag
    val hasRestrictionForDeleteObject = ObservableField(false)
    /** What the edit screen renames: the object (EditTarget.OBJECT is EditTarget2.OBJECT of userCodeRequest). */
    var editTarget: EditTarget? = null
        set(value) {
            field = value
            // Setting OBJECT also sets userCodeRequest, while any other value leaves
            // userCodeRequest as it was.
            if (value == EditTarget.OBJECT) userCodeRequest = EditTarget2.OBJECT
        }
    /** The edited name: the field the edit screen shows and writes (searchText). */
    val editValue get() = searchText
    val editError = ObservableField<String>()
    val editInitialValue get() = sortText
    val navigation get() = finishEvent
    val taskReopening get() = isMuted
    val enabledPushCount get() = enabledCount
    /**
     * The maximum is columnCount, so a binding can show enabledCount out of 7 or 8.
     */
    val enabledPushCountMax get() = columnCount
    val isSelfGuard get() = DataModel.isSelfGuardObject
    val canGrantAccess get() = hasFullAccess
    val canDeleteObject get() = canManage
    val showPersonalCode get() = hasAccessFlag
    /**
     * newObjectOrPartText shares searchText with editValue, and newPartNumber shares sortText with
     * editInitialValue, so these screens write the same storage.
     */
    val newObjectOrPartText get() = searchText
    val newObjectOrPartHint get() = filterText
    val newPartNumber get() = sortText
    val isAdmin get() = isAdminFlag
    val searchText = ObservableField<String>()
    val sortText = ObservableField<String>()
    val filterText = ObservableField<String>()
    val zoneNameHint get() = dateText
    val isDataSaving get() = isRecording
    val compositeDisposable get() = disposables
    val setupIsInProgress = ObservableField(false)
    val hasMultipleUsers = ObservableField(false)
    val canRenameZone = ObservableField(false)
    val isRitaSelected = ObservableField(false)
    val isSimpleSelected = ObservableField(false)
    val isMuteSelected = ObservableField(false)
    /** The object's shown name: the same field as cameraSerial, which a rename sets. */
    val objectName get() = cameraSerial
    val objectNumber = ObservableField<Int>()
    val selectedZoneNumber = ObservableField<Int>()
    val tempZoneName = ObservableField<String>()
    val dateText = ObservableField<String>()
    val progress = MutableLiveData<Boolean>()
    val isMuted = ObservableField(false)
    val refreshEvent = MutableLiveData<List<Any>>()
    /** The zones screen's copy of the progress state. */
    val zonesLiveData = MutableLiveData<Boolean>()
    val showActuators = ObservableField(false)
    val messageEvent = MutableLiveData<Any>()
    var userCodeRequest: EditTarget2? = null
    /**
     * Internal so the activity can replace the poll; the current one is disposed in onCleared.
     */
    internal var userCodeDisposable: Disposable? = null
    private var lastRequestTime = 0L

    val motionFlag = ObservableField(false)
    val soundFlag = ObservableField(false)
    val lightFlag = ObservableField(false)
    val doorFlag = ObservableField(false)
    val alarmFlag = ObservableField(false)
    val notifyFlag = ObservableField(false)
    val sirenFlag = ObservableField(false)
    val recordFlag = ObservableField(false)
    /**
     * Computed once at construction: an infoLevel of 0 gives 8 push types and -1 gives 7.
     * infoLevel must be non-null here.
     */
    val columnCount = if (DataModel.infoLevel.get()!! > -1) 8 else 7
    val enabledCount = ObservableField(0)

    val codeDigit = ObservableField<SoundSchema>()
    val canEditOwner = ObservableField<Boolean>()
    val canManage = ObservableField<Boolean>()
    val codeDigit2 = ObservableField<String>()
    val codeDigit3 = ObservableField<String>()
    val codeDigit4 = ObservableField<String>()
    val hasAccessFlag = ObservableField(false)
    val userName = ObservableField<String>()
    val isOwnerFlag = ObservableField(false)
    val isAdminFlag = ObservableField(false)
    val isGuestFlag = ObservableField(false)
    val hasCameras = ObservableField(false)
    /**
     * Uses the same test as columnCount, so isPremium is true exactly when the maximum is 8.
     */
    val isPremium = ObservableField(DataModel.infoLevel.get()!! > -1)
    val userCode = ObservableField<String>()
    val userCodeDigit1 = ObservableField<String>()
    val userCodeDigit2 = ObservableField<String>()
    val userCodeDigit3 = ObservableField<String>()
    val userCodeDigit4 = ObservableField<String>()
    val userCodeDigit5 = ObservableField<String>()
    val userCodeDigit6 = ObservableField<String>()
    val userCodeLiveData = MutableLiveData<String>()
    val userCodeField = ObservableField<String>()

    val errorEvent = MutableLiveData<Any>()

    val isEnabledFlag = ObservableField(false)
    val cameraName = ObservableField<String>()
    val cameraId = ObservableField<String>()
    val cameraStatus = ObservableField<String>()
    val cameraListEvent = MutableLiveData<Any>()
    var camerasObject = ArrayList<CameraObj>()
    val camerasLiveData = MutableLiveData<Any>()
    val cameraSerial = ObservableField<String>()

    val cameraModel = ObservableField<String>()
    val isRecording = ObservableField(false)
    /**
     * Evaluated once when the view model is created; later changes to selectedObjectAccess are not
     * reflected.
     */
    val hasFullAccess = ObservableField(DataModel.selectedObjectAccess.get() == AccessPreferences.FULL.state)
    val grantName = ObservableField("")
    val grantPhone = ObservableField("")
    val grantNote = ObservableField("")
    val grantAccessEvent = MutableLiveData<Any>()
    val selectedUserId = ObservableField<String>()
    val selectedUserName = ObservableField<String>()
    val selectedUserPhone = ObservableField<String>()
    val deleteInProgress = ObservableField(false)
    val disposables = CompositeDisposable()

    /**
     * Posts a ProfileSettingsTask to the calling thread's looper after 200 ms, so the caller must
     * run on a looper thread. The idling counter is raised before the delay.
     */
    fun getUserCode(test: Boolean) {
        App.CountingIdlingResourceSingleton.increment("getUserCode")
        Handler(Looper.myLooper()!!).postDelayed(ProfileSettingsTask(1, this, test), 200)
    }

    //Сохраняем настройки на сервере
    fun savePushSettings(pushNotificationsPreferences: PushNotificationsPreferences) {
        val helper = ApiClientFactory.getHelper()
        // Requires a stored center id; the !! throws otherwise.
        val securityCenterId = ObjectUtil.getPreferenceObjectCenterId()!!
        val objectId = ObjectUtil.getPreferenceObjectNumber()
        val callback = ObjectSettingsCallback(this, 3)
        // The network call runs on the io scheduler and results come back on the main thread,
        // where the callbacks can update bound fields.
        val observable = ApiClientFactory.getApi()
            .savePushNotificationSettings(securityCenterId, objectId.toString(), pushNotificationsPreferences)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Первый обработчик получает ответ, второй — ошибку
        val disposable = observable.subscribe(
            RxConsumerAdapter(0, PushSettingsCallback(helper, callback, 0)),
            RxConsumerAdapter(1, PushSettingsCallback(helper, callback, 1))
        )
        // Added to the composite so onCleared cancels an in-flight save.
        disposables.add(disposable)
    }

    /**
     * Counts the flags that are true. For example, motionFlag, doorFlag and sirenFlag true with
     * the rest false sets enabledCount to 3.
     */
    fun updateEnabledCount() {
        var enabledCount = 0
        if (motionFlag.get()!!) enabledCount++
        if (soundFlag.get()!!) enabledCount++
        if (lightFlag.get()!!) enabledCount++
        if (doorFlag.get()!!) enabledCount++
        if (alarmFlag.get()!!) enabledCount++
        if (notifyFlag.get()!!) enabledCount++
        if (sirenFlag.get()!!) enabledCount++
        if (recordFlag.get()!!) enabledCount++
        this.enabledCount.set(enabledCount)
    }

    /**
     * Passed by the activity to startPolling as the user-code poll delay.
     */
    val userCodeDelay = 5L

    companion object {
        /**
         * The code must have at least 4 characters or the indexing throws. Digits 5 and 6 are set
         * only when the code is long enough: for "12345", digits 1 to 5 are set and userCodeDigit6
         * keeps its previous value.
         */
        fun populateUserCode(viewModel: ObjectSettingsViewModel, code: String) {
            viewModel.userCode.set(code)
            viewModel.userCodeDigit1.set(viewModel.userCode.get()!![0].toString())
            viewModel.userCodeDigit2.set(viewModel.userCode.get()!![1].toString())
            viewModel.userCodeDigit3.set(viewModel.userCode.get()!![2].toString())
            viewModel.userCodeDigit4.set(viewModel.userCode.get()!![3].toString())
            if (viewModel.userCode.get()!!.length > 4) viewModel.userCodeDigit5.set(viewModel.userCode.get()!![4].toString())
            if (viewModel.userCode.get()!!.length > 5) viewModel.userCodeDigit6.set(viewModel.userCode.get()!![5].toString())
        }
    }

    override fun onCleared() {
        super.onCleared()
        userCodeDisposable?.dispose()
        // After dispose, the CompositeDisposable immediately disposes anything added later.
        disposables.dispose()
    }

    var pendingId : Int? = null
    /**
     * Observed by ObjectSettingsActivity, and also reachable as navigationEvent and navigation.
     */
    val finishEvent = MutableLiveData<Any>()
    val toastEvent = MutableLiveData<Any>()
}
