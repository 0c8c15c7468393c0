/*
 * Binds the task-rating screen to a RateTaskViewModel, covering three rating buttons, a comment
 * field, a save button, a progress bar and two views whose visibility follows loading and the
 * chosen rating. Four observed slots feed mDirtyFlags: isLoading is registered twice (slots 0 and
 * 3), selectedRatingField is slot 1 and ratingText is slot 2. setViewModel adds bit 16 and
 * invalidateAll sets bit 32. executeBindings clears the flags and recomputes only the visibilities
 * those bits touch, setting extra bits from 64 up during the pass to record which branch of
 * isLoading and ratingText was taken. Clicks come back through _internalCallbackOnClick by source
 * id: 1 sends the rating, and 2 to 4 select BAD, OK or GOOD.
 */
package ru.renrador.myalarm.databinding

import ru.renrador.myalarm.App


import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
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
import app.network.callbacks.ConsumerDispatcher
import app.network.callbacks.MyAlarmRepository
import app.network.callbacks.RateTechTaskCallback
import app.network2.ApiClientFactory

import ui.mttask.support.RatingLevel

import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.output.RateTaskRequest
import ru.renrador.myalarm.ui.mttask.RateTaskViewModel

open class TaskRateFragmentBindingImpl : TaskRateFragmentBinding, OnClickListener.Listener {
    /**
     * Attached to edtTaskComment only in a full rebind (bit 32), together with the click and touch
     * listeners.
     */
    private val edtTaskCommentandroidTextAttrChanged: InverseBindingListener =
        TextInverseListener(this, 7)

    /**
     * Bits 1 and 8 mean isLoading changed (slots 0 and 3), 2 means selectedRatingField, 4 means
     * ratingText, 16 means a new view model and 32 a full rebind. The constructor's invalidateAll
     * replaces the starting -1 with 32.
     */
    private var mDirtyFlags: Long = -1L

    /**
     * Views at indices 2, 3 and 4 are kept here; the base class receives all the other indices.
     */
    private val mboundView2: ImageView
    private val mboundView3: ProgressBar
    private val mboundView4: ConstraintLayout
    /**
     * Source ids set in the constructor: mCallback60 has 1 (save), mCallback61 has 2 (bad),
     * mCallback62 has 3 (ok) and mCallback63 has 4 (good).
     */
    private val mCallback62: View.OnClickListener?
    private val mCallback60: View.OnClickListener?
    private val mCallback63: View.OnClickListener?
    private val mCallback61: View.OnClickListener?


