/*
 * Backs the users screens of the selected object: listing its users, showing one profile, creating
 * a user, uploading that user's photo and switching per-partition preferences. Permission flags
 * come from DataModel's access level for the selected object and its self-guard flag, computed at
 * construction and again in bindUser and refreshData. saveUser, refreshData, uploadPhoto and
 * updatePreference call ApiClientFactory.getApi() on the io scheduler and deliver on the main
 * thread through adapters that receive this view model; every subscription goes into disposables,
 * which onCleared disposes. bindUser has to run first, because refreshData, uploadPhoto and
 * updatePreference read userId. Results reach the UI through ObservableField bindings and
 * HandledEvent values set on the LiveData events.
 */
package ru.renrador.myalarm.ui.users

import ru.renrador.myalarm.utils.formatToSend

import ru.renrador.myalarm.utils.formatPhone

import ru.renrador.myalarm.utils.ObjectUtil

import ru.renrador.myalarm.model.DataModel

import android.os.Bundle
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.network2.ApiClientFactory
import ru.renrador.myalarm.ui.HandledEvent
import app.camera.callbacks.CallbackFunction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.ObservableSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import app.network.callbacks.AddNewUserHandler
import app.network.callbacks.ConsumerAdapter
import app.network.callbacks.ConsumerDispatcher
import app.network.callbacks.ObjectsCallback
import app.network.callbacks.ActionAdapter
import app.network.callbacks.UserPreferencesCallback
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.AccessPreferences
import ru.renrador.myalarm.network.input.UserPreferences
import ru.renrador.myalarm.network.input.UserRole
import ru.renrador.myalarm.network.output.AddNewUserRequest
import ru.renrador.myalarm.network.output.UpdateUserPreferencesRequest
import ru.renrador.myalarm.ui.base.BaseViewModel
import ru.renrador.myalarm.model.RequestModelPreparePeopleImageUpload1
import app.network.StatusLine
import app.users.ui.NavigationTarget
import app.users.ui.UserAccessSwitchListener
import app.users.ui.UserActions
import app.users.ui.UserPhotoCallback
import app.users.ui.UsersCallback
import alarmui.CommonUtils
import ru.renrador.myalarm.utils.CountryCodeUtil

class UsersViewModel : BaseViewModel(), UserActions {
    @JvmField var biometricChecked = false
    @JvmField var tempChecked = false
    @JvmField var codeChecked = false
    val minPhoneLength = 7
    /** Saves the user being created, then runs [action] (the photo upload and onUserCreated): saveUser under its callers' name. */
    fun runAction(action: () -> Any?) = saveUser(action)
    /**
     * The getters from here on are aliases: each returns the very ObservableField it names, so a
     * set through either name is seen through both.
     */
    val canGrantOrRevokeAccess get() = canEditAccess
    val isItYou get() = isNotSelf
    /** True on the user's own profile: the same field as isItYou. */
    val isOwnProfile get() = isNotSelf
    /**
     * adminSwitchListener and grantedSwitchListener are two UserAccessSwitchListener objects on
     * this view model, built with 1 and 0.
     */
    val adminSwitchListener get() = photoCallback
    val grantedSwitchListener get() = accessListener
    val isInvited get() = isProfileVisible
    val isUserAdminRole get() = isAdmin
    val isAdminRole get() = canChangeRole
    val canDelete get() = canDeleteUser
    val canEditParts get() = isUpdateAllowed
    val isSelfGuard get() = DataModel.isSelfGuardObject
    val tempFirstNameText get() = editFirstName
    val tempLastNameText get() = editLastName
    val tempPhoneText get() = editPhone
    val isImageLoading get() = isImageUploading
    val userHasImage get() = hasImage
    /**
     * Unlike the aliases, each read wraps canInviteUsers in a new ObservableField, and that value
     * is fixed at construction.
     */
    val canAddUser get() = ObservableField(canInviteUsers)
    val inviteTextPrompt = ObservableField("")
    val errorMessage = ObservableField("")
    val tempInvitePhoneText get() = filterText
    val compositeDisposable get() = disposables
    @JvmField
    val isBiometricEnabled = ObservableField(false)
    var timestamp: Long = 0
    val pageSize = 8
    val maxPhoneLength = 15

