/*
 * Data binding for the user list screen. It ties a UsersViewModel's isLoading and canAddUser
 * observables to the progress bar and add-button visibility, and turns a tap on the button into
 * create-user navigation. Setters and observable callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the same lock and
 * updates only the views whose inputs changed. Bit 1 means loading changed, 2 means can-add
 * changed, 4 means a new view model was set, and 8 means a full invalidation.
 */
package ru.renrador.myalarm.databinding

import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import ru.renrador.myalarm.generated.callback.OnClickListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import ru.renrador.myalarm.ui.HandledEvent
import ru.renrador.myalarm.R
import ru.renrador.myalarm.ui.users.UsersViewModel
import ru.renrador.myalarm.model.DataModel
import app.users.ui.NavigationTarget

/**
 * Each super argument comes from a fixed slot in the mapped view array. The 2 is the number of
 * observable slots, matching the two updateRegistration calls.
 */
class UserListFragmentBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : UserListFragmentBinding(
        bindingComponent,
        root,
        2,
        bindings[3] as FloatingActionButton,
        bindings[0] as FrameLayout,
        bindings[5] as FrameLayout,
        bindings[1] as RecyclerView,
        bindings[4] as Toolbar,
    ),
    OnClickListener.Listener {

    /**
     * mapBindings collects 6 views: the tagged ones, plus the swipe-refresh layout and inner frame
     * found by id at slots 4 and 5.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds),
    )

    /**
     * Starts with all bits set, but init calls invalidateAll, which narrows the value to 8 before
     * the first bind.
     */
    private var mDirtyFlags: Long = -1L
    private val mboundView2: ProgressBar
    private val clickCallback: View.OnClickListener

    /**
     * Clears the tags that mapBindings used to find each view. The click callback is created
     * before invalidateAll so that the first bind can attach it.
     */
    init {
        fabAddUser.setTag(null)
        flUsersListMain.setTag(null)
        mboundView2 = bindings[2] as ProgressBar
        mboundView2.setTag(null)
        rvUsers.setTag(null)
        setRootTag(root)
        clickCallback = OnClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Only a change to the whole object (field id 0) sets bit 2 and asks for a rebind. Any other
     * field id returns false.
     */
    private fun onChangeViewModelCanAddUser(observable: ObservableField<Boolean>?, bindingFlag: Int): Boolean {
        if (bindingFlag == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2L
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelIsLoading(observable: ObservableField<Boolean>?, bindingFlag: Int): Boolean {
        if (bindingFlag == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
                return true
            }
        }
        return false
    }

    /**
     * Runs only while a view model is set. It logs the tap with an object_type chosen by
     * DataModel.isSelfGuardObject, which must hold a value because !! throws on null. It then
     * clears the bound user and posts FromListToEdit.
     */
    override fun _internalCallbackOnClick(sourceId: Int, view: View) {
        val model = mViewModel
        if (model != null) {
            val bundle = Bundle()
            val userControlled = DataModel.isSelfGuardObject.get()!!
            bundle.putString("object_type", if (userControlled as Boolean) "user_controlled" else "security_center_based")
            model.logEvent(bundle, "object_users_create_button_tapped")
            model.bindUser(null)
            model.navigationEvent.value = HandledEvent(NavigationTarget.FromListToEdit)
        }
    }

    override fun executeBindings() {
        var flags: Long
        synchronized(this) {
            flags = mDirtyFlags
            mDirtyFlags = 0L
        }

        val model = mViewModel
        var addUserVisibility = 0
        var isLoadingVisibility = 0
        // 0xd: view model or loading flag changed, 0xe: view model or add-user flag changed
        if ((flags and 0xfL) != 0L) {
            if ((flags and 0xdL) != 0L) {
                val loading = model?.isLoading
                // Registering isLoading in slot 0 on every pass moves the listener to the new
                // observable whenever the view model is replaced.
                updateRegistration(0, loading)
                // A missing view model or value unboxes to false, giving GONE (8). true gives
                // VISIBLE (0).
                val isLoading = ViewDataBinding.safeUnbox(loading?.get())
                if ((flags and 0xdL) != 0L) {
                    flags = flags or if (isLoading) 0x80L else 0x40L
                }
                isLoadingVisibility = if (isLoading) 0 else 8
            }
            if ((flags and 0xeL) != 0L) {
                val canAdd = model?.canAddUser
                // canAddUser uses slot 1 in the same way, so for example false makes the add
                // button GONE.
                updateRegistration(1, canAdd)
                val canAddUser = ViewDataBinding.safeUnbox(canAdd?.get())
                if ((flags and 0xeL) != 0L) {
                    flags = flags or if (canAddUser) 0x20L else 0x10L
                }
                addUserVisibility = if (canAddUser) 0 else 8
            }
        }

        // Only invalidateAll sets bit 8, so the click listener and fixed size are applied on full
        // rebinds, not on every change.
        if ((flags and 8L) != 0L) {
            fabAddUser!!.setOnClickListener(clickCallback)
            rvUsers!!.setHasFixedSize(true)
        }

        if ((flags and 0xeL) != 0L) {
            fabAddUser!!.visibility = addUserVisibility
        }
        if ((flags and 0xdL) != 0L) {
            mboundView2.visibility = isLoadingVisibility
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L
        }
        requestRebind()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        // Slot numbers match the updateRegistration calls: 0 is isLoading and 1 is canAddUser.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false
            }
            return onChangeViewModelCanAddUser(observable as ObservableField<Boolean>?, fieldId)
        }
        return onChangeViewModelIsLoading(observable as ObservableField<Boolean>?, fieldId)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Id 29 is the only variable this layout accepts. Returning false for any other id tells
        // the caller it was not handled.
        if (variableId == 29) {
            setViewModel(value as UsersViewModel?)
            return true
        }
        return false
    }

    override fun setViewModel(viewModel: UsersViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4L
        }
        notifyPropertyChanged(29)
        super.requestRebind()
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.swipeRefreshUsers, 4)
            sViewsWithIds.put(R.id.flListMain, 5)
        }
    }
}
