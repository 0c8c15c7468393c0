/*
 * Binds a task-list screen to a TaskListViewModel by keeping a bit mask of what changed and, on
 * rebind, turning the view model's observable fields into view visibilities, colors, texts and
 * adapters. Field listeners, setViewModel and invalidateAll each set bits in mDirtyFlags and ask
 * for a rebind. executeBindings takes the mask, clears it, derives values in dependency order and
 * writes only the views whose masks were hit. Taps on the two add-task buttons come back through
 * _internalCallbackOnClick. Every view comes from the array built by mapBindings, so the slot
 * numbers in the constructor and init must match the layout.
 */
package ru.renrador.myalarm.databinding

import ru.renrador.myalarm.utils.formatPhone

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.SparseIntArray
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.Converters
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import ru.renrador.myalarm.generated.callback.OnClickListener
import ui.mttask.support.TaskEvent
import ru.renrador.myalarm.App
import ru.renrador.myalarm.BR
import ru.renrador.myalarm.network.input.CompanyInfo
import ru.renrador.myalarm.network.input.MyAlarmObject
import ru.renrador.myalarm.ui.mttask.TaskListAdapter
import ru.renrador.myalarm.ui.mttask.TaskListViewModel

/**
 * The private constructor receives the mapped view array and passes 8 as the number of observable
 * fields this binding can register, which matches local field ids 0 to 7 in onFieldChange.
 */