    val isEditing = ObservableField(false)
    /**
     * Evaluated once at construction: full access to the selected object and a self-guard object.
     * canInviteUsers and canEditPermissions copy the result and do not follow later changes in
     * DataModel. The !! throws if isSelfGuardObject holds null.
     */
    val canManageUsers         = DataModel.selectedObjectAccess.get() == AccessPreferences.FULL.state && DataModel.isSelfGuardObject.get()!!
    val canInviteUsers         = canManageUsers
    val canEditPermissions     = canManageUsers
    /**
     * Built during construction with a reference to this instance, while the properties declared
     * below it are not yet initialised.
     */
    val usersAdapter = UsersAdapter(this)

    var users = ArrayList<UserPreferences>()

    // EVENTS
    val navigationEvent = MutableLiveData<Any>()
    val errorEvent = MutableLiveData<Any>()
    val dialogEvent = MutableLiveData<Any>()
    val messageEvent = MutableLiveData<Any>()

    // OBSERVABLES
    val hasImage = ObservableField(false)
    val isImageUploading = ObservableField(false)

    val isNotSelf = ObservableField(false)
    val canEditAccess = ObservableField(false)

    val canDeleteUser = ObservableField(false)

    val canChangeRole = ObservableField(false)

    val isUpdateAllowed = ObservableField(false)

    /**
     * Both listeners share one class and differ only in the integer passed along with this view
     * model.
     */
    val accessListener = UserAccessSwitchListener(this, 0)
    val photoCallback = UserAccessSwitchListener(this, 1)

    val isUserControlled = ObservableField(false)

    var imageFile: File? = null

    // ======================================================================

    val editEvent = MutableLiveData<Any>()

    @JvmField
    val imageUrl = ObservableField("")
    val firstName = ObservableField("")
    /**
     * Same instance as firstName, exposed as a Java field; lastNameText and phoneText work the
     * same way.
     */
    @JvmField val firstNameText = firstName
    val lastName = ObservableField("")
    @JvmField val lastNameText = lastName
    val displayName = ObservableField("")
    val phone = ObservableField("")
    @JvmField val phoneText = phone
    val isFullAccess = ObservableField(false)
    val role = ObservableField<String>()
    val isAdmin = ObservableField(false)

    /**
     * Edit buffers kept apart from the displayed firstName, lastName and phone. saveUser sends
     * these, and cancelEdit copies the displayed values back into them.
     */
    val editFirstName = ObservableField("")
    val editLastName = ObservableField("")
    val editPhone = ObservableField("")
    /**
     * Set by bindUser from the bound user's phone through formatPhone; the null branch of bindUser
     * leaves it unchanged.
     */
    var formattedPhone = ""


    // USER LIST
    val filterText = ObservableField("")

    // ИЗМЕНИТЬ
    val isEditable = ObservableField(false)

    val isProfileVisible = ObservableField(false)

    val selectedUserId = ObservableField<String>()

    val saveEvent = MutableLiveData<Any>()

    val progressEvent = MutableLiveData<Any>()

    // REQUEST
    val userId = ObservableField("")


    val adminEvent = MutableLiveData<Any>()


    /**
     * Sent as the role parameter of every logged event.
     */
    var currentRole: String = UserRole.NONE.role


    val disposables = CompositeDisposable()

    /**
     * Seeds the flags before any user is bound. isFullAccess and canEditAccess are set only here,
     * so they keep the access level the object had at construction.
     */
    init {
        var accessState = DataModel.selectedObjectAccess.get() ==AccessPreferences.FULL.state
        isFullAccess.set(accessState)
        canEditAccess.set(
            DataModel.selectedObjectAccess.get() == AccessPreferences.FULL.state &&
                    DataModel.isSelfGuardObject.get()!!
        )
        isUserControlled.set(DataModel.isSelfGuardObject.get()!!)
    }

    // ======================================================================

    fun loadUsers() {
        // Registers pending work with the counting idling resource under this key before the
        // request starts.
        App.CountingIdlingResourceSingleton.increment("loadUsers")
        // Pull from server
        isLoading.set(true)
        // No request is made when no object is selected.
        if (DataModel.selectedObject != null) {
            disposables.add(
                ApiClientFactory.getHelper().fetchObjectPreferences(
                    ObjectUtil.getPreferenceObjectCenterId()!!,
                    ObjectUtil.getPreferenceObjectNumber(),
                    UsersCallback(this, 1)
                )
            )
        }
    }

