/*
 * Binds the add-task screen's views to a TaskListViewModel and sends the typed task to the server
 * when the add button is tapped. The constructor maps seven views and keeps the ones the base
 * class does not hold. It then calls invalidateAll, which sets the full-rebind bit in mDirtyFlags
 * and schedules executeBindings. setViewModel and the field-change handlers each OR one bit into
 * mDirtyFlags under the binding's lock. executeBindings takes and clears those flags, re-registers
 * the observed fields and updates only the views whose bits are set, while the click handler reads
 * the same view model, checks the text and subscribes to the add-task request.
 */
package ru.renrador.myalarm.databinding

import ru.renrador.myalarm.utils.ObjectUtil

import ru.renrador.myalarm.model.DataModel

import ru.renrador.myalarm.App


import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import app.callbacks.MultiCallback
import ru.renrador.myalarm.generated.callback.OnClickListener
import app.network.callbacks.AddTechTaskCallback
import app.network.callbacks.ConsumerDispatcher
import app.network.callbacks.MyAlarmRepository
import app.network2.ApiClientFactory


import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.output.AddTaskRequest
import ru.renrador.myalarm.ui.mttask.TaskListViewModel

open class TaskAddFragmentBindingImpl : TaskAddFragmentBinding, OnClickListener.Listener {
    /**
     * Attached as edtTaskText's text watcher only when executeBindings sees the full-rebind bit 8,
     * so it is set once per invalidateAll rather than on every text update.
     */
    private val edtTaskTextandroidTextAttrChanged: InverseBindingListener =
        TextInverseListener(this, 6)

    /**
     * Bit layout: 1 means isLoading changed, 2 means searchQuery changed, 4 means a new view model
     * and 8 means a full rebind. The starting -1 marks everything dirty until the constructor's
     * invalidateAll narrows it to 8.
     */
    private var mDirtyFlags: Long = -1L

    /**
     * Views at indices 2 and 3 of the mapped array are kept here because the base class receives
     * only indices 0, 1, 4, 5 and 6.
     */
    private val mboundView2: ImageView
    private val mboundView3: ConstraintLayout
    /**
     * Click listener for flAddTaskEnabled, built with source id 1; the click handler does not
     * branch on that id.
     */
    private val mCallback74: View.OnClickListener?


