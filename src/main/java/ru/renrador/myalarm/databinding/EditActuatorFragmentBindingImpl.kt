/*
 * Binds an actuator edit screen to an ActuatorListViewModel through a two-way name field, an icon
 * chosen by actuator type, a progress bar, and a save button. Observable field changes and view
 * model swaps set bits in mDirtyFlags and request a rebind; executeBindings then reads only the
 * dirty groups and writes the matching views. Typing in edtName flows back through
 * edtNameandroidTextAttrChanged into actuatorNameTemp, whose change sets bit 0x4 and refreshes the
 * save and empty-name icons. Tapping the save icon reaches _internalCallbackOnClick, which turns
 * on loading and hands a rebuilt SharedParams to the view model.
 */
package ru.renrador.myalarm.databinding

import ru.renrador.myalarm.generated.callback.OnClickListener

import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import ru.renrador.myalarm.generated.callback.OnClickListener.Listener
import ru.renrador.myalarm.network.input.PreferencesActuator.ActuatorIconType
import ru.renrador.myalarm.network.input.SharedParams
import ru.renrador.myalarm.ui.actuator.ActuatorListViewModel

/**
 * 3 is the count of observable fields, local ids 0 to 2. Bits of mDirtyFlags: 0x1 isLoading, 0x2
 * iconType, 0x4 actuatorNameTemp, 0x8 view model replaced, 0x10 full invalidation.
 */
