/*
 * Binds one actuator user row: an avatar loaded from the user's image link, a placeholder icon, an
 * admin badge and an access switch, all driven by the user object. Each setter for user, checkbox
 * and view model sets its own dirty bit and requests a rebind. executeBindings then takes and
 * clears those bits under a lock and refreshes only the views they cover. A click on the row
 * container flips the supplied checkbox, writes the new access flag into the view model's settings
 * list, and sends a grant or revoke request whose subscription the view model keeps.
 */
package ru.renrador.myalarm.databinding

import ru.renrador.myalarm.model.DataModel

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import com.google.android.material.switchmaterial.SwitchMaterial
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.ActuatorUser
import ru.renrador.myalarm.network.input.UserRole
import ru.renrador.myalarm.ui.actuator.ActuatorListViewModel
import ru.renrador.myalarm.generated.callback.OnClickListener
import app.network.callbacks.AccessGrantCallback
import app.network.callbacks.ConsumerAdapter
import app.network.callbacks.ConsumerDispatcher
import app.network.callbacks.RevokeAccessHandler
import app.network2.ApiClientFactory
import app.actuator.ActuatorSwitchCallback

/**
 * The array holds the layout's views by slot. Slots 2, 5 and 6 go to the base class as its named
 * views, and slots 0, 1, 3 and 4 are kept in the fields below.
 */
