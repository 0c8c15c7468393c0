/*
 * Binds one UserPreferences row of the user list: the name, an admin icon, the circular photo and
 * a placeholder image, plus a tap handler that opens the profile. Only setItem and invalidateAll
 * lead to view updates. setListener sets bit 2, but the listener is read only at tap time, and
 * setViewHolder stores the holder without marking anything dirty. No observables are registered,
 * so changes inside an item appear only after setItem is called again.
 */
package ru.renrador.myalarm.databinding

import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import ru.renrador.myalarm.generated.callback.OnClickListener
import ru.renrador.myalarm.ui.HandledEvent
import ru.renrador.myalarm.network.input.UserPreferences
import ru.renrador.myalarm.network.input.UserRole
import ru.renrador.myalarm.ui.users.UsersViewHolder
import ru.renrador.myalarm.ui.users.UsersViewModel
import app.users.ui.NavigationTarget
import app.users.ui.UserActions

class UserListItemBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : UserListItemBinding(
        bindingComponent,
        root,
        0,
        bindings[0] as LinearLayout,
        bindings[3] as ImageView,
        bindings[1] as ImageView,
        bindings[4] as TextView,
    ),
    OnClickListener.Listener {

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds),
    )

    private var mDirtyFlags: Long = -1L
    private val mboundView2: ImageView
    private val clickCallback: View.OnClickListener

    init {
        clViewImage.setTag(null)
        ivIcon.setTag(null)
        ivPhotoTransition.setTag(null)
        mboundView2 = bindings[2] as ImageView
        mboundView2.setTag(null)
        tvUserName.setTag(null)
        setRootTag(root)
        clickCallback = OnClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Does nothing until a listener is set. After that, the listener must be a UsersViewModel and
     * an item must be bound, or the cast or !! throws.
     */
    override fun _internalCallbackOnClick(sourceId: Int, view: View) {
        val authorView = mItem
        val list = mListener
        if (list != null) {
            val model = list as UsersViewModel
            val user = authorView!!
            // ignore taps that follow the previous one within 200 ms
            if (System.currentTimeMillis() - model.timestamp < 200L) {
                return
            }
            // The tap time is stored before any other work, so the next tap measures its 200 ms
            // window from here.
            model.timestamp = System.currentTimeMillis()
            model.currentRole = user.role.role
            model.logEvent(Bundle(), "object_user_tapped")
            model.bindUser(user)
            model.refreshData()
            model.navigationEvent.value = HandledEvent(NavigationTarget.FromListToProfile)
        }
    }

    override fun setViewHolder(holder: UsersViewHolder?) {
        mViewHolder = holder
    }

    override fun setItem(item: UserPreferences?) {
        mItem = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(14)
        super.requestRebind()
    }

    override fun setListener(listener: UserActions?) {
        mListener = listener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyPropertyChanged(17)
        super.requestRebind()
    }

    override fun executeBindings() {
        var flags: Long
        synchronized(this) {
            flags = mDirtyFlags
            mDirtyFlags = 0L
        }

        val authorView = mItem
        var imageHref: String? = null
        var fullName: String? = null
        var roleLabelVisibility = 0
        var imagePlaceholderVisibility = 0
        // The mask 9 covers a new item (1) or a full rebind (8). A null item leaves the role,
        // names and href null, which hides the admin icon and passes a null URL to the loader.
        if ((flags and 9L) != 0L) {
            var firstName: String? = null
            var lastName: String? = null
            var role: UserRole? = null
            if (authorView != null) {
                role = authorView.role
                imageHref = authorView.image_href
                firstName = authorView.first_name
                lastName = authorView.last_name
            }
            // role label
            val roleIsAdmin = if (role == UserRole.ADMIN) 1 else 0

            // Formats a string resource, passing the first and last name as its two arguments in
            // that order.
            fullName = java.lang.String.format(
                tvUserName!!.resources.getString(2132017870),
                firstName,
                lastName,
            ) as String

            if ((flags and 9L) != 0L) {
                flags = flags or if (roleIsAdmin != 0) 0x80L else 0x40L
            }

            // A null href does not count as empty, so the placeholder stays GONE. Only an empty
            // string "" makes it VISIBLE (0).
            val imageEmpty = imageHref?.isEmpty() ?: false
            if ((flags and 9L) != 0L) {
                flags = flags or if (imageEmpty) 0x20L else 0x10L
            }

            roleLabelVisibility = if (roleIsAdmin != 0) 0 else 8
            imagePlaceholderVisibility = if (imageEmpty) 0 else 8
        }

        // Only invalidateAll sets bit 8, so later setItem calls reuse the listener that was
        // already attached.
        if ((flags and 8L) != 0L) {
            clViewImage!!.setOnClickListener(clickCallback)
        }
        if ((flags and 9L) != 0L) {
            ivIcon!!.visibility = roleLabelVisibility
            // Each new item restarts the Glide request for this row, using the null or empty URL
            // handling of loadCircleImageBasic.
            ImageBindings.loadCircleImageBasic(ivPhotoTransition, imageHref)
            mboundView2.visibility = imagePlaceholderVisibility
            TextViewBindingAdapter.setText(tvUserName, fullName)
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

    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        // With zero observable slots passed to the super constructor, no change here can trigger a
        // rebind.
        return false
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Ids 14, 17 and 28 route to item, listener and view holder. Any other id returns false as
        // unhandled.
        when (variableId) {
            14 -> setItem(value as UserPreferences?)
            17 -> setListener(value as UserActions?)
            28 -> setViewHolder(value as UsersViewHolder?)
            else -> return false
        }
        return true
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray? = null
    }
}