    /**
     * Reloads the list, sends navigation from the edit screen to the profile and logs the
     * creation; logEvent then also adds role and sets object_type again to the same value.
     */
    fun onUserCreated() {
        loadUsers()
        isLoading.set(false)
        navigationEvent.value = HandledEvent(NavigationTarget.FromEditToProfile)
        logEvent(Bundle().apply {
            putString(
                "object_type",
                if (DataModel.isSelfGuardObject.get()!!) "user_controlled"
                else "security_center_based"
            )
        }, "object_users_create_success")
    }

    /**
     * saveEvent fires first, then addNewUser posts the edit buffers, with the phone passed through
     * formatToSend. Success and error both go to AddNewUserHandler objects that share one
     * UserPhotoCallback holding onPhotoUploaded and differ only in the 0 or 1 they get.
     */
    fun saveUser(onPhotoUploaded: () -> Any?) {
        App.CountingIdlingResourceSingleton.increment("saveUser")

        saveEvent.value = HandledEvent("")

        isLoading.set(true)
        val helper = ApiClientFactory.getHelper()
        // A selected object is required here; the !! throws without one, as it does for a null
        // edit buffer.
        val objectId = DataModel.selectedObject!!.id
        val newFirstName = editFirstName.get()!!
        val newLastName = editLastName.get()!!
        val newPhone = editPhone.get()!!.formatToSend()
        val callback = UserPhotoCallback(this, onPhotoUploaded, 0)
        disposables.add(
            ApiClientFactory.getApi().addNewUser(
                objectId,
                AddNewUserRequest(newFirstName, newLastName, newPhone)
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ConsumerAdapter(19, AddNewUserHandler(helper, callback, 0)),
                    ConsumerAdapter(21, AddNewUserHandler(helper, callback, 1))
                )
        )
    }

    /**
     * Loads the bound user's objects through getObjectsByUser, using the stored center id, the
     * object number as text and userId. The success and error adapters share one UsersCallback.
     */
    fun refreshData() {
        App.CountingIdlingResourceSingleton.increment("updateData")
        // Pull from server
        isLoading.set(true)
        val helper = ApiClientFactory.getHelper()
        val centerId = ObjectUtil.getPreferenceObjectCenterId()!!
        val objectNumber = ObjectUtil.getPreferenceObjectNumber()
        val id = userId.get()!!
        val callback = UsersCallback(this, 4)
        disposables.add(
            ApiClientFactory.getApi()
                .getObjectsByUser(
                    centerId,
                    objectNumber.toString(),
                    id
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ConsumerDispatcher(21, ObjectsCallback(helper, callback, 0)),
                    ConsumerDispatcher(22, ObjectsCallback(helper, callback, 1))
                )
        )
        // Set right after subscribing, not in the response. It is true with full access or when
        // isNotSelf holds, so a viewer with lower access still gets true on their own profile.
        isUpdateAllowed.set(
            DataModel.selectedObjectAccess.get() == AccessPreferences.FULL.state || isNotSelf.get()!!
        )
    }