class ActuatorUserItemBindingImpl private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>)
    : ActuatorUserItemBinding(component, view, 0, os[2] as ImageView, os[5] as SwitchMaterial, os[6] as TextView),
    OnClickListener.Listener {

    /**
     * Maps seven view slots from the inflated layout. Only the view with id iv_checkbox is placed
     * by id lookup, into slot 6.
     */
    constructor(component: DataBindingComponent?, view: View)
        : this(component, view, ViewDataBinding.mapBindings(component, view, 7, sIncludes, sViewsWithIds))

    /**
     * Bit 1 marks the user, 2 the checkbox, 4 the view model and 8 a full invalidate. Starting at
     * -1 keeps every bit pending until invalidateAll in init narrows it to 8.
     */
    private var mDirtyFlags: Long = -1L
    private val mboundView0: ConstraintLayout
    private val mboundView1: ConstraintLayout
    private val mboundView3: ImageView
    private val mboundView4: ImageView
    private val mCallback89: View.OnClickListener

    init {
        ivUserIcon.tag = null
        mboundView0 = os[0] as ConstraintLayout
        mboundView0.tag = null
        mboundView1 = os[1] as ConstraintLayout
        mboundView1.tag = null
        mboundView3 = os[3] as ImageView
        mboundView3.tag = null
        mboundView4 = os[4] as ImageView
        mboundView4.tag = null
        switchGrantAccess.tag = null
        setRootTag(view)
        mCallback89 = OnClickListener(this, 1)
        // Ending init with invalidateAll schedules the first bind, which fills the user views and
        // attaches the row click listener.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Returns false for any id other than 27, 3 or 29, so the caller can tell the variable does
     * not belong to this layout.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean  {
        var variableSet = true
        when (variableId) {
            27 -> {
                setUser(value as ActuatorUser?)
            }
            3 -> {
                setCheckBox(value as SwitchMaterial?)
            }
            29 -> {
                setViewModel(value as ActuatorListViewModel?)
            }
            else -> {
                variableSet = false
            }
        }
        return variableSet
    }

    override fun setUser(User: ActuatorUser?) {
        mUser = User
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1
            }
            notifyPropertyChanged(27)
            super.requestRebind()
    }
    /**
     * Bit 2 is never tested in executeBindings. The checkbox is only read when the row is clicked.
     */
    override fun setCheckBox(CheckBox: SwitchMaterial?) {
        mCheckBox = CheckBox
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2
            }
        notifyPropertyChanged(3)
        super.requestRebind()
    }

    /**
     * Like the checkbox, the view model is only read by the click handler, so its bit 4 changes no
     * view.
     */
    override fun setViewModel(ViewModel: ActuatorListViewModel?) {
        mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4
        }
        notifyPropertyChanged(29)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Reading and zeroing the flags in one locked step means a setter called during the bind
        // leaves a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }

        // Runs when the user changed (bit 1) or after invalidateAll (bit 8). A null user gives no
        // admin badge, a null link and an unchecked switch.
        if (dirtyFlags and 9 != 0L) {
            val isStaff = mUser?.role == UserRole.ADMIN
            dirtyFlags = dirtyFlags or (if (isStaff) 32L else 16L)
            val theUrl = mUser?.image_href
            // A null link yields false. So the placeholder mboundView3 shows only for image_href =
            // "", and stays hidden both for null and for a non-empty link.
            val isUrlEmpty = theUrl?.isEmpty() ?: false
            if ((dirtyFlags and 9) != 0L) {
                if (isUrlEmpty) {
                    dirtyFlags = dirtyFlags or 128
                }
                else {
                    dirtyFlags = dirtyFlags or 64
                }
            }
            ImageBindings.loadCircleImageBasic(ivUserIcon, theUrl)
            if (isUrlEmpty) {
                mboundView3.visibility = View.VISIBLE
            } else {
                mboundView3.visibility = View.GONE
            }

            mboundView4.visibility = if (isStaff) View.VISIBLE else View.GONE
            CompoundButtonBindingAdapter.setChecked(switchGrantAccess, mUser?.has_access ?: false)
        }

        // setUser, setCheckBox and setViewModel never set bit 8, so the listener is attached only
        // on the first bind after construction or after a later invalidateAll.
        if ((dirtyFlags and 8) != 0L)
            mboundView1.setOnClickListener(mCallback89)

    }

    /**
     * No observable fields are tracked, so a field change never triggers a rebind here.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Does nothing if the view model is null. Otherwise !! throws if the user, checkbox, settings
     * value, matching user entry, selected object or actuator is null or missing.
     */
    override fun _internalCallbackOnClick(id: Int, view: View?) {
        val user = mUser
        val checkbox = mCheckBox
        val Model = mViewModel
        if (Model != null) {
            val actuator = Model.actuator
            val actuator_disposables = Model.disposables
            user!!
            checkbox!!
            // The checkbox is flipped before anything else, so its new state picks the branch:
            // going from unchecked to checked sends a grant request.
            checkbox.isChecked = !checkbox.isChecked
            // The matching entry in settingsUpdated is changed in place, without posting a new
            // value.
            var updatedUser = Model.settingsUpdated.value!!.find { it.user_id == user.user_id }!!
            updatedUser.has_access = checkbox.isChecked
            if (checkbox.isChecked) {
                val repository = ApiClientFactory.getHelper()
                val callback = ActuatorSwitchCallback(checkbox, Model, 0)
                // The request runs on the IO scheduler and its success and error results arrive on
                // the main thread.
                val settings = ApiClientFactory.getApi().grantAccessToActuator(
                                DataModel.selectedObject!!.security_center_id, DataModel.selectedObject!!.number.toString(),
                                actuator.get()!!.id, user.user_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        ConsumerAdapter(17, AccessGrantCallback(repository, callback, 0)),
                        ConsumerAdapter(18, AccessGrantCallback(repository, callback, 1))
                    )
                // Adding the subscription to the view model's disposables lets it be disposed
                // together with the rest of the actuator work.
                actuator_disposables.add(settings)
            }
            else {
                val repository = ApiClientFactory.getHelper()
                val callback = ActuatorSwitchCallback(checkbox, Model, 1)
                val settings = ApiClientFactory.getApi().revokeAccessToActuator(
                    DataModel.selectedObject!!.security_center_id, DataModel.selectedObject!!.number.toString(),
                    actuator.get()!!.id, user.user_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        ConsumerDispatcher(11, RevokeAccessHandler(repository, callback, 0)),
                        ConsumerDispatcher(20, RevokeAccessHandler(repository, callback, 1))
                    )
                actuator_disposables.add(settings)
            }

        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Only iv_checkbox is mapped by id. The other six slots are filled by mapBindings without
         * id lookup.
         */
        private val sViewsWithIds = SparseIntArray()
        init {
            sViewsWithIds.put(R.id.iv_checkbox, 6)
        }
    }
}
