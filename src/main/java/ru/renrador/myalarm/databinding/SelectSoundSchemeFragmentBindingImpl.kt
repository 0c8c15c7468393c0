/*
 * Binds a sound-scheme picker whose three clickable rows each pair with a radio button. The radio
 * states come from three observable booleans on the view model. executeBindings registers an
 * observer on each one, and onFieldChange turns a change of one into its own dirty bit, so the
 * next pass refreshes only the matching radio. A tap goes through a numbered callback to
 * _internalCallbackOnClick, which picks the scheme, persists it, sets the three booleans so just
 * one is true, and saves push settings. Those flag writes then return through the observers and
 * re-check the radios.
 */
package ru.renrador.myalarm.databinding

import ru.renrador.myalarm.App

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import ru.renrador.myalarm.generated.callback.OnClickListener
import ru.renrador.myalarm.BR
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.NotifyPreferences
import ru.renrador.myalarm.network.input.PushNotificationsPreferences
import ru.renrador.myalarm.network.input.SoundSchema
import ru.renrador.myalarm.ui.settings.ObjectSettingsViewModel

/**
 * The 3 passed to the parent is the number of observable slots, matching ids 0 to 2 used by
 * updateRegistration and onFieldChange.
 */
class SelectSoundSchemeFragmentBindingImpl private constructor(component: DataBindingComponent?, view: View, pos: Array<Any?>) : SelectSoundSchemeFragmentBinding(component, view, 3, pos[5] as LinearLayout?, pos[1] as LinearLayout?, pos[3] as LinearLayout?, pos[7] as Toolbar?), OnClickListener.Listener {
    /**
     * Dirty bits: 0x1 isSimpleSelected, 0x2 isRitaSelected, 0x4 isMuteSelected, 0x8 view model
     * replaced, 0x10 full rebind. The initial -1 keeps every bit set until the constructor's
     * invalidateAll.
     */
    private var mDirtyFlags: Long = -1L
    private val mboundView0 : LinearLayout
    private val mboundView2 : AppCompatRadioButton
    private val mboundView4: AppCompatRadioButton
    private val mboundView6: AppCompatRadioButton
    private val mCallback78: View.OnClickListener
    private val mCallback79: View.OnClickListener
    private val mCallback80: View.OnClickListener

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Only id 29 is accepted and routed to setViewModel; any other id returns false.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (29 == variableId) {
            setViewModel(value as ObjectSettingsViewModel?)
        } else {
            return false
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    /**
     * Field ids are the slot numbers given to updateRegistration: 0 is the simple flag, 1 the Rita
     * flag and 2 the mute flag. A true return makes the base class schedule a rebind.
     */
    override fun onFieldChange(fieldId: Int, somethings: Any, changeFlag: Int): Boolean {
        return when (fieldId) {
            0 -> onChangeViewModelIsSimpleSelected(somethings as ObservableField<Boolean?>, changeFlag)
            1 -> onChangeViewModelIsRitaSelected(somethings as ObservableField<Boolean?>, changeFlag)
            2 -> onChangeViewModelIsMuteSelected(somethings as ObservableField<Boolean?>, changeFlag)
            else -> false
        }
    }

    private fun onChangeViewModelIsSimpleSelected(ViewModelIsSimpleSelectedObj: ObservableField<Boolean?>, ViewModelIsSimpleSelectedLocalFieldObject: Int): Boolean {
        // ObservableField.set notifies with BR._all, so any set on the field marks bit 0x1; a
        // notification for a single property id is ignored.
        if (ViewModelIsSimpleSelectedLocalFieldObject == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelIsRitaSelected(ViewModelIsRitaSelectedObj: ObservableField<Boolean?>, ViewModelIsRitaSelectedLocalFieldObject: Int): Boolean {
        if (ViewModelIsRitaSelectedLocalFieldObject == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelIsMuteSelected(ViewModelIsMuteSelectedObj: ObservableField<Boolean?>, ViewModelIsMuteSelectedLocalFieldObject: Int): Boolean {
        if (ViewModelIsMuteSelectedLocalFieldObject == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    /**
     * Marks 0x8, which all three masks in executeBindings include, so a new view model makes every
     * flag be re-registered and re-read.
     */
    override fun setViewModel(viewModel: ObjectSettingsViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(29)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        var viewModelIsMuteSelected: Boolean
        var viewModelIsRitaSelected: Boolean
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = mViewModel
        var viewModelIsSimpleSelectedJavaLangBooleanGet = false
        viewModelIsRitaSelected = false
        viewModelIsMuteSelected = viewModelIsRitaSelected
        // Each inner mask combines one field bit with 0x8 and 0x10: 0x19 for simple, 0x1A for Rita
        // and 0x1C for mute. Example: if only isRitaSelected changed, the flags are 0x2. Then 0x2
        // and 0x1A is non-zero while 0x19 and 0x1C give zero, so only the Rita value is re-read
        // and its radio set.
        if ((dirtyFlags and 0x1FL) != 0L) {
            if ((dirtyFlags and 0x19L) != 0L) {
                viewModelIsSimpleSelectedJavaLangBooleanGet = false
                val viewModelIsSimpleSelectedJavaLangBooleanGetmViewModelIsSimpleSelected: ObservableField<Boolean?>? = viewModel?.isSimpleSelected
                // Re-points slot 0 at the current view model's field, dropping the observer on a
                // field of a replaced view model; with a null view model the slot is cleared.
                updateRegistration(0, viewModelIsSimpleSelectedJavaLangBooleanGetmViewModelIsSimpleSelected)
                // safeUnbox turns a null value, or a missing field when the view model is null,
                // into false, so the radio shows unchecked.
                viewModelIsSimpleSelectedJavaLangBooleanGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSimpleSelectedJavaLangBooleanGetmViewModelIsSimpleSelected?.get())
                if ((dirtyFlags and 0x19L) != 0L) {
                    dirtyFlags = if (viewModelIsSimpleSelectedJavaLangBooleanGet) {
                        dirtyFlags or 0x100L
                    } else {
                        dirtyFlags or 0x80L
                    }
                }
            }
            viewModelIsRitaSelected = false
            if ((dirtyFlags and 0x1AL) != 0L) {
                viewModelIsRitaSelected = false
                val viewModelIsRitaSelectedJavaLangBooleanGetmViewModelIsRitaSelected: ObservableField<Boolean?>? = viewModel?.isRitaSelected
                updateRegistration(1, viewModelIsRitaSelectedJavaLangBooleanGetmViewModelIsRitaSelected)
                viewModelIsRitaSelected = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsRitaSelectedJavaLangBooleanGetmViewModelIsRitaSelected?.get())
                if ((dirtyFlags and 0x1AL) != 0L) {
                    dirtyFlags = if (viewModelIsRitaSelected) {
                        dirtyFlags or 0x400L
                    } else {
                        dirtyFlags or 0x200L
                    }
                }
            }
            viewModelIsMuteSelected = false
            if ((dirtyFlags and 0x1CL) != 0L) {
                viewModelIsMuteSelected = false
                val viewModelIsMuteSelectedJavaLangBooleanGetmViewModelIsMuteSelected: ObservableField<Boolean?>? = viewModel?.isMuteSelected
                updateRegistration(2, viewModelIsMuteSelectedJavaLangBooleanGetmViewModelIsMuteSelected)
                viewModelIsMuteSelected = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsMuteSelectedJavaLangBooleanGetmViewModelIsMuteSelected?.get())
                if ((dirtyFlags and 0x1CL) != 0L) {
                    dirtyFlags = if (viewModelIsMuteSelected) {
                        dirtyFlags or 0x40L
                    } else {
                        dirtyFlags or 0x20L
                    }
                }
            }
        }
        // Listeners are attached only on a full rebind. The mute row gets the id 3 callback, the
        // Rita row id 1 and the simple row id 2, matching the cases in _internalCallbackOnClick.
        if ((dirtyFlags and 0x10L) != 0L) {
            llMuteScheme.setOnClickListener(mCallback80)
            llRitaScheme.setOnClickListener(mCallback78)
            llSimpleScheme.setOnClickListener(mCallback79)
        }
        if ((dirtyFlags and 0x1AL) != 0L) {
            // mboundView2 follows the Rita flag, mboundView4 the simple flag and mboundView6 the
            // mute flag; each is set only when its own mask matched above.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(mboundView2, viewModelIsRitaSelected)
        }
        if ((dirtyFlags and 0x19L) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(mboundView4, viewModelIsSimpleSelectedJavaLangBooleanGet)
        }
        if ((dirtyFlags and 0x1CL) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(mboundView6, viewModelIsMuteSelected)
        }
    }

    // Each source id selects one sound scheme, stores it in the preferences and saves the push settings
    override fun _internalCallbackOnClick(sourceId: Int, viewArg: View) {
        // Unknown source ids fall through with no effect, and a null view model makes a tap do
        // nothing.
        when (sourceId) {
            1 -> {
                val viewModel = mViewModel
                if (viewModel != null) {
                    val schema = SoundSchema.RITA
                    viewModel.codeDigit.set(schema)
                    // apply() queues the preference write without blocking, storing the schema's
                    // type string under SOUND_SCHEME before savePushSettings runs.
                    App.instance.getAppPreferences().edit().putString("SOUND_SCHEME", schema.type).apply()
                    // Setting the chosen flag true and the other two false fires onFieldChange for
                    // each field, so the next binding pass leaves only this radio checked.
                    viewModel.isRitaSelected.set(true)
                    viewModel.isMuteSelected.set(false)
                    viewModel.isSimpleSelected.set(false)
                    // Sends only the scheme; every NotifyPreferences field is passed as null.
                    viewModel.savePushSettings(PushNotificationsPreferences(schema, NotifyPreferences(null, null, null, null, null, null, null, null)))
                }
            }
            2 -> {
                val viewModel = mViewModel
                if (viewModel != null) {
                    // Same steps as the Rita case with SIMPLE; only the order of the three flag
                    // writes differs, and it ends with just isSimpleSelected true.
                    val schema = SoundSchema.SIMPLE
                    viewModel.codeDigit.set(schema)
                    App.instance.getAppPreferences().edit().putString("SOUND_SCHEME", schema.type).apply()
                    viewModel.isSimpleSelected.set(true)
                    viewModel.isRitaSelected.set(false)
                    viewModel.isMuteSelected.set(false)
                    viewModel.savePushSettings(PushNotificationsPreferences(schema, NotifyPreferences(null, null, null, null, null, null, null, null)))
                }
            }
            3 -> {
                val viewModel = mViewModel
                if (viewModel != null) {
                    // Same steps again with MUTE, ending with just isMuteSelected true.
                    val schema = SoundSchema.MUTE
                    viewModel.codeDigit.set(schema)
                    App.instance.getAppPreferences().edit().putString("SOUND_SCHEME", schema.type).apply()
                    viewModel.isMuteSelected.set(true)
                    viewModel.isRitaSelected.set(false)
                    viewModel.isSimpleSelected.set(false)
                    viewModel.savePushSettings(PushNotificationsPreferences(schema, NotifyPreferences(null, null, null, null, null, null, null, null)))
                }
            }
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // Only the toolbar is found by id, in slot 7; slots 0 to 6 are taken from the mapped
            // array in the constructor, so mapBindings gets 8 slots.
            sViewsWithIds.put(R.id.toolbar, 7)
        }
    }

    /**
     * The root and the three radio buttons are taken from the mapped array by slot and kept in
     * fields. Their tags are cleared before setRootTag stores this binding on the root.
     */
    init {
        llSimpleScheme.tag = null
        llRitaScheme.tag = null
        llMuteScheme.tag = null
        mboundView0 = pos[0] as LinearLayout
        mboundView0.setTag(null)
        mboundView2 = pos[2] as AppCompatRadioButton
        mboundView2.setTag(null)
        mboundView4 = pos[4] as AppCompatRadioButton
        mboundView4.setTag(null)
        mboundView6 = pos[6] as AppCompatRadioButton
        mboundView6.setTag(null)
        setRootTag(view)
        mCallback78 = OnClickListener(this, 1)
        mCallback79 = OnClickListener(this, 2)
        mCallback80 = OnClickListener(this, 3)
        // Last step of construction: sets 0x10 and requests the first pass, which attaches the
        // listeners and registers the observers.
        invalidateAll()
    }

    /**
     * Public entry point: maps the inflated view tree into 8 slots and hands them to the private
     * constructor.
     */
    constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 8, sIncludes, sViewsWithIds)) {}
}
