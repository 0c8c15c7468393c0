/*
 * Binds a UsersViewModel's observable profile state to the views of a user profile screen: names,
 * phone, avatar, status and role texts, access switches, loading indicator and edit button. Each
 * observed ObservableField has a local slot from 0 to 15, and its change handler sets the matching
 * bit in mDirtyFlags. setViewModel and invalidateAll set higher bits and ask for a rebind.
 * executeBindings takes and clears those bits under the lock, recomputes only the values whose
 * bits are set, re-registers the fields it reads on the current model, and then writes the results
 * to views under the same masks. A tap on the edit button comes back through
 * _internalCallbackOnClick, which reads the view model at click time.
 */
package ru.renrador.myalarm.databinding

import ru.renrador.myalarm.utils.formatPhone

import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import ru.renrador.myalarm.generated.callback.OnClickListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.switchmaterial.SwitchMaterial
import ru.renrador.myalarm.ui.HandledEvent
import ru.renrador.myalarm.BR
import ru.renrador.myalarm.ui.users.UsersViewModel
import app.users.ui.NavigationTarget
import app.users.ui.UserAccessSwitchListener

/**
 * The private primary constructor receives the views collected by mapBindings and casts each array
 * slot to the type the superclass expects, so a layout with a different view type at a slot fails
 * here with ClassCastException. The 16 passed to the superclass is the number of local field
 * slots, matching the ids 0 to 15 that onFieldChange dispatches.
 */
class UserProfileFragmentBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : UserProfileFragmentBinding(component, view, 16, os[27] as Toolbar, os[25] as AppBarLayout, os[9] as MaterialCardView, os[34] as TextView, os[0] as CoordinatorLayout, os[26] as CollapsingToolbarLayout, os[24] as FloatingActionButton, os[35] as FrameLayout, os[1] as ImageView, os[6] as ImageView, os[3] as ImageView, os[19] as ConstraintLayout, os[16] as ConstraintLayout, os[31] as ConstraintLayout, os[32] as LinearLayout, os[15] as LinearLayout, os[30] as LinearLayout, os[33] as LinearLayout, os[2] as ImageView, os[29] as NestedScrollView, os[12] as SwitchMaterial, os[20] as SwitchMaterial, os[17] as SwitchMaterial, os[28] as FrameLayout, os[8] as TextView, os[4] as TextView, os[10] as TextView), OnClickListener.Listener {