    /**
     * isImageUploading goes true before the request starts. Success and error both reach one
     * UserPhotoCallback built with index 1, which holds callback. The upload targets userId, so
     * bindUser must have set it first.
     */
    fun uploadPhoto(file: File, callback: () -> Any?) {
        isImageUploading.set(true)
        val helper = ApiClientFactory.getHelper()
        val centerId = ObjectUtil.getPreferenceObjectCenterId()!!
        val objectNumber = ObjectUtil.getPreferenceObjectNumber()
        val id = userId.get()!!
        val uploadCallback = UserPhotoCallback(this, callback, 1)
        val prepareUpload = ApiClientFactory.getApi().preparePeopleImageUpload(
            centerId, objectNumber.toString(), id
        )
        // Uploads the image file once the upload has been prepared
        val upload = RequestModelPreparePeopleImageUpload1(file, centerId, objectNumber, id)
        // flatMap runs preparePeopleImageUpload first and passes its result to the
        // CallbackFunction around upload; the subscriber sees the source that CallbackFunction
        // returns.
        disposables.add(
            prepareUpload.flatMap(CallbackFunction<Any, ObservableSource<Any>>(upload, 8))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ConsumerDispatcher(1, ActionAdapter(helper, uploadCallback, 0)),
                    ConsumerDispatcher(2, ActionAdapter(helper, uploadCallback, 1))
                )
        )
    }

    /**
     * Copies a user into the displayed fields and recomputes the flags. Null resets everything for
     * a new user, with editPhone prefilled with the country code and isEditable true. The
     * permission flags at the end are computed in both branches from the isNotSelf and isAdmin
     * just set.
     */
    fun bindUser(user: UserPreferences?) {
        if (user != null) {
            userId.set(user.id)
            role.set(user.role.role)
            firstName.set(user.first_name)
            lastName.set(user.last_name)
            phone.set(user.phone)

            // The !! makes a user without a phone throw here, after userId, role and the names
            // have already been set.
            formattedPhone = user.phone!!.formatPhone()
            // '%' in the name is escaped so that it survives the second format pass
            displayName.set(
                String.format(
                    App.appResources!!.getString(
                        R.string.user_display_name, "${user.first_name!!} ${user.last_name}".replace("%", "%%")
                    )
                )
            )

            imageUrl.set(user.image_href)

            hasImage.set(!user.image_href.isNullOrEmpty())

            // True when the bound user's phone equals the signed-in user's phone; every later
            // check here reads it that way.
            isNotSelf.set(DataModel.currentUserPhone.get() == user.phone)

            isAdmin.set(user.role == UserRole.ADMIN)

            adminEvent.value = HandledEvent(user.role == UserRole.ADMIN)

            // A non-admin user on someone else's profile, with full access, gets true; an admin,
            // or the viewer's own profile, gets false.
            isEditable.set(
                user.role != UserRole.ADMIN &&
                        DataModel.selectedObjectAccess.get() == AccessPreferences.FULL.state &&
                        !isNotSelf.get()!!
            )


        } else {
            userId.set("")
            role.set(UserRole.NONE.role)
            firstName.set("")
            lastName.set("")
            phone.set("")

            editPhone.set(CountryCodeUtil.countryCode)
            editFirstName.set("")
            editLastName.set("")
            imageUrl.set("")
            imageFile = null

            hasImage.set(false)
            isNotSelf.set(false)
            isAdmin.set(false)

            adminEvent.value = HandledEvent(false)

            isEditable.set(true)

        }

        // Deleting needs full access, a self-guard object and a profile other than the viewer's
        // own.
        canDeleteUser.set(
            DataModel.selectedObjectAccess.get() == AccessPreferences.FULL.state
                    && DataModel.isSelfGuardObject.get()!! && !isNotSelf.get()!!
        )

        // Changing the role needs full access, a self-guard object and a bound user who is not an
        // admin.
        canChangeRole.set(
            DataModel.selectedObjectAccess.get() == AccessPreferences.FULL.state
                    && DataModel.isSelfGuardObject.get()!! && !isAdmin.get()!!
        )

    }

    /**
     * Sends one boolean for the partition given by partitionPreference, passed in the request as
     * text, so 3 becomes "3". StatusLine holds the partition number, this view model and callback,
     * and both outcomes go through it.
     */
    fun updatePreference(partitionPreference: Int, value: Boolean, callback: () -> Any?) {
        val helper = ApiClientFactory.getHelper()
        val objectId = DataModel.selectedObject!!.id
        val id = userId.get()!!
        val statusCallback = StatusLine(partitionPreference, this, 1, callback)
        disposables.add(
            ApiClientFactory.getApi().updateUserPreferences(
                objectId,
                id,
                partitionPreference.toString(),
                UpdateUserPreferencesRequest(value)
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ConsumerDispatcher(8, UserPreferencesCallback(helper, statusCallback, 0)),
                    ConsumerDispatcher(9, UserPreferencesCallback(helper, statusCallback, 1))
                )
        )
    }

    /**
     * Adds role and object_type to the caller's bundle, replacing anything the caller stored under
     * those keys, then passes it to App's logger.
     */
    fun logEvent(bundle: Bundle, eventName: String) {
        bundle.putString("role", currentRole)
        bundle.putString(
            "object_type",
            if (DataModel.isSelfGuardObject.get()!!) "user_controlled"
            else "security_center_based"
        )
        App.instance.logEventWithParams(eventName, bundle)
    }

    /**
     * Restores the edit buffers from the displayed values, fires saveEvent and drops a picked
     * photo. Only the phone uses !!, so a null phone throws while null names are copied as they
     * are.
     */
    fun cancelEdit() {
        editFirstName.set(firstName.get())
        editLastName.set(lastName.get())
        editPhone.set(phone.get()!!)
        saveEvent.value = HandledEvent("")
        imageFile = null
    }

    /**
     * Disposing the composite cancels every request still running, so no callback reaches this
     * view model after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
