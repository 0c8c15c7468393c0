/*
 * Binds a main screen layout to a MainViewModel and an ObjectViewModel through one dirty-flag
 * bitmask. Each observable field change and each view-model setter sets a bit, and requestRebind
 * later runs executeBindings, which reads and clears the mask and refreshes only the views whose
 * masks overlap it. Views are found once by mapBindings into a 32-slot array, some by layout tags
 * and the rest through the view-id table in the companion object. Four menu text views share one
 * click path: each OnClickListener carries a source number, and _internalCallbackOnClick turns
 * that number into an analytics event plus a HandledEvent posted on the object view model's
 * dialogEvent.
 */
package ru.renrador.myalarm.databinding

import ru.renrador.myalarm.App

import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.Converters
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.renrador.myalarm.generated.callback.OnClickListener
import ru.renrador.myalarm.network.input.ObjectState
import ru.renrador.myalarm.ui.HandledEvent
import app.navigation.IntentTarget
import ru.renrador.myalarm.ui.main.AboutActivity
import ru.renrador.myalarm.ui.main.MainViewModel
import ru.renrador.myalarm.ui.main.ObjectViewModel
import ru.renrador.myalarm.ui.main.alert.AlarmAdapter
import ru.renrador.myalarm.ui.main.objects.AlternativeGridLayout
import ru.renrador.myalarm.ui.security_services.SecurityServicesActivity
import ru.renrador.myalarm.ui.settings.ObjectSettingsActivity
import ru.renrador.myalarm.ui.users.UserListActivity
import ru.renrador.myalarm.model.DataModel

/**
 * Implements OnClickListener.Listener so the four click callbacks created in the constructor route
 * back into _internalCallbackOnClick with their own source numbers.
 */