    /**
     * Static tables shared by all instances and handed to mapBindings on each construction.
     */
    companion object {
        /**
         * Null because this layout has no included layouts for mapBindings to resolve.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Maps a view's resource id to the array slot where mapBindings stores that view. Only
         * slots 25 to 35 are filled through this table; mapBindings finds the lower slots on its
         * own.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(2131361914, 25)
            sViewsWithIds.put(2131362049, 26)
            sViewsWithIds.put(2131361909, 27)
            sViewsWithIds.put(2131362879, 28)
            sViewsWithIds.put(2131362812, 29)
            sViewsWithIds.put(2131362498, 30)
            sViewsWithIds.put(2131362453, 31)
            sViewsWithIds.put(2131362493, 32)
            sViewsWithIds.put(2131362661, 33)
            sViewsWithIds.put(2131362001, 34)
            sViewsWithIds.put(2131362288, 35)
        }
    }

    // Bits 0-15 mark the observed fields, bit 16 the view model, bit 17 a full rebind.
    private var mDirtyFlags: Long = -1L
    /**
     * Views that take bound values but have no field in the superclass are kept here, so
     * executeBindings can reach them without looking them up again.
     */
    private val mboundView11: LinearLayout
    private val mboundView13: TextView
    private val mboundView14: TextView
    private val mboundView18: TextView
    private val mboundView21: TextView
    private val mboundView22: LinearLayout
    private val mboundView23: ProgressBar
    private val mboundView5: TextView
    private val mboundView7: ImageView
    /**
     * One listener instance with source id 1, attached to fabEdit; its clicks are routed to
     * _internalCallbackOnClick.
     */
    private val mCallback53: View.OnClickListener?

    constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 36, sIncludes, sViewsWithIds))

    /**
     * Runs after the primary constructor has stored the superclass views. It clears the tags on
     * bound views, marks the root so it can be mapped back to this binding, creates the click
     * callback, and schedules the first full binding.
     */
    init {
        cardPhone.setTag(null)
        clUserProfileContainer.setTag(null)
        fabEdit.setTag(null)
        imgAvatarWrap.setTag(null)
        ivAvatarSmall.setTag(null)
        ivIcon.setTag(null)
        layoutAdmin.setTag(null)
        layoutIsGranted.setTag(null)
        llMyalarmApp.setTag(null)
        mboundView11 = os[11] as LinearLayout
        mboundView11.setTag(null)
        mboundView13 = os[13] as TextView
        mboundView13.setTag(null)
        mboundView14 = os[14] as TextView
        mboundView14.setTag(null)
        mboundView18 = os[18] as TextView
        mboundView18.setTag(null)
        mboundView21 = os[21] as TextView
        mboundView21.setTag(null)
        mboundView22 = os[22] as LinearLayout
        mboundView22.setTag(null)
        mboundView23 = os[23] as ProgressBar
        mboundView23.setTag(null)
        mboundView5 = os[5] as TextView
        mboundView5.setTag(null)
        mboundView7 = os[7] as ImageView
        mboundView7.setTag(null)
        placeholder.setTag(null)
        switchCanArmDisarm.setTag(null)
        switchIsAdmin.setTag(null)
        switchIsGranted.setTag(null)
        toolbarTitle.setTag(null)
        tvProfileName.setTag(null)
        tvUserPhone.setTag(null)
        setRootTag(view)
        mCallback53 = OnClickListener(this, 1)
        // Replaces the initial -1 with only bit 17. Because bit 17 is inside every 0x3xxxx mask in
        // executeBindings, the first pass computes and applies every value.
        invalidateAll()
    }

    /**
     * Forces a complete rebind. Setting only bit 17 also drops any pending field bits, which is
     * harmless because bit 17 already selects every section.
     */
    override fun invalidateAll() {
        // The flags are written by field callbacks and setters and read in executeBindings, so
        // every access goes through this object's lock.
        synchronized(this) {
            mDirtyFlags = 131072L
        }
        // Only schedules executeBindings; no view changes until that pass runs.
        requestRebind()
    }

    /**
     * Reports pending work while any dirty bit is still set, i.e. between a change and the next
     * executeBindings. This layout has no child bindings to ask as well.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Generic entry point for setting a variable by id. 29 is the same id that setViewModel
     * announces, so it routes there. Any other id returns false, telling the caller this layout
     * has no such variable. A non-null value of another type throws ClassCastException.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (29 == variableId) {
            setViewModel(variable as UsersViewModel?)
            return true
        }
        return false
    }

    /**
     * Stores the model and sets bit 16 without registering any field. executeBindings later moves
     * each registration to the new model's fields through updateRegistration. Bit 16 lies in every
     * model mask, so every derived value is recomputed. It is not in 0x20000, so the click
     * listener is not reattached, which is fine because the callback reads mViewModel at click
     * time.
     */
    override fun setViewModel(viewModel: UsersViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10000L
        }
        notifyPropertyChanged(29)
        super.requestRebind()
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings. Slots 2 and 5 both
     * observe isItYou, and slots 0 and 10 both observe isLoading, each with its own bit. Unknown
     * slots return false, so no rebind is requested.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when(localFieldId) {
            0 -> return onChangeViewModelIsLoading(`object` as ObservableField<Boolean>?, fieldId)
            1 -> return onChangeViewModelCanGrantOrRevokeAccess(`object` as ObservableField<Boolean>?, fieldId)
            2 -> return onChangeViewModelIsItYou(`object` as ObservableField<Boolean>?, fieldId)
            3 -> return onChangeViewModelFirstNameText(`object` as ObservableField<String>?, fieldId)
            4 -> return onChangeViewModelIsInvited(`object` as ObservableField<Boolean>?, fieldId)
            5 -> return onChangeViewModelIsItYou1(`object` as ObservableField<Boolean>?, fieldId)
            6 -> return onChangeViewModelIsUserAdminRole(`object` as ObservableField<Boolean>?, fieldId)
            7 -> return onChangeViewModelIsAdminRole(`object` as ObservableField<Boolean>?, fieldId)
            8 -> return onChangeViewModelLastNameText(`object` as ObservableField<String>?, fieldId)
            9 -> return onChangeViewModelCanDelete(`object` as ObservableField<Boolean>?, fieldId)
            10 -> return onChangeViewModelIsLoading1(`object` as ObservableField<Boolean>?, fieldId)
            11 -> return onChangeViewModelPhoneText(`object` as ObservableField<String>?, fieldId)
            12 -> return onChangeViewModelIsSelfGuard(`object` as ObservableField<Boolean>?, fieldId)
            13 -> return onChangeViewModelImageUrl(`object` as ObservableField<String>?, fieldId)
            14 -> return onChangeViewModelCanEditParts(`object` as ObservableField<Boolean>?, fieldId)
            15 -> return onChangeViewModelIsEditable(`object` as ObservableField<Boolean>?, fieldId)
        }
        return false
    }

    /**
     * Reacts only to BR._all, which is the id an ObservableField reports when its value is set. It
     * then marks bit 0 and returns true so the base class schedules a rebind. Any other fieldId is
     * ignored. The handlers below follow the same pattern, each with its own bit.
     */
    private fun onChangeViewModelIsLoading(viewModelIsLoading: ObservableField<Boolean>?, fieldId:
            Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Bit 1 feeds only the enabled state of switchIsGranted.
     */
    private fun onChangeViewModelCanGrantOrRevokeAccess(viewModelCanGrantOrRevokeAccess:
            ObservableField<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    /**
     * Bit 2 controls phone-card clickability and phone text colour.
     */
    private fun onChangeViewModelIsItYou(viewModelIsItYou: ObservableField<Boolean>?, fieldId:
            Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    /**
     * Bit 3 and the last-name bit 8 share one section in executeBindings, so a change to either
     * name rebuilds both title texts.
     */
    private fun onChangeViewModelFirstNameText(viewModelFirstNameText: ObservableField<String>?,
            fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    /**
     * Bit 4 drives the checked state of switchIsGranted.
     */
    private fun onChangeViewModelIsInvited(viewModelIsInvited: ObservableField<Boolean>?, fieldId:
            Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    /**
     * Bit 5 is the second registration of isItYou. It drives the status, description and role
     * texts, the visibility of mboundView5, and the admin switch.
     */
    private fun onChangeViewModelIsItYou1(viewModelIsItYou: ObservableField<Boolean>?, fieldId: Int):
            Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    /**
     * Bit 6 selects between VISIBLE and INVISIBLE for ivIcon.
     */
    private fun onChangeViewModelIsUserAdminRole(viewModelIsUserAdminRole: ObservableField<Boolean>?,
            fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    /**
     * Bit 7 is read by the app section, the admin-info visibility and the admin switch, because
     * each of them depends on the admin role.
     */
    private fun onChangeViewModelIsAdminRole(viewModelIsAdminRole: ObservableField<Boolean>?,
            fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    /**
     * Bit 8 is the last-name half of the title section.
     */
    private fun onChangeViewModelLastNameText(viewModelLastNameText: ObservableField<String>?,
            fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100L
            }
            return true
        }
        return false
    }

    /**
     * Bit 9 controls the visibility of mboundView22.
     */
    private fun onChangeViewModelCanDelete(viewModelCanDelete: ObservableField<Boolean>?, fieldId:
            Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200L
            }
            return true
        }
        return false
    }

    /**
     * Bit 10 is the second registration of isLoading. It only affects the admin-info row, together
     * with the admin role.
     */
    private fun onChangeViewModelIsLoading1(viewModelIsLoading: ObservableField<Boolean>?,
            fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x400L
            }
            return true
        }
        return false
    }

    /**
     * Bit 11 drives both the formatted phone text and the visibility of the phone card.
     */
    private fun onChangeViewModelPhoneText(viewModelPhoneText: ObservableField<String>?, fieldId:
            Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x800L
            }
            return true
        }
        return false
    }

    /**
     * Bit 12 switches between the admin layout and the granted layout.
     */
    private fun onChangeViewModelIsSelfGuard(viewModelIsSelfGuard: ObservableField<Boolean>?, fieldId:
            Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1000L
            }
            return true
        }
        return false
    }

    /**
     * Bit 13 refreshes both avatars and both placeholders.
     */
    private fun onChangeViewModelImageUrl(viewModelImageUrl: ObservableField<String>?, fieldId: Int):
            Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2000L
            }
            return true
        }
        return false
    }

    /**
     * Bit 14 enables or disables switchCanArmDisarm.
     */
    private fun onChangeViewModelCanEditParts(viewModelCanEditParts: ObservableField<Boolean>?,
            fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4000L
            }
            return true
        }
        return false
    }

    /**
     * Bit 15 controls the visibility of fabEdit.
     */
    private fun onChangeViewModelIsEditable(viewModelIsEditable: ObservableField<Boolean>?, fieldId:
            Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8000L
            }
            return true
        }
        return false
    }

    /**
     * The flags are copied and cleared under the lock, so a change that arrives during this pass
     * sets fresh bits for the next pass. Locals start at false, null or 0, and 0 equals
     * View.VISIBLE. These defaults are never written to views, because each view write uses the
     * same mask as the computation that fills its value. The method also ORs bits above 17 into
     * the local copy to record which branch a value took; some of those bits choose the extra
     * reads further down.
     */
    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel: UsersViewModel? = mViewModel
        var loadingVisibility = 0
        var canGrantOrRevokeAccess = false
        var phoneClickable = false
        var phoneTextColor = 0
        var adminSwitchListener: UserAccessSwitchListener? = null
        var grantedSwitchListener: UserAccessSwitchListener? = null
        var toolbarTitleText: String? = null
        var profileNameText: String? = null
        var isInvited = false
        var isItYouField: ObservableField<Boolean>? = null
        var isItYouValue: Boolean? = null
        var isItYou = false
        var statusText: String? = null
        var statusDescriptionText: String? = null
        var roleText: String? = null
        var itsYouVisibility = 0
        var iconVisibility = 0
        var appVisibility = 0
        var notAdminRole = false
        var deleteVisibility = 0
        var formattedPhone: String? = null
        var phoneVisibility = 0
        var adminLayoutVisibility = 0
        var grantedLayoutVisibility = 0
        var imageUrl: String? = null
        var placeholderVisibility = 0
        var canEditParts = false
        var editVisibility = 0
        // 0x3ffff covers bits 0 to 17, so the first stage is skipped when only branch bits are
        // set.
        if ((dirtyFlags and 0x3ffffL) != 0L) {
            // 0x30001 means isLoading changed, the model changed, or a full rebind was requested.
            // With a null model the field is null, safeUnbox gives false, and the progress bar
            // becomes GONE.
            if ((dirtyFlags and 0x30001L) != 0L) {
                val isLoadingField = viewModel?.isLoading
                updateRegistration(0, isLoadingField)
                val isLoading = ViewDataBinding.safeUnbox(isLoadingField?.get())
                dirtyFlags = dirtyFlags or (if (isLoading) 137438953472L else 68719476736L)
                loadingVisibility = if (isLoading) View.VISIBLE else View.GONE
            }
            if ((dirtyFlags and 0x30002L) != 0L) {
                val canGrantOrRevokeAccessField = viewModel?.canGrantOrRevokeAccess
                updateRegistration(1, canGrantOrRevokeAccessField)
                canGrantOrRevokeAccess = ViewDataBinding.safeUnbox(canGrantOrRevokeAccessField?.get())
            }
            if ((dirtyFlags and 0x30004L) != 0L) {
                // The same isItYou field registered at slot 2 here and at slot 5 below. A change
                // to it sets both bits, so the phone section and the status section both rerun.
                val isItYouPhoneField = viewModel?.isItYou
                updateRegistration(2, isItYouPhoneField)
                val itsYou = ViewDataBinding.safeUnbox(isItYouPhoneField?.get())
                dirtyFlags = dirtyFlags or (if (itsYou) 42949672960L else 21474836480L)
                phoneClickable = !itsYou
                // The colour comes from one of two colour resources, and the phone card is
                // clickable and focusable only when itsYou is false.
                phoneTextColor = ViewDataBinding.getColorFromResource(tvUserPhone, if (itsYou) 2131099726 else 2131099733)
            }
            // The switch listeners are read without any registration, so a later change to them
            // only shows after the model is set again or everything is invalidated.
            if ((dirtyFlags and 0x30000L) != 0L && viewModel != null) {
                adminSwitchListener = viewModel.adminSwitchListener
                grantedSwitchListener = viewModel.grantedSwitchListener
            }
            // Both texts use the same format resource with first name then last name, so the
            // toolbar title and the profile name always match.
            if ((dirtyFlags and 0x30108L) != 0L) {
                val firstNameField = viewModel?.firstNameText
                val lastNameField = viewModel?.lastNameText
                updateRegistration(3, firstNameField)
                updateRegistration(8, lastNameField)
                val firstName = firstNameField?.get()
                val lastName = lastNameField?.get()
                toolbarTitleText = String.format(toolbarTitle.getResources().getString(2132017870), firstName, lastName)
                profileNameText = String.format(tvProfileName.getResources().getString(2132017870), firstName, lastName)
            }
            if ((dirtyFlags and 0x30010L) != 0L) {
                val isInvitedField = viewModel?.isInvited
                updateRegistration(4, isInvitedField)
                isInvited = ViewDataBinding.safeUnbox(isInvitedField?.get())
            }
            // One branch on isItYou picks all three texts and the visibility of mboundView5
            // together.
            if ((dirtyFlags and 0x30020L) != 0L) {
                isItYouField = viewModel?.isItYou
                updateRegistration(5, isItYouField)
                isItYouValue = isItYouField?.get()
                isItYou = ViewDataBinding.safeUnbox(isItYouValue)
                dirtyFlags = dirtyFlags or (if (isItYou) 0x800a200000L else 0x4005100000L)
                statusText = if (isItYou) mboundView13.getResources().getString(2132017214)
                        else mboundView13.getResources().getString(2132017216)
                statusDescriptionText = if (isItYou) mboundView14.getResources().getString(2132017215)
                        else mboundView14.getResources().getString(2132017217)
                itsYouVisibility = if (isItYou) View.VISIBLE else View.GONE
                roleText = if (isItYou) mboundView18.getResources().getString(2132017653)
                        else mboundView18.getResources().getString(2132017654)
            }
            // INVISIBLE keeps the icon's space in the layout, whereas the other flags here use
            // GONE.
            if ((dirtyFlags and 0x30040L) != 0L) {
                val isUserAdminRoleField = viewModel?.isUserAdminRole
                updateRegistration(6, isUserAdminRoleField)
                val isUserAdminRole = ViewDataBinding.safeUnbox(isUserAdminRoleField?.get())
                iconVisibility = if (isUserAdminRole) View.VISIBLE else View.INVISIBLE
                dirtyFlags = dirtyFlags or (if (isUserAdminRole) 2251799813685248L else 1125899906842624L)
            }
            // 0x304a0 is bits 5, 7 and 10 plus the model bits, because the admin-info row and the
            // admin switch combine isAdminRole with isItYou or isLoading. When the user has the
            // admin role, bit 40 and bit 46 are set, and those bits trigger the extra reads of
            // isLoading and isItYou below.
            if ((dirtyFlags and 0x304a0L) != 0L) {
                val isAdminRoleField = viewModel?.isAdminRole
                updateRegistration(7, isAdminRoleField)
                val isAdminRole = ViewDataBinding.safeUnbox(isAdminRoleField?.get())
                if ((dirtyFlags and 0x30080L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (isAdminRole) 8388608L else 4194304L)
                    appVisibility = if (isAdminRole) View.VISIBLE else View.GONE
                }
                notAdminRole = !isAdminRole
                if ((dirtyFlags and 0x30480L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (notAdminRole) 0x20000000000L else 0x10000000000L)
                }
                if ((dirtyFlags and 0x300a0L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (notAdminRole) 0x800000000000L else 0x400000000000L)
                }
            }
            // canDelete false hides mboundView22 with GONE.
            if ((dirtyFlags and 0x30200L) != 0L) {
                val canDeleteField = viewModel?.canDelete
                updateRegistration(9, canDeleteField)
                val canDelete = ViewDataBinding.safeUnbox(canDeleteField?.get())
                deleteVisibility = if (canDelete) View.VISIBLE else View.GONE
                dirtyFlags = dirtyFlags or (if (canDelete) 36028797018963968L else 18014398509481984L)
            }
            // A null or empty phone gives length 0, so the card is hidden. A null phone also
            // leaves formattedPhone null, and formatPhone is never called on null.
            if ((dirtyFlags and 0x30800L) != 0L) {
                val phoneTextField = viewModel?.phoneText
                updateRegistration(11, phoneTextField)
                val phoneText = phoneTextField?.get()
                val phoneLength = phoneText?.length ?: 0
                formattedPhone = phoneText?.formatPhone()
                val hasPhone = phoneLength > 0
                phoneVisibility = if (hasPhone) View.VISIBLE else View.GONE
                dirtyFlags = dirtyFlags or (if (hasPhone) 9007199254740992L else 4503599627370496L)
            }
            // The two layouts always get opposite visibilities. For example, isSelfGuard true
            // shows layoutAdmin and mboundView21 and hides layoutIsGranted and mboundView18.
            if ((dirtyFlags and 0x31000L) != 0L) {
                val isSelfGuardField = viewModel?.isSelfGuard
                updateRegistration(12, isSelfGuardField)
                val isSelfGuard = ViewDataBinding.safeUnbox(isSelfGuardField?.get())
                adminLayoutVisibility = if (isSelfGuard) View.VISIBLE else View.GONE
                grantedLayoutVisibility = if (isSelfGuard) View.GONE else View.VISIBLE
                dirtyFlags = dirtyFlags or (if (isSelfGuard) 562949953945600L else 281474976972800L)
            }
            // Only an empty string shows the placeholders. A null URL makes isEmpty yield null,
            // which becomes false, so the placeholders are GONE while null is still passed to the
            // image loader.
            if ((dirtyFlags and 0x32000L) != 0L) {
                val imageUrlField = viewModel?.imageUrl
                updateRegistration(13, imageUrlField)
                imageUrl = imageUrlField?.get()
                val imageUrlEmpty = imageUrl?.isEmpty() ?: false
                placeholderVisibility = if (imageUrlEmpty) View.VISIBLE else View.GONE
                dirtyFlags = dirtyFlags or (if (imageUrlEmpty) 35184372088832L else 17592186044416L)
            }
            if ((dirtyFlags and 0x34000L) != 0L) {
                val canEditPartsField = viewModel?.canEditParts
                updateRegistration(14, canEditPartsField)
                canEditParts = ViewDataBinding.safeUnbox(canEditPartsField?.get())
            }
            // isEditable false hides the edit button with GONE.
            if ((dirtyFlags and 0x38000L) != 0L) {
                val isEditableField = viewModel?.isEditable
                updateRegistration(15, isEditableField)
                val isEditable = ViewDataBinding.safeUnbox(isEditableField?.get())
                dirtyFlags = dirtyFlags or (if (isEditable) 8796093022208L else 4398046511104L)
                editVisibility = if (isEditable) View.VISIBLE else View.GONE
            }
        }
        // These values are only read when the admin role does not already decide the result
        if ((dirtyFlags and 0x400000000000L) != 0L) {
            // This may run without the isItYou section above, so the field is fetched and
            // registered again here. isItYouValue is used only when there is no model.
            if (viewModel != null) {
                isItYouField = viewModel.isItYou
            }
            updateRegistration(5, isItYouField)
            isItYou = ViewDataBinding.safeUnbox(if (isItYouField != null) isItYouField.get() else isItYouValue)
            if ((dirtyFlags and 0x30020L) != 0L) {
                dirtyFlags = dirtyFlags or (if (isItYou) 0x800a200000L else 0x4005100000L)
            }
        }
        var hideAdminInfo = false
        // Bit 40 is set only when the user has the admin role, so loading is read only in that
        // case. Otherwise hideAdminInfo is forced to true just below.
        if ((dirtyFlags and 0x10000000000L) != 0L) {
            val isLoadingField = viewModel?.isLoading
            updateRegistration(10, isLoadingField)
            hideAdminInfo = ViewDataBinding.safeUnbox(isLoadingField?.get())
        }
        var adminInfoVisibility = 0
        // Result: the admin info is hidden when the role is not admin or while loading. For
        // example, admin and not loading gives VISIBLE; admin and loading gives GONE; not admin
        // gives GONE whatever the loading state.
        if ((dirtyFlags and 0x30480L) != 0L) {
            if (notAdminRole) {
                hideAdminInfo = true
            }
            dirtyFlags = dirtyFlags or (if (hideAdminInfo) 2147483648L else 1073741824L)
            adminInfoVisibility = if (hideAdminInfo) View.GONE else View.VISIBLE
        }
        var adminSwitchEnabled = false
        // adminSwitchEnabled ends up as isAdminRole and not isItYou. For example, an admin viewing
        // another user gets an enabled switch; an admin viewing their own profile, or any
        // non-admin, gets a disabled one.
        if ((dirtyFlags and 0x300a0L) != 0L) {
            if (notAdminRole) {
                isItYou = true
            }
            dirtyFlags = dirtyFlags or (if (isItYou) 536870912L else 268435456L)
            adminSwitchEnabled = !isItYou
        }
        // From here on each view is written only under the mask of the values it shows, so views
        // whose inputs did not change are left alone.
        if ((dirtyFlags and 0x30004L) != 0L) {
            cardPhone.setClickable(phoneClickable)
            cardPhone.setFocusable(phoneClickable)
            tvUserPhone.setTextColor(phoneTextColor)
        }
        if ((dirtyFlags and 0x30800L) != 0L) {
            cardPhone.setVisibility(phoneVisibility)
            TextViewBindingAdapter.setText(tvUserPhone, formattedPhone)
        }
        // Only a full rebind (bit 17) attaches the click listener. One attachment is enough
        // because the callback looks up the model when it runs.
        if ((dirtyFlags and 0x20000L) != 0L) {
            fabEdit.setOnClickListener(mCallback53)
        }
        if ((dirtyFlags and 0x38000L) != 0L) {
            fabEdit.setVisibility(editVisibility)
        }
        // Both avatar views receive the same URL, and the two placeholder views share one
        // visibility.
        if ((dirtyFlags and 0x32000L) != 0L) {
            ImageBindings.loadCircleImageBasic(imgAvatarWrap, imageUrl)
            ImageBindings.loadCircleImageBasic(ivAvatarSmall, imageUrl)
            mboundView7.setVisibility(placeholderVisibility)
            placeholder.setVisibility(placeholderVisibility)
        }
        if ((dirtyFlags and 0x30040L) != 0L) {
            ivIcon.setVisibility(iconVisibility)
        }
        // mboundView18, which shows the role text, follows the granted layout, while mboundView21
        // follows the admin layout.
        if ((dirtyFlags and 0x31000L) != 0L) {
            layoutAdmin.setVisibility(adminLayoutVisibility)
            layoutIsGranted.setVisibility(grantedLayoutVisibility)
            mboundView18.setVisibility(grantedLayoutVisibility)
            mboundView21.setVisibility(adminLayoutVisibility)
        }
        if ((dirtyFlags and 0x30080L) != 0L) {
            llMyalarmApp.setVisibility(appVisibility)
        }
        if ((dirtyFlags and 0x30480L) != 0L) {
            mboundView11.setVisibility(adminInfoVisibility)
        }
        if ((dirtyFlags and 0x30020L) != 0L) {
            TextViewBindingAdapter.setText(mboundView13, statusText)
            TextViewBindingAdapter.setText(mboundView14, statusDescriptionText)
            TextViewBindingAdapter.setText(mboundView18, roleText)
            mboundView5.setVisibility(itsYouVisibility)
        }
        if ((dirtyFlags and 0x30200L) != 0L) {
            mboundView22.setVisibility(deleteVisibility)
        }
        if ((dirtyFlags and 0x30001L) != 0L) {
            mboundView23.setVisibility(loadingVisibility)
        }
        if ((dirtyFlags and 0x34000L) != 0L) {
            switchCanArmDisarm.setEnabled(canEditParts)
        }
        if ((dirtyFlags and 0x300a0L) != 0L) {
            switchIsAdmin.setEnabled(adminSwitchEnabled)
        }
        // These listeners are attached before setChecked below. A checked-state change applied in
        // the same pass therefore reaches the newly attached grantedSwitchListener.
        if ((dirtyFlags and 0x30000L) != 0L) {
            switchIsAdmin.setOnCheckedChangeListener(adminSwitchListener)
            switchIsGranted.setOnCheckedChangeListener(grantedSwitchListener)
        }
        if ((dirtyFlags and 0x30010L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(switchIsGranted, isInvited)
        }
        if ((dirtyFlags and 0x30002L) != 0L) {
            switchIsGranted.setEnabled(canGrantOrRevokeAccess)
        }
        if ((dirtyFlags and 0x30108L) != 0L) {
            TextViewBindingAdapter.setText(toolbarTitle, toolbarTitleText)
            TextViewBindingAdapter.setText(tvProfileName, profileNameText)
        }
    }

    /**
     * sourceId is not checked because mCallback53 is the only callback. The click uses whatever
     * model is bound at that moment and does nothing if none is set. The steps run in order: log
     * the tap, cancel editing, then post a HandledEvent that navigates to the edit target.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        val viewModel = mViewModel
        if (viewModel != null) {
            viewModel.logEvent(Bundle(), "object_user_edit_button_tapped")
            viewModel.cancelEdit()
            viewModel.navigationEvent.setValue(HandledEvent(NavigationTarget.FromProfileToEdit))
        }
    }
}
