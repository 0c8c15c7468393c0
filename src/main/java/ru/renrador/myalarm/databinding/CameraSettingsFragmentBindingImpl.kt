/*
 * Binds a camera settings screen to a CameraSettingsViewModel, turning six observable fields into
 * text, visibility, focus and click state on the layout's views. A field change or a view model
 * swap only ORs a bit into mDirtyFlags under the object's lock and asks for a rebind.
 * executeBindings later takes and clears those bits and touches only the views whose bits are set.
 * The ids passed to updateRegistration in executeBindings are the same ids onFieldChange
 * dispatches on, so registration and change handling must stay in step. Clicks on the retry button
 * and the title layout return through _internalCallbackOnClick, which writes actions into the view
 * model.
 */
package ru.renrador.myalarm.databinding

import ru.renrador.myalarm.generated.callback.OnClickListener

import app.actions.AccessSwitchListener
import app.actions.CameraSettingsAction
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import ru.renrador.myalarm.generated.callback.OnClickListener.Listener
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import ru.renrador.myalarm.ui.settings.CameraSettingsViewModel

/**
 * Slot numbers index the array from mapBindings; 6 is the count of observable fields, matching
 * local ids 0 to 5 in onFieldChange. Bits of mDirtyFlags: 0x1 isSpecificTariff, 0x2
 * canEditOperatorAccessWhenAlarm, 0x4 tariff, 0x8 isAdmin, 0x10 isLoading, 0x20
 * selectedCameraName, 0x40 view model replaced, 0x80 full invalidation.
 */