open class EditActuatorFragmentBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : EditActuatorFragmentBinding(
    bindingComponent,
    root,
    3,
    bindings[4] as EditText?,
    bindings[0] as FrameLayout?,
    bindings[1] as ImageView?,
    bindings[6] as Toolbar?
), OnClickListener.Listener {
    // propertyId 0 means the whole observable changed
    private fun onChangeViewModelIsLoading(isLoading: ObservableField<Boolean>?, propertyId: Int): Boolean {
        // Other property ids set no bit and return false; the two handlers below follow the same
        // pattern with bits 0x4 and 0x2.
        if (propertyId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelActuatorNameTemp(actuatorNameTemp: ObservableField<String>?, propertyId: Int): Boolean {
        if (propertyId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelIconType(iconType: ObservableField<ActuatorIconType>?, propertyId: Int): Boolean {
        if (propertyId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    /**
     * 0x10 is in every mask tested in executeBindings, so all views are rewritten; it is also the
     * only bit that attaches the text watcher and the save listener.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) true else false
        }
    }

    @Suppress("UNCHECKED_CAST")
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Case numbers match the ids passed to updateRegistration: isLoading 0, iconType 1,
        // actuatorNameTemp 2.
        return when (localFieldId) {
            0 -> onChangeViewModelIsLoading(`object` as ObservableField<Boolean>?, fieldId)
            1 -> onChangeViewModelIconType(`object` as ObservableField<ActuatorIconType>?, fieldId)
            2 -> onChangeViewModelActuatorNameTemp(`object` as ObservableField<String>?, fieldId)
            else -> false
        }
    }

    // Saves the actuator with the edited name
    final override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        // sourceId is not checked, because mCallback55, created with id 1, is the only callback
        // here. Without a view model nothing happens.
        val viewModel = mViewModel
        viewModel?.run {
            // Setting isLoading sets bit 0x1, so the next rebind shows the progress bar
            // mboundView5.
            isLoading.set(true)
            // Requires actuator to hold a value; if it is empty, this throws before anything is
            // saved.
            val sharedParams = actuator.get()!!.shared_params
            // The first argument copies the old shared params with only the name replaced by
            // actuatorNameTemp; the second is the unchanged original. When the actuator has no
            // shared params, both are null.
            viewModel.saveActuator(
                sharedParams?.let {
                    SharedParams(
                        it.params_version,
                        actuatorNameTemp.get(),
                        it.relay_params,
                        it.approved_hidden
                    )
                }, sharedParams
            )
        }
    }

    /**
     * Bit 0x8 is in every field mask, so all three fields are re-read and re-registered against
     * the new view model; 29 is the id that setVariable accepts.
     */
    override fun setViewModel(viewModel: ActuatorListViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(29)
        super.requestRebind()
    }

    public override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (29 == variableId) {
            setViewModel(value as ActuatorListViewModel?)
            return true
        }
        return false
    }

    public override fun executeBindings() {
        // Flags are taken and cleared under the lock, so a change during this pass sets a fresh
        // bit for the next one.
        var dirtyFlags: Long = 0
        synchronized(this) {
            // Load dirty flags, update to 0, then process outside sync
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }

        val viewModel = mViewModel
        // visibility of ivSaveActuatorName
        var saveIconVisible = 0
        var viewModelIconType: ActuatorIconType?
        var viewModelActuatorNameTemp: String?
        // visibility of mboundView2, shown while the name is empty
        var emptyNameIconVisible: Int
        var prgVisible: Int

        // 0x1f covers all five bits. Each inner mask is the field's own bit plus 0x8 and 0x10; for
        // example, 0x19 = 0x10 | 0x8 | 0x1.
        if (dirtyFlags and 0x1fL != 0L) {
            val loadingDirty = dirtyFlags and 0x19L
            if (loadingDirty != 0L) {
                val isLoading = viewModel?.isLoading
                updateRegistration(0, isLoading)
                // A null view model or null value unboxes to false, which hides the progress bar.
                val viewModelIsLoading = ViewDataBinding.safeUnbox(isLoading?.get())
                if (loadingDirty != 0L) {
                    dirtyFlags = dirtyFlags or (if (viewModelIsLoading) 0x100L else 0x80L)
                }
                prgVisible = if (!viewModelIsLoading) View.GONE else View.VISIBLE
            } else {
                prgVisible = 0
            }

            if (dirtyFlags and 0x1aL != 0L) {
                val iconType = viewModel?.iconType
                updateRegistration(1, iconType)
                // A null iconType leaves the previous image in place, since the write below skips
                // null.
                viewModelIconType = iconType?.get()
            } else {
                viewModelIconType = null
            }

            val nameDirty = dirtyFlags and 0x1cL
            if (nameDirty != 0L) {
                val actuatorNameTemp = viewModel?.actuatorNameTemp
                updateRegistration(2, actuatorNameTemp)
                viewModelActuatorNameTemp = actuatorNameTemp?.get()
                // Trimming drops spaces and any char at or below ' '. Example: "  " trims to "",
                // so mboundView2 becomes VISIBLE and the save icon GONE; "Lamp" gives the
                // opposite. A null name counts as not empty.
                val viewModelActuatorNameTempTrim = viewModelActuatorNameTemp?.trim { it <= ' ' }
                val nameTrimIsEmpty = viewModelActuatorNameTempTrim?.isEmpty() ?: false
                if (nameDirty != 0L) {
                    dirtyFlags = dirtyFlags or (if (nameTrimIsEmpty) 0x440L else 0x220L)
                }
                emptyNameIconVisible = if (nameTrimIsEmpty) View.VISIBLE else View.GONE
                if (nameTrimIsEmpty) {
                    // saveIconVisible starts at 0, which is View.VISIBLE, and is lowered only here
                    // for an empty name.
                    saveIconVisible = View.GONE
                }
            } else {
                viewModelActuatorNameTemp = null
                // Placeholders are never written, because each view write below uses the same mask
                // as its computation.
                emptyNameIconVisible = 0
            }
        } else {
            viewModelActuatorNameTemp = null
            viewModelIconType = null
            emptyNameIconVisible = 0
            prgVisible = 0
        }

        if (dirtyFlags and 0x1cL != 0L) {
            TextViewBindingAdapter.setText(this.edtName, viewModelActuatorNameTemp)
            this.ivSaveActuatorName.visibility = saveIconVisible
            this.mboundView2.visibility = emptyNameIconVisible
        }
        if (dirtyFlags and 0x10L != 0L) {
            // Done only on full invalidation. The watcher calls edtNameandroidTextAttrChanged on
            // each edit, which stores the text in the view model.
            TextViewBindingAdapter.setTextWatcher(this.edtName, null, null, null,
                edtNameandroidTextAttrChanged)
            this.ivSaveActuatorName.setOnClickListener(mCallback55)
        }
        if (dirtyFlags and 0x1aL != 0L) {
            if (viewModelIconType != null) {
                // The when gives a drawable resource for each ActuatorIconType.
                this.mboundView3.setImageResource(
                    when (viewModelIconType) {
                        ActuatorIconType.Wallswitch -> 2131231028
                        ActuatorIconType.Socket -> 2131231021
                        ActuatorIconType.Impulse -> 2131230999
                        ActuatorIconType.Switcher -> 2131231024
                    }
                )
            }
        }
        if (dirtyFlags and 0x19L != 0L) {
            this.mboundView5.visibility = prgVisible
        }
    }

    companion object {
        /**
         * One view with an id but no bound expressions, placed in slot 6, which the constructor
         * casts to Toolbar.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(2131362878, 6)
        }
    }

    private val mboundView2: ImageView
    // Icon of the actuator type
    private val mboundView3: ImageView
    // progress bar
    private val mboundView5: ProgressBar
    private val mCallback55: View.OnClickListener?
    // Writes the edited text back to the view model
    private var edtNameandroidTextAttrChanged: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val edtNameandroidTextAttr = TextViewBindingAdapter.getTextString(edtName)
            val viewModel = mViewModel
            if (viewModel != null) {
                viewModel.actuatorNameTemp.set(edtNameandroidTextAttr)
            }
        }
    }
    private var mDirtyFlags: Long = -1L

    /**
     * mapBindings fills a 7-slot array, slots 0 to 6.
     */
    constructor(component: DataBindingComponent?, view: View)
            : this(component, view, ViewDataBinding.mapBindings(component, view, 7,
        sIncludes, sViewsWithIds))

    /**
     * Clears the tags mapBindings used to locate each bound view and marks the root as belonging
     * to this binding.
     */
    init {
        edtName.tag = null
        flEditActuatorMain.tag = null
        ivSaveActuatorName.tag = null
        this.mboundView2 = bindings[2] as ImageView
        this.mboundView2.tag = null
        this.mboundView3 = bindings[3] as ImageView
        this.mboundView3.tag = null
        this.mboundView5 = bindings[5] as ProgressBar
        this.mboundView5.tag = null
        setRootTag(root)

        // Created before invalidateAll, so the first rebind attaches a non-null save listener.
        mCallback55 = OnClickListener(this, 1)

        invalidateAll()
    }
}
