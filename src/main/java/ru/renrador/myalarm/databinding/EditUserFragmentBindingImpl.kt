/*
 * Connects the edit-user screen's views to a UsersViewModel. Each observable field of the view
 * model is registered in a numbered slot, and a change to it sets one bit in a dirty mask.
 * executeBindings later reads only the fields whose bits are set, then pushes text, colours,
 * enabled state, visibilities and listeners into the views. Intermediate outcomes, such as whether
 * the user id is empty or the form is valid, are kept as extra bits above bit 12 of a local copy
 * of the mask, so later stages can branch on them. A tap on save runs through several phone and
 * user checks, then starts a view model action, a delayed runnable or a changePeople request.
 */
package ru.renrador.myalarm.databinding

import ru.renrador.myalarm.model.DataModel

import ru.renrador.myalarm.utils.isPossibleNumber

import ru.renrador.myalarm.utils.formatToSend

import ru.renrador.myalarm.utils.clearNumber

import ru.renrador.myalarm.utils.ObjectUtil
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import ru.renrador.myalarm.generated.callback.OnClickListener
import app.network2.ApiClientFactory
import ru.renrador.myalarm.ui.HandledEvent
import app.camera.callbacks.CallbackConsumer
import app.camera.callbacks.SwitchRunnable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.renrador.myalarm.App
import ru.renrador.myalarm.BR
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.MyAlarmApi
import ru.renrador.myalarm.network.input.UserPreferences
import ru.renrador.myalarm.network.input.UserRole
import ru.renrador.myalarm.network.output.PeopleRequest
import ru.renrador.myalarm.ui.users.UsersViewModel
import ru.renrador.myalarm.utils.FormattedEditText
import app.network.callbacks.ChangePeopleHandler
import app.network.callbacks.ConsumerAdapter
import app.users.ui.NavigationTarget
import app.users.ui.UsersCallback
import app.users.ui.UsersViewModelAction

/**
 * Binds the edit-user layout to a UsersViewModel and handles clicks through OnClickListener.Listener:
 * source id 1 saves, 2 opens account deletion. The 11 is the number of observed fields, local ids
 * 0..10.
 */
class EditUserFragmentBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : EditUserFragmentBinding(component, view, 11,
    os[13] as TextView, os[14] as Toolbar, os[9] as EditText,
    os[10] as EditText, os[1] as FrameLayout, os[11] as FormattedEditText,
    os[4] as ImageView, os[15] as FrameLayout, os[0] as LinearLayout,
    os[3] as ProgressBar, os[16] as TextView, os[12] as TextView
), OnClickListener.Listener {
    /**
     * Inverse listeners for the first name, last name and formatted phone views. They are only
     * created here and are attached to the views in executeBindings during a full rebind.
     */
    private var edtFirstNameandroidTextAttrChanged: InverseBindingListener = UserFieldInverseListener(this, 0)
    private var edtLastNameandroidTextAttrChanged: InverseBindingListener = UserFieldInverseListener(this, 1)
    private var formattedUserPhoneformattedTextAttrChanged: InverseBindingListener = UserFieldInverseListener(this, 2)

    // bits 0..10: observed view model fields, bit 11: viewModel, bit 12: full rebind
    private var mDirtyFlags: Long = -1

    /**
     * Views at array indexes 2, 5 and 6 (images) and 7 and 8 (progress bars) have no field in the
     * base binding, so they are kept here. Their visibilities are computed in executeBindings.
     */
    private val mboundView2: ImageView
    private val mboundView5: ImageView
    private val mboundView6: ImageView
    private val mboundView7: ProgressBar
    private val mboundView8: ProgressBar

    /**
     * The click callbacks are created with source ids 2 and 1. These ids are what
     * _internalCallbackOnClick receives: 2 comes from clDeleteAccount and 1 from flSaveUser, as
     * wired in executeBindings.
     */
    private val mCallback52: View.OnClickListener?
    private val mCallback51: View.OnClickListener?

    init {
        // View mapping finds views through their layout tags. Once a view is resolved into a
        // field, its tag is cleared.
        clDeleteAccount.tag = null
        edtFirstName.tag = null
        edtLastName.tag = null
        flSaveUser.tag = null
        formattedUserPhone.tag = null
        ivUserImage.tag = null
        llEditUserMain.tag = null
        mboundView2 = os[2] as ImageView
        mboundView2.tag = null
        mboundView5 = os[5] as ImageView
        mboundView5.tag = null
        mboundView6 = os[6] as ImageView
        mboundView6.tag = null
        mboundView7 = os[7] as ProgressBar
        mboundView7.tag = null
        mboundView8 = os[8] as ProgressBar
        mboundView8.tag = null
        pbSaveIconProgress.tag = null
        textShouldShowChangePhone.tag = null
        // Marks the root view as belonging to this binding, so the binding can later be looked up
        // from the view.
        setRootTag(view)
        mCallback52 = OnClickListener(this, 2)
        mCallback51 = OnClickListener(this, 1)
        // Runs last in init, after both callbacks exist. The full rebind it schedules passes
        // mCallback51 and mCallback52 to setOnClickListener.
        invalidateAll()
    }

    /**
     * Public entry point. It maps 17 views (indexes 0..16) from the layout, using the companion's
     * id table, and hands the resulting array to the private constructor.
     */
    constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 17, sIncludes, sViewsWithIds))


    /**
     * Schedules a full rebind. Every mask tested in executeBindings includes bit 12, so every
     * field is re-read and every view is set again.
     */
    override fun invalidateAll() {
        synchronized(this) {
            // The value is assigned, not ORed, so earlier partial bits are dropped. They are not
            // needed, because bit 12 already covers them. This also replaces the initial value of
            // -1.
            mDirtyFlags = 0x1000
        }
        requestRebind()
    }

    /**
     * Reports pending work whenever any bit is still set, meaning a change was recorded but
     * executeBindings has not yet cleared it.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    /**
     * Only variable id 29 is accepted, the same id setViewModel passes to notifyPropertyChanged. A
     * cast to UsersViewModel fails for a value of another type, and false tells the caller the
     * variable does not belong to this layout.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (29 == variableId) {
            setViewModel(variable as UsersViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Bit 11 is part of every mask in executeBindings. Assigning a new view model (or null)
     * therefore re-reads all of its fields and re-registers each slot against the new instances.
     */
    override fun setViewModel(viewModel: UsersViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x800
        }
        notifyPropertyChanged(29)
        super.requestRebind()
    }

    /**
     * localFieldId is the slot number given to updateRegistration in executeBindings. Slot N maps
     * to dirty bit 1 shl N; for example, slot 6 (isLoading) maps to 0x40. Returning true lets the
     * base class request a rebind; unknown slots return false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelTempFirstNameText(`object` as ObservableField<String>, fieldId)
            1 -> return onChangeViewModelUserId(`object` as ObservableField<String>, fieldId)
            2 -> return onChangeViewModelRole(`object` as ObservableField<String>, fieldId)
            3 -> return onChangeViewModelTempLastNameText(`object` as ObservableField<String>, fieldId)
            4 -> return onChangeViewModelIsImageLoading(`object` as ObservableField<Boolean>, fieldId)
            5 -> return onChangeViewModelIsItYou(`object` as ObservableField<Boolean>, fieldId)
            6 -> return onChangeViewModelIsLoading(`object` as ObservableField<Boolean>, fieldId)
            7 -> return onChangeViewModelUserHasImage(`object` as ObservableField<Boolean>, fieldId)
            8 -> return onChangeViewModelTempPhoneText(`object` as ObservableField<String>, fieldId)
            9 -> return onChangeViewModelImageUrl(`object` as ObservableField<String>, fieldId)
            10 -> return onChangeViewModelIsSelfGuard(`object` as ObservableField<Boolean>, fieldId)
        }
        return false
    }

    /**
     * Each handler in this group marks its slot's bit only for BR._all, the id ObservableField.set
     * notifies with. Any other field id returns false and causes no rebind.
     */
    private fun onChangeViewModelTempFirstNameText(ViewModelTempFirstNameText: ObservableField<String>, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelUserId(ViewModelUserId: ObservableField<String>, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelRole(ViewModelRole: ObservableField<String>, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelTempLastNameText(ViewModelTempLastNameText: ObservableField<String>, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelIsImageLoading(ViewModelIsImageLoading: ObservableField<Boolean>, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelIsItYou(ViewModelIsItYou: ObservableField<Boolean>, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelIsLoading(ViewModelIsLoading: ObservableField<Boolean>, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x40
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelUserHasImage(ViewModelUserHasImage: ObservableField<Boolean>, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x80
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelTempPhoneText(ViewModelTempPhoneText: ObservableField<String>, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x100
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelImageUrl(ViewModelImageUrl: ObservableField<String>, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x200
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelIsSelfGuard(ViewModelIsSelfGuard: ObservableField<Boolean>, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x400
                }
                return true
            }
        }
        return false
    }

    /**
     * Copies and clears the mask under the lock, so a change that arrives mid-binding sets fresh
     * bits and triggers another pass. Derived bits are added only to the local copy and are never
     * written back to mMask.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = mViewModel
        // Loaded only when the role bit is dirty. It is reloaded at 495 for the non-empty user id
        // path, which compares against it again.
        var noneRole: String?
        if ((dirtyFlags and 0x1804L) != 0L) {
            noneRole = UserRole.NONE.role
        } else {
            noneRole = null
        }
        var imageNotLoading: Boolean
        var imageUrlEmpty: Boolean
        var hasImageUrl: Boolean
        var roleIsNone: Boolean
        var userIdEmpty: Boolean
        var tempFirstNameField: ObservableField<String>?
        var deleteAccountVisibility: Int
        var phoneTextColor: Int
        var tempFirstName: String?
        var roleValue: String?
        var roleField: ObservableField<String>?
        var userHasImage: Boolean
        var imageUrlField: ObservableField<String>?
        var imageUrl: String?
        var isImageLoading: Boolean
        var tempLastNameField: ObservableField<String>?
        var isLoading: Boolean
        var tempLastName: String?
        var tempPhoneField: ObservableField<String>?
        var tempPhone: String?
        var saveProgressVisibility: Int
        // 0x1fff covers bits 0..12. When none of them are set, the else branch supplies defaults
        // and only derived-bit blocks can still run.
        if ((dirtyFlags and 0x1fffL) != 0L) {
            // 0x1801 means slot 0 or a view model or full rebind change. The same pattern, slot
            // bits plus 0x1800, is used for every field below.
            if ((dirtyFlags and 0x1801L) != 0L) {
                tempFirstNameField = viewModel?.tempFirstNameText
                updateRegistration(0, tempFirstNameField)
                tempFirstName = tempFirstNameField?.get()
            } else {
                tempFirstNameField = null
                tempFirstName = null
            }
            // The user id is read when bits 1, 2 or 10 are dirty. Its emptiness gates both the
            // role-based visibility and the isSelfGuard-based text of textShouldShowChangePhone.
            if ((dirtyFlags and 0x1c06L) != 0L) {
                val userIdField = viewModel?.userId
                updateRegistration(1, userIdField)
                val userIdValue = userIdField?.get()
                userIdEmpty = (userIdValue?.length ?: 0) == 0
                // Records the outcome as a derived bit: 0x20000 for a non-empty id, 0x40000 for an
                // empty one. 0x20000 later gates the reload of noneRole at 495 and the role
                // comparison at 536.
                if ((dirtyFlags and 0x1806L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (userIdEmpty) 0x40000L else 0x20000L)
                }
                // Bit 51 (0x8000000000000) marks a non-empty id for the isSelfGuard read at 567.
                // Bit 52 marks an empty id.
                if ((dirtyFlags and 0x1c02L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (userIdEmpty) 0x10000000000000L else 0x8000000000000L)
                }
            } else {
                userIdEmpty = false
            }
            // The role is compared with UserRole.NONE.role. The result makes the phone editor
            // enabled or disabled and picks one of two colour resources for it.
            val roleMask = dirtyFlags and 0x1804L
            if (roleMask != 0L) {
                roleField = viewModel?.role
                updateRegistration(2, roleField)
                roleValue = roleField?.get()
                roleIsNone = roleValue === noneRole
                if (roleMask != 0L) {
                    dirtyFlags = dirtyFlags or (if (roleIsNone) 0x14000000L else 0xa000000L)
                }
                if ((dirtyFlags and 0x20000L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (roleIsNone) 0x1000000000000L else 0x800000000000L)
                }
                phoneTextColor = if (roleIsNone) {
                    ViewDataBinding.getColorFromResource(formattedUserPhone, 2131099682)
                } else {
                    ViewDataBinding.getColorFromResource(formattedUserPhone, 2131099728)
                }
            } else {
                phoneTextColor = 0
                roleIsNone = false
                roleField = null
                roleValue = null
            }
            if ((dirtyFlags and 0x1808L) != 0L) {
                tempLastNameField = viewModel?.tempLastNameText
                updateRegistration(3, tempLastNameField)
                tempLastName = tempLastNameField?.get()
            } else {
                tempLastNameField = null
                tempLastName = null
            }
            // 0x1a90 covers slots 4, 7 and 9, the three inputs that depend on isImageLoading:
            // image and placeholder visibility (4, 7) and the two image progress bars (4, 9).
            if ((dirtyFlags and 0x1a90L) != 0L) {
                val isImageLoadingField = viewModel?.isImageLoading
                updateRegistration(4, isImageLoadingField)
                isImageLoading = ViewDataBinding.safeUnbox(isImageLoadingField?.get())
                if ((dirtyFlags and 0x1a10L) != 0L) {
                    // While loading, bits 42 and 20 are added (2^42 + 2^20); otherwise bits 41 and
                    // 19 are added. Only bits 42 and 20 are tested later, at 552 to 562, so the
                    // URL-based progress checks run only during an image load.
                    dirtyFlags = dirtyFlags or (if (isImageLoading) 4398047559680L else 2199023779840L)
                }
                val notLoadingMask = dirtyFlags and 0x1890L
                if (notLoadingMask != 0L) {
                    imageNotLoading = !isImageLoading
                    if (notLoadingMask != 0L) {
                        dirtyFlags = dirtyFlags or (if (!isImageLoading) 4194304L else 2097152L)
                    }
                } else {
                    imageNotLoading = false
                }
            } else {
                isImageLoading = false
                imageNotLoading = false
            }
            // isItYou decides the visibility of clDeleteAccount. Only the current user sees the
            // delete-account row; for anyone else it is GONE.
            val isItYouMask = dirtyFlags and 0x1820L
            if (isItYouMask != 0L) {
                val isItYouField = viewModel?.isItYou
                updateRegistration(5, isItYouField)
                val isItYou = ViewDataBinding.safeUnbox(isItYouField?.get())
                if (isItYouMask != 0L) {
                    dirtyFlags = dirtyFlags or (if (isItYou) 65536L else 32768L)
                }
                deleteAccountVisibility = if (!isItYou) View.GONE else View.VISIBLE
            } else {
                deleteAccountVisibility = 0
            }
            // isLoading is needed whenever a name, loading or phone slot (0, 3, 6, 8) is dirty,
            // because a load in progress hides the save controls and suppresses validation.
            if ((dirtyFlags and 0x1949L) != 0L) {
                val isLoadingField = viewModel?.isLoading
                updateRegistration(6, isLoadingField)
                isLoading = ViewDataBinding.safeUnbox(isLoadingField?.get())
                if ((dirtyFlags and 0x1840L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (isLoading) 274877906944L else 137438953472L)
                }
                if ((dirtyFlags and 0x1949L) != 0L) {
                    // Loading adds bits 46 and 40. Not loading adds bits 45 and 39
                    // (0x208000000000), the mask that gates the name and phone checks at 521, 643
                    // and 675. As a result, no validation runs while a save is in progress.
                    dirtyFlags = dirtyFlags or (if (isLoading) 0x410000000000L else 0x208000000000L)
                }
                // pbSaveIconProgress is VISIBLE only while isLoading is true and GONE otherwise.
                saveProgressVisibility = if ((dirtyFlags and 0x1840L) != 0L && !isLoading) View.GONE else View.VISIBLE
            } else {
                isLoading = false
                saveProgressVisibility = 0
            }
            val hasImageMask = dirtyFlags and 0x1890L
            if (hasImageMask != 0L) {
                val userHasImageField = viewModel?.userHasImage
                updateRegistration(7, userHasImageField)
                userHasImage = ViewDataBinding.safeUnbox(userHasImageField?.get())
                if (hasImageMask != 0L) {
                    dirtyFlags = dirtyFlags or (if (userHasImage) 1073741824L else 536870912L)
                }
            } else {
                userHasImage = false
            }
            if ((dirtyFlags and 0x1900L) != 0L) {
                tempPhoneField = viewModel?.tempPhoneText
                updateRegistration(8, tempPhoneField)
                tempPhone = tempPhoneField?.get()
            } else {
                tempPhoneField = null
                tempPhone = null
            }
            // An empty URL adds bit 53, and a non-empty or null URL adds bit 54. Bit 54 is one of
            // the triggers for the URL block at 552.
            val imageUrlMask = dirtyFlags and 0x1a00L
            if (imageUrlMask != 0L) {
                imageUrlField = viewModel?.imageUrl
                updateRegistration(9, imageUrlField)
                imageUrl = imageUrlField?.get()
                // A null URL yields imageUrlEmpty false and hasImageUrl true. For example, null
                // stays null when passed on at 626, while "" becomes hasImageUrl false.
                imageUrlEmpty = imageUrl?.isEmpty() ?: false
                hasImageUrl = !imageUrlEmpty
                dirtyFlags = if (imageUrlMask != 0L) {
                    dirtyFlags or (if (!imageUrlEmpty) 18014398509481984L else 9007199254740992L)
                } else {
                    dirtyFlags
                }
            } else {
                imageUrlEmpty = false
                hasImageUrl = false
                imageUrl = null
                imageUrlField = null
            }
        } else {
            roleIsNone = false
            tempLastName = null
            imageUrlField = null
            imageUrl = null
            isImageLoading = false
            phoneTextColor = 0
            roleField = null
            deleteAccountVisibility = 0
            roleValue = null
            tempFirstNameField = null
            isLoading = false
            saveProgressVisibility = 0
            tempFirstName = null
            userIdEmpty = false
            tempLastNameField = null
            imageNotLoading = false
            userHasImage = false
            tempPhoneField = null
            tempPhone = null
            imageUrlEmpty = false
            hasImageUrl = false
        }
        // On the non-empty user id path, noneRole must hold a value for the second comparison at
        // 541, even when the role bit itself was not dirty.
        if ((dirtyFlags and 0x20000L) != 0L) {
            noneRole = UserRole.NONE.role
        }
        // The photo view (mboundView5) is visible only when the user has an image and none is
        // loading. The placeholder (mboundView6) hides when either is true. For example, hasImage
        // false and loading false gives photo GONE and placeholder VISIBLE.
        val imageMask = dirtyFlags and 0x1890L
        val imageVisibility: Int
        val placeholderVisibility: Int
        if (imageMask != 0L) {
            val hasImageAndNotLoading = if (imageNotLoading) userHasImage else false
            val hasImageOrLoading = if (userHasImage) true else isImageLoading
            if (imageMask != 0L) {
                dirtyFlags = dirtyFlags or (if (hasImageAndNotLoading) 16777216L else 8388608L)
            }
            if ((dirtyFlags and 0x1890L) != 0L) {
                dirtyFlags = dirtyFlags or (if (hasImageOrLoading) 16384L else 8192L)
            }
            imageVisibility = if (hasImageAndNotLoading) View.VISIBLE else View.GONE
            placeholderVisibility = if (hasImageOrLoading) View.GONE else View.VISIBLE
        } else {
            imageVisibility = 0
            placeholderVisibility = 0
        }
        var imageUrlNotEmpty: Boolean
        var firstNameNotBlank: Boolean
        var changePhoneVisibility: Int
        var changePhoneText: String?
        if ((dirtyFlags and 0x48248000120000L) != 0L) {
            val nameMask = dirtyFlags and 0x208000000000L
            if (nameMask != 0L) {
                val firstNameField = if (viewModel != null) viewModel.tempFirstNameText else tempFirstNameField
                updateRegistration(0, firstNameField)
                if (firstNameField != null) {
                    tempFirstName = firstNameField.get()
                }
                // trim with the predicate it <= ' ' strips leading and trailing spaces and control
                // characters. For example, "  " gives length 0, so firstNameNotBlank is false.
                // Success adds bit 32, which gates the last name read at 630.
                val trimmedFirstName = tempFirstName?.trim { it <= ' ' }
                firstNameNotBlank = (trimmedFirstName?.length ?: 0) > 0
                if (nameMask != 0L) {
                    dirtyFlags = dirtyFlags or (if (firstNameNotBlank) 0x100000000L else 0x80000000L)
                }
            } else {
                firstNameNotBlank = false
            }
            // Runs only for a non-empty user id. The role is read from the view model again,
            // falling back to roleValue when there is none. The change-phone hint is GONE when the
            // role equals NONE and VISIBLE otherwise.
            if ((dirtyFlags and 0x20000L) != 0L) {
                if (viewModel != null) {
                    roleField = viewModel.role
                }
                updateRegistration(2, roleField)
                val roleMatches = (if (roleField != null) roleField.get() else roleValue) === noneRole
                if ((dirtyFlags and 0x1804L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (roleMatches) 0x14000000L else 0xa000000L)
                }
                if ((dirtyFlags and 0x20000L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (roleMatches) 0x1000000000000L else 0x800000000000L)
                }
                changePhoneVisibility = if (roleMatches) View.GONE else View.VISIBLE
            } else {
                changePhoneVisibility = 0
            }
            // Entered while an image is loading (bits 20 or 42) or when the URL was non-empty (bit
            // 54).
            if ((dirtyFlags and 0x40040000100000L) != 0L) {
                if (viewModel != null) {
                    imageUrlField = viewModel.imageUrl
                }
                updateRegistration(9, imageUrlField)
                if (imageUrlField != null) {
                    imageUrl = imageUrlField.get()
                }
                // imageUrlNotEmpty needs the loading bit and a URL of length above zero, so a null
                // URL counts as empty here. imageUrlEmpty is recomputed only for a non-null URL,
                // so a null URL keeps false from 459, and neither progress bar shows for it.
                imageUrlNotEmpty = (dirtyFlags and 0x40000000000L) != 0L && (imageUrl?.length ?: 0) > 0
                if ((dirtyFlags and 0x100000L) != 0L && imageUrl != null) {
                    imageUrlEmpty = imageUrl.isEmpty()
                }
            } else {
                imageUrlNotEmpty = false
            }
            // isSelfGuard is read only for a non-empty user id. It chooses between two string
            // resources for textShouldShowChangePhone.
            val selfGuardMask = dirtyFlags and 0x8000000000000L
            if (selfGuardMask != 0L) {
                val isSelfGuardField = viewModel?.isSelfGuard
                updateRegistration(10, isSelfGuardField)
                val isSelfGuard = ViewDataBinding.safeUnbox(isSelfGuardField?.get())
                if (selfGuardMask != 0L) {
                    dirtyFlags = dirtyFlags or (if (isSelfGuard) 68719476736L else 34359738368L)
                }
                val resources: Resources
                val textRes: Int
                if (isSelfGuard) {
                    resources = textShouldShowChangePhone.resources
                    textRes = 2132017361
                } else {
                    resources = textShouldShowChangePhone.resources
                    textRes = 2132017362
                }
                changePhoneText = resources.getString(textRes)
            } else {
                changePhoneText = null
            }
        } else {
            changePhoneText = null
            changePhoneVisibility = 0
            imageUrlNotEmpty = false
            firstNameNotBlank = false
        }
        // An empty user id forces View.VISIBLE (0) regardless of role. For example, an empty id
        // gives VISIBLE; a non-empty id whose role equals NONE gives GONE at 548.
        if ((dirtyFlags and 0x1806L) == 0L || userIdEmpty) {
            changePhoneVisibility = 0
        }
        val imageLoadingMask = dirtyFlags and 0x1a10L
        val imageProgressVisibility: Int
        val imageUrlProgressVisibility: Int
        // Both image progress bars are shown only during a load. mboundView7 shows when the URL is
        // empty, and mboundView8 when it has characters. With loading false, both flags are reset,
        // so both bars are GONE.
        if (imageLoadingMask != 0L) {
            if (!isImageLoading) {
                imageUrlEmpty = false
            }
            if (!isImageLoading) {
                imageUrlNotEmpty = false
            }
            if (imageLoadingMask != 0L) {
                dirtyFlags = dirtyFlags or (if (imageUrlEmpty) 17592186044416L else 8796093022208L)
            }
            if ((dirtyFlags and 0x1a10L) != 0L) {
                dirtyFlags = dirtyFlags or (if (imageUrlNotEmpty) 72057594037927936L else 36028797018963968L)
            }
            imageProgressVisibility = if (imageUrlEmpty) View.VISIBLE else View.GONE
            imageUrlProgressVisibility = if (!imageUrlNotEmpty) View.GONE else View.VISIBLE
        } else {
            imageProgressVisibility = 0
            imageUrlProgressVisibility = 0
        }
        // An empty user id replaces the isSelfGuard-based text with a third string resource. When
        // bits 1 and 10 are not dirty, the text is not applied, so it is set to null.
        if ((dirtyFlags and 0x1c02L) != 0L) {
            if (userIdEmpty) {
                changePhoneText = textShouldShowChangePhone.resources.getString(2132017662)
            }
        } else {
            changePhoneText = null
        }
        // An empty URL, or a URL that was not re-read, becomes null before it reaches
        // loadCircleImage.
        if ((dirtyFlags and 0x1a00L) == 0L || !hasImageUrl) {
            imageUrl = null
        }
        var namesNotBlank: Boolean
        // The last name is read only when the first name passed (bit 32). It is trimmed the same
        // way as the first name.
        if ((dirtyFlags and 0x100000000L) != 0L) {
            if (viewModel != null) {
                tempLastNameField = viewModel.tempLastNameText
            }
            updateRegistration(3, tempLastNameField)
            if (tempLastNameField != null) {
                tempLastName = tempLastNameField.get()
            }
            val trimmedLastName = tempLastName?.trim { it <= ' ' }
            namesNotBlank = (trimmedLastName?.length ?: 0) > 0
        } else {
            namesNotBlank = false
        }
        // namesNotBlank stays true only when both trimmed names are non-empty. Success adds bit
        // 58, which gates the phone length check below.
        val nameMask = dirtyFlags and 0x208000000000L
        if (nameMask != 0L) {
            if (!firstNameNotBlank) {
                namesNotBlank = false
            }
            if (nameMask != 0L) {
                dirtyFlags = dirtyFlags or (if (namesNotBlank) 0x400000000000000L else 0x200000000000000L)
            }
        } else {
            namesNotBlank = false
        }
        var phoneLengthValid: Boolean
        // The phone is checked only after both names passed. A missing view model makes the phone
        // invalid.
        if ((dirtyFlags and 0x400000000000000L) != 0L) {
            if (viewModel != null) {
                tempPhoneField = viewModel.tempPhoneText
            }
            updateRegistration(8, tempPhoneField)
            tempPhone = if (tempPhoneField != null) tempPhoneField.get() else tempPhone
            if (viewModel != null) {
                // valid when the digit count lies within the view model's phone length bounds
                val minLength = viewModel.minPhoneLength
                val maxLength = viewModel.maxPhoneLength
                val length = tempPhone!!.clearNumber().length
                phoneLengthValid = minLength <= length && length <= maxLength
            } else {
                phoneLengthValid = false
            }
        } else {
            phoneLengthValid = false
        }
        val idleSaveIconVisibility: Int
        var saveButtonVisibility: Int
        // When not loading, a valid form shows flSaveUser and hides the idle icon mboundView2. An
        // invalid form does the reverse. For example, names "Ann"/"" give save button GONE and
        // icon VISIBLE.
        if ((dirtyFlags and 0x208000000000L) != 0L) {
            if (!namesNotBlank) {
                phoneLengthValid = false
            }
            if ((dirtyFlags and 0x200000000000L) != 0L) {
                dirtyFlags = dirtyFlags or (if (phoneLengthValid) 17179869184L else 8589934592L)
            }
            if ((dirtyFlags and 0x8000000000L) != 0L) {
                dirtyFlags = dirtyFlags or (if (phoneLengthValid) 1125899906842624L else 562949953421312L)
            }
            idleSaveIconVisibility = if ((dirtyFlags and 0x200000000000L) != 0L && phoneLengthValid) View.GONE else View.VISIBLE
            saveButtonVisibility = if ((dirtyFlags and 0x8000000000L) != 0L && !phoneLengthValid) View.GONE else View.VISIBLE
        } else {
            idleSaveIconVisibility = 0
            saveButtonVisibility = 0
        }
        // Loading overrides the validation result: both flSaveUser and mboundView2 are GONE, while
        // pbSaveIconProgress (set at 740) shows instead.
        val loadingMask = dirtyFlags and 0x1949L
        val saveIconVisibility: Int
        if (loadingMask != 0L) {
            if (isLoading) {
                saveButtonVisibility = View.GONE
            }
            saveIconVisibility = if (isLoading) View.GONE else idleSaveIconVisibility
        } else {
            saveIconVisibility = 0
            saveButtonVisibility = 0
        }
        if ((dirtyFlags and 0x1820L) != 0L) {
            clDeleteAccount.visibility = deleteAccountVisibility
        }
        // Click and text listeners are attached only on a full rebind (bit 12). Field changes
        // alone never re-attach them.
        if ((dirtyFlags and 0x1000L) != 0L) {
            clDeleteAccount.setOnClickListener(mCallback52)
            TextViewBindingAdapter.setTextWatcher(edtFirstName, null, null, null, edtFirstNameandroidTextAttrChanged)
            TextViewBindingAdapter.setTextWatcher(edtLastName, null, null, null, edtLastNameandroidTextAttrChanged)
            flSaveUser.setOnClickListener(mCallback51)
            FormattedEditText.setFormattedTextListener(formattedUserPhone, formattedUserPhoneformattedTextAttrChanged)
        }
        if ((dirtyFlags and 0x1801L) != 0L) {
            TextViewBindingAdapter.setText(edtFirstName, tempFirstName)
        }
        if ((dirtyFlags and 0x1808L) != 0L) {
            TextViewBindingAdapter.setText(edtLastName, tempLastName)
        }
        if (loadingMask != 0L) {
            flSaveUser.visibility = saveButtonVisibility
            mboundView2.visibility = saveIconVisibility
        }
        // The phone editor is enabled only when the role equals NONE. Its colour comes from the
        // resource chosen at 369.
        if ((dirtyFlags and 0x1804L) != 0L) {
            formattedUserPhone.mainEdt.isEnabled = roleIsNone
            formattedUserPhone.setTextColor(phoneTextColor)
        }
        if ((dirtyFlags and 0x1900L) != 0L) {
            FormattedEditText.setFormattedText(formattedUserPhone, tempPhone)
        }
        if ((dirtyFlags and 0x1a00L) != 0L) {
            ImageBindings.loadCircleImage(ivUserImage, imageUrl)
        }
        if ((dirtyFlags and 0x1890L) != 0L) {
            mboundView5.visibility = imageVisibility
            mboundView6.visibility = placeholderVisibility
        }
        if ((dirtyFlags and 0x1a10L) != 0L) {
            mboundView7.visibility = imageProgressVisibility
            mboundView8.visibility = imageUrlProgressVisibility
        }
        if ((dirtyFlags and 0x1840L) != 0L) {
            pbSaveIconProgress.visibility = saveProgressVisibility
        }
        if ((dirtyFlags and 0x1c02L) != 0L) {
            TextViewBindingAdapter.setText(textShouldShowChangePhone, changePhoneText)
        }
        if ((dirtyFlags and 0x1806L) != 0L) {
            textShouldShowChangePhone.visibility = changePhoneVisibility
        }
    }

    /**
     * Dispatches the callbacks created in init. Source 2 posts a HandledEvent navigation to
     * FromEditToDeleteAccount. Source 1 runs the save flow. With no view model set, the click does
     * nothing.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                val viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.navigationEvent.setValue(
                        HandledEvent(NavigationTarget.FromEditToDeleteAccount))
                    return
                }
            }
        } else {
            // Save checks run in this order: duplicate phone, possible number, own current phone,
            // then new user, own profile, or another user. Each failed check posts a message on
            // saveEvent and returns before isLoading is set.
            val viewModel = mViewModel
            if (viewModel != null) {
                val isLoading = viewModel.isLoading
                val saveEvent = viewModel.saveEvent
                val userId = viewModel.userId
                viewModel.logEvent(Bundle(), "object_user_save_button_tapped")
                // the phone can only be changed for users without a role
                val phone = if (viewModel.role.get() == UserRole.NONE.role) viewModel.tempPhoneText.get()!! else null
                // Another user (any id other than this one) whose stored phone equals "+" followed
                // by clearNumber's result counts as a duplicate. The first match stops the loop.
                if (phone != null) {
                    var sameUser: UserPreferences? = null
                    for (user: UserPreferences in viewModel.users) {
                        if (user.id == userId.get()!!) {
                            continue
                        }
                        if (user.phone!! == "+" + phone.clearNumber()) {
                            sameUser = user
                            break
                        }
                    }
                    if (sameUser != null) {
                        saveEvent.setValue(HandledEvent(App.appResources!!.getString(
                            R.string.same_active_user_exists)))
                        return
                    }
                }
                // A phone rejected by isPossibleNumber posts a string resource on saveEvent and
                // stops the save.
                if (phone != null && !phone.isPossibleNumber()) {
                    saveEvent.setValue(HandledEvent(App.appResources!!.getString(2132017785)))
                    return
                }
                // A phone whose formatToSend result equals DataModel.currentUserPhone is rejected
                // with a separate message.
                if (phone != null) {
                    if (phone.formatToSend() == DataModel.currentUserPhone.get()!!) {
                        saveEvent.setValue(HandledEvent(App.appResources!!.getString(2132017784)))
                        return
                    }
                }
                // An empty user id is treated as a new user. The view model action uses code 0
                // when an image file is set and code 1 otherwise, and no request is built here.
                if (userId.get() == "") {
                    if (viewModel.imageFile != null) {
                        viewModel.runAction(UsersViewModelAction(viewModel, 0))
                        return
                    }
                    viewModel.runAction(UsersViewModelAction(viewModel, 1))
                    return
                }
                // Editing one's own profile sends no request from here. It increments the
                // "saveOwnUser" counter, shows the loading state, and posts SwitchRunnable on the
                // current looper after 500 ms.
                if (viewModel.isItYou.get()!!) {
                    App.CountingIdlingResourceSingleton.increment("saveOwnUser")
                    isLoading.set(true)
                    Handler(Looper.myLooper()!!).postDelayed(SwitchRunnable(viewModel, 15), 500L)
                    return
                }
                // For any other existing user, isLoading is set before the request is built. The
                // object centre id, the object number and the current names are read at this
                // moment.
                isLoading.set(true)
                val disposables: CompositeDisposable = viewModel.disposables
                val repository = ApiClientFactory.getHelper()
                val securityCenterId = ObjectUtil.getPreferenceObjectCenterId()!!
                val objectNumber = ObjectUtil.getPreferenceObjectNumber()
                val userIdValue = userId.get()!!
                val firstName = viewModel.tempFirstNameText.get()!!
                val lastName = viewModel.tempLastNameText.get()!!
                val callback = UsersCallback(viewModel, 2)
                val disposable: Disposable
                // Without a phone (role not NONE), only names are sent. With a phone, the
                // formatToSend form is sent too. Both requests run on the io scheduler and deliver
                // on the main thread, each with its own pair of ChangePeopleHandler modes.
                if (phone == null) {
                    val observable = ApiClientFactory.getApi().changePeople(securityCenterId, objectNumber.toString(), userIdValue,
                        PeopleRequest(firstName, lastName))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    val successHandler = ChangePeopleHandler(repository, callback, 0)
                    val onSuccess = CallbackConsumer(successHandler, 29)
                    val errorHandler = ChangePeopleHandler(repository, callback, 1)
                    disposable = observable.subscribe(onSuccess, ConsumerAdapter(0, errorHandler))
                } else {
                    val api: MyAlarmApi = ApiClientFactory.getApi()
                    val objectNumberText = objectNumber.toString()
                    val normalizedPhone = phone.formatToSend()
                    val observable = api.changePeople(securityCenterId, objectNumberText, userIdValue,
                        PeopleRequest.PeopleRequestWithPhone(firstName, lastName, normalizedPhone))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    val successHandler = ChangePeopleHandler(repository, callback, 2)
                    val onSuccess = ConsumerAdapter(1, successHandler)
                    val errorHandler = ChangePeopleHandler(repository, callback, 3)
                    disposable = observable.subscribe(onSuccess, ConsumerAdapter(3, errorHandler))
                }
                // The subscription is kept in the view model's CompositeDisposable, so it is tied
                // to the view model rather than to this binding.
                disposables.add(disposable)
            }
        }
    }

    /**
     * Static lookup data shared by all instances and passed to mapBindings by the public
     * constructor. No layouts are included, so sIncludes stays null.
     */
    companion object {
        private var sIncludes: ViewDataBinding.IncludedLayouts? = null
        private var sViewsWithIds: SparseIntArray? = null

        init {
            sIncludes = null
            sViewsWithIds = SparseIntArray()
            // Views with ids go to array indexes 14, 15 and 16. These match the casts to Toolbar,
            // FrameLayout and TextView in the private constructor's call to the base class.
            sViewsWithIds!!.put(R.id.cl_edit_user_main, 14)
            sViewsWithIds!!.put(R.id.rl_delete_account, 15)
            sViewsWithIds!!.put(R.id.text_delete_account, 16)
        }
    }
}