class TaskListFragmentBindingImpl private constructor(
    component: androidx.databinding.DataBindingComponent?,
    view: android.view.View,
    os: Array<Any?>
) : TaskListFragmentBinding(component, view, 8,
    os[0] as androidx.constraintlayout.widget.ConstraintLayout,
    os[16] as com.google.android.material.floatingactionbutton.FloatingActionButton,
    os[17] as com.google.android.material.floatingactionbutton.FloatingActionButton,
    os[23] as android.widget.ImageView,
    os[5] as android.widget.ImageView,
    os[22] as android.widget.LinearLayout,
    os[8] as androidx.recyclerview.widget.RecyclerView,
    os[13] as androidx.recyclerview.widget.RecyclerView,
    os[11] as androidx.recyclerview.widget.RecyclerView,
    os[21] as com.dd.ShadowLayout,
    os[20] as androidx.core.widget.NestedScrollView,
    os[19] as androidx.appcompat.widget.Toolbar,
    os[25] as android.widget.TextView,
    os[2] as android.widget.TextView,
    os[6] as android.widget.TextView,
    os[24] as android.widget.TextView,
    os[3] as android.widget.TextView,
    os[4] as android.view.View), OnClickListener.Listener {

    /**
     * mapBindings walks the inflated tree into a 26-slot array, placing tagged views by their tag
     * and the views listed in sViewsWithIds by their id; sIncludes is null, so no included layouts
     * are expected.
     */
    constructor(component: androidx.databinding.DataBindingComponent?, view: android.view.View) : this(
        component, view, ViewDataBinding.mapBindings(component, view, 26, sIncludes, sViewsWithIds))

    // Bits 0x1-0x80: observed fields, 0x100: view model, 0x200: invalidate all
    private var mDirtyFlags: Long = -1L
    /**
     * These views have no binding property and are read from the array by slot. mboundView1 is the
     * content area whose background and visibility change, mboundView18 the loading spinner,
     * mboundView9 and mboundView10 the dividers, mboundView12 the archive section, mboundView14 a
     * view with a count-dependent background, mboundView7 the empty state and mboundView15 the
     * hint card that fades.
     */
    private val mboundView1: androidx.constraintlayout.widget.ConstraintLayout
    private val mboundView10: android.view.View
    private val mboundView12: android.widget.LinearLayout
    private val mboundView14: android.view.View
    private val mboundView15: com.google.android.material.card.MaterialCardView
    private val mboundView18: android.widget.ProgressBar
    private val mboundView7: android.widget.LinearLayout
    private val mboundView9: android.view.View

    /**
     * Built in init with ids 2 and 1. They are attached to the buttons only when bit 0x200 is set,
     * and each tap reaches _internalCallbackOnClick with its id.
     */
    private val mCallback100: View.OnClickListener?
    private val mCallback99: View.OnClickListener?

    init {
        // Clears the tag each bound view carried in the layout, which mapBindings used to place it
        // in the array.
        clTasksMain.setTag(null)
        fabAddTask.setTag(null)
        fabAddTaskDisabled.setTag(null)
        ivCompanyPhone.setTag(null)
        mboundView1 = os[1] as androidx.constraintlayout.widget.ConstraintLayout
        mboundView1.setTag(null)
        mboundView10 = os[10] as android.view.View
        mboundView10.setTag(null)
        mboundView12 = os[12] as android.widget.LinearLayout
        mboundView12.setTag(null)
        mboundView14 = os[14] as android.view.View
        mboundView14.setTag(null)
        mboundView15 = os[15] as com.google.android.material.card.MaterialCardView
        mboundView15.setTag(null)
        mboundView18 = os[18] as android.widget.ProgressBar
        mboundView18.setTag(null)
        mboundView7 = os[7] as android.widget.LinearLayout
        mboundView7.setTag(null)
        mboundView9 = os[9] as android.view.View
        mboundView9.setTag(null)
        rvActive.setTag(null)
        rvArchive.setTag(null)
        rvWaiting.setTag(null)
        tvCompanyName.setTag(null)
        tvCompanyPhone.setTag(null)
        tvObjectName.setTag(null)
        vDelimiterObject.setTag(null)
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(view)

        mCallback100 = OnClickListener(this, 2)
        mCallback99 = OnClickListener(this, 1)
        // This must run after the callbacks exist, because the first pass sets bit 0x200 and
        // attaches them to the buttons.
        invalidateAll()
    }

    /**
     * Each onChange handler reacts only to BR._all, meaning the whole field value was replaced. It
     * ORs in its own bit under the lock and returns true so a rebind follows. Any other property
     * id returns false and is ignored.
     */
    private fun onChangeViewModelIsLoading(field: ObservableField<Boolean>?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
            else -> return false
        }
    }

    /**
     * Bit 0x2 falls under masks 0x30e, 0x30a and 0x302, so an active-count change recomputes the
     * empty state, the content background and dividers, and the active list visibility.
     */
    private fun onChangeViewModelAdapterActiveCountItems(field: ObservableField<Int>?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
            else -> return false
        }
    }

    /**
     * Bit 0x4 falls under 0x30e and 0x304: the empty state, the archive backgrounds and the
     * archive section visibility.
     */
    private fun onChangeViewModelAdapterArchiveCountItems(field: ObservableField<Int>?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
            else -> return false
        }
    }

    /**
     * Bit 0x8 falls under 0x308, 0x30a and 0x30e: the waiting list visibility, the background and
     * dividers, and the empty state.
     */
    private fun onChangeViewModelAdapterWaitingCountItems(field: ObservableField<Int>?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
            else -> return false
        }
    }

    /**
     * Bit 0x10 is tested only by mask 0x310, which rebuilds the object title.
     */
    private fun onChangeViewModelObjectInfo(field: ObservableField<MyAlarmObject>?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                return true
            }
            else -> return false
        }
    }

    /**
     * Bit 0x20 is tested only by mask 0x320, which starts the hint card's fade animation.
     */
    private fun onChangeViewModelShowAddTaskDisabled(field: ObservableField<Boolean>?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20L
                }
                return true
            }
            else -> return false
        }
    }

    /**
     * Bit 0x40 shares mask 0x341 with isLoading, so a change to either one recomputes both
     * add-task button visibilities together.
     */
    private fun onChangeViewModelIsAddTaskEnabled(field: ObservableField<Boolean>?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x40L
                }
                return true
            }
            else -> return false
        }
    }

    /**
     * Bit 0x80 falls under mask 0x380, which recomputes the company name, phone, icon and
     * delimiter.
     */
    private fun onChangeViewModelCompanyInfo(field: ObservableField<CompanyInfo>?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x80L
                }
                return true
            }
            else -> return false
        }
    }

    // 1: add-task button, 2: disabled add-task button
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg: View?) {
        // Ids match the OnClickListener instances built in init: 1 is fabAddTask and 2 is
        // fabAddTaskDisabled. Nothing happens without a view model.
        if (sourceId != 1) {
            // The disabled button logs the same event with allowed=false, shows the hint, and
            // schedules a reset after 5000 ms on the main looper. Each tap posts its own reset, so
            // after two taps 3 s apart the first timer hides the hint 2 s after the second tap.
            if (sourceId == 2) {
                val viewModel = mViewModel
                if (viewModel != null) {
                    val bundle = Bundle()
                    bundle.putBoolean("allowed", false)
                    App.instance.logEventWithParams("create_mytech_task_button_tapped", bundle)
                    viewModel.showAddTaskDisabled.set(true)
                    Handler(Looper.getMainLooper()).postDelayed({
                        viewModel.showAddTaskDisabled.set(false)
                    }, 5000L)
                    return
                }
            }
        } else {
            // The enabled button logs allowed=true and emits GO_TO_ADD_TASK on the view model's
            // navigationEvent. It does nothing without a view model.
            val viewModel = mViewModel
            if (viewModel != null) {
                val bundle = Bundle()
                bundle.putBoolean("allowed", true)
                App.instance.logEventWithParams("create_mytech_task_button_tapped", bundle)
                viewModel.navigationEvent.setValue(TaskEvent.GO_TO_ADD_TASK)
            }
        }
    }

    /**
     * Id 29 is the view-model variable, the same id that setViewModel passes to
     * notifyPropertyChanged. Any other id returns false, so the caller learns this layout does not
     * hold that variable.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (29 == variableId) {
            setViewModel(variable as TaskListViewModel?)
            return true
        }
        return false
    }

    /**
     * Bit 0x100 is part of every mask except the click-listener one. The next pass therefore
     * re-reads every field and re-registers the listeners on the new model's fields through
     * updateRegistration. With a null model, every value falls back to its null default.
     */
    override fun setViewModel(viewModel: TaskListViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x100L
        }
        notifyPropertyChanged(29)
        super.requestRebind()
    }

    /**
     * True while any bit is pending; this binding has no included bindings whose state would also
     * need checking.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Overwrites the mask instead of ORing into it. 512 is 0x200, which every mask in
     * executeBindings contains, including the one that attaches the click listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 512L
        }
        requestRebind()
    }

    /**
     * localFieldId is the slot that executeBindings gave to updateRegistration, so ids 0 to 7 map
     * to bits 0x1 to 0x80. Returning true makes the base class schedule a rebind, and unknown ids
     * return false.
     */
    override fun onFieldChange(localFieldId: Int, field: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelIsLoading(field as ObservableField<Boolean>?, fieldId)
            1 -> return onChangeViewModelAdapterActiveCountItems(field as ObservableField<Int>?, fieldId)
            2 -> return onChangeViewModelAdapterArchiveCountItems(field as ObservableField<Int>?, fieldId)
            3 -> return onChangeViewModelAdapterWaitingCountItems(field as ObservableField<Int>?, fieldId)
            4 -> return onChangeViewModelObjectInfo(field as ObservableField<MyAlarmObject>?, fieldId)
            5 -> return onChangeViewModelShowAddTaskDisabled(field as ObservableField<Boolean>?, fieldId)
            6 -> return onChangeViewModelIsAddTaskEnabled(field as ObservableField<Boolean>?, fieldId)
            7 -> return onChangeViewModelCompanyInfo(field as ObservableField<CompanyInfo>?, fieldId)
        }
        return false
    }

    /**
     * The mask is copied and cleared under the lock, so a change that arrives during this pass
     * sets fresh bits and triggers another pass instead of being lost.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = mViewModel
        // 0 and 8 are View.VISIBLE and View.GONE. The dividers start GONE and become visible only
        // when both lists have items.
        var dividerVisibility = 8
        var showAddTaskDisabled = false
        var companyPhoneText: String? = null
        var contentVisibility = 0
        var companyPhoneVisibility = 0
        var progressVisibility = 0
        var companyName: String? = null
        var companyNameVisibility = 0
        var archiveVisibility = 0
        var archiveCount = 0
        var activeVisibility = 0
        var hasArchive = false
        var activeCount: Int? = null
        var noActive = false
        var hasActive = false
        var isLoading = false
        var waitingCount: Int? = null
        var objectTitle: String? = null
        var waitingVisibility = 0
        var activeCountField: ObservableField<Int>? = null
        var activeAdapter: TaskListAdapter? = null
        var waitingCountField: ObservableField<Int>? = null
        var hasWaiting = false
        var waitingAdapter: TaskListAdapter? = null
        var archiveAdapter: TaskListAdapter? = null
        // 0x3ff covers every tracked bit; when none is set, nothing is read from the view model in
        // this block.
        if ((dirtyFlags and 0x3ffL) != 0L) {
            // 0x341 covers isLoading, isAddTaskEnabled, the view model and invalidateAll. Loading
            // is read again when isAddTaskEnabled changes because the button visibilities depend
            // on both.
            val loadingFlags = dirtyFlags and 0x341L
            if (loadingFlags != 0L) {
                val isLoadingField = viewModel?.isLoading
                // Registering under slot 0 makes later changes to this field arrive in
                // onFieldChange as localFieldId 0. A null field clears whatever was registered in
                // that slot.
                updateRegistration(0, isLoadingField)
                // safeUnbox turns null into false, so a missing view model or an unset field
                // counts as not loading.
                isLoading = ViewDataBinding.safeUnbox(isLoadingField?.get())
                if (loadingFlags != 0L) {
                    // When not loading, the 0x1000 and 0x10000 markers are set, and these later
                    // decide whether isAddTaskEnabled is read. When loading, it is never read and
                    // both buttons are hidden.
                    dirtyFlags = dirtyFlags or if (isLoading) 0x22000L else 0x11000L
                }
                if ((dirtyFlags and 0x301L) != 0L) {
                    dirtyFlags = dirtyFlags or if (isLoading) 2260595906707456L else 1130297953353728L
                }
                if ((dirtyFlags and 0x301L) != 0L) {
                    // For example, isLoading true gives the spinner 0 (visible) and the content 8
                    // (gone); false gives the reverse.
                    progressVisibility = if (isLoading) 0 else 8
                    contentVisibility = if (isLoading) 8 else 0
                }
            }
            val waitingFlags = dirtyFlags and 0x308L
            if (waitingFlags != 0L) {
                waitingAdapter = viewModel?.waitingAdapter
                waitingCountField = waitingAdapter?.countItems
                updateRegistration(3, waitingCountField)
                waitingCount = waitingCountField?.get()
                // A null count unboxes to 0. Zero waiting tasks leaves hasWaiting false, and the
                // waiting list becomes GONE.
                hasWaiting = ViewDataBinding.safeUnbox(waitingCount) > 0
                if (waitingFlags != 0L) {
                    dirtyFlags = dirtyFlags or if (hasWaiting) 0x8000L else 0x4000L
                }
                waitingVisibility = if (hasWaiting) 0 else 8
            }
            // 0x30e covers the active, archive and waiting counts. Both the archive and active
            // adapters are read here, and their count fields are registered under slots 2 and 1.
            val countFlags = dirtyFlags and 0x30eL
            if (countFlags != 0L) {
                archiveAdapter = viewModel?.archiveAdapter
                activeAdapter = viewModel?.activeAdapter
                val archiveCountField = archiveAdapter?.countItems
                updateRegistration(2, archiveCountField)
                activeCountField = activeAdapter?.countItems
                updateRegistration(1, activeCountField)
                val archiveCountValue = archiveCountField?.get()
                activeCount = activeCountField?.get()
                archiveCount = ViewDataBinding.safeUnbox(archiveCountValue)
                val activeCountUnboxed = ViewDataBinding.safeUnbox(activeCount)
                hasArchive = archiveCount > 0
                // noActive is true for a count of 0 and also for a null count, because safeUnbox
                // maps null to 0.
                noActive = activeCountUnboxed == 0
                if (countFlags != 0L) {
                    dirtyFlags = dirtyFlags or if (hasArchive) 0x800L else 0x400L
                }
                if ((dirtyFlags and 0x304L) != 0L) {
                    dirtyFlags = dirtyFlags or if (hasArchive) 134217728L else 67108864L
                }
                if ((dirtyFlags and 0x30eL) != 0L) {
                    // Marker 0x800000000 records that there are no active tasks. It is the only
                    // path that later reads the waiting count to decide noWaiting.
                    dirtyFlags = dirtyFlags or if (noActive) 0x800000000L else 0x400000000L
                }
                // The archive section is hidden only when its mask was hit and the archive is
                // empty. For example, an archive count of 0 gives 8, and a count of 3 gives 0.
                archiveVisibility = if ((dirtyFlags and 0x304L) != 0L && !hasArchive) 8 else 0
                val activeFlags = dirtyFlags and 0x30aL
                if (activeFlags != 0L) {
                    hasActive = activeCountUnboxed > 0
                    if (activeFlags != 0L) {
                        // The 0x200000 and 0x1000000000 markers, set for either outcome, both fall
                        // under mask 0x1080200000. That makes the waiting count be read again
                        // further down.
                        dirtyFlags = dirtyFlags or if (hasActive) 0x2000200000L else 0x1000100000L
                    }
                    if ((dirtyFlags and 0x302L) != 0L) {
                        dirtyFlags = dirtyFlags or if (hasActive) 0x2000000L else 0x1000000L
                    }
                    activeVisibility = if ((dirtyFlags and 0x302L) != 0L && !hasActive) 8 else 0
                }
            }
            // The title stays null without an object and becomes "" when one exists. It is then
            // replaced by a formatted string resource, with info.number as its argument, if
            // App.appResources is available.
            if ((dirtyFlags and 0x310L) != 0L) {
                val objectInfoField = viewModel?.objectInfo
                updateRegistration(4, objectInfoField)
                val objectInfo = objectInfoField?.get()
                if (viewModel != null && objectInfo != null) {
                    val info = objectInfo
                    objectTitle = ""
                    val resources = App.appResources
                    if (resources != null) {
                        objectTitle = resources.getString(2132017632, info.number.toString())
                    }
                }
            }
            if ((dirtyFlags and 0x320L) != 0L) {
                val showAddTaskDisabledField = viewModel?.showAddTaskDisabled
                updateRegistration(5, showAddTaskDisabledField)
                showAddTaskDisabled = ViewDataBinding.safeUnbox(showAddTaskDisabledField?.get())
            }
            // 0x380 covers companyInfo, the view model and invalidateAll. Name and phone stay null
            // when companyInfo is null.
            val companyFlags = dirtyFlags and 0x380L
            if (companyFlags != 0L) {
                val companyInfoField = viewModel?.companyInfo
                updateRegistration(7, companyInfoField)
                val companyInfo = companyInfoField?.get()
                var phone: String? = null
                if (companyInfo != null) {
                    companyName = companyInfo.name
                    phone = companyInfo.phone
                }
                // Only an empty, non-null name counts as empty. A null name keeps the name view
                // visible, showing no text.
                val nameEmpty = companyName?.isEmpty() ?: false
                if (companyFlags != 0L) {
                    dirtyFlags = dirtyFlags or if (nameEmpty) 9007199254740992L else 4503599627370496L
                }
                val phoneEmpty = phone?.isEmpty() ?: false
                if ((dirtyFlags and 0x380L) != 0L) {
                    dirtyFlags = dirtyFlags or if (phoneEmpty) 536870912L else 268435456L
                }
                // When formatPhone yields null or an empty string, the raw phone is shown instead.
                // The phone's visibility is also used for the icon and the delimiter.
                val formattedPhone = phone?.formatPhone()
                companyPhoneText = if (formattedPhone != null && formattedPhone.length != 0) formattedPhone else phone
                companyPhoneVisibility = if (phoneEmpty) 8 else 0
                companyNameVisibility = if (nameEmpty) 8 else 0
            }
        }
        // Bit 0x400 was set only when the archive count is not positive. In that case noArchive is
        // computed here, and the 0x200000000 marker records whether the archive is empty.
        val archiveEmptyFlags = dirtyFlags and 0x400L
        var noArchive = false
        if (archiveEmptyFlags != 0L) {
            noArchive = archiveCount == 0
            if (archiveEmptyFlags != 0L) {
                dirtyFlags = dirtyFlags or if (noArchive) 0x200000000L else 0x100000000L
            }
        }
        var noWaiting = false
        var addTaskVisibility = 0
        var addTaskDisabledVisibility = 0
        // Entered when there are no active tasks or when loading is off. Each of those branches
        // reads a different field.
        if ((dirtyFlags and 0x800011000L) != 0L) {
            // The waiting count matters for the empty state only when there are no active tasks,
            // so it is fetched again here if the earlier read was skipped.
            if ((dirtyFlags and 0x800000000L) != 0L) {
                if (viewModel != null) {
                    waitingAdapter = viewModel.waitingAdapter
                }
                if (waitingAdapter != null) {
                    waitingCountField = waitingAdapter.countItems
                }
                updateRegistration(3, waitingCountField)
                if (waitingCountField != null) {
                    waitingCount = waitingCountField.get()
                }
                noWaiting = ViewDataBinding.safeUnbox(waitingCount) == 0
            }
            if ((dirtyFlags and 0x11000L) != 0L) {
                val addTaskEnabledField = viewModel?.isAddTaskEnabled
                updateRegistration(6, addTaskEnabledField)
                val addTaskEnabled = ViewDataBinding.safeUnbox(addTaskEnabledField?.get())
                if ((dirtyFlags and 0x10000L) != 0L) {
                    dirtyFlags = dirtyFlags or if (addTaskEnabled) 35184372088832L else 17592186044416L
                }
                if ((dirtyFlags and 0x1000L) != 0L) {
                    dirtyFlags = dirtyFlags or if (addTaskEnabled) 140737488355328L else 70368744177664L
                }
                // When not loading, exactly one button shows. For example, enabled true gives
                // fabAddTask 0 and fabAddTaskDisabled 8.
                addTaskDisabledVisibility = if ((dirtyFlags and 0x10000L) != 0L && addTaskEnabled) 8 else 0
                addTaskVisibility = if ((dirtyFlags and 0x1000L) != 0L && !addTaskEnabled) 8 else 0
            }
        }
        // While loading, both add-task buttons are hidden whatever isAddTaskEnabled holds.
        if ((dirtyFlags and 0x341L) != 0L) {
            if (isLoading) {
                addTaskVisibility = 8
            }
            if (isLoading) {
                addTaskDisabledVisibility = 8
            }
        } else {
            addTaskVisibility = 0
            addTaskDisabledVisibility = 0
        }
        // noWaiting stays true only if there are also no active tasks, so the empty state cannot
        // appear while active tasks exist.
        val countFlags2 = dirtyFlags and 0x30eL
        if (countFlags2 != 0L) {
            if (!noActive) {
                noWaiting = false
            }
            if (countFlags2 != 0L) {
                dirtyFlags = dirtyFlags or if (noWaiting) 0x8000000000L else 0x4000000000L
            }
        } else {
            noWaiting = false
        }
        // Marker 0x8000000000 means there are no active and no waiting tasks. noArchive is then
        // taken from the archive count to finish the empty-state check.
        if ((dirtyFlags and 0x8000000000L) != 0L) {
            noArchive = archiveCount == 0
            if ((dirtyFlags and 0x400L) != 0L) {
                dirtyFlags = dirtyFlags or if (noArchive) 0x200000000L else 0x100000000L
            }
        }
        // The empty state shows only when all three lists are empty. For example, counts 0/0/0
        // give 0 (visible), while counts of active 1, waiting 0 and archive 0 give 8.
        val emptyStateFlags = dirtyFlags and 0x30eL
        var emptyStateVisibility = 0
        if (emptyStateFlags != 0L) {
            val allEmpty = noWaiting && noArchive
            if (emptyStateFlags != 0L) {
                dirtyFlags = dirtyFlags or if (allEmpty) 2199023255552L else 1099511627776L
            }
            emptyStateVisibility = if (allEmpty) 0 else 8
        }
        // Marker 0x200000000 means the archive is empty. hasActive is read again so that
        // noArchiveWithActive below sees a current value.
        if ((dirtyFlags and 0x200000000L) != 0L) {
            if (viewModel != null) {
                activeAdapter = viewModel.activeAdapter
            }
            if (activeAdapter != null) {
                activeCountField = activeAdapter.countItems
            }
            updateRegistration(1, activeCountField)
            hasActive = ViewDataBinding.safeUnbox(if (activeCountField != null) activeCountField.get() else activeCount) > 0
            if ((dirtyFlags and 0x30aL) != 0L) {
                dirtyFlags = dirtyFlags or if (hasActive) 0x2000200000L else 0x1000100000L
            }
            if ((dirtyFlags and 0x302L) != 0L) {
                dirtyFlags = dirtyFlags or if (hasActive) 0x2000000L else 0x1000000L
            }
        }
        val archiveEmptyFlags2 = dirtyFlags and 0x400L
        // True when the archive is empty but active tasks exist. It feeds the choice of
        // mboundView14's background color.
        var noArchiveWithActive = false
        if (archiveEmptyFlags2 != 0L) {
            noArchiveWithActive = noArchive && hasActive
            if (archiveEmptyFlags2 != 0L) {
                dirtyFlags = dirtyFlags or if (noArchiveWithActive) 2147483648L else 1073741824L
            }
        }
        // The waiting count is refreshed after any of the hasActive markers or the
        // archive-empty-with-active marker was set.
        if ((dirtyFlags and 0x1080200000L) != 0L) {
            if (viewModel != null) {
                waitingAdapter = viewModel.waitingAdapter
            }
            if (waitingAdapter != null) {
                waitingCountField = waitingAdapter.countItems
            }
            updateRegistration(3, waitingCountField)
            hasWaiting = ViewDataBinding.safeUnbox(if (waitingCountField != null) waitingCountField.get() else waitingCount) > 0
            if ((dirtyFlags and 0x308L) != 0L) {
                dirtyFlags = dirtyFlags or if (hasWaiting) 0x8000L else 0x4000L
            }
        }
        // The content background uses one color resource when either list has items and another
        // when both are empty. The dividers show only when both lists are non-empty; for example,
        // active 2 and waiting 0 leave them GONE.
        val backgroundFlags = dirtyFlags and 0x30aL
        var backgroundColor = 0
        if (backgroundFlags != 0L) {
            val activeAndWaiting = hasActive && hasWaiting
            val activeOrWaiting = hasActive || hasWaiting
            if (backgroundFlags != 0L) {
                dirtyFlags = dirtyFlags or if (activeAndWaiting) 562949953421312L else 281474976710656L
            }
            if ((dirtyFlags and 0x30aL) != 0L) {
                dirtyFlags = dirtyFlags or if (activeOrWaiting) 8388608L else 4194304L
            }
            if (activeAndWaiting) {
                dividerVisibility = 0
            }
            // getColorFromResource resolves the color id against the view's context.
            backgroundColor = ViewDataBinding.getColorFromResource(mboundView1, if (activeOrWaiting) 2131100525 else 2131099724)
        } else {
            dividerVisibility = 0
        }
        // With an empty archive, mboundView14 gets the first color only if active and waiting
        // tasks both exist, and the second color otherwise.
        val archiveEmptyFlags3 = dirtyFlags and 0x400L
        var archiveBackgroundColor = 0
        if (archiveEmptyFlags3 != 0L) {
            if (!noArchiveWithActive) {
                hasWaiting = false
            }
            if (archiveEmptyFlags3 != 0L) {
                dirtyFlags = dirtyFlags or if (hasWaiting) 524288L else 262144L
            }
            archiveBackgroundColor = if (hasWaiting) {
                ViewDataBinding.getColorFromResource(mboundView14, 2131100525)
            } else {
                ViewDataBinding.getColorFromResource(mboundView14, 2131099724)
            }
        }
        // A non-empty archive always uses the second color, overriding the choice made above.
        val countFlags3 = dirtyFlags and 0x30eL
        if (countFlags3 != 0L) {
            if (hasArchive) {
                archiveBackgroundColor = ViewDataBinding.getColorFromResource(mboundView14, 2131099724)
            }
        } else {
            archiveBackgroundColor = 0
        }
        // Listeners are attached only after invalidateAll, not when the view model is replaced,
        // because 0x100 is not part of this mask.
        if ((dirtyFlags and 0x200L) != 0L) {
            fabAddTask.setOnClickListener(mCallback99)
            fabAddTaskDisabled.setOnClickListener(mCallback100)
        }
        if ((dirtyFlags and 0x341L) != 0L) {
            fabAddTask.visibility = addTaskVisibility
            fabAddTaskDisabled.visibility = addTaskDisabledVisibility
        }
        if ((dirtyFlags and 0x380L) != 0L) {
            ivCompanyPhone.visibility = companyPhoneVisibility
            TextViewBindingAdapter.setText(tvCompanyName, companyName)
            tvCompanyName.visibility = companyNameVisibility
            TextViewBindingAdapter.setText(tvCompanyPhone, companyPhoneText)
            tvCompanyPhone.visibility = companyPhoneVisibility
            vDelimiterObject.visibility = companyPhoneVisibility
        }
        if ((dirtyFlags and 0x30aL) != 0L) {
            // Each write below uses the same mask under which its value was computed, so views
            // whose inputs did not change keep their current state.
            ViewBindingAdapter.setBackground(mboundView1, Converters.convertColorToDrawable(backgroundColor))
            mboundView10.visibility = dividerVisibility
            mboundView9.visibility = dividerVisibility
        }
        if ((dirtyFlags and 0x301L) != 0L) {
            mboundView1.visibility = contentVisibility
            mboundView18.visibility = progressVisibility
        }
        if ((dirtyFlags and 0x304L) != 0L) {
            mboundView12.visibility = archiveVisibility
        }
        if (countFlags3 != 0L) {
            ViewBindingAdapter.setBackground(mboundView14, Converters.convertColorToDrawable(archiveBackgroundColor))
            mboundView7.visibility = emptyStateVisibility
        }
        if ((dirtyFlags and 0x320L) != 0L) {
            // Fades the disabled-task hint card in or out
            val hintView: View = mboundView15
            // Any running fade is cancelled before a new one starts, so quick toggles of
            // showAddTaskDisabled do not stack animations.
            if (hintView.animation != null) {
                val animation = hintView.animation
                animation.cancel()
                hintView.animation = null
            }
            // Every pass under 0x320 starts a 500 ms animation, including the first bind, where
            // showAddTaskDisabled is false and the card fades out.
            if (!showAddTaskDisabled) {
                val animation: Animation = AlphaAnimation(1.0f, 0.0f)
                animation.setInterpolator(AccelerateInterpolator())
                animation.setDuration(500L)
                animation.setAnimationListener(VisibilityAnimationListener(hintView, 0))
                hintView.startAnimation(animation)
            } else {
                val animation: Animation = AlphaAnimation(0.0f, 1.0f)
                animation.setInterpolator(DecelerateInterpolator())
                animation.setDuration(500L)
                animation.setAnimationListener(VisibilityAnimationListener(hintView, 1))
                hintView.startAnimation(animation)
            }
        }
        if ((dirtyFlags and 0x302L) != 0L) {
            rvActive.visibility = activeVisibility
        }
        // Adapters are attached only when the view model changes or on invalidateAll; count
        // changes update visibility but keep the existing adapters.
        if ((dirtyFlags and 0x300L) != 0L) {
            rvActive.adapter = activeAdapter
            rvArchive.adapter = archiveAdapter
            rvWaiting.adapter = waitingAdapter
        }
        if ((dirtyFlags and 0x308L) != 0L) {
            rvWaiting.visibility = waitingVisibility
        }
        if ((dirtyFlags and 0x310L) != 0L) {
            TextViewBindingAdapter.setText(tvObjectName, objectTitle)
        }
    }

    /**
     * sViewsWithIds gives views that are found by id, not by binding tag, their array slots 19 to
     * 25, which the constructor then casts to their types.
     */
    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(2131362878, 19)
            sViewsWithIds.put(2131362841, 20)
            sViewsWithIds.put(2131362754, 21)
            sViewsWithIds.put(2131362518, 22)
            sViewsWithIds.put(2131362373, 23)
            sViewsWithIds.put(2131362927, 24)
            sViewsWithIds.put(2131362905, 25)
        }
    }
}