open class CameraSettingsFragmentBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : CameraSettingsFragmentBinding(
    bindingComponent,
    root,
    6,
    bindings[8] as MaterialButton?,
    bindings[0] as ConstraintLayout?,
    bindings[13] as ConstraintLayout?,
    bindings[14] as FrameLayout?,
    bindings[2] as ConstraintLayout?,
    bindings[9] as LinearLayout?,
    bindings[11] as ProgressBar?,
    bindings[10] as SwitchMaterial?,
    bindings[12] as Toolbar?,
    bindings[3] as TextView?,
    bindings[4] as TextView?,
    bindings[6] as TextView?,
    bindings[7] as TextView?
), OnClickListener.Listener {
    // propertyId 0 means the whole observable changed
    private fun onChangeViewModelSelectedCameraName(selectedCameraName: ObservableField<String>?, propertyId: Int): Boolean {
        // Any other property id sets no bit and returns false; the five handlers below follow the
        // same pattern, each with its own bit.
        return if (propertyId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            true
        } else false
    }

    private fun onChangeViewModelIsAdmin(isAdmin: ObservableField<Boolean>?, propertyId: Int): Boolean {
        if (propertyId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelCanEditOperatorAccessWhenAlarm(canEditOperatorAccessWhenAlarm: ObservableField<Boolean>?, propertyId: Int): Boolean {
        if (propertyId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelIsSpecificTariff(isSpecificTariff: ObservableField<Boolean>?, propertyId: Int): Boolean {
        if (propertyId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelTariff(tariff: ObservableField<String>?, propertyId: Int): Boolean {
        if (propertyId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelIsLoading(isLoading: ObservableField<Boolean>?, propertyId: Int): Boolean {
        if (propertyId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    /**
     * Assigns rather than ORs, so pending bits are dropped, but 0x80 is part of every mask tested
     * in executeBindings, so every view is rewritten on the next pass; init calls this to replace
     * the starting value of -1.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80L
        }
        requestRebind()
    }

    /**
     * True while any dirty bit is still waiting to be applied by executeBindings.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) true else false
        }
    }

    @Suppress("UNCHECKED_CAST")
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Each case number is the id given to updateRegistration for that field; for example,
        // isAdmin is registered as 3, so its change arrives here as 3 and sets bit 0x8. Unknown
        // ids return false.
        return when (localFieldId) {
            0 -> onChangeViewModelIsSpecificTariff(`object` as ObservableField<Boolean>?, fieldId)
            1 -> onChangeViewModelCanEditOperatorAccessWhenAlarm(`object` as ObservableField<Boolean>?, fieldId)
            2 -> onChangeViewModelTariff(`object` as ObservableField<String>?, fieldId)
            3 -> onChangeViewModelIsAdmin(`object` as ObservableField<Boolean>?, fieldId)
            4 -> onChangeViewModelIsLoading(`object` as ObservableField<Boolean>?, fieldId)
            5 -> onChangeViewModelSelectedCameraName(`object` as ObservableField<String>?, fieldId)
            else -> false
        }
    }

    /**
     * sourceId is the number given to OnClickListener in init: 2 for mCallback21 on btnRetry, 1
     * for mCallback20 on layoutChangeTitle. With no view model set, a click does nothing.
     */
    final override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        when (sourceId) {
            // Retry button
            2 -> {
                val viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.action.value = CameraSettingsAction.CAMERA_VERSION
                }
            }
            // Change title layout
            1 -> {
                val viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.isEditing.value = false
                    viewModel.action.value = CameraSettingsAction.CAMERA_NAME
                    // Seeds the editable name with the current camera name, so editing starts from
                    // the value on screen.
                    viewModel.tempCameraName.set(viewModel.selectedCameraName.get())
                }
            }
        }
    }

    /**
     * Bit 0x40 is in every field mask, so all six fields are re-read and re-registered against the
     * new view model; 29 is the same variable id that setVariable accepts.
     */
    override fun setViewModel(viewModel: CameraSettingsViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(29)
        super.requestRebind()
    }

    /**
     * Only variable id 29 is handled; any other id returns false so the caller knows nothing was
     * bound here.
     */
    public override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (29 == variableId) {
            setViewModel(value as CameraSettingsViewModel?)
            return true
        }
        return false
    }

    public override fun executeBindings() {
        // Works in two phases: read view model values for each dirty group, then write views.
        // Because mDirtyFlags is cleared up front, a change arriving during this pass sets a fresh
        // bit and is applied on the next pass rather than lost.
        var dirtyFlags: Long = 0L
        synchronized(this) {
            // Load dirty flags, update to 0, then process outside sync
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = mViewModel
        // visibility of mboundView5 and tvChange
        var tvAdminVisibility: Int
        var viewModelSelectedCameraName: String?
        var operatorAccessVisible: Int
        var viewModelTariff: String?
        var viewModelIsAdmin: Boolean
        var specificTariffVrVisible: Int
        var viewModelAccessSwitchListener: AccessSwitchListener?
        // visibility of switchEnableAccessWhenAlarm
        var layoutSettingsVisible: Int
        // visibility of pbAccessWhenAlarm
        var rouletteVrVisible: Int

        // 0xff covers all eight flag bits; every write check below also tests bits in this range,
        // so with none set no view is touched.
        if (dirtyFlags and 0xffL != 0L) {
            // Each mask is the field's own bit plus 0x40 and 0x80, e.g. 0xc1 = 0x80 | 0x40 | 0x1,
            // so the field is re-read when it changed, when the view model was replaced, or when
            // everything was invalidated.
            val specificTariffDirty = dirtyFlags and 0xc1L
            layoutSettingsVisible = View.GONE
            if (specificTariffDirty != 0L) {
                val isSpecificTariff = viewModel?.isSpecificTariff
                // Re-registering moves the change listener onto the field of the current view
                // model; with no view model it registers null.
                updateRegistration(0, isSpecificTariff)
                // safeUnbox turns a null field or null value into false, so without a view model
                // tvTariffDesc ends up GONE.
                val viewModelIsSpecificTariff = ViewDataBinding.safeUnbox(isSpecificTariff?.get())
                if (specificTariffDirty != 0L) {
                    dirtyFlags = dirtyFlags or (if (viewModelIsSpecificTariff) 0x20000L else 0x10000L)
                }
                specificTariffVrVisible = if (!viewModelIsSpecificTariff) View.GONE else View.VISIBLE
            } else {
                // Placeholders like this 0 never reach a view, because each write below uses the
                // same mask as the computation that would have set the value.
                specificTariffVrVisible = 0
            }

            val canEditDirty = dirtyFlags and 0xc2L
            if (canEditDirty != 0L) {
                val canEditOperatorAccessWhenAlarm = viewModel?.canEditOperatorAccessWhenAlarm
                updateRegistration(1, canEditOperatorAccessWhenAlarm)
                val viewModelCanEditOperatorAccessWhenAlarm =
                    ViewDataBinding.safeUnbox(canEditOperatorAccessWhenAlarm?.get())
                if (canEditDirty != 0L) {
                    dirtyFlags = dirtyFlags or (if (viewModelCanEditOperatorAccessWhenAlarm) 0x200L else 0x100L)
                }
                operatorAccessVisible = if (!viewModelCanEditOperatorAccessWhenAlarm) View.GONE else View.VISIBLE
            } else {
                operatorAccessVisible = 0
            }

            // With a null view model this yields null, which clears any earlier listener from the
            // switch at the write below.
            viewModelAccessSwitchListener =
                if (dirtyFlags and 0xc0L != 0L && viewModel != null) viewModel.accessSwitchListener else null

            if (dirtyFlags and 0xc4L != 0L) {
                val tariff = viewModel?.tariff
                updateRegistration(2, tariff)
                viewModelTariff = tariff?.get()
            } else {
                viewModelTariff = null
            }

            val adminDirty = dirtyFlags and 0xc8L
            if (adminDirty != 0L) {
                val isAdmin = viewModel?.isAdmin
                updateRegistration(3, isAdmin)
                viewModelIsAdmin = ViewDataBinding.safeUnbox(isAdmin?.get())
                if (adminDirty != 0L) {
                    dirtyFlags = dirtyFlags or (if (viewModelIsAdmin) 0x2000L else 0x1000L)
                }
                // INVISIBLE rather than GONE keeps the space of mboundView5 and tvChange for
                // non-admins.
                tvAdminVisibility = if (viewModelIsAdmin) View.VISIBLE else View.INVISIBLE
            } else {
                tvAdminVisibility = 0
                viewModelIsAdmin = false
            }

            // 0xd0 is 0x80 | 0x40 | 0x10, the isLoading group.
            val loadingDirty = dirtyFlags and 0xd0L
            if (loadingDirty != 0L) {
                val isLoading = viewModel?.isLoading
                updateRegistration(4, isLoading)
                val viewModelIsLoading = ViewDataBinding.safeUnbox(isLoading?.get())
                if (loadingDirty != 0L) {
                    dirtyFlags = dirtyFlags or (if (viewModelIsLoading) 0x8800L else 0x4400L)
                }
                rouletteVrVisible = if (viewModelIsLoading) View.VISIBLE else View.GONE
                // layoutSettingsVisible starts as GONE above. Example: isLoading true makes
                // pbAccessWhenAlarm VISIBLE and keeps the switch GONE; false hides the bar and
                // shows the switch.
                if (!viewModelIsLoading) {
                    layoutSettingsVisible = View.VISIBLE
                }
            } else {
                layoutSettingsVisible = 0
                rouletteVrVisible = 0
            }

            // 0xe0 adds the selectedCameraName bit 0x20 to 0x80 and 0x40.
            if (dirtyFlags and 0xe0L != 0L) {
                val selectedCameraName = viewModel?.selectedCameraName
                updateRegistration(5, selectedCameraName)
                viewModelSelectedCameraName = selectedCameraName?.get()
            } else {
                viewModelSelectedCameraName = null
            }
        } else {
            // Values for the no-dirty-bits case; none reaches a view, since every write below is
            // skipped.
            operatorAccessVisible = 0
            viewModelIsAdmin = false
            rouletteVrVisible = 0
            layoutSettingsVisible = 0
            specificTariffVrVisible = 0
            tvAdminVisibility = 0
            viewModelSelectedCameraName = null
            viewModelAccessSwitchListener = null
            viewModelTariff = null
        }

        // Only on full invalidation; the retry listener does not depend on the view model, so a
        // view model swap does not reattach it.
        if (dirtyFlags and 0x80L != 0L) {
            this.btnRetry.setOnClickListener(mCallback21)
        }
        if (dirtyFlags and 0xc8L != 0L) {
            this.layoutChangeTitle.isFocusable = viewModelIsAdmin
            // Admins get a clickable, focusable title row that calls mCallback20; for others,
            // clickable is false and the row is not focusable.
            ViewBindingAdapter.setOnClick(this.layoutChangeTitle, mCallback20, viewModelIsAdmin)
            this.mboundView5.visibility = tvAdminVisibility
            this.tvChange.visibility = tvAdminVisibility
        }
        if (dirtyFlags and 0xc2L != 0L) {
            this.llOperatorAccessWhenAlarm.visibility = operatorAccessVisible
        }
        if (dirtyFlags and 0xe0L != 0L) {
            // Both text views show the same selected name; a null name is passed straight to the
            // adapter.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelSelectedCameraName)
            TextViewBindingAdapter.setText(this.tvCameraName, viewModelSelectedCameraName)
        }
        if (dirtyFlags and 0xd0L != 0L) {
            this.pbAccessWhenAlarm.visibility = rouletteVrVisible
            this.switchEnableAccessWhenAlarm.visibility = layoutSettingsVisible
        }
        if (dirtyFlags and 0xc0L != 0L) {
            // Tests only 0xc0, since the listener comes from the view model object itself rather
            // than an observable field.
            this.switchEnableAccessWhenAlarm.setOnCheckedChangeListener(viewModelAccessSwitchListener)
        }
        if (dirtyFlags and 0xc4L != 0L) {
            TextViewBindingAdapter.setText(this.tvTariff, viewModelTariff)
        }
        if (dirtyFlags and 0xc1L != 0L) {
            this.tvTariffDesc.visibility = specificTariffVrVisible
        }
    }

    companion object {
        /**
         * No included layouts. sViewsWithIds lists views that have ids but no bound expressions,
         * placing them in slots 12, 13 and 14, which the constructor casts to Toolbar,
         * ConstraintLayout and FrameLayout.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(2131362878, 12)
            sViewsWithIds.put(2131362029, 13)
            sViewsWithIds.put(2131362243, 14)
        }
    }

    /**
     * Bound views with no field on the base class, filled from slots 1 and 5 in init.
     */
    private val mboundView1: TextView
    private val mboundView5: ImageView
    /**
     * Created in init with source ids 2 and 1; both route to _internalCallbackOnClick.
     */
    private val mCallback21: View.OnClickListener?
    private val mCallback20: View.OnClickListener?

    private var mDirtyFlags: Long = -1L

    /**
     * mapBindings walks the view tree and fills a 15-slot array, slots 0 to 14, which the private
     * constructor reads.
     */
    constructor(component: DataBindingComponent?, view: View)
            : this(component, view, ViewDataBinding.mapBindings(component, view, 15,
        sIncludes, sViewsWithIds))

    /**
     * Clears the tags mapBindings used to locate each bound view, then marks the root as belonging
     * to this binding.
     */
    init {
        btnRetry.tag = null
        clCameraSettingsContent.tag = null
        layoutChangeTitle.tag = null
        llOperatorAccessWhenAlarm.tag = null
        this.mboundView1 = bindings[1] as TextView
        this.mboundView1.tag = null
        this.mboundView5 = bindings[5] as ImageView
        this.mboundView5.tag = null
        pbAccessWhenAlarm.tag = null
        switchEnableAccessWhenAlarm.tag = null
        tvCameraName.tag = null
        tvChange.tag = null
        tvTariff.tag = null
        tvTariffDesc.tag = null
        setRootTag(root)

        // Both callbacks exist before invalidateAll, so the first executeBindings after it, with
        // 0x80 set, attaches non-null listeners.
        mCallback21 = OnClickListener(this, 2)
        mCallback20 = OnClickListener(this, 1)

        invalidateAll()
    }
}