    constructor(component: DataBindingComponent?, view: View) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 7, sIncludes, sViewsWithIds)
    )

    /**
     * Receives the views found by mapBindings, indexed by the layout tags and by sViewsWithIds.
     * The 2 passed to super is the number of observed slots, matching slots 0 and 1 in
     * onFieldChange.
     */
    private constructor(
        component: DataBindingComponent?,
        view: View,
        os: Array<Any?>
    ) : super(
        component,
        view,
        2,
        os[0] as ConstraintLayout,
        os[4] as EditText,
        os[1] as FrameLayout,
        os[6] as TextView,
        os[5] as Toolbar
    ) {
        // Clears the tags that mapBindings read from the layout; setRootTag then links the root
        // view to this binding.
        clAddTaskLayout.setTag(null)
        edtTaskText.setTag(null)
        flAddTaskEnabled.setTag(null)
        mboundView2 = os[2] as ImageView
        mboundView2.setTag(null)
        mboundView3 = os[3] as ConstraintLayout
        mboundView3.setTag(null)
        setRootTag(view)
        mCallback74 = OnClickListener(this, 1)
        // Schedules the first executeBindings, so all views are filled and listeners attached
        // before any view model is set.
        invalidateAll()
    }


    override fun hasPendingBindings(): Boolean {
        // True while any change bit is still waiting for executeBindings.
        synchronized(this) { return mDirtyFlags != 0L }
    }


    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because bit 8 alone makes every section of executeBindings
            // run: both masks 0xd and 0xe contain it.
            mDirtyFlags = 8
        }
        requestRebind()
    }


    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only variable id 29 is handled, cast to TaskListViewModel. Any other id returns false,
        // so the caller knows the value was not applied.
        if (29 == variableId) {
            setViewModel(variable as TaskListViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }


    override fun setViewModel(mViewModel: TaskListViewModel?) {
        this.mViewModel = mViewModel
        synchronized(this) {
            // Bit 4 is in both masks 0xd and 0xe, so a new view model re-reads isLoading and
            // searchQuery and moves both registrations to its fields.
            mDirtyFlags = mDirtyFlags or 4L
        }
        notifyPropertyChanged(29)
        super.requestRebind()
    }


    @Suppress("UNCHECKED_CAST")
    public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        // Slot numbers follow the updateRegistration calls: slot 0 is the view model's isLoading,
        // and slot 1 is its searchQuery, handled by onChangeViewModelTaskText.
        when (localFieldId) {
            0 -> return onChangeViewModelIsLoading(observable as ObservableField<Boolean?>?, fieldId)
            1 -> return onChangeViewModelTaskText(observable as ObservableField<String?>?, fieldId)
        }
        return false
    }


    final override fun _internalCallbackOnClick(sourceId: Int, callbackArg: View?) {
        // Takes the view model as it is at tap time; with none bound, the tap does nothing.
        val viewModel: TaskListViewModel? = mViewModel
        if (viewModel != null) {
            val searchQuery =
                viewModel.searchQuery
            // Logged before either check, so taps that end up sending nothing are counted too.
            App.instance.logEvent("send_mytech_task_button_tapped")

            // The task is only sent within an active session and with non-empty text
            if (DataModel.selectedObject != null) {
                // searchQuery.get()!! throws if the field holds null; an empty string just skips
                // the request.
                if (searchQuery.get()!!.length > 0) {
                    val disposables = viewModel.disposables
                    val repository: MyAlarmRepository = ApiClientFactory.getHelper()
                    // The center id must be stored in preferences, since !! throws on null.
                    val centerId = ObjectUtil.getPreferenceObjectCenterId()!!
                    val objectNumber = ObjectUtil.getPreferenceObjectNumber()
                    // Each line break becomes ", ", so the two lines "a" and "b" are sent as "a,
                    // b".
                    val text = searchQuery.get()!!.replace("\n", ", ")
                    val callback = MultiCallback(viewModel, 8)
                    // The counter named addMyTechTask is raised before the request starts.
                    App.CountingIdlingResourceSingleton.increment("addMyTechTask")
                    // The call is subscribed on an IO thread and its result is delivered on the
                    // main thread, where the callbacks run.
                    val observable =
                        ApiClientFactory.getApi()
                            .addMyTechTask(
                                centerId,
                                objectNumber.toString(),
                                AddTaskRequest(text)
                            )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                    // The first dispatcher receives the success value and the second the error.
                    // Both wrap the same MultiCallback, with selectors 0 and 1 respectively.
                    val disposable: Disposable = observable.subscribe(
                        ConsumerDispatcher(
                            16,
                            AddTechTaskCallback(repository, callback, 0)
                        ),
                        ConsumerDispatcher(
                            26,
                            AddTechTaskCallback(repository, callback, 1)
                        )
                    )
                    // Added to the view model's disposables, which then hold this subscription
                    // alongside its others.
                    disposables.add(disposable)
                }
            }
        }
    }

    public override fun executeBindings() {
        var validationBackgroundRes = 0
        var validationBackgroundRes1 = 0
        var validationDrawableRes = 0
        var errorMessage: String? = null
        // Flags are copied and zeroed under the lock, so a change that arrives while views are
        // being set marks new bits and schedules another pass instead of being lost.
        var dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }

        val viewModel = mViewModel
        // 0xf covers all four input bits. Inside it, 0xd (bits 1, 4 and 8) selects the isLoading
        // work and 0xe (bits 2, 4 and 8) the searchQuery work.
        if (0xfL and dirtyFlags != 0L) {
            if (0xdL and dirtyFlags != 0L) {
                val isLoading = if (viewModel == null) null else viewModel.isLoading
                // Re-registering slot 0 moves the listener to the current view model's isLoading,
                // or drops it when the view model is null.
                updateRegistration(
                    0,
                    isLoading
                )
                // safeUnbox turns a null view model, a null field or a null value into false.
                val safeUnbox1 = ViewDataBinding.safeUnbox(if (isLoading == null) null else isLoading.get())
                if (0xdL and dirtyFlags != 0L) {
                    if (safeUnbox1) {
                        dirtyFlags = dirtyFlags or 128L
                    } else {
                        dirtyFlags = dirtyFlags or 64L
                    }
                }
                // While loading, mboundView3 gets 8 (View.GONE); otherwise it gets 0
                // (View.VISIBLE).
                validationBackgroundRes = if (safeUnbox1) 0x8 else 0x0
            }
            if (0xeL and dirtyFlags != 0L) {
                val composeProgressDrawable =
                    if (viewModel == null) null else viewModel.searchQuery
                updateRegistration(
                    1,
                    composeProgressDrawable
                )
                errorMessage = if (composeProgressDrawable == null) null else composeProgressDrawable.get()
                // Only a non-null empty string counts as empty; null text is treated like typed
                // text.
                val isEmpty = errorMessage != null && errorMessage.isEmpty()
                if (0xeL and dirtyFlags != 0L) {
                    if (isEmpty) {
                        dirtyFlags = dirtyFlags or 544L
                    } else {
                        dirtyFlags = dirtyFlags or 272L
                    }
                }
                // Example: empty text makes mboundView2 VISIBLE (0) and flAddTaskEnabled GONE (8),
                // while "a" or a null value gives the reverse.
                validationDrawableRes = if (isEmpty) 0x0 else 0x8
                validationBackgroundRes1 = if (isEmpty) 0x8 else 0x0
            }
        }
        if (0xeL and dirtyFlags != 0L) {
            // Runs for bits 2, 4 and 8. TextViewBindingAdapter.setText skips the update when the
            // contents are already the same.
            TextViewBindingAdapter.setText(edtTaskText, errorMessage)
            this.flAddTaskEnabled.visibility = validationBackgroundRes1
            this.mboundView2.visibility = validationDrawableRes
        }
        if (0x8L and dirtyFlags != 0L) {
            // Runs only on a full rebind (bit 8), so the watcher and the click listener stay
            // attached across later partial passes.
            TextViewBindingAdapter.setTextWatcher(
                edtTaskText,
                null,
                null,
                null,
                edtTaskTextandroidTextAttrChanged
            )
            this.flAddTaskEnabled.setOnClickListener(
                mCallback74
            )
        }
        // Bits 1, 4 or 8 refresh mboundView3 from isLoading.
        if (0xdL and dirtyFlags != 0L) {
            this.mboundView3.visibility = validationBackgroundRes
        }
    }

    /**
     * Handles slot 1, the searchQuery field. Only fieldId 0 marks bit 2; any other property id is
     * ignored and returns false.
     */
    private fun onChangeViewModelTaskText(
        composeProgressDrawable: ObservableField<String?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        return true
    }

    /**
     * Handles slot 0, the isLoading field, the same way, marking bit 1.
     */
    private fun onChangeViewModelIsLoading(
        errorMessageVisibility: ObservableField<Boolean?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        return true
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Maps view ids to positions in the mapBindings array, so toolbar fills index 5 and
         * clContainer index 6 of the array given to the private constructor.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        // Views that are looked up by id without being bound to a variable
        init {
            sViewsWithIds.put(R.id.toolbar, 5)
            sViewsWithIds.put(R.id.clContainer, 6)
        }
    }
}
