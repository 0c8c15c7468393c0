/*
 * Binds an ActuatorListViewModel to the actuator settings screen. It watches ten observable fields
 * of the view model and turns their values into texts, visibilities, a switch state, an icon and
 * the set of rows that accept clicks. It also sends three row clicks back into the view model.
 * Each field change sets one bit in mDirtyFlags through onFieldChange and asks for a rebind.
 * executeBindings then takes and clears those bits under the object lock, recomputes only the
 * values whose masks match, and writes them to the views. During a pass it adds higher bits to its
 * local copy to record which side of a condition was taken, so a value that depends on another,
 * such as the mode row or the admin-only block, is read only when it is needed.
 */
package ru.renrador.myalarm.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import ru.renrador.myalarm.generated.callback.OnClickListener
import com.google.android.material.switchmaterial.SwitchMaterial
import app.actuator.ActuatorScreen
import ru.renrador.myalarm.network.input.PreferencesActuator
import ru.renrador.myalarm.network.input.RelayMode
import ru.renrador.myalarm.network.input.SharedParams
import ru.renrador.myalarm.ui.actuator.ActuatorListViewModel

/**
 * The superclass receives 10 as the number of observable slots, matching local ids 0 to 9 used by
 * updateRegistration and onFieldChange. The bindings array holds 33 views, and each index passed
 * here selects the view behind one public property. Implementing OnClickListener.Listener lets the
 * three callback objects created in init hand their clicks to _internalCallbackOnClick.
 */
class ActuatorSettingsFragmentBindingImpl private constructor(component: DataBindingComponent?, view: View, bindings: Array<Any?>) : ActuatorSettingsFragmentBinding(component, view, 10, bindings[25] as TextView?, bindings[27] as TextView?, bindings[11] as TextView?, bindings[0] as ConstraintLayout?, bindings[3] as ConstraintLayout?, bindings[8] as View?, bindings[23] as View?, bindings[26] as View?, bindings[18] as View?, bindings[29] as View?, bindings[31] as View?, bindings[32] as TextView?, bindings[13] as ImageView?, bindings[17] as ImageView?, bindings[24] as ConstraintLayout?, bindings[15] as ConstraintLayout?, bindings[9] as ConstraintLayout?, bindings[30] as LinearLayout?, bindings[22] as LinearLayout?, bindings[21] as TextView?, bindings[5] as SwitchMaterial?, bindings[1] as Toolbar?, bindings[16] as TextView?, bindings[7] as TextView?, bindings[4] as TextView?, bindings[28] as TextView?, bindings[6] as TextView?), OnClickListener.Listener {

    // Bits 0-9 mark changed observable fields, bit 10 a new view model, bit 11 a full rebind.
    private var mDirtyFlags: Long = -1L
    /**
     * These views have no public property and are reached only through this class, so init fills
     * them from fixed slots of the bindings array.
     */
    private val mView10: ImageView
    private val mView12: TextView
    private val mView14: TextView
    private val mView19: LinearLayout
    private val mView2: NestedScrollView
    private val mView20: ProgressBar
    /**
     * Each callback is one OnClickListener built with this binding and a fixed source id. A row
     * gets its callback together with a clickable flag in executeBindings.
     */
    private val mCallback82: View.OnClickListener?
    private val mCallback83: View.OnClickListener?
    private val mCallback81: View.OnClickListener?

    constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 33, sIncludes, sViewsWithIds))

    /**
     * Clearing each view's tag leaves it without the marker that mapBindings uses to locate views,
     * once that lookup is done. This must run before setRootTag and before the first binding pass.
     */
    init {
        this.actuatorName.setTag(null)
        this.clRootContent.setTag(null)
        this.clShowOnMainScreen.setTag(null)
        this.divider1.setTag(null)
        this.divider4.setTag(null)
        this.ivRight.setTag(null)
        this.ivRight2.setTag(null)
        this.layoutActuatorChangeMode.setTag(null)
        this.layoutActuatorChangeSettings.setTag(null)
        this.mView10 = bindings[10] as ImageView
        this.mView10.setTag(null)
        this.mView12 = bindings[12] as TextView
        this.mView12.setTag(null)
        this.mView14 = bindings[14] as TextView
        this.mView14.setTag(null)
        this.mView19 = bindings[19] as LinearLayout
        this.mView19.setTag(null)
        this.mView2 = bindings[2] as NestedScrollView
        this.mView2.setTag(null)
        this.mView20 = bindings[20] as ProgressBar
        this.mView20.setTag(null)
        this.switchShowOnMainScreen.setTag(null)
        this.toolbar.setTag(null)
        this.tvActuatorModeText.setTag(null)
        this.tvActuatorSettings.setTag(null)
        this.tvActuatorSettingsHint.setTag(null)
        this.tvSmartSocketSettingsHint.setTag(null)
        // Ties the root view to this binding so the binding can be found again from the view.
        setRootTag(view)
        // The number passed to each OnClickListener comes back as sourceId in
        // _internalCallbackOnClick.
        this.mCallback82 = OnClickListener(this, 2)
        this.mCallback83 = OnClickListener(this, 3)
        this.mCallback81 = OnClickListener(this, 1)
        // Marks everything dirty so the first pass sets every view, even before a view model is
        // given. With a null view model, that pass shows defaults: nulls, false and visible.
        invalidateAll()
    }

    /**
     * ObservableField reports a change of its own value with field id 0. Any other id is ignored
     * and returns false, so no rebind is requested. A matching id sets this field's bit, 32 (bit
     * 5), under the lock that executeBindings also takes.
     */
    private fun onChangeViewModelActuatorInternalName(observableField: ObservableField<String>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 32
        }
        return true
    }

    private fun onChangeViewModelActuatorModeText(observableField: ObservableField<String>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 8
        }
        return true
    }

    private fun onChangeViewModelHiddenOnMainScreen(observableField: ObservableField<Boolean>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 16
        }
        return true
    }

    private fun onChangeViewModelActuatorName(observableField: ObservableField<String>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 2
        }
        return true
    }

    private fun onChangeViewModelIconType(observableField: ObservableField<PreferencesActuator.ActuatorIconType>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 4
        }
        return true
    }

    private fun onChangeViewModelIsRelay(observableField: ObservableField<Boolean>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 64
        }
        return true
    }

    private fun onChangeViewModelIsSmartSocket(observableField: ObservableField<Boolean>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 128
        }
        return true
    }

    private fun onChangeViewModelIsUserAdmin(observableField: ObservableField<Boolean>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 256
        }
        return true
    }

    /**
     * executeBindings registers viewModel.isUserAdmin under both local id 8 and local id 9. One
     * change to that field therefore reaches both handlers and sets bits 256 and 512 together.
     */
    private fun onChangeViewModelIsUserAdmin1(observableField: ObservableField<Boolean>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 512
        }
        return true
    }

    private fun onChangeViewModelIsLoading(observableField: ObservableField<Boolean>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 1
        }
        return true
    }

    /**
     * Replaces all pending bits with bit 11 alone. Every mask tested in executeBindings contains
     * 0xc00, so this one bit is enough to recompute and rewrite every view.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2048L
        }
        requestRebind()
    }

    /**
     * mDirtyFlags starts as -1, which has all bits set. A binding therefore reports pending work
     * until its first executeBindings clears the flags.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings, so slots 0 to 9 map
     * one to one onto the handlers below. An unknown slot returns false and asks for no rebind.
     */
    public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelIsLoading(observable as ObservableField<Boolean>?, fieldId)
            }
            1 -> {
                return onChangeViewModelActuatorName(observable as ObservableField<String>?, fieldId)
            }
            2 -> {
                return onChangeViewModelIconType(observable as ObservableField<PreferencesActuator.ActuatorIconType>?, fieldId)
            }
            3 -> {
                return onChangeViewModelActuatorModeText(observable as ObservableField<String>?, fieldId)
            }
            4 -> {
                return onChangeViewModelHiddenOnMainScreen(observable as ObservableField<Boolean>?, fieldId)
            }
            5 -> {
                return onChangeViewModelActuatorInternalName(observable as ObservableField<String>?, fieldId)
            }
            6 -> {
                return onChangeViewModelIsRelay(observable as ObservableField<Boolean>?, fieldId)
            }
            7 -> {
                return onChangeViewModelIsSmartSocket(observable as ObservableField<Boolean>?, fieldId)
            }
            8 -> {
                return onChangeViewModelIsUserAdmin(observable as ObservableField<Boolean>?, fieldId)
            }
            9 -> {
                return onChangeViewModelIsUserAdmin1(observable as ObservableField<Boolean>?, fieldId)
            }
            else -> return false
        }
    }

    /**
     * Only variable id 29, the same id that setViewModel passes to notifyPropertyChanged, is
     * accepted. Any other id returns false and leaves the view model unchanged.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (29 != variableId) {
            return false
        }
        setViewModel(variable as ActuatorListViewModel?)
        return true
    }

    /**
     * Bit 1024 (bit 10) is part of every mask in executeBindings, so a new or null view model
     * re-reads all of its fields and moves every registration onto the new instance's observables.
     */
    override fun setViewModel(actuatorListViewModel: ActuatorListViewModel?) {
        this.mViewModel = actuatorListViewModel
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 1024
        }
        notifyPropertyChanged(29)
        super.requestRebind()
    }

    // 1: toggle showing on the main screen, 2: open actuator editing, 3: open relay mode selection
    override fun _internalCallbackOnClick(sourceId: Int, view: View?) {
        // Source ids 1, 2 and 3 come from mCallback81, mCallback82 and mCallback83. Every case
        // does nothing when no view model is set.
        when (sourceId) {
            1 -> {
                val viewModel = this.mViewModel
                if (viewModel != null) {
                    val actuatorObjField = viewModel.actuator
                    val actuator = actuatorObjField.get()
                    if (actuator != null) {
                        // Throws if the actuator has no shared_params. A null actuator never
                        // reaches this line, because of the check above.
                        val tempSharedParams = actuator.shared_params!!
                        // Builds a new SharedParams that keeps the version, custom name and relay
                        // params and flips approved_hidden. For example, a hidden actuator with
                        // true becomes false.
                        val sharedParams = SharedParams(tempSharedParams.params_version, tempSharedParams.custom_name,
                                tempSharedParams.relay_params, !tempSharedParams.approved_hidden)
                        actuator.shared_params = sharedParams
                        // Puts the actuator, which now holds the new params, back into the field.
                        // Then hiddenOnMainScreen gets the new hidden value, so the switch and the
                        // settings rows follow at once.
                        actuatorObjField.set(actuator)
                        viewModel.hiddenOnMainScreen.set(!tempSharedParams.approved_hidden)
                        // The save call receives both the new and the previous params.
                        viewModel.saveActuator(sharedParams, tempSharedParams)
                    }
                }
            }
            2 -> {
                val productViewModel = this.mViewModel
                if (productViewModel != null) {
                    // Clears any earlier error before the edit screen opens, then switching
                    // actuatorsLoaded to EDIT moves to that screen.
                    productViewModel.errorMessage.value = false
                    // Seeds actuatorNameTemp with the current actuatorName before EditActuator opens.
                    productViewModel.actuatorNameTemp.set(productViewModel.actuatorName.get())
                    productViewModel.actuatorsLoaded.value = ActuatorScreen.EDIT
                }
            }
            3 -> {
                val viewModel = this.mViewModel
                if (viewModel != null) {
                    // The local names refer to the view model's hidden, loading and errorMessage
                    // members as declared there.
                    val globalViewModel = viewModel.hidden
                    val globalViewModel2 = viewModel.loading
                    val globalViewModel3 = viewModel.errorMessage
                    globalViewModel3.value = false
                    val actuatorObjField = viewModel.actuator
                    // The two !! operators throw if the actuator or its shared_params is null. A
                    // null relay_params is allowed and leads to the else branch.
                    val globalViewModel4 = actuatorObjField.get()!!.shared_params!!.relay_params
                    // For IMPULSE mode, loading becomes false, hidden becomes true and
                    // impulseDuration is copied from the relay params. For any other mode, or with
                    // no relay params, loading becomes true and hidden becomes false. Both paths
                    // then open the MODE screen.
                    if (globalViewModel4 != null && globalViewModel4.mode == RelayMode.IMPULSE) {
                        globalViewModel2.set(false)
                        globalViewModel.set(true)
                        viewModel.impulseDuration.set(actuatorObjField.get()!!.shared_params!!.relay_params!!.impulse_duration)
                    } else {
                        globalViewModel2.set(true)
                        globalViewModel.set(false)
                    }
                    viewModel.actuatorsLoaded.value = ActuatorScreen.MODE
                }
            }
        }
    }

    /**
     * Runs the binding pass. It reads the view model fields whose bits are set, works out the
     * derived values, and then writes only the views whose masks match.
     */
    public override fun executeBindings() {
        // Copies and zeroes the flags in one locked step. A field that changes while the pass runs
        // sets a fresh bit, which stays pending for the next pass.
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        // With a null view model, every field read below yields null, safeUnbox turns that into
        // false, and each registration is moved to null.
        val viewModel: ActuatorListViewModel? = this.mViewModel
        var progressVisibility: Int
        var actuatorNameText: String?
        var hiddenOnMainScreenValue: Boolean?
        var notHidden: Boolean
        var showOnMainScreenVisibility: Int
        var isUserAdmin1Value: Boolean?
        var contentVisibility: Int
        var actuatorInternalNameText: String?
        var showOnMainScreenChecked: Boolean
        var isRelay: Boolean
        var settingsVisibility: Int
        var settingsArrowVisibility: Int
        var smartSocketHintVisibility: Int
        var isLoadingValue: Boolean?
        var isLoadingField: ObservableField<Boolean>?
        var iconType: PreferencesActuator.ActuatorIconType?
        var isUserAdmin1Field: ObservableField<Boolean>?
        var isUserAdmin1: Boolean
        var actuatorModeText: String?
        var settingsHint: String?
        var hiddenOnMainScreenField: ObservableField<Boolean>?
        var isUserAdmin: Boolean
        // 0xfff covers the ten field bits plus the view-model and full-rebind bits. If none is
        // set, the else branch at the end gives every value its default.
        if ((dirtyFlags and 0xfffL) != 0L) {
            // Mask 0xc01 is the isLoading bit plus bits 10 and 11. The other masks below are built
            // the same way from their field's bit.
            val loadingFlags = dirtyFlags and 0xc01L
            if (loadingFlags != 0L) {
                isLoadingField = viewModel?.isLoading
                // Registering slot 0 keeps the listener on the current isLoading field, so later
                // changes come back through onFieldChange with localFieldId 0.
                updateRegistration(0, isLoadingField)
                isLoadingValue = isLoadingField?.get()
                val isLoading = ViewDataBinding.safeUnbox(isLoadingValue)
                if (loadingFlags != 0L) {
                    if (isLoading) {
                        dirtyFlags = dirtyFlags or 0xa0000000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x50000000L
                    }
                }
                // 0 and 8 are View.VISIBLE and View.GONE. While loading, the progress bar is shown
                // and the scroll content is gone; otherwise the reverse.
                progressVisibility = if (isLoading) 0 else 8
                contentVisibility = if (isLoading) 8 else 0
            } else {
                progressVisibility = 0
                contentVisibility = 0
                isLoadingField = null
                isLoadingValue = null
            }
            if ((dirtyFlags and 0xc02L) != 0L) {
                val actuatorNameField = viewModel?.actuatorName
                updateRegistration(1, actuatorNameField)
                actuatorNameText = actuatorNameField?.get()
            } else {
                actuatorNameText = null
            }
            if ((dirtyFlags and 0xc04L) != 0L) {
                val iconTypeField = viewModel?.iconType
                updateRegistration(2, iconTypeField)
                iconType = iconTypeField?.get()
            } else {
                iconType = null
            }
            if ((dirtyFlags and 0xc08L) != 0L) {
                val actuatorModeTextField = viewModel?.actuatorModeText
                updateRegistration(3, actuatorModeTextField)
                actuatorModeText = actuatorModeTextField?.get()
            } else {
                actuatorModeText = null
            }
            // Both the settings rows and the switch depend on hiddenOnMainScreen. For example, a
            // value of true gives settingsVisibility 8, which hides the mode and settings rows,
            // the two dividers and the settings title, and leaves the switch unchecked.
            val hiddenFlags = dirtyFlags and 0xc10L
            if (hiddenFlags != 0L) {
                hiddenOnMainScreenField = viewModel?.hiddenOnMainScreen
                updateRegistration(4, hiddenOnMainScreenField)
                hiddenOnMainScreenValue = hiddenOnMainScreenField?.get()
                val hiddenOnMainScreen = ViewDataBinding.safeUnbox(hiddenOnMainScreenValue)
                if (hiddenFlags != 0L) {
                    if (hiddenOnMainScreen) {
                        dirtyFlags = dirtyFlags or 0x8000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x4000L
                    }
                }
                notHidden = !hiddenOnMainScreen
                settingsVisibility = if (hiddenOnMainScreen) 8 else 0
                // The switch is checked when the actuator is not hidden.
                showOnMainScreenChecked = ViewDataBinding.safeUnbox(notHidden)
            } else {
                notHidden = false
                settingsVisibility = 0
                showOnMainScreenChecked = false
                hiddenOnMainScreenField = null
                hiddenOnMainScreenValue = null
            }
            if ((dirtyFlags and 0xc20L) != 0L) {
                val actuatorInternalNameField = viewModel?.actuatorInternalName
                updateRegistration(5, actuatorInternalNameField)
                actuatorInternalNameText = actuatorInternalNameField?.get()
            } else {
                actuatorInternalNameText = null
            }
            // The mask 0xe40 also contains the bit of the second isUserAdmin slot, because isRelay
            // is used again below together with that value.
            val relayFlags = dirtyFlags and 0xe40L
            if (relayFlags != 0L) {
                val isRelayField = viewModel?.isRelay
                updateRegistration(6, isRelayField)
                isRelay = ViewDataBinding.safeUnbox(isRelayField?.get())
                if (relayFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (isRelay) 8192L else 4096L)
                }
            } else {
                isRelay = false
            }
            val smartSocketFlags = dirtyFlags and 0xc80L
            if (smartSocketFlags != 0L) {
                val isSmartSocketField = viewModel?.isSmartSocket
                updateRegistration(7, isSmartSocketField)
                val isSmartSocket = ViewDataBinding.safeUnbox(isSmartSocketField?.get())
                if (smartSocketFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (isSmartSocket) 34368126976L else 17184063488L)
                }
                // A smart socket shows its hint and hides the show-on-main-screen row; any other
                // actuator does the opposite.
                smartSocketHintVisibility = if (isSmartSocket) 0 else 8
                showOnMainScreenVisibility = if (isSmartSocket) 8 else 0
            } else {
                showOnMainScreenVisibility = 0
                smartSocketHintVisibility = 0
            }
            // Mask 0xd01 includes the isLoading bit, because clickability of the
            // show-on-main-screen row depends on both isUserAdmin and isLoading.
            if ((dirtyFlags and 0xd01L) != 0L) {
                val isUserAdminField = viewModel?.isUserAdmin
                updateRegistration(8, isUserAdminField)
                isUserAdmin = ViewDataBinding.safeUnbox(isUserAdminField?.get())
                if ((dirtyFlags and 0xd00L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (isUserAdmin) 134217728L else 67108864L)
                }
                if ((dirtyFlags and 0xd01L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (isUserAdmin) 8589934592L else 4294967296L)
                }
                if ((dirtyFlags and 0xd00L) != 0L) {
                    // The hint text is picked from one of two string resources, depending on
                    // whether the user is an admin.
                    settingsHint = if (isUserAdmin) {
                        tvActuatorSettingsHint.resources.getString(2132017826)
                    } else {
                        tvActuatorSettingsHint.resources.getString(2132017827)
                    }
                } else {
                    settingsHint = null
                }
            } else {
                settingsHint = null
                isUserAdmin = false
            }
            // Reads viewModel.isUserAdmin a second time, under slot 9, for the settings arrow, the
            // settings click and the admin-only block. Mask 0xe10 includes the hidden bit because
            // the admin-only block also depends on hiddenOnMainScreen.
            if ((dirtyFlags and 0xe10L) != 0L) {
                isUserAdmin1Field = viewModel?.isUserAdmin
                updateRegistration(9, isUserAdmin1Field)
                isUserAdmin1Value = isUserAdmin1Field?.get()
                isUserAdmin1 = ViewDataBinding.safeUnbox(isUserAdmin1Value)
                if ((dirtyFlags and 0xe00L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (isUserAdmin1) 131072L else 65536L)
                }
                if ((dirtyFlags and 0xe10L) != 0L) {
                    if (isUserAdmin1) {
                        dirtyFlags = dirtyFlags or 0x2000000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x1000000L
                    }
                }
                if ((dirtyFlags and 0xe00L) != 0L) {
                    settingsArrowVisibility = if (isUserAdmin1) 0 else 8
                } else {
                    settingsArrowVisibility = 0
                }
            } else {
                isUserAdmin1Value = null
                isUserAdmin1 = false
                isUserAdmin1Field = null
                settingsArrowVisibility = 0
            }
        } else {
            actuatorModeText = null
            contentVisibility = 0
            settingsVisibility = 0
            showOnMainScreenChecked = false
            progressVisibility = 0
            showOnMainScreenVisibility = 0
            isUserAdmin = false
            settingsArrowVisibility = 0
            smartSocketHintVisibility = 0
            isLoadingValue = null
            actuatorInternalNameText = null
            actuatorNameText = null
            iconType = null
            settingsHint = null
            notHidden = false
            isUserAdmin1Value = null
            isUserAdmin1 = false
            hiddenOnMainScreenValue = null
            isRelay = false
            isUserAdmin1Field = null
            isLoadingField = null
            hiddenOnMainScreenField = null
        }
        val notLoading: Boolean
        // notLoading is needed only for an admin. If isUserAdmin is false, this is skipped and
        // notLoading stays false.
        if ((dirtyFlags and 0x200000000L) != 0L) {
            if (viewModel != null) {
                isLoadingField = viewModel.isLoading
            }
            updateRegistration(0, isLoadingField)
            // Reads the live field when one is registered. Otherwise it falls back to the value
            // read earlier, which may be null and then unboxes to false.
            val isLoading = ViewDataBinding.safeUnbox(if (isLoadingField != null) isLoadingField.get() else isLoadingValue)
            if ((dirtyFlags and 0xc01L) != 0L) {
                if (isLoading) {
                    dirtyFlags = dirtyFlags or 0xa0000000L
                } else {
                    dirtyFlags = dirtyFlags or 0x50000000L
                }
            }
            notLoading = !isLoading
        } else {
            notLoading = false
        }
        if ((dirtyFlags and 0x2000L) != 0L) {
            if (viewModel != null) {
                isUserAdmin1Field = viewModel.isUserAdmin
            }
            updateRegistration(9, isUserAdmin1Field)
            isUserAdmin1 = ViewDataBinding.safeUnbox(if (isUserAdmin1Field != null) isUserAdmin1Field.get() else isUserAdmin1Value)
            if ((dirtyFlags and 0xe00L) != 0L) {
                dirtyFlags = dirtyFlags or (if (isUserAdmin1) 131072L else 65536L)
            }
            if ((dirtyFlags and 0xe10L) != 0L) {
                if (isUserAdmin1) {
                    dirtyFlags = dirtyFlags or 0x2000000L
                } else {
                    dirtyFlags = dirtyFlags or 0x1000000L
                }
            }
        }
        val modeFlags = dirtyFlags and 0xe40L
        val modeArrowVisibility: Int
        val modeChangeEnabled: Boolean
        // Changing the relay mode is allowed only for a relay when the user is an admin. For
        // example, isRelay true with isUserAdmin1 false gives modeChangeEnabled false, and the
        // mode arrow gets 8, which is View.GONE.
        if (modeFlags != 0L) {
            if (isRelay) {
                modeChangeEnabled = isUserAdmin1
            } else {
                modeChangeEnabled = false
            }
            if (modeFlags != 0L) {
                dirtyFlags = dirtyFlags or (if (modeChangeEnabled) 524288L else 262144L)
            }
            modeArrowVisibility = if (modeChangeEnabled) 0 else 8
        } else {
            modeChangeEnabled = false
            modeArrowVisibility = 0
        }
        val showOnMainScreenClickable: Boolean
        if ((dirtyFlags and 0xd01L) != 0L) {
            // Acts as isUserAdmin and notLoading: a non-admin, or an admin while loading, cannot
            // click the show-on-main-screen row.
            showOnMainScreenClickable = if (!isUserAdmin) false else notLoading
        } else {
            showOnMainScreenClickable = false
        }
        if ((dirtyFlags and 0x2000000L) != 0L) {
            if (viewModel != null) {
                hiddenOnMainScreenField = viewModel.hiddenOnMainScreen
            }
            updateRegistration(4, hiddenOnMainScreenField)
            val hiddenOnMainScreen = ViewDataBinding.safeUnbox(if (hiddenOnMainScreenField != null) hiddenOnMainScreenField.get() else hiddenOnMainScreenValue)
            if ((dirtyFlags and 0xc10L) != 0L) {
                dirtyFlags = dirtyFlags or (if (!hiddenOnMainScreen) 16384L else 32768L)
            }
            notHidden = !hiddenOnMainScreen
        }
        val adminFlags = dirtyFlags and 0xe10L
        val adminSettingsVisibility: Int
        if (adminFlags != 0L) {
            // The admin-only layout is shown only for an admin whose actuator is not hidden. For
            // example, an admin with hiddenOnMainScreen true gives 8, which is View.GONE.
            if (!isUserAdmin1) {
                notHidden = false
            }
            if (adminFlags != 0L) {
                dirtyFlags = dirtyFlags or (if (notHidden) 2097152L else 1048576L)
            }
            adminSettingsVisibility = if (notHidden) 0 else 8
        } else {
            adminSettingsVisibility = 0
        }
        // The actuator name is shown both in its text view and as the toolbar title.
        if ((dirtyFlags and 0xc02L) != 0L) {
            TextViewBindingAdapter.setText(this.actuatorName, actuatorNameText)
            this.toolbar.setTitle(actuatorNameText)
        }
        if ((dirtyFlags and 0xc80L) != 0L) {
            this.clShowOnMainScreen.setVisibility(showOnMainScreenVisibility)
            this.tvSmartSocketSettingsHint.setVisibility(smartSocketHintVisibility)
        }
        if ((dirtyFlags and 0xd01L) != 0L) {
            // The click listener and its clickable flag are set together, so a row that is not
            // allowed to be clicked does not fire mCallback81.
            ViewBindingAdapter.setOnClick(this.clShowOnMainScreen, this.mCallback81, showOnMainScreenClickable)
        }
        // All settings rows, both dividers and the settings title share one visibility. The switch
        // state is written in the same step.
        if ((dirtyFlags and 0xc10L) != 0L) {
            this.divider1.setVisibility(settingsVisibility)
            this.divider4.setVisibility(settingsVisibility)
            this.layoutActuatorChangeMode.setVisibility(settingsVisibility)
            this.layoutActuatorChangeSettings.setVisibility(settingsVisibility)
            CompoundButtonBindingAdapter.setChecked(this.switchShowOnMainScreen, showOnMainScreenChecked)
            this.tvActuatorSettings.setVisibility(settingsVisibility)
        }
        // The settings row, its arrow and mView12 follow isUserAdmin1. The row's click reaches
        // source id 2 only when that value is true.
        if ((dirtyFlags and 0xe00L) != 0L) {
            this.ivRight.setVisibility(settingsArrowVisibility)
            ViewBindingAdapter.setOnClick(this.layoutActuatorChangeSettings, this.mCallback82, isUserAdmin1)
            this.mView12.setVisibility(settingsArrowVisibility)
        }
        if ((dirtyFlags and 0xe40L) != 0L) {
            // The mode row's arrow and click both depend on modeChangeEnabled, so the arrow
            // appears only when the row can be clicked.
            this.ivRight2.setVisibility(modeArrowVisibility)
            ViewBindingAdapter.setOnClick(this.layoutActuatorChangeMode, this.mCallback83, modeChangeEnabled)
        }
        if ((dirtyFlags and 0xc04L) != 0L) {
            // A null icon type leaves the current image unchanged. Each of the four enum values
            // selects its own drawable resource.
            if (iconType != null) {
                this.mView10.setImageResource(
                    when (iconType) {
                        PreferencesActuator.ActuatorIconType.Wallswitch -> 2131231018
                        PreferencesActuator.ActuatorIconType.Socket -> 2131231016
                        PreferencesActuator.ActuatorIconType.Impulse -> 2131231015
                        PreferencesActuator.ActuatorIconType.Switcher -> 2131231017
                    }
                )
            }
        }
        // The internal name goes into mView14 only when its bit, the view-model bit or the
        // full-rebind bit is set.
        if ((dirtyFlags and 0xc20L) != 0L) {
            TextViewBindingAdapter.setText(this.mView14, actuatorInternalNameText)
        }
        if ((dirtyFlags and 0xe10L) != 0L) {
            this.mView19.setVisibility(adminSettingsVisibility)
        }
        // The scroll content and the progress bar take opposite visibilities, both derived from
        // isLoading.
        if ((dirtyFlags and 0xc01L) != 0L) {
            this.mView2.setVisibility(contentVisibility)
            this.mView20.setVisibility(progressVisibility)
        }
        // The switch is enabled only for an admin, even though its enclosing row's clickability
        // also depends on loading.
        if ((dirtyFlags and 0xd00L) != 0L) {
            this.switchShowOnMainScreen.setEnabled(isUserAdmin)
            TextViewBindingAdapter.setText(this.tvActuatorSettingsHint, settingsHint)
        }
        // The mode text is written as it is, so a null value is passed to the text view unchanged.
        if ((dirtyFlags and 0xc08L) != 0L) {
            TextViewBindingAdapter.setText(this.tvActuatorModeText, actuatorModeText)
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Maps the ids of views that have no binding expressions onto slots 21 to 32 of the
         * bindings array, so mapBindings can place them there.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(2131362761, 21)
            sViewsWithIds.put(2131362485, 22)
            sViewsWithIds.put(2131362101, 23)
            sViewsWithIds.put(2131362443, 24)
            sViewsWithIds.put(2131361892, 25)
            sViewsWithIds.put(2131362102, 26)
            sViewsWithIds.put(2131361894, 27)
            sViewsWithIds.put(2131362903, 28)
            sViewsWithIds.put(2131362104, 29)
            sViewsWithIds.put(2131362476, 30)
            sViewsWithIds.put(2131362105, 31)
            sViewsWithIds.put(2131362308, 32)
        }
    }
}
