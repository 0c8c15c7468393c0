/*
 * Binds one part row in object settings. The edit icon ivEdit is shown only when the view model's
 * isAdmin is true, and a tap on the row's root layout starts editing that part through the view
 * model. setPartNumber, setPartName and setViewModel store their values and OR bits 0x2, 0x4 and
 * 0x8 into mDirtyFlags. isAdmin is observed as local field 0 and marks 0x1 when it changes.
 * executeBindings reads only viewModel and isAdmin; part number and name drive no view here and
 * are read only when the row is tapped.
 */
package ru.renrador.myalarm.databinding

import ru.renrador.myalarm.model.DataModel

import app.actions.EditTarget
import app.actions.EditTarget2
import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import ru.renrador.myalarm.generated.callback.OnClickListener
import ru.renrador.myalarm.ui.HandledEvent
import ru.renrador.myalarm.App
import ru.renrador.myalarm.BR
import ru.renrador.myalarm.ui.settings.ObjectSettingsViewModel

class ObjectSettingsPartItemBindingImpl : ObjectSettingsPartItemBinding, OnClickListener.Listener {
    private var mDirtyFlags: Long = -1
    /**
     * Click wrapper with id 1 that routes taps to _internalCallbackOnClick. It is created once in
     * the constructor and attached on full refresh.
     */
    private val mCallback1: View.OnClickListener?

    constructor(
        bindingComponent: DataBindingComponent?,
        root: View
    ) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds))

    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(bindingComponent, root, 1,
        bindings[1] as ImageView,
        bindings[0] as ConstraintLayout,
        bindings[2] as TextView,
        bindings[3] as TextView
    ) {
        ivEdit.tag = null
        layoutPartItemMain.tag = null
        setRootTag(root)
        mCallback1 = OnClickListener(this, 1)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // The full-refresh bit 0x10 lies inside mask 0x19, and it is also the bit the click
            // listener needs, so both ivEdit visibility and the listener are reapplied.
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            21 -> {
                setPartNumber(variable as Int?)
            }
            20 -> {
                setPartName(variable as String?)
            }
            29 -> {
                setViewModel(variable as ObjectSettingsViewModel?)
            }
            else -> {
                return false
            }
        }
        return true
    }

    override fun setPartNumber(PartNumber: Int?) {
        mPartNumber = PartNumber
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(21)
        super.requestRebind()
    }

    override fun setPartName(PartName: String?) {
        mPartName = PartName
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(20)
        super.requestRebind()
    }

    override fun setViewModel(ViewModel: ObjectSettingsViewModel?) {
        mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(29)
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                // Local field 0 is the isAdmin field registered in executeBindings.
                return onChangeViewModelIsAdmin(`object` as ObservableField<Boolean>?, fieldId)
            }
        }
        return false
    }

    private fun onChangeViewModelIsAdmin(ViewModelIsAdmin: ObservableField<Boolean>?, fieldId: Int): Boolean {
        when (fieldId) {
            // Only BR._all counts as a change; any other field id is ignored and returns false.
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        var viewModelIsAdminInt0Int8: Int = 0
        val viewModel: ObjectSettingsViewModel? = mViewModel
        // Mask 0x19 covers an isAdmin change, a new view model or a full refresh. Changing only
        // the part number or name skips this block.
        if ((dirtyFlags and 0x19L) != 0L) {
            val viewModelIsAdmin: ObservableField<Boolean>? = viewModel?.isAdmin
            // Re-registering at slot 0 moves the observer to the current view model's isAdmin
            // field; with a null view model nothing is watched.
            updateRegistration(0, viewModelIsAdmin)
            // A null view model or a null isAdmin value unboxes to false, which makes ivEdit GONE.
            val viewModelIsAdmin_get = ViewDataBinding.safeUnbox(viewModelIsAdmin?.get())
            if ((dirtyFlags and 0x19L) != 0L) {
                if (viewModelIsAdmin_get) {
                    dirtyFlags = dirtyFlags or 0x40L
                } else {
                    dirtyFlags = dirtyFlags or 0x20L
                }
            }
            viewModelIsAdminInt0Int8 = if (viewModelIsAdmin_get) View.VISIBLE else View.GONE
        }
        if ((dirtyFlags and 0x19L) != 0L) {
            ivEdit.setVisibility(viewModelIsAdminInt0Int8)
        }
        if ((dirtyFlags and 0x10L) != 0L) {
            // The listener is attached only on full refresh. It reads the current fields at tap
            // time, so later setter calls need not reattach it.
            layoutPartItemMain.setOnClickListener(mCallback1)
        }
    }

    /**
     * Runs when layoutPartItemMain is tapped; 1 is the only callback id this binding creates.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        val viewModel = mViewModel
        val partName = mPartName
        val partNumber = mPartNumber

        // Without a view model a tap does nothing. partNumber, partName, isAdmin and
        // DataModel.isSelfGuardObject must all be set, or the !! calls throw.
        if (viewModel != null) {
            val number = partNumber!!
            val name = partName!!
            // Taps go no further unless isAdmin holds true.
            if (viewModel.isAdmin.get()!!) {
                val bundle = Bundle()
                bundle.putString(
                    "object_type",
                    if (DataModel.isSelfGuardObject.get()!!) "user_controlled" else "security_center_based"
                )
                App.instance.logEventWithParams("object_settings_part_tapped", bundle)
                // pendingId is set before filterText, because filterText formats the pendingId
                // value into the resource string.
                viewModel.pendingId = number
                viewModel.searchText.set(name)
                viewModel.sortText.set(name)
                viewModel.filterText.set(String.format(App.appResources.getString(2132017700), viewModel.pendingId.toString()))
                viewModel.userCodeRequest = EditTarget2.PART
                // Posts the edit target only after pendingId, the three texts and userCodeRequest
                // are updated.
                viewModel.finishEvent.setValue(HandledEvent<EditTarget>(EditTarget.SelectPhoneNumberRegex))
            }
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray? = SparseIntArray()

        init {
            // Maps two view ids to binding indexes 2 and 3. Indexes 0 and 1, the root and ivEdit,
            // are not listed here and come from tags.
            sViewsWithIds!!.put(2131362968, 2)
            sViewsWithIds!!.put(2131362969, 3)
        }
    }
}