    constructor(component: DataBindingComponent?, view: View) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 18, sIncludes, sViewsWithIds)
    )

    /**
     * The 4 passed to super is the count of observed slots. Indices 9 to 17 are the views mapped
     * through sViewsWithIds.
     */
    private constructor(
        component: DataBindingComponent?,
        view: View,
        os: Array<Any?>
    ) : super(
        component,
        view,
        4,
        os[8] as EditText,
        os[5] as FrameLayout,
        os[7] as FrameLayout,
        os[0] as FrameLayout,
        os[6] as FrameLayout,
        os[1] as FrameLayout,
        os[13] as ImageView,
        os[12] as ImageView,
        os[17] as ImageView,
        os[16] as ImageView,
        os[15] as ImageView,
        os[14] as ImageView,
        os[11] as LinearLayout,
        os[10] as TextView,
        os[9] as Toolbar
    ) {
        // Clears the tags mapBindings used to find these views; setRootTag then links the root
        // view to this binding.
        edtTaskComment.setTag(null)
        flRateTaskBad.setTag(null)
        flRateTaskGood.setTag(null)
        flRateTaskMain.setTag(null)
        flRateTaskOk.setTag(null)
        flSaveTaskRating.setTag(null)
        mboundView2 = os[2] as ImageView
        mboundView2.setTag(null)
        mboundView3 = os[3] as ProgressBar
        mboundView3.setTag(null)
        mboundView4 = os[4] as ConstraintLayout
        mboundView4.setTag(null)
        setRootTag(view)
        mCallback62 = OnClickListener(this, 3)
        mCallback60 = OnClickListener(this, 1)
        mCallback63 = OnClickListener(this, 4)
        mCallback61 = OnClickListener(this, 2)
        // First pass fills the views and attaches all listeners before a view model is set.
        invalidateAll()
    }


    override fun hasPendingBindings(): Boolean {
        synchronized(this) { return mDirtyFlags != 0L }
    }


    override fun invalidateAll() {
        synchronized(this) {
            // 32 alone reaches every input section, since it is in each input mask tested later
            // (0x31, 0x32, 0x35, 0x38, 0x3c).
            mDirtyFlags = 32
        }
        requestRebind()
    }


    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only id 29 is accepted, as the view model; any other id returns false.
        if (29 == variableId) {
            setViewModel(variable as RateTaskViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }


    override fun setViewModel(mViewModel: RateTaskViewModel?) {
        this.mViewModel = mViewModel
        synchronized(this) {
            // Bit 16 is in every input mask, so a new view model re-reads and re-registers all
            // four fields.
            mDirtyFlags = mDirtyFlags or 16L
        }
        notifyPropertyChanged(29)
        super.requestRebind()
    }


    @Suppress("UNCHECKED_CAST")
    public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        // Slots follow the updateRegistration calls: 0 and 3 are both isLoading. Slot 1
        // (selectedRatingField) goes to onChangeViewModelTaskRateComment and slot 2 (ratingText)
        // to onChangeViewModelSelectedRating.
        when (localFieldId) {
            0 -> return onChangeViewModelIsLoading(observable as ObservableField<Boolean?>?, fieldId)
            1 -> return onChangeViewModelTaskRateComment(observable as ObservableField<String?>?, fieldId)
            2 -> return onChangeViewModelSelectedRating(observable as ObservableField<String?>?, fieldId)
            3 -> return onChangeViewModelIsLoading1(observable as ObservableField<Boolean?>?, fieldId)
        }
        return false
    }


    /**
     * With no view model bound, every case does nothing.
     */
    final override fun _internalCallbackOnClick(sourceId: Int, callbackArg: View?) {
        when (sourceId) {
            1 -> {
                val viewModel: RateTaskViewModel? = mViewModel
                if (viewModel != null) {
                    val bundle =
                        Bundle()
                    val ratingText = viewModel.ratingText
                    // ratingText must not hold null here, because !! throws and this runs before
                    // the emptiness check.
                    bundle.putString("rating", ratingText.get()!!)
                    val selectedRatingField = viewModel.selectedRatingField
                    // body_length is the comment's length, or 0 when it is null. The event is
                    // logged even when no rating is chosen.
                    bundle.putString("body_length", (selectedRatingField.get()?.length ?: 0).toString())
                    App.instance
                        .logEventWithParams("send_mytech_task_rating_button_tapped", bundle)
                    // A rating has to be chosen before it is sent
                    if (ratingText.get()!!.length > 0) {
                        // Set before the request, so the next binding pass hides the save button
                        // and mboundView4 and shows the progress bar mboundView3.
                        viewModel.isLoading.set(true)
                        var description: String? = selectedRatingField.get()
                        // The comment is trimmed and a blank one becomes null: "  " is sent as
                        // null, " late " as "late".
                        if (description != null) {
                            description = description.trim().toString()
                            if (description.length == 0) {
                                description = null
                            }
                        }
                        val disposables = viewModel.disposables
                        val repository: MyAlarmRepository = ApiClientFactory.getHelper()
                        val centerId = viewModel.mCenterId
                        // mObjectNumber is converted to Int here and back to a string for the
                        // call.
                        val objectNumber = viewModel.mObjectNumber.toInt()
                        val taskId = viewModel.mTaskId
                        val rating = ratingText.get()!!
                        val callback = MultiCallback(viewModel, 7)
                        // Subscribed on an IO thread; results are delivered on the main thread.
                        val observable =
                            ApiClientFactory.getApi()
                                .rateMyTechTask(
                                    centerId,
                                    objectNumber.toString(),
                                    taskId,
                                    RateTaskRequest(rating, description)
                                )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                        // The first dispatcher gets the success value and the second the error.
                        // Both wrap the same MultiCallback, with selectors 0 and 1.
                        val disposable: Disposable = observable.subscribe(
                            ConsumerDispatcher(
                                25,
                                RateTechTaskCallback(repository, callback, 0)
                            ),
                            ConsumerDispatcher(
                                27,
                                RateTechTaskCallback(repository, callback, 1)
                            )
                        )
                        // Held in the view model's disposables together with its other
                        // subscriptions.
                        disposables.add(disposable)
                    }
                }
            }
            // Ids 2 to 4 only pass a RatingLevel to selectRating.
            2 -> {
                val viewModel2: RateTaskViewModel? = mViewModel
                if (viewModel2 != null) {
                    viewModel2.selectRating(RatingLevel.BAD)
                }
            }
            3 -> {
                val viewModel3: RateTaskViewModel? = mViewModel
                if (viewModel3 != null) {
                    viewModel3.selectRating(RatingLevel.OK)
                }
            }
            4 -> {
                val viewModel4: RateTaskViewModel? = mViewModel
                if (viewModel4 != null) {
                    viewModel4.selectRating(RatingLevel.GOOD)
                }
            }
        }
    }

    public override fun executeBindings() {
        var validationBackgroundRes = 0
        var validationBackgroundRes1 = 0
        var validationBackgroundRes2 = 0
        var errorMessageVisibility = 0
        var errorMessage: String? = null
        var safeUnbox1 = false
        var safeUnbox2 = false
        // Flags are copied and zeroed under the lock, so changes made during the pass schedule
        // another one.
        var dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val viewModel: RateTaskViewModel? = mViewModel
        // 0x3f covers the six input bits. Bits from 64 up are set only inside this method, in the
        // local copy.
        if (0x3fL and dirtyFlags != 0L) {
            // 0x35 (bits 1, 4, 16, 32) reads isLoading through slot 0. It includes bit 4 because
            // the save button depends on both isLoading and ratingText.
            if (0x35L and dirtyFlags != 0L) {
                val b = if (viewModel == null) null else viewModel.isLoading
                updateRegistration(
                    0,
                    b
                )
                safeUnbox1 = ViewDataBinding.safeUnbox(if (b == null) null else b.get())
                if (0x35L and dirtyFlags != 0L) {
                    // Bit 128 records loading and bit 64 not loading; bit 64 later lets ratingText
                    // decide the save button.
                    if (safeUnbox1) {
                        dirtyFlags = dirtyFlags or 128L
                    } else {
                        dirtyFlags = dirtyFlags or 64L
                    }
                }
                if (0x31L and dirtyFlags != 0L) {
                    if (safeUnbox1) {
                        dirtyFlags = dirtyFlags or 32768L
                    } else {
                        dirtyFlags = dirtyFlags or 16384L
                    }
                }
                if (0x31L and dirtyFlags != 0L) {
                    // mboundView4 is hidden (8, GONE) while loading and shown (0) otherwise.
                    validationBackgroundRes = if (safeUnbox1) 0x8 else 0x0
                }
            }
            // 0x32 (bits 2, 16, 32) re-reads selectedRatingField, whose value goes into
            // edtTaskComment.
            if (0x32L and dirtyFlags != 0L) {
                val selectedRatingField =
                    if (viewModel == null) null else viewModel.selectedRatingField
                updateRegistration(
                    1,
                    selectedRatingField
                )
                errorMessage = if (selectedRatingField == null) null else selectedRatingField.get()
            }
            // 0x3c (bits 4, 8, 16, 32) reads isLoading again through slot 3, for the progress bar
            // and mboundView2.
            if (0x3cL and dirtyFlags != 0L) {
                val b2 = if (viewModel == null) null else viewModel.isLoading
                updateRegistration(
                    3,
                    b2
                )
                safeUnbox2 = ViewDataBinding.safeUnbox(if (b2 == null) null else b2.get())
                if (0x38L and dirtyFlags != 0L) {
                    if (safeUnbox2) {
                        dirtyFlags = dirtyFlags or 8192L
                    } else {
                        dirtyFlags = dirtyFlags or 4096L
                    }
                }
                if (0x3cL and dirtyFlags != 0L) {
                    if (safeUnbox2) {
                        // Bit 131072 records loading and bit 65536 not loading; bit 65536 later
                        // lets ratingText decide mboundView2.
                        dirtyFlags = dirtyFlags or 131072L
                    } else {
                        dirtyFlags = dirtyFlags or 65536L
                    }
                }
                if (0x38L and dirtyFlags != 0L) {
                    // The progress bar mboundView3 is shown (0) while loading and hidden (8)
                    // otherwise.
                    errorMessageVisibility = if (safeUnbox2) 0x0 else 0x8
                }
            }
        }
        // ratingText is read, and slot 2 registered, only when an isLoading read found no load in
        // progress (bit 64 or 65536).
        if (0x10040L and dirtyFlags != 0L) {
            val ratingText = if (viewModel == null) null else viewModel.ratingText
            updateRegistration(
                2,
                ratingText
            )
            val selectedRating = if (ratingText == null) null else ratingText.get()
            // Only a non-null empty string is empty; null counts as a chosen rating.
            val isEmpty = selectedRating != null && selectedRating.isEmpty()
            if (0x10000L and dirtyFlags != 0L) {
                if (isEmpty) {
                    dirtyFlags = dirtyFlags or 512L
                } else {
                    dirtyFlags = dirtyFlags or 256L
                }
            }
            if (0x40L and dirtyFlags != 0L) {
                if (isEmpty) {
                    dirtyFlags = dirtyFlags or 2048L
                } else {
                    dirtyFlags = dirtyFlags or 1024L
                }
            }
            if (0x10000L and dirtyFlags != 0L) {
                // For mboundView2, an empty rating gives 0 (shown); otherwise the value is 8.
                validationBackgroundRes1 = if (isEmpty) 0x0 else 0x8
            }
            if (0x40L and dirtyFlags != 0L) {
                // For the save button, an empty rating gives 8 (hidden); otherwise the value is 0.
                validationBackgroundRes2 = if (isEmpty) 0x8 else 0x0
            }
        }
        // If isLoading was read and is true, the save button is forced to 8; if false, the
        // ratingText result stands. Example: not loading with ratingText "" gives 8, a non-empty
        // rating gives 0, and loading gives 8 either way.
        val loadingFlags = 0x35L and dirtyFlags
        if (loadingFlags != 0L) {
            if (safeUnbox1) {
                validationBackgroundRes2 = 0x8
            }
        } else {
            validationBackgroundRes2 = 0x0
        }
        val ratingFlags = 0x3cL and dirtyFlags
        // mboundView2 is shown only when not loading and ratingText is empty. Loading gives 8, and
        // with no related bit the 0 is never applied.
        val errorMessageVisibility2 =
            if (ratingFlags != 0L) (if (!safeUnbox2) validationBackgroundRes1 else 0x8) else 0x0
        if (0x32L and dirtyFlags != 0L) {
            TextViewBindingAdapter.setText(edtTaskComment, errorMessage)
        }
        // Runs only on a full rebind, so the comment watcher, the four click listeners and the
        // touch listeners on the three rating buttons are attached once.
        if (0x20L and dirtyFlags != 0L) {
            TextViewBindingAdapter.setTextWatcher(
                edtTaskComment,
                null,
                null,
                null,
                edtTaskCommentandroidTextAttrChanged
            )
            this.flRateTaskBad.setOnClickListener(mCallback61)
            ImageBindings.attachTouchListener(this.flRateTaskBad)
            this.flRateTaskGood.setOnClickListener(mCallback63)
            ImageBindings.attachTouchListener(this.flRateTaskGood)
            this.flRateTaskOk.setOnClickListener(mCallback62)
            ImageBindings.attachTouchListener(this.flRateTaskOk)
            this.flSaveTaskRating.setOnClickListener(
                mCallback60
            )
        }
        // Uses the same mask as the slot-0 isLoading read, so the save button updates on a load
        // change, a rating change or a new view model.
        if (loadingFlags != 0L) {
            this.flSaveTaskRating.visibility = validationBackgroundRes2
        }
        if (ratingFlags != 0L) {
            this.mboundView2.visibility = errorMessageVisibility2
        }
        if (0x38L and dirtyFlags != 0L) {
            this.mboundView3.visibility = errorMessageVisibility
        }
        // 0x31 leaves out bit 4, so mboundView4 depends only on isLoading.
        if (0x31L and dirtyFlags != 0L) {
            this.mboundView4.visibility = validationBackgroundRes
        }
    }

    /**
     * Slot 0, isLoading: fieldId 0 marks bit 1, and any other id is ignored.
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

    /**
     * Slot 3 is the second registration of isLoading and marks bit 8, so a single isLoading change
     * sets both bits 1 and 8.
     */
    private fun onChangeViewModelIsLoading1(
        errorMessageVisibility: ObservableField<Boolean?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8L
        }
        return true
    }

    /**
     * Slot 2, ratingText: fieldId 0 marks bit 4.
     */
    private fun onChangeViewModelSelectedRating(
        composeProgressDrawable: ObservableField<String?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4L
        }
        return true
    }

    /**
     * Slot 1, selectedRatingField: fieldId 0 marks bit 2.
     */
    private fun onChangeViewModelTaskRateComment(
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

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Indices 9 to 17 here match the casts in the private constructor's super call; the 18
         * passed to mapBindings sizes the array.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        // Views that are looked up by id without being bound to a variable
        init {
            sViewsWithIds.put(R.id.toolbar, 9)
            sViewsWithIds.put(R.id.clContainer, 10)
            sViewsWithIds.put(R.id.tvRateTaskTitle, 11)
            sViewsWithIds.put(R.id.ivRateTaskBad2, 12)
            sViewsWithIds.put(R.id.ivRateTaskBad, 13)
            sViewsWithIds.put(R.id.ivRateTaskOk2, 14)
            sViewsWithIds.put(R.id.ivRateTaskOk, 15)
            sViewsWithIds.put(R.id.ivRateTaskGood2, 16)
            sViewsWithIds.put(R.id.ivRateTaskGood, 17)
        }
    }
}
