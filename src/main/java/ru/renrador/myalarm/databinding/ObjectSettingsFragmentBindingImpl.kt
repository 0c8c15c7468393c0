/*
 * Binds the object settings screen's views to an ObjectSettingsViewModel. It sets view visibility
 * and text from the model's observable fields, and turns five clicks into navigation events,
 * analytics logs and a settings load. Each observed field is registered under a local index from 0
 * to 14. When a field changes, onFieldChange sets the matching bit in mDirtyFlags, and the next
 * executeBindings pass recomputes only the views whose masks contain that bit. setViewModel sets
 * bit 15 and invalidateAll sets bit 16; both bits appear in every value-driven mask, but only bit
 * 16 re-attaches the click listeners. mDirtyFlags is read and written under the instance lock, and
 * executeBindings clears it at the start, so a change that arrives during a pass schedules another
 * pass.
 */
package ru.renrador.myalarm.databinding

import ru.renrador.myalarm.model.DataModel

import ru.renrador.myalarm.App

import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import ru.renrador.myalarm.generated.callback.OnClickListener
import ru.renrador.myalarm.ui.HandledEvent
import io.reactivex.disposables.CompositeDisposable
import app.network2.ApiClientFactory
import app.actions.EditTarget
import app.actions.ObjectSettingsCallback
import app.network.callbacks.MyAlarmRepository
import ru.renrador.myalarm.ui.settings.ObjectSettingsViewModel
import ru.renrador.myalarm.utils.ObjectUtil

/**
 * Holds the bound views taken from a 40-slot array filled by ViewDataBinding.mapBindings. The
 * superclass receives the views that have public fields, and 15 tells it how many observable
 * fields this binding can register (local ids 0 to 14, matching onFieldChange). The class also
 * implements OnClickListener.Listener, so the five click callbacks route back into
 * _internalCallbackOnClick.
 */
open class ObjectSettingsFragmentBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View,
    os: Array<Any?>
) : ObjectSettingsFragmentBinding(
    bindingComponent, root, 15, os[16] as ConstraintLayout,
    os[18] as ConstraintLayout,
    os[7] as ConstraintLayout, os[0] as RelativeLayout, os[12] as ConstraintLayout,
    os[4] as View, os[37] as FrameLayout, os[10] as ImageView, os[35] as ImageView,
    os[39] as ImageView, os[13] as ImageView, os[2] as ConstraintLayout,
    os[5] as ConstraintLayout, os[15] as LinearLayout, os[38] as LinearLayout,
    os[26] as LinearLayout, os[36] as LinearLayout, os[6] as LinearLayout,
    os[29] as LinearLayout, os[22] as LinearLayout, os[11] as LinearLayout,
    os[21] as ProgressBar, os[34] as NestedScrollView, os[33] as Toolbar,
    os[30] as TextView, os[28] as TextView, os[3] as TextView, os[23] as TextView,
    os[24] as TextView, os[8] as TextView, os[9] as TextView
), OnClickListener.Listener {

    /**
     * This is the public entry point. mapBindings walks root once and places each bound view and
     * each view listed in sViewsWithIds into its slot; the private constructor then casts the
     * slots. A layout whose views do not match these slot types fails here with a
     * ClassCastException.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds)
    )

    // Bits 0-14 track the observed fields, bit 15 the view model, bit 16 a full rebind.
    private var mDirtyFlags = -1L
    /**
     * The views at slots 1, 14, 17, 19, 20, 25, 27, 31 and 32 have bindings but no public field,
     * so this class keeps them privately; executeBindings changes only their visibility.
     */
    private val mboundView1: LinearLayout
    private val mboundView14: LinearLayout
    private val mboundView17: LinearLayout
    private val mboundView19: TextView
    private val mboundView20: TextView
    private val mboundView25: View
    private val mboundView27: TextView
    private val mboundView31: View
    private val mboundView32: ProgressBar
    /**
     * Each callback carries the source id passed to _internalCallbackOnClick: 84 is 1, 85 is 2, 86
     * is 3, 87 is 4 and 88 is 5. They are created once and attached only when executeBindings sees
     * the full-rebind bit.
     */
    private val mCallback87: View.OnClickListener
    private val mCallback86: View.OnClickListener
    private val mCallback88: View.OnClickListener
    private val mCallback84: View.OnClickListener
    private val mCallback85: View.OnClickListener

    /**
     * Clears the tag each bound view carried in the layout, so the mapBindings markers do not stay
     * on the views; setRootTag then links the root back to this binding. invalidateAll must come
     * last, after the callbacks exist, because the first executeBindings pass attaches them.
     */
    init {
        clActuators.setTag(null)
        clGrantAccess.setTag(null)
        clObjectName.setTag(null)
        clObjectSettingsContent.setTag(null)
        clZones.setTag(null)
        dividerUserCode.setTag(null)
        ivEditObject.setTag(null)
        ivTrainsArrow.setTag(null)
        layoutPushSettings.setTag(null)
        layoutUserCode.setTag(null)
        llActuators.setTag(null)
        llDeleteObject.setTag(null)
        llParts.setTag(null)
        llRestriction.setTag(null)
        llSetup.setTag(null)
        llTrains.setTag(null)
        mboundView1 = os[1] as LinearLayout
        mboundView1.setTag(null)
        mboundView14 = os[14] as LinearLayout
        mboundView14.setTag(null)
        mboundView17 = os[17] as LinearLayout
        mboundView17.setTag(null)
        mboundView19 = os[19] as TextView
        mboundView19.setTag(null)
        mboundView20 = os[20] as TextView
        mboundView20.setTag(null)
        mboundView25 = os[25] as View
        mboundView25.setTag(null)
        mboundView27 = os[27] as TextView
        mboundView27.setTag(null)
        mboundView31 = os[31] as View
        mboundView31.setTag(null)
        mboundView32 = os[32] as ProgressBar
        mboundView32.setTag(null)
        pbSaveIconProgress.setTag(null)
        tvDeleteObjectDesc.setTag(null)
        tvDeleteUser.setTag(null)
        tvEnabledPushCount.setTag(null)
        tvGrantAccessDesc.setTag(null)
        tvGrantAccessDesc2.setTag(null)
        tvObjectName.setTag(null)
        tvObjectNumber.setTag(null)
        setRootTag(root)
        mCallback87 = OnClickListener(this, 4)
        mCallback86 = OnClickListener(this, 3)
        mCallback88 = OnClickListener(this, 5)
        mCallback84 = OnClickListener(this, 1)
        mCallback85 = OnClickListener(this, 2)
        invalidateAll()
    }

    /**
     * Handles a click using the source id built into the callback. Every branch does nothing when
     * no view model is set, so clicks before setViewModel are dropped.
     */
    final override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        when (sourceId) {
            // Source 1 comes from layoutPushSettings; it only posts the SelectBackendType event.
            1 -> {
                val viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.navigation.setValue(HandledEvent(EditTarget.SelectBackendType))
                }
            }
            // Source 2 comes from layoutUserCode. The event is logged before SelectCard is posted,
            // so a throw while building object_type stops both.
            2 -> {
                val viewModel2 = mViewModel
                if (viewModel2 != null) {
                    val bundle = Bundle()
                    // object_type depends on DataModel.isSelfGuardObject, and !! throws if that
                    // field holds null.
                    bundle.putString(
                        "object_type",
                        if (DataModel.isSelfGuardObject.get()!!) "user_controlled" else "security_center_based"
                    )
                    App.instance.logEventWithParams("arm_disarm_code_tapped", bundle)
                    viewModel2.navigation.setValue(HandledEvent(EditTarget.SelectCard))
                }
            }
            // Source 3 comes from clObjectName. Because && short-circuits, isAdmin is read only
            // once a view model exists, but its !! still throws if isAdmin holds null.
            3 -> {
                val viewModel3 = mViewModel
                // Only admins may rename the object
                if (viewModel3 != null && viewModel3.isAdmin.get()!!) {
                    // editTarget is set before the navigation event is posted, and the edit fields
                    // are set after it.
                    viewModel3.editTarget = EditTarget.OBJECT
                    viewModel3.navigation.setValue(HandledEvent(EditTarget.SelectPhoneNumberRegex))
                    // editValue and editInitialValue both start from the selected object's name,
                    // and editError is cleared; DataModel.selectedObject must be non-null here, or
                    // !! throws.
                    viewModel3.editValue.set(DataModel.selectedObject!!.name)
                    viewModel3.editError.set("")
                    viewModel3.editInitialValue.set(DataModel.selectedObject!!.name)
                }
            }
            // Source 4 comes from clZones. It raises the "getZones" idling counter, starts the
            // settings load, logs object_settings_zone_tapped and posts SelectNewObject, without
            // waiting for the load to finish.
            4 -> {
                val viewModel4 = mViewModel
                if (viewModel4 != null) {
                    App.CountingIdlingResourceSingleton.increment("getZones")
                    // The Disposable returned by the load joins the view model's
                    // CompositeDisposable, so disposing that composite also disposes this load.
                    val disposables: CompositeDisposable = viewModel4.disposables
                    val repository: MyAlarmRepository = ApiClientFactory.getHelper()
                    // Both ids come from stored preferences; a missing center id makes !! throw
                    // before any request is made.
                    val securityCenterId: String = ObjectUtil.getPreferenceObjectCenterId()!!
                    val objectId: Int = ObjectUtil.getPreferenceObjectNumber()
                    val callback = ObjectSettingsCallback(viewModel4, 1)
                    // Load the zones in the background and deliver the result on the main thread
                    disposables.add(repository.loadObjectSettings(securityCenterId, objectId, callback))
                    val bundle = Bundle()
                    bundle.putString(
                        "object_type",
                        if (DataModel.isSelfGuardObject.get()!!) "user_controlled" else "security_center_based"
                    )
                    App.instance.logEventWithParams("object_settings_zone_tapped", bundle)
                    viewModel4.navigation.setValue(HandledEvent(EditTarget.SelectNewObject))
                }
            }
            // Source 5 comes from clActuators. It raises the "navigateActuatorSettings" idling
            // counter, then posts SelectEditActuator.
            5 -> {
                val viewModel5 = mViewModel
                if (viewModel5 != null) {
                    App.CountingIdlingResourceSingleton.increment("navigateActuatorSettings")
                    viewModel5.navigation.setValue(HandledEvent(EditTarget.SelectEditActuator))
                }
            }
        }
    }

    /**
     * Returns true while any dirty bit is set, including the initial -1 before init finishes.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Assigns instead of ORing, because bit 16 alone is enough: every view mask in executeBindings
     * contains it, and it is the only bit that re-attaches the click listeners and the fixed
     * VISIBLE settings.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10000L
        }
        requestRebind()
    }

    /**
     * Only variable id 29 is accepted, the same id setViewModel notifies with. Any other id
     * returns false, telling the caller this layout has no such variable; a value of another type
     * throws a ClassCastException in the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (29 == variableId) {
            setViewModel(variable as ObjectSettingsViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Stores the model first, then sets bit 15 so every value-driven view is recomputed against
     * it. Listeners are not re-attached, since only bit 16 does that. With a null model, the next
     * pass unboxes every Boolean to false and reads every text source as null.
     */
    override fun setViewModel(ViewModel: ObjectSettingsViewModel?) {
        mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8000L
        }
        notifyPropertyChanged(29)
        super.requestRebind()
    }

    /**
     * Called when a registered field notifies. localFieldId is the index passed to
     * updateRegistration in executeBindings, so the two numberings must stay in step. Returning
     * true asks the framework to schedule a rebind; unknown ids return false.
     */
    override fun onFieldChange(
        localFieldId: Int,
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelIsLoading(`object` as ObservableField<Boolean?>?, fieldId)
            1 -> return onChangeViewModelShowPersonalCode(
                `object` as ObservableField<Boolean?>?,
                fieldId
            )
            2 -> return onChangeViewModelHasCameras(`object` as ObservableField<Boolean?>?, fieldId)
            3 -> return onChangeViewModelObjectNumber(`object` as ObservableField<Int?>?, fieldId)
            4 -> return onChangeViewModelHasRestrictionForDeleteObject(
                `object` as ObservableField<Boolean?>?,
                fieldId
            )
            5 -> return onChangeViewModelCanGrantAccess(
                `object` as ObservableField<Boolean?>?,
                fieldId
            )
            6 -> return onChangeViewModelCanDeleteObject(
                `object` as ObservableField<Boolean?>?,
                fieldId
            )
            7 -> return onChangeViewModelTaskReopening(
                `object` as ObservableField<Boolean?>?,
                fieldId
            )
            8 -> return onChangeViewModelEnabledPushCount(`object` as ObservableField<Int?>?, fieldId)
            9 -> return onChangeViewModelObjectName(`object` as ObservableField<String?>?, fieldId)
            10 -> return onChangeViewModelSetupIsInProgress(
                `object` as ObservableField<Boolean?>?,
                fieldId
            )
            11 -> return onChangeViewModelShowActuators(
                `object` as ObservableField<Boolean?>?,
                fieldId
            )
            12 -> return onChangeViewModelIsSelfGuard(`object` as ObservableField<Boolean?>?, fieldId)
            13 -> return onChangeViewModelCanRenameZone(
                `object` as ObservableField<Boolean?>?,
                fieldId
            )
            14 -> return onChangeViewModelIsAdmin(`object` as ObservableField<Boolean?>?, fieldId)
        }
        return false
    }

    /**
     * Each handler reacts only to fieldId 0, the id an ObservableField sends when its whole value
     * changes, and sets bit 1 shl localFieldId. Here isLoading, local id 0, sets 0x1.
     */
    private fun onChangeViewModelIsLoading(
        ViewModelIsLoading: ObservableField<Boolean?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * showPersonalCode, local id 1, sets 0x2; it drives dividerUserCode and layoutUserCode
     * together.
     */
    private fun onChangeViewModelShowPersonalCode(
        ViewModelShowPersonalCode: ObservableField<Boolean?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    /**
     * hasCameras, local id 2, sets 0x4; it drives only mboundView14.
     */
    private fun onChangeViewModelHasCameras(
        ViewModelHasCameras: ObservableField<Boolean?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    /**
     * objectNumber, local id 3, sets 0x8, which reformats tvObjectNumber's text.
     */
    private fun onChangeViewModelObjectNumber(
        ViewModelObjectNumber: ObservableField<Int?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    /**
     * Local id 4 sets 0x10. It shows llRestriction and mboundView27 together, and tvDeleteUser is
     * shown in the opposite case.
     */
    private fun onChangeViewModelHasRestrictionForDeleteObject(
        ViewModelHasRestrictionForDeleteObject: ObservableField<Boolean?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    /**
     * canGrantAccess, local id 5, sets 0x20; its value reaches mboundView17 only while loading is
     * off.
     */
    private fun onChangeViewModelCanGrantAccess(
        ViewModelCanGrantAccess: ObservableField<Boolean?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    /**
     * canDeleteObject, local id 6, sets 0x40; it is read only when neither loading nor setup is in
     * progress.
     */
    private fun onChangeViewModelCanDeleteObject(
        ViewModelCanDeleteObject: ObservableField<Boolean?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    /**
     * taskReopening, local id 7, sets 0x80. When true, it hides mboundView19 and shows
     * mboundView20 and pbSaveIconProgress instead.
     */
    private fun onChangeViewModelTaskReopening(
        ViewModelTaskReopening: ObservableField<Boolean?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    /**
     * enabledPushCount, local id 8, sets 0x100. enabledPushCountMax is read next to it but never
     * registered, so a change to the max alone appears only on a pass that this bit, bit 15 or bit
     * 16 triggers.
     */
    private fun onChangeViewModelEnabledPushCount(
        ViewModelEnabledPushCount: ObservableField<Int?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100L
            }
            return true
        }
        return false
    }

    /**
     * objectName, local id 9, sets 0x200, which rewrites tvObjectName.
     */
    private fun onChangeViewModelObjectName(
        ViewModelObjectName: ObservableField<String?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200L
            }
            return true
        }
        return false
    }

    /**
     * setupIsInProgress, local id 10, sets 0x400. It toggles the setup and grant-access views and
     * also takes part in hiding llDeleteObject.
     */
    private fun onChangeViewModelSetupIsInProgress(
        ViewModelSetupIsInProgress: ObservableField<Boolean?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x400L
            }
            return true
        }
        return false
    }

    /**
     * showActuators, local id 11, sets 0x800, which drives llActuators.
     */
    private fun onChangeViewModelShowActuators(
        ViewModelShowActuators: ObservableField<Boolean?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x800L
            }
            return true
        }
        return false
    }

    /**
     * isSelfGuard, local id 12, sets 0x1000; when true, tvObjectNumber is hidden.
     */
    private fun onChangeViewModelIsSelfGuard(
        ViewModelIsSelfGuard: ObservableField<Boolean?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1000L
            }
            return true
        }
        return false
    }

    /**
     * canRenameZone, local id 13, sets 0x2000; it shows on llTrains only while loading is off.
     */
    private fun onChangeViewModelCanRenameZone(
        ViewModelCanRenameZone: ObservableField<Boolean?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2000L
            }
            return true
        }
        return false
    }

    /**
     * isAdmin, local id 14, sets 0x4000, which drives ivEditObject and ivTrainsArrow; the
     * clObjectName click checks the same field.
     */
    private fun onChangeViewModelIsAdmin(
        ViewModelIsAdmin: ObservableField<Boolean?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4000L
            }
            return true
        }
        return false
    }

    /**
     * Takes a snapshot of the flags and clears them under the lock. The local copy then gains bits
     * above 16 that record which way each Boolean went. Of those bits, four gate later reads:
     * 0x800000 (not loading), 0x2000000 (neither loading nor setup), 0x8000000000 and
     * 0x200000000000 (both mean not loading). So the fields behind them are read and registered
     * only when their value can reach a view.
     */
    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = mViewModel
        var viewModelIsLoading = false
        var viewModelIsLoadingViewVisibleViewGone = 0
        var viewModelIsLoadingViewGoneViewVisible = 0
        var viewModelShowPersonalCodeViewVisibleViewGone = 0
        var viewModelHasCamerasViewVisibleViewGone = 0
        var stringValueOfViewModelObjectNumber: String? = null
        var viewModelHasRestrictionForDeleteObjectViewVisibleViewGone = 0
        var viewModelHasRestrictionForDeleteObjectViewGoneViewVisible = 0
        var viewModelTaskReopeningViewVisibleViewGone = 0
        var viewModelTaskReopeningViewGoneViewVisible = 0
        var stringValueOfViewModelEnabledPushCount: String? = null
        var viewModelObjectName: String? = null
        var viewModelSetupIsInProgressField: ObservableField<Boolean>? = null
        var viewModelSetupIsInProgressValue: Boolean? = null
        var viewModelSetupIsInProgress = false
        var viewModelSetupIsInProgressViewGoneViewVisible = 0
        var viewModelSetupIsInProgressViewVisibleViewGone = 0
        var viewModelShowActuatorsViewVisibleViewGone = 0
        var viewModelIsSelfGuardViewGoneViewVisible = 0
        var viewModelIsAdminViewVisibleViewGone = 0
        // 0x1ffff covers all 17 tracked bits; when none is set, no derived bit gets set either,
        // and no view is written.
        if (dirtyFlags and 0x1ffffL != 0L) {
            // 0x1a461 reads isLoading when bit 15 or 16 is set, or when isLoading, canGrantAccess,
            // canDeleteObject, setupIsInProgress or canRenameZone changed, because each of those
            // views combines its own value with isLoading.
            if (dirtyFlags and 0x1a461L != 0L) {
                // read viewModel.isLoading
                val viewModelIsLoadingField = viewModel?.isLoading
                updateRegistration(0, viewModelIsLoadingField)
                // safeUnbox turns a null Boolean, including one from a missing model, into false,
                // so loading reads as off.
                viewModelIsLoading = ViewDataBinding.safeUnbox(viewModelIsLoadingField?.get())
                // For example, with isLoading false, 0x800000 is set here and setupIsInProgress is
                // read further down. With isLoading true, 0x1000000 is set instead, and
                // llDeleteObject is hidden without reading setup or canDeleteObject.
                if (dirtyFlags and 0x18441L != 0L) {
                    if (viewModelIsLoading) {
                        dirtyFlags = dirtyFlags or 0x1000000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x800000L
                    }
                }
                if (dirtyFlags and 0x18001L != 0L) {
                    if (viewModelIsLoading) {
                        dirtyFlags = dirtyFlags or 0x40000100000000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x20000080000000L
                    }
                }
                // With isLoading true, 0x8000000000 is not set, so canGrantAccess is neither read
                // nor re-registered in this pass.
                if (dirtyFlags and 0x18021L != 0L) {
                    if (viewModelIsLoading) {
                        dirtyFlags = dirtyFlags or 0x10000000000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x8000000000L
                    }
                }
                // Works the same way for canRenameZone through 0x200000000000: it is read only
                // when loading is off.
                if (dirtyFlags and 0x1a001L != 0L) {
                    if (viewModelIsLoading) {
                        dirtyFlags = dirtyFlags or 0x400000000000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x200000000000L
                    }
                }
                // llParts and mboundView1 always take the opposite visibility to mboundView32, so
                // exactly one of the two groups is shown.
                if (dirtyFlags and 0x18001L != 0L) {
                    viewModelIsLoadingViewVisibleViewGone =
                        if (viewModelIsLoading) View.VISIBLE else View.GONE
                    viewModelIsLoadingViewGoneViewVisible =
                        if (viewModelIsLoading) View.GONE else View.VISIBLE
                }
            }
            if (dirtyFlags and 0x18002L != 0L) {
                // read viewModel.showPersonalCode
                val viewModelShowPersonalCodeField = viewModel?.showPersonalCode
                updateRegistration(1, viewModelShowPersonalCodeField)
                val viewModelShowPersonalCode = ViewDataBinding.safeUnbox(viewModelShowPersonalCodeField?.get())
                if (viewModelShowPersonalCode) {
                    dirtyFlags = dirtyFlags or 0x10000000000000L
                } else {
                    dirtyFlags = dirtyFlags or 0x8000000000000L
                }
                viewModelShowPersonalCodeViewVisibleViewGone =
                    if (viewModelShowPersonalCode) View.VISIBLE else View.GONE
            }
            if (dirtyFlags and 0x18004L != 0L) {
                // read viewModel.hasCameras
                val viewModelHasCamerasField = viewModel?.hasCameras
                updateRegistration(2, viewModelHasCamerasField)
                val viewModelHasCameras = ViewDataBinding.safeUnbox(viewModelHasCamerasField?.get())
                if (viewModelHasCameras) {
                    dirtyFlags = dirtyFlags or 0x40000000L
                } else {
                    dirtyFlags = dirtyFlags or 0x20000000L
                }
                viewModelHasCamerasViewVisibleViewGone =
                    if (viewModelHasCameras) View.VISIBLE else View.GONE
            }
            // The text is produced by String.format over a string resource fetched through
            // tvObjectNumber's resources; the number is passed as it is and may be null.
            if (dirtyFlags and 0x18008L != 0L) {
                // read viewModel.objectNumber
                val viewModelObjectNumberField = viewModel?.objectNumber
                updateRegistration(3, viewModelObjectNumberField)
                val viewModelObjectNumber = viewModelObjectNumberField?.get()
                stringValueOfViewModelObjectNumber =
                    java.lang.String.format(
                        tvObjectNumber.getResources().getString(2132017699),
                        viewModelObjectNumber
                    )
            }
            if (dirtyFlags and 0x18010L != 0L) {
                // read viewModel.hasRestrictionForDeleteObject
                val viewModelHasRestrictionForDeleteObjectField = viewModel?.hasRestrictionForDeleteObject
                updateRegistration(4, viewModelHasRestrictionForDeleteObjectField)
                val viewModelHasRestrictionForDeleteObject =
                    ViewDataBinding.safeUnbox(viewModelHasRestrictionForDeleteObjectField?.get())
                if (viewModelHasRestrictionForDeleteObject) {
                    dirtyFlags = dirtyFlags or 0x100004000000000L
                } else {
                    dirtyFlags = dirtyFlags or 0x80002000000000L
                }
                viewModelHasRestrictionForDeleteObjectViewVisibleViewGone =
                    if (viewModelHasRestrictionForDeleteObject) View.VISIBLE else View.GONE
                viewModelHasRestrictionForDeleteObjectViewGoneViewVisible =
                    if (viewModelHasRestrictionForDeleteObject) View.GONE else View.VISIBLE
            }
            if (dirtyFlags and 0x18080L != 0L) {
                // read viewModel.taskReopening
                val viewModelTaskReopeningField = viewModel?.taskReopening
                updateRegistration(7, viewModelTaskReopeningField)
                val viewModelTaskReopening = ViewDataBinding.safeUnbox(viewModelTaskReopeningField?.get())
                if (viewModelTaskReopening) {
                    dirtyFlags = dirtyFlags or 0x4100000000000L
                } else {
                    dirtyFlags = dirtyFlags or 0x2080000000000L
                }
                viewModelTaskReopeningViewVisibleViewGone =
                    if (viewModelTaskReopening) View.VISIBLE else View.GONE
                viewModelTaskReopeningViewGoneViewVisible =
                    if (viewModelTaskReopening) View.GONE else View.VISIBLE
            }
            // The string resource is filled with the current count first and the max second; a
            // null model gives a max of 0.
            if (dirtyFlags and 0x18100L != 0L) {
                // read viewModel.enabledPushCount
                val viewModelEnabledPushCountField = viewModel?.enabledPushCount
                val viewModelEnabledPushCountMax = viewModel?.enabledPushCountMax ?: 0
                updateRegistration(8, viewModelEnabledPushCountField)
                val viewModelEnabledPushCountGet = viewModelEnabledPushCountField?.get()
                stringValueOfViewModelEnabledPushCount =
                    java.lang.String.format(
                        tvEnabledPushCount.getResources().getString(2132017698),
                        viewModelEnabledPushCountGet, viewModelEnabledPushCountMax
                    )
            }
            if (dirtyFlags and 0x18200L != 0L) {
                // read viewModel.objectName
                val viewModelObjectNameField = viewModel?.objectName
                updateRegistration(9, viewModelObjectNameField)
                viewModelObjectName = viewModelObjectNameField?.get()
            }
            // Keeps both the field and its raw value in outer locals, because the block gated by
            // 0x800000 reuses them.
            if (dirtyFlags and 0x18400L != 0L) {
                // read viewModel.setupIsInProgress
                viewModelSetupIsInProgressField = viewModel?.setupIsInProgress
                updateRegistration(10, viewModelSetupIsInProgressField)
                viewModelSetupIsInProgressValue = viewModelSetupIsInProgressField?.get()
                viewModelSetupIsInProgress = ViewDataBinding.safeUnbox(viewModelSetupIsInProgressValue)
                if (viewModelSetupIsInProgress) {
                    dirtyFlags = dirtyFlags or 0x1001000000000L
                } else {
                    dirtyFlags = dirtyFlags or 0x800800000000L
                }
                // clGrantAccess, mboundView25 and both grant-access descriptions are GONE while
                // setup runs, and llSetup is the reverse. These views use the setup flag alone and
                // ignore loading.
                viewModelSetupIsInProgressViewGoneViewVisible =
                    if (viewModelSetupIsInProgress) View.GONE else View.VISIBLE
                viewModelSetupIsInProgressViewVisibleViewGone =
                    if (viewModelSetupIsInProgress) View.VISIBLE else View.GONE
            }
            if (dirtyFlags and 0x18800L != 0L) {
                // read viewModel.showActuators
                val viewModelShowActuatorsField = viewModel?.showActuators
                updateRegistration(11, viewModelShowActuatorsField)
                val viewModelShowActuators = ViewDataBinding.safeUnbox(viewModelShowActuatorsField?.get())
                if (viewModelShowActuators) {
                    dirtyFlags = dirtyFlags or 0x10000000L
                } else {
                    dirtyFlags = dirtyFlags or 0x8000000L
                }
                viewModelShowActuatorsViewVisibleViewGone =
                    if (viewModelShowActuators) View.VISIBLE else View.GONE
            }
            if (dirtyFlags and 0x19000L != 0L) {
                // read viewModel.isSelfGuard
                val viewModelIsSelfGuardField = viewModel?.isSelfGuard
                updateRegistration(12, viewModelIsSelfGuardField)
                val viewModelIsSelfGuard = ViewDataBinding.safeUnbox(viewModelIsSelfGuardField?.get())
                // The value is inverted, so a self-guard object hides tvObjectNumber.
                viewModelIsSelfGuardViewGoneViewVisible =
                    if (viewModelIsSelfGuard) View.GONE else View.VISIBLE
                if (viewModelIsSelfGuard) {
                    dirtyFlags = dirtyFlags or 0x100000L
                } else {
                    dirtyFlags = dirtyFlags or 0x80000L
                }
            }
            if (dirtyFlags and 0x1c000L != 0L) {
                // read viewModel.isAdmin
                val viewModelIsAdminField = viewModel?.isAdmin
                updateRegistration(14, viewModelIsAdminField)
                val viewModelIsAdmin = ViewDataBinding.safeUnbox(viewModelIsAdminField?.get())
                if (viewModelIsAdmin) {
                    dirtyFlags = dirtyFlags or 0x400000000L
                } else {
                    dirtyFlags = dirtyFlags or 0x200000000L
                }
                viewModelIsAdminViewVisibleViewGone = if (viewModelIsAdmin) View.VISIBLE else View.GONE
            }
        }
        // Stays 0 (VISIBLE) when canGrantAccess is skipped; it is used only when loading is off.
        var viewModelCanGrantAccessViewVisibleViewGone = 0
        if (dirtyFlags and 0x8000000000L != 0L) {
            // read viewModel.canGrantAccess
            val viewModelCanGrantAccessField = viewModel?.canGrantAccess
            updateRegistration(5, viewModelCanGrantAccessField)
            val viewModelCanGrantAccess = ViewDataBinding.safeUnbox(viewModelCanGrantAccessField?.get())
            if (viewModelCanGrantAccess) {
                dirtyFlags = dirtyFlags or 0x400000L
            } else {
                dirtyFlags = dirtyFlags or 0x200000L
            }
            viewModelCanGrantAccessViewVisibleViewGone =
                if (viewModelCanGrantAccess) View.VISIBLE else View.GONE
        }
        // Reached when isLoading was false. It re-reads setupIsInProgress, taking the field from
        // the model when one exists, otherwise the field kept from the earlier block, and
        // otherwise the value captured there.
        if (dirtyFlags and 0x800000L != 0L) {
            // read viewModel.setupIsInProgress
            if (viewModel != null) {
                viewModelSetupIsInProgressField = viewModel.setupIsInProgress
            }
            updateRegistration(10, viewModelSetupIsInProgressField)
            viewModelSetupIsInProgress = ViewDataBinding.safeUnbox(
                if (viewModelSetupIsInProgressField != null) viewModelSetupIsInProgressField.get()
                else viewModelSetupIsInProgressValue
            )
            // Rewrites the setup branch bits only when the setup views are due for an update.
            if (dirtyFlags and 0x18400L != 0L) {
                if (viewModelSetupIsInProgress) {
                    dirtyFlags = dirtyFlags or 0x1001000000000L
                } else {
                    dirtyFlags = dirtyFlags or 0x800800000000L
                }
            }
        }
        var viewModelCanRenameZoneViewVisibleViewGone = 0
        // canRenameZone is read only when loading is off.
        if (dirtyFlags and 0x200000000000L != 0L) {
            // read viewModel.canRenameZone
            val viewModelCanRenameZoneField = viewModel?.canRenameZone
            updateRegistration(13, viewModelCanRenameZoneField)
            val viewModelCanRenameZone = ViewDataBinding.safeUnbox(viewModelCanRenameZoneField?.get())
            if (viewModelCanRenameZone) {
                dirtyFlags = dirtyFlags or 0x40000L
            } else {
                dirtyFlags = dirtyFlags or 0x20000L
            }
            viewModelCanRenameZoneViewVisibleViewGone =
                if (viewModelCanRenameZone) View.VISIBLE else View.GONE
        }
        // From here on: loading or setup in progress
        if (dirtyFlags and 0x18441L != 0L) {
            // From here on, viewModelSetupIsInProgress means "loading or setup". For example,
            // isLoading true and setup false give true, which sets 0x4000000 and skips
            // canDeleteObject; both false give false, which sets 0x2000000 and reads
            // canDeleteObject. Outside the mask it is reset to false. The setup-only visibilities
            // were computed earlier, so this change does not affect them.
            if (viewModelIsLoading) {
                viewModelSetupIsInProgress = true
            }
            if (viewModelSetupIsInProgress) {
                dirtyFlags = dirtyFlags or 0x4000000L
            } else {
                dirtyFlags = dirtyFlags or 0x2000000L
            }
        } else {
            viewModelSetupIsInProgress = false
        }
        // Gives mboundView17's visibility. For example, loading on gives GONE; loading off with
        // canGrantAccess false gives GONE; loading off with canGrantAccess true gives VISIBLE.
        val viewModelIsLoadingViewGoneCanGrantAccess =
            if (dirtyFlags and 0x18021L != 0L) {
                if (viewModelIsLoading) View.GONE else viewModelCanGrantAccessViewVisibleViewGone
            } else {
                0
            }
        if (dirtyFlags and 0x1a001L != 0L) {
            // llTrains is GONE while loading, and otherwise takes canRenameZone's visibility;
            // outside the mask the value is 0 and is never applied.
            if (viewModelIsLoading) {
                viewModelCanRenameZoneViewVisibleViewGone = View.GONE
            }
        } else {
            viewModelCanRenameZoneViewVisibleViewGone = 0
        }
        var viewModelCanDeleteObjectViewVisibleViewGone = 0
        // canDeleteObject is read only under 0x2000000, that is, when neither loading nor setup is
        // in progress.
        if (dirtyFlags and 0x2000000L != 0L) {
            // read viewModel.canDeleteObject
            val viewModelCanDeleteObjectField = viewModel?.canDeleteObject
            updateRegistration(6, viewModelCanDeleteObjectField)
            val viewModelCanDeleteObject = ViewDataBinding.safeUnbox(viewModelCanDeleteObjectField?.get())
            if (viewModelCanDeleteObject) {
                dirtyFlags = dirtyFlags or 0x40000000000L
            } else {
                dirtyFlags = dirtyFlags or 0x20000000000L
            }
            viewModelCanDeleteObjectViewVisibleViewGone =
                if (viewModelCanDeleteObject) View.VISIBLE else View.GONE
        }
        // Computed once, so the final write to llDeleteObject uses the same decision as the
        // adjustment just below.
        val deleteObjectChanged = dirtyFlags and 0x18441L != 0L
        if (deleteObjectChanged) {
            // The row is GONE while loading or setup is in progress, and otherwise takes
            // canDeleteObject's visibility.
            if (viewModelSetupIsInProgress) {
                viewModelCanDeleteObjectViewVisibleViewGone = View.GONE
            }
        } else {
            viewModelCanDeleteObjectViewVisibleViewGone = 0
        }
        // batch finished
        if (dirtyFlags and 0x10000L != 0L) {
            // Listeners are attached only on a full rebind: clActuators fires source 5,
            // clObjectName 3, clZones 4, layoutPushSettings 1 and layoutUserCode 2.
            this.clActuators.setOnClickListener(mCallback88)
            this.clObjectName.setOnClickListener(mCallback86)
            this.clZones.setOnClickListener(mCallback87)
            this.layoutPushSettings.setOnClickListener(mCallback84)
            this.layoutUserCode.setOnClickListener(mCallback85)
            // mboundView31 and tvDeleteObjectDesc are made VISIBLE on every full rebind and are
            // set nowhere else.
            mboundView31.setVisibility(View.VISIBLE)
            this.tvDeleteObjectDesc.setVisibility(View.VISIBLE)
        }
        if (dirtyFlags and 0x18400L != 0L) {
            // Each write below repeats the mask its value was computed under, so a view is touched
            // only when its inputs may have changed.
            this.clGrantAccess.setVisibility(viewModelSetupIsInProgressViewGoneViewVisible)
            this.llSetup.setVisibility(viewModelSetupIsInProgressViewVisibleViewGone)
            mboundView25.setVisibility(viewModelSetupIsInProgressViewGoneViewVisible)
            this.tvGrantAccessDesc.setVisibility(viewModelSetupIsInProgressViewGoneViewVisible)
            this.tvGrantAccessDesc2.setVisibility(viewModelSetupIsInProgressViewGoneViewVisible)
        }
        if (dirtyFlags and 0x18002L != 0L) {
            this.dividerUserCode.setVisibility(viewModelShowPersonalCodeViewVisibleViewGone)
            this.layoutUserCode.setVisibility(viewModelShowPersonalCodeViewVisibleViewGone)
        }
        if (dirtyFlags and 0x1c000L != 0L) {
            this.ivEditObject.setVisibility(viewModelIsAdminViewVisibleViewGone)
            this.ivTrainsArrow.setVisibility(viewModelIsAdminViewVisibleViewGone)
        }
        if (dirtyFlags and 0x18800L != 0L) {
            this.llActuators.setVisibility(viewModelShowActuatorsViewVisibleViewGone)
        }
        if (deleteObjectChanged) {
            // Uses the saved combined decision of loading, setup and canDeleteObject.
            this.llDeleteObject.setVisibility(viewModelCanDeleteObjectViewVisibleViewGone)
        }
        if (dirtyFlags and 0x18001L != 0L) {
            // The loading flag switches the content views and the mboundView32 progress bar in
            // opposite directions.
            this.llParts.setVisibility(viewModelIsLoadingViewGoneViewVisible)
            mboundView1.setVisibility(viewModelIsLoadingViewGoneViewVisible)
            mboundView32.setVisibility(viewModelIsLoadingViewVisibleViewGone)
        }
        if (dirtyFlags and 0x18010L != 0L) {
            // The restriction flag shows two views and hides tvDeleteUser at the same time.
            this.llRestriction.setVisibility(viewModelHasRestrictionForDeleteObjectViewVisibleViewGone)
            mboundView27.setVisibility(viewModelHasRestrictionForDeleteObjectViewVisibleViewGone)
            this.tvDeleteUser.setVisibility(viewModelHasRestrictionForDeleteObjectViewGoneViewVisible)
        }
        if (dirtyFlags and 0x1a001L != 0L) {
            // Applies the combined value of loading and canRenameZone.
            this.llTrains.setVisibility(viewModelCanRenameZoneViewVisibleViewGone)
        }
        if (dirtyFlags and 0x18004L != 0L) {
            mboundView14.setVisibility(viewModelHasCamerasViewVisibleViewGone)
        }
        if (dirtyFlags and 0x18021L != 0L) {
            // Applies the combined value of loading and canGrantAccess.
            mboundView17.setVisibility(viewModelIsLoadingViewGoneCanGrantAccess)
        }
        if (dirtyFlags and 0x18080L != 0L) {
            // taskReopening swaps mboundView19 for mboundView20 and the save progress bar.
            mboundView19.setVisibility(viewModelTaskReopeningViewGoneViewVisible)
            mboundView20.setVisibility(viewModelTaskReopeningViewVisibleViewGone)
            this.pbSaveIconProgress.setVisibility(viewModelTaskReopeningViewVisibleViewGone)
        }
        if (dirtyFlags and 0x18100L != 0L) {
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current text.
            TextViewBindingAdapter.setText(this.tvEnabledPushCount, stringValueOfViewModelEnabledPushCount)
        }
        if (dirtyFlags and 0x18200L != 0L) {
            TextViewBindingAdapter.setText(this.tvObjectName, viewModelObjectName)
        }
        if (dirtyFlags and 0x18008L != 0L) {
            TextViewBindingAdapter.setText(this.tvObjectNumber, stringValueOfViewModelObjectNumber)
        }
        if (dirtyFlags and 0x19000L != 0L) {
            // Applies the inverted isSelfGuard value computed earlier.
            this.tvObjectNumber.setVisibility(viewModelIsSelfGuardViewGoneViewVisible)
        }
    }

    companion object {
        /**
         * No included layouts are bound, so sIncludes stays null.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Maps view resource ids to slots 33 to 39 of the array; those views have ids but no
         * bindings, so mapBindings is the only code that uses this table.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(2131362878, 33)
            sViewsWithIds.put(2131362726, 34)
            sViewsWithIds.put(2131362400, 35)
            sViewsWithIds.put(2131362472, 36)
            sViewsWithIds.put(2131362243, 37)
            sViewsWithIds.put(2131362471, 38)
            sViewsWithIds.put(2131362401, 39)
        }
    }
}
