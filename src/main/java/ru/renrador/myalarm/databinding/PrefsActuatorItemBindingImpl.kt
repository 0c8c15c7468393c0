/*
 * Binds one actuator row of a list. The constructor maps the inflated views into slots, and
 * executeBindings only attaches a click listener to the row container, once, after invalidateAll.
 * The view model and actuator given through setVariable or the setters are stored and marked
 * dirty, but nothing on screen is drawn from them here. They are read only when the row is tapped:
 * the callback copies the actuator's fields into the shared view model and then switches that view
 * model to the settings screen.
 */
package ru.renrador.myalarm.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import ru.renrador.myalarm.generated.callback.OnClickListener
import app.actuator.ActuatorScreen
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.ActuatorType
import ru.renrador.myalarm.network.input.PrefActuator
import ru.renrador.myalarm.network.input.RelayMode
import ru.renrador.myalarm.ui.actuator.ActuatorListViewModel

class PrefsActuatorItemBindingImpl private constructor(component: DataBindingComponent?, view: View, pos: Array<Any?>) : PrefsActuatorItemBinding(component, view, 0, pos[0] as ConstraintLayout?, pos[5] as FrameLayout?, pos[2] as ImageView?, pos[6] as ImageView?, pos[4] as TextView?, pos[3] as TextView?), OnClickListener.Listener {
    /**
     * Bit flags of pending work: 0x1 view model changed, 0x2 actuator changed, 0x4 full rebind.
     * Starting at -1 (all bits set) keeps hasPendingBindings true until the constructor's
     * invalidateAll narrows it to 0x4.
     */
    private var mDirtyFlags: Long = -1L
    private val mboundView1: ConstraintLayout
    /**
     * Wraps this binding with source id 1, so a tap on the row reaches _internalCallbackOnClick.
     */
    private val mCallback98: View.OnClickListener

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Returns true only for the two ids this layout handles, 29 for the view model and 1 for the
     * actuator; any other id yields false and is left to the caller.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            29 -> setViewModel(value as ActuatorListViewModel?)
            1 -> setActuator(value as PrefActuator?)
            else -> return false
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces the flags instead of OR-ing them: 0x4 alone is enough because
            // executeBindings tests no other bit.
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun onFieldChange(fieldId: Int, somethings: Any, changeFlag: Int): Boolean {
        return false
    }

    override fun setViewModel(viewModel: ActuatorListViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(29)
        super.requestRebind()
    }

    override fun setActuator(actuator: PrefActuator?) {
        this.mActuator = actuator
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    /**
     * Flags are read and cleared under the lock, so a setter called during binding sets its bit
     * again and schedules another pass instead of being lost.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        if (dirtyFlags and 0x4L != 0L) {
            mboundView1.setOnClickListener(mCallback98)
        }
    }

    // Fills the settings form from the tapped actuator and opens its settings screen
    override fun _internalCallbackOnClick(sourceId: Int, viewArg: View) {
        val viewModel = mViewModel
        if (viewModel != null) {
            val prefActuator = mActuator
            // Clears the previous selection's results first, so values from the last opened
            // actuator cannot show while the form is refilled.
            viewModel.settingsUpdated.value = ArrayList()
            viewModel.sharedParams.set(null)
            viewModel.actuator.set(null)
            viewModel.hiddenOnMainScreen.set(prefActuator.approved_hidden)
            // RELAY and WIRED both count as relays, while SOCKET gets its own flag below, so a
            // SOCKET row ends with isRelay false and isSmartSocket true.
            viewModel.isRelay.set(prefActuator.actuator_type == ActuatorType.RELAY || prefActuator.actuator_type == ActuatorType.WIRED)
            viewModel.iconType.set(ActuatorListViewModel.iconTypeOf(prefActuator.actuator_type, prefActuator.relay_params))
            viewModel.actuatorName.set(prefActuator.custom_name)
            viewModel.actuatorInternalName.set(prefActuator.internal_name)
            viewModel.isSmartSocket.set(prefActuator.actuator_type == ActuatorType.SOCKET)
            // Only an impulse-mode relay gets the formatted text with its impulse duration; a
            // missing relay_params or any other mode falls to the fixed string.
            if (prefActuator.relay_params != null && prefActuator.relay_params!!.mode == RelayMode.IMPULSE) {
                viewModel.sharedParams.set(String.format(
                        App.appResources!!.getString(2132017192), prefActuator.relay_params!!.impulse_duration))
            } else {
                viewModel.sharedParams.set(App.appResources!!.getString(2132017195))
            }
            viewModel.errorMessage.setValue(false)
            viewModel.actuatorId = prefActuator.id
            App.CountingIdlingResourceSingleton.increment("actuatorSelected")
            // Set last, so every field above is already filled when observers of actuatorsLoaded
            // react and show the settings screen.
            viewModel.actuatorsLoaded.value = ActuatorScreen.SETTINGS
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // Slots 2 to 6 of the mapped array hold these views found by id; slots 0 and 1 hold
            // the root and mboundView1, which is why mapBindings is asked for 7 slots.
            sViewsWithIds.put(R.id.actuator_main, 2)
            sViewsWithIds.put(R.id.room_name, 3)
            sViewsWithIds.put(R.id.riga, 4)
            sViewsWithIds.put(R.id.actuator_on, 5)
            sViewsWithIds.put(R.id.on_cirle, 6)
        }
    }

    init {
        // Tags are cleared after mapping, and setRootTag then stores this binding on the root
        // view.
        actuatorMain.setTag(null)
        mboundView1 = pos[1] as ConstraintLayout
        mboundView1.setTag(null)
        setRootTag(view)
        mCallback98 = OnClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Public entry point: maps the inflated view tree into 7 slots and hands them to the private
     * constructor.
     */
    constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 7, sIncludes, sViewsWithIds)) {}
}