class MainFragmentBindingImpl : MainFragmentBinding, OnClickListener.Listener {
    /**
     * Bits 1, 2, 4, 8 and 16 mark changes in the observable fields with local ids 0 to 4, 32 and
     * 64 mark a newly set main or object view model, and 128 marks a full rebind; the higher bits
     * set inside executeBindings live only on its local copy. After construction every write
     * happens inside synchronized(this).
     */
    private var mDirtyFlags: Long
    private val mboundView0: ConstraintLayout
    /**
     * Slot 2 of the bindings array, whose background follows the object's alarm state.
     */
    private val mboundView2: View
    private val mCallback59: View.OnClickListener?
    private val mCallback56: View.OnClickListener?
    private val mCallback57: View.OnClickListener?
    private val mCallback58: View.OnClickListener?

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds)
    )

    /**
     * Casts the mapped slots into the superclass view fields; the 5 matches the five local field
     * ids (0 to 4) that onFieldChange handles.
     */
    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(
        bindingComponent, root, 5,
        bindings[18] as View?, bindings[31] as View?, bindings[25] as Button?, bindings[24] as Button?,
        bindings[11] as ConstraintLayout?, bindings[14] as ConstraintLayout?, bindings[17] as LinearLayout?,
        bindings[16] as ConstraintLayout?, bindings[12] as FrameLayout?, bindings[19] as AlternativeGridLayout?,
        bindings[5] as ImageView?, bindings[4] as ImageView?, bindings[28] as LinearLayout?,
        bindings[23] as LinearLayout?, bindings[27] as LinearLayout?, bindings[15] as LinearLayout?,
        bindings[21] as LinearLayout?, bindings[22] as LinearLayout?, bindings[20] as ProgressBar?,
        bindings[6] as RecyclerView?, bindings[30] as TextView?, bindings[29] as TextView?,
        bindings[1] as View?, bindings[26] as HorizontalScrollView?, bindings[13] as NestedScrollView?,
        bindings[9] as TextView?, bindings[10] as TextView?, bindings[3] as TextView?,
        bindings[8] as TextView?, bindings[7] as TextView?
    ) {
        // This start value is replaced by invalidateAll at the end of the constructor.
        this.mDirtyFlags = -1
        // These views were located by their layout tags during mapBindings, so their tags are
        // cleared once each view is held in a field.
        this.ivPhoto.setTag(null as Any?)
        this.ivSelect.setTag(null as Any?)
        this.mboundView0 = bindings[0] as ConstraintLayout
        this.mboundView0.setTag(null as Any?)
        this.mboundView2 = bindings[2] as View
        this.mboundView2.setTag(null as Any?)
        this.rvAlerts.setTag(null as Any?)
        this.statusBar.setTag(null as Any?)
        this.tvAboutService.setTag(null as Any?)
        this.tvObjectSettings.setTag(null as Any?)
        this.tvObjectTitle.setTag(null as Any?)
        this.tvSecurityService.setTag(null as Any?)
        this.tvUsersSettings.setTag(null as Any?)
        // Links the root view back to this binding so the binding can later be looked up from the
        // view.
        this.setRootTag(root)
        // The number given to each OnClickListener is the sourceId that reaches
        // _internalCallbackOnClick, so these numbers must match the cases there.
        this.mCallback59 = OnClickListener(this, 4)
        this.mCallback56 = OnClickListener(this, 1)
        this.mCallback57 = OnClickListener(this, 2)
        this.mCallback58 = OnClickListener(this, 3)
        // invalidateAll sets bit 128, which every mask in executeBindings includes, so the first
        // pass fills every view and attaches the click listeners.
        this.invalidateAll()
    }

    /**
     * Overwriting the mask with 128 instead of OR-ing is enough because 128 alone makes every
     * block in executeBindings run.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 128
        }
        // Schedules executeBindings instead of running it now, so several changes in a row
        // collapse into one pass.
        this.requestRebind()
    }

    /**
     * Stays true from any field change or setter until executeBindings copies and clears the mask.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return this.mDirtyFlags != 0L
        }
    }

    /**
     * 18 and 19 are the same ids the setters pass to notifyPropertyChanged; any other id returns
     * false so the caller knows this binding has no such variable.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (18 == variableId) {
            this.setMainViewModel(variable as MainViewModel?)
            return true
        }
        if (19 == variableId) {
            this.setObjectViewModel(variable as ObjectViewModel?)
            return true
        }
        return false
    }

    /**
     * Reached through the registrations made in executeBindings; localFieldId is the first
     * argument given to updateRegistration there, e.g. 1 for mainViewModel.subtitle and 4 for
     * objectViewModel.armState.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> this.onChangeObjectViewModelHasSecurityService(
                `object` as ObservableField<Boolean>?,
                fieldId
            )
            1 -> this.onChangeMainViewModelAvatarUserUrl(`object` as ObservableField<String>?, fieldId)
            2 -> this.onChangeObjectViewModelSelectedObjectName(
                `object` as ObservableField<String>?,
                fieldId
            )
            3 -> this.onChangeObjectViewModelShowOAboutService(
                `object` as ObservableField<Boolean>?,
                fieldId
            )
            4 -> this.onChangeObjectViewModelAppState(
                `object` as ObservableField<ObjectState>?,
                fieldId
            )
            else -> false
        }
    }

    /**
     * Handles local id 1, the field registered from mainViewModel.subtitle; only fieldId 0, the
     * whole-value change an ObservableField reports on set, marks bit 2, and other ids are
     * ignored.
     */
    private fun onChangeMainViewModelAvatarUserUrl(
        observableField: ObservableField<String>?,
        fieldId: Int
    ): Boolean {
        return if (fieldId != 0) {
            false
        } else {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 2
            }
            true
        }
    }

    /**
     * Handles local id 0, the field registered from mContactNumberObservable, marking bit 1.
     */
    private fun onChangeObjectViewModelHasSecurityService(
        observableField: ObservableField<Boolean>?,
        fieldId: Int
    ): Boolean {
        return if (fieldId != 0) {
            false
        } else {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 1
            }
            true
        }
    }

    /**
     * Handles local id 2, registered from selfGuardObservable, marking bit 4 so the title text is
     * reset.
     */
    private fun onChangeObjectViewModelSelectedObjectName(
        observableField: ObservableField<String>?,
        fieldId: Int
    ): Boolean {
        return if (fieldId != 0) {
            false
        } else {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 4
            }
            true
        }
    }

    /**
     * Handles local id 3, registered from selfGuardFlag, marking bit 8 for tvAboutService
     * visibility.
     */
    private fun onChangeObjectViewModelShowOAboutService(
        observableField: ObservableField<Boolean>?,
        fieldId: Int
    ): Boolean {
        return if (fieldId != 0) {
            false
        } else {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 8
            }
            true
        }
    }

    /**
     * Handles local id 4, registered from armState, marking bit 16 so all four state colors are
     * recomputed.
     */
    private fun onChangeObjectViewModelAppState(
        observableField: ObservableField<ObjectState>?,
        fieldId: Int
    ): Boolean {
        return if (fieldId != 0) {
            false
        } else {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 16
            }
            true
        }
    }

    /**
     * Bit 32 is in mask 162, so a new main view model makes the next pass re-read subtitle and
     * move its registration to the new field.
     */
    override fun setMainViewModel(mainViewModel: MainViewModel?) {
        this.mMainViewModel = mainViewModel
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 32
        }
        this.notifyPropertyChanged(18)
        super.requestRebind()
    }

    /**
     * Bit 64 is in every object mask (192 to 221), so a new object view model re-reads all four
     * object fields and replaces the adapter.
     */
    override fun setObjectViewModel(objectViewModel: ObjectViewModel?) {
        this.mObjectViewModel = objectViewModel
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 64
        }
        this.notifyPropertyChanged(19)
        super.requestRebind()
    }

    override fun executeBindings() {
        var flag: Long
        // Copying and clearing under the lock means a change arriving during this pass sets a
        // fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            flag = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        val mainViewModel = this.mMainViewModel
        val objectViewModel = this.mObjectViewModel
        var adapter: AlarmAdapter? = null
        var subtitle: String? = null
        var value2: String? = null
        var bindVisibility = 0
        var bindVisibility2 = 0
        var drawableFromResource = 0
        var colorFromResource = 0
        var colorFromResource2 = 0
        var colorFromResource3 = 0
        // 162 = 128 | 32 | 2: full rebind, new main view model, or subtitle change.
        if (flag and 162L != 0L) {
            val observableField = mainViewModel?.subtitle
            // Registering under local id 1 routes this field's later changes to bit 2; passing
            // null when there is no view model drops any earlier registration.
            updateRegistration(1, observableField)
            subtitle = observableField?.get()
        }
        // 221 = 128 | 64 | 16 | 8 | 4 | 1 covers every object-view-model block, so the nested
        // checks are skipped when no object bit is set.
        if (flag and 221L != 0L) {
            // 193 = 128 | 64 | 1.
            if (flag and 193L != 0L) {
                val observableField = objectViewModel?.mContactNumberObservable
                updateRegistration(0, observableField)
                // safeUnbox turns null into false, so a missing view model or empty field gives
                // bindVisibility 8 (GONE) and hides tvSecurityService.
                val hasSecurityService = ViewDataBinding.safeUnbox(observableField?.get())
                if (flag and 193L != 0L) {
                    flag = if (hasSecurityService) {
                        flag or 32768
                    } else {
                        flag or 16384
                    }
                }
                bindVisibility = if (hasSecurityService) 0 else 8
            }
            // 192 = 128 | 64: the adapter is not observed, so it is only replaced on a full rebind
            // or a new object view model.
            if (flag and 192L != 0L && objectViewModel != null) {
                adapter = objectViewModel.mSelfGuardTitle
            }
            // 196 adds bit 4 from local id 2; a null field leaves value2 null and the title text
            // empty.
            if (flag and 196L != 0L) {
                val observableField2 = objectViewModel?.selfGuardObservable
                updateRegistration(2, observableField2)
                value2 = observableField2?.get()
            }
            // 200 adds bit 8; as above, null unboxes to false and hides tvAboutService.
            if (flag and 200L != 0L) {
                val observableField3 = objectViewModel?.selfGuardFlag
                updateRegistration(3, observableField3)
                val flag2 = ViewDataBinding.safeUnbox(observableField3?.get())
                if (flag and 200L != 0L) {
                    flag = if (flag2) {
                        flag or 524288
                    } else {
                        flag or 262144
                    }
                }
                bindVisibility2 = if (flag2) 0 else 8
            }
            // 208 adds bit 16; only ObjectState.ALARM takes the first color of each pair, and any
            // other state, including null, takes the second.
            if (flag and 208L != 0L) {
                val observableField4 = objectViewModel?.armState
                updateRegistration(4, observableField4)
                val z = observableField4?.get() === ObjectState.ALARM
                if (flag and 208L != 0L) {
                    flag = if (z) {
                        flag or 141824
                    } else {
                        flag or 70912
                    }
                }
                // Alarm state swaps the header colors
                drawableFromResource = if (z) ViewDataBinding.getColorFromResource(
                    statusBar,
                    2131099736
                ) else ViewDataBinding.getColorFromResource(statusBar, 2131100525)
                // Each color is resolved through the view it will be applied to. In ALARM,
                // statusBar and mboundView2 get 2131099736 while ivSelect and tvObjectTitle get
                // 2131100525, the resource the backgrounds use otherwise.
                colorFromResource = if (z) ViewDataBinding.getColorFromResource(
                    mboundView2,
                    2131099736
                ) else ViewDataBinding.getColorFromResource(mboundView2, 2131100525)
                colorFromResource2 = if (z) ViewDataBinding.getColorFromResource(
                    ivSelect,
                    2131100525
                ) else ViewDataBinding.getColorFromResource(ivSelect, 2131099682)
                colorFromResource3 = if (z) ViewDataBinding.getColorFromResource(
                    tvObjectTitle,
                    2131100525
                ) else ViewDataBinding.getColorFromResource(tvObjectTitle, 2131099682)
            }
        }
        if (flag and 162L != 0L) {
            // Runs whenever subtitle may have changed, passing null when there is no main view
            // model or field.
            ImageBindings.loadCircleImage(this.ivPhoto, subtitle)
        }
        if (flag and 208L != 0L) {
            // setImageTintList exists only from API 21, so older devices keep the untinted icon.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.ivSelect.setImageTintList(Converters.convertColorToColorStateList(colorFromResource2))
            }
            ViewBindingAdapter.setBackground(
                this.mboundView2,
                Converters.convertColorToDrawable(colorFromResource)
            )
            ViewBindingAdapter.setBackground(
                this.statusBar,
                Converters.convertColorToDrawable(drawableFromResource)
            )
            this.tvObjectTitle.setTextColor(colorFromResource3)
        }
        if (flag and 192L != 0L) {
            this.rvAlerts.setAdapter(adapter)
        }
        // Listeners never change, so they are attached only on a full rebind.
        if (flag and 128L != 0L) {
            this.tvAboutService.setOnClickListener(this.mCallback58)
            this.tvObjectSettings.setOnClickListener(this.mCallback59)
            this.tvSecurityService.setOnClickListener(this.mCallback57)
            this.tvUsersSettings.setOnClickListener(this.mCallback56)
        }
        if (flag and 200L != 0L) {
            this.tvAboutService.visibility = bindVisibility2
        }
        if (flag and 196L != 0L) {
            TextViewBindingAdapter.setText(this.tvObjectTitle, value2)
        }
        if (flag and 193L != 0L) {
            this.tvSecurityService.visibility = bindVisibility
        }
    }

    // sourceId: 1 users, 2 security services, 3 about service, 4 object settings
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg: View) {
        val objectViewModel: ObjectViewModel?
        when (sourceId) {
            1 -> {
                objectViewModel = this.mObjectViewModel
                if (objectViewModel != null) {
                    // Of the four paths, only this one increments the idling counter, under the
                    // name onClickShowUsers.
                    App.CountingIdlingResourceSingleton.increment("onClickShowUsers")
                    val bundle = Bundle()
                    bundle.putString(
                        "object_type",
                        if (DataModel.isSelfGuardObject.get()!!) "user_controlled" else "security_center_based"
                    )
                    App.instance.logEventWithParams("object_users_button_tapped", bundle)
                    // Posting a HandledEvent with an IntentTarget leaves opening UserListActivity
                    // to whoever observes dialogEvent.
                    objectViewModel.dialogEvent.value = HandledEvent(
                        IntentTarget(
                            UserListActivity::class,
                            Bundle()
                        )
                    )
                    return
                }
            }
            2 -> {
                objectViewModel = this.mObjectViewModel
                if (objectViewModel != null) {
                    // Unlike the other paths, this event is logged without an object_type bundle.
                    App.instance.logEvent("security_services_button_tapped")
                    objectViewModel.dialogEvent.value = HandledEvent(
                        IntentTarget(
                            SecurityServicesActivity::class,
                            Bundle()
                        )
                    )
                    return
                }
            }
            3 -> {
                objectViewModel = this.mObjectViewModel
                if (objectViewModel != null) {
                    val bundle2 = Bundle()
                    bundle2.putString(
                        "object_type",
                        if (DataModel.isSelfGuardObject.get()!!) "user_controlled" else "security_center_based"
                    )
                    App.instance.logEventWithParams("about_service_button_tapped", bundle2)
                    objectViewModel.dialogEvent.value = HandledEvent(
                        IntentTarget(
                            AboutActivity::class,
                            Bundle()
                        )
                    )
                    return
                }
            }
            4 -> {
                objectViewModel = this.mObjectViewModel
                if (objectViewModel != null) {
                    val bundle3 = Bundle()
                    bundle3.putString(
                        "object_type",
                        if (DataModel.isSelfGuardObject.get()!!) "user_controlled" else "security_center_based"
                    )
                    App.instance.logEventWithParams("object_settings_button_tapped", bundle3)
                    val extra = Bundle()
                    // Passes cachedAlarms under EXTRA_OBJECT_CAMERAS, so it must be Serializable;
                    // the other targets get an empty Bundle.
                    extra.putSerializable("EXTRA_OBJECT_CAMERAS", objectViewModel.cachedAlarms)
                    objectViewModel.dialogEvent.value = HandledEvent(
                        IntentTarget(
                            ObjectSettingsActivity::class,
                            extra
                        )
                    )
                    return
                }
            }
            else -> {}
        }
    }

    companion object {
        /**
         * No included layouts, so mapBindings has nothing to bind through includes.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Maps view ids without binding expressions to their slots in the bindings array; the 21
         * entries fill slots 11 to 31, and slots 0 to 10 are found by tags.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(2131362518, 15)
            sViewsWithIds.put(2131362514, 27)
            sViewsWithIds.put(2131362803, 26)
            sViewsWithIds.put(2131362007, 14)
            sViewsWithIds.put(2131362752, 30)
            sViewsWithIds.put(2131362521, 21)
            sViewsWithIds.put(2131361954, 25)
            sViewsWithIds.put(2131362623, 22)
            sViewsWithIds.put(2131362299, 19)
            sViewsWithIds.put(2131362508, 28)
            sViewsWithIds.put(2131362810, 13)
            sViewsWithIds.put(2131361998, 11)
            sViewsWithIds.put(2131362513, 23)
            sViewsWithIds.put(2131361901, 18)
            sViewsWithIds.put(2131362057, 17)
            sViewsWithIds.put(2131362271, 12)
            sViewsWithIds.put(2131361958, 24)
            sViewsWithIds.put(2131362753, 29)
            sViewsWithIds.put(2131361934, 31)
            sViewsWithIds.put(2131362668, 20)
            sViewsWithIds.put(2131362059, 16)
        }
    }
}
