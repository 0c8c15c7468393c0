/*
 * Binds a timeline screen's views to a CameraViewModel and sends clicks on five controls back into
 * that model. setViewModel and onFieldChange only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes those bits, reads and re-registers the changed ObservableFields, and
 * pushes text, visibility, sizes, a drawable and an adapter into the views. Bits 0 to 8 stand for
 * the nine watched fields, bit 9 (512) for the view model itself and bit 10 (1024) for a full
 * rebind, and every update mask contains both 512 and 1024. The lock on this guards mDirtyFlags,
 * because field changes can arrive while a binding pass runs.
 */
package ru.renrador.myalarm.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.ImageViewBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.renrador.myalarm.ui.HandledEvent
import ru.renrador.myalarm.ui.camera.CameraViewModel
import ru.renrador.myalarm.ui.camera.TimelineAdapter
import ru.renrador.myalarm.generated.callback.OnClickListener

/**
 * Views found by mapBindings go either to the superclass fields or to the private boundView
 * fields. The class is also the Listener that the click wrappers call back into.
 */
class TimelineFragmentBindingImpl : TimelineFragmentBinding, OnClickListener.Listener {
    /**
     * Starts with every bit set, so hasPendingBindings is true from the start; invalidateAll at
     * the end of the constructor then narrows it to 1024.
     */
    private var mDirtyFlags: Long = -1

    /**
     * These are the views at binding indices 15, 18, 4, 5 and 8 that get values but have no field
     * in the superclass; the number in each name is that index.
     */
    private val boundView15: ProgressBar
    private val boundView18: ProgressBar
    private val boundView4: View
    private val boundView5: ImageView
    private val boundView8: TextView

    /**
     * Each wraps this with its own source id, so a click lands in _internalCallbackOnClick. They
     * are attached to views only in the 1024 branch of executeBindings.
     */
    private val callback35: View.OnClickListener?
    private val callback32: View.OnClickListener?
    private val callback31: View.OnClickListener?
    private val callback33: View.OnClickListener?
    private val callback34: View.OnClickListener?

    constructor(bindingComponent: DataBindingComponent?, root: View) :
            this(bindingComponent, root, ViewDataBinding.mapBindings(
                    bindingComponent,
                    root,
                    39,
                    sIncludes,
                    sViewsWithIds
            ))

    /**
     * bindings holds the 39 views found by mapBindings: indices up to 18 are tagged views and 19
     * to 38 come from sViewsWithIds. The 9 passed up is the count of local field ids, matching
     * cases 0 to 8 in onFieldChange.
     */
    private constructor(
            bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any>
    ) : super(
            bindingComponent,
            root,
            9,
            bindings[21] as View,
            bindings[13] as FrameLayout,
            bindings[16] as FrameLayout,
            bindings[11] as FrameLayout,
            bindings[3] as ConstraintLayout,
            bindings[9] as FrameLayout,
            bindings[10] as FrameLayout,
            bindings[22] as FrameLayout,
            bindings[25] as FrameLayout,
            bindings[28] as ImageView,
            bindings[14] as ImageView,
            bindings[17] as ImageView,
            bindings[27] as ImageView,
            bindings[29] as ImageView,
            bindings[30] as ImageView,
            bindings[24] as ImageView,
            bindings[6] as ImageView,
            bindings[19] as ImageView,
            bindings[26] as LinearLayout,
            bindings[32] as LinearLayout,
            bindings[23] as FrameLayout,
            bindings[7] as ProgressBar,
            bindings[1] as RecyclerView,
            bindings[31] as ScrollView,
            bindings[0] as ConstraintLayout,
            bindings[20] as View,
            bindings[12] as TextView,
            bindings[33] as TextView,
            bindings[34] as TextView,
            bindings[35] as TextView,
            bindings[36] as TextView,
            bindings[37] as TextView,
            bindings[38] as TextView,
            bindings[2] as TextView
    ) {
        // Each view's binding tag is cleared once it has been picked up; only views that receive
        // values or listeners appear here.
        this.cardControlDown.setTag(null)
        this.cardControlUp.setTag(null)
        this.cardOnline.setTag(null)
        this.clShareVideo.setTag(null)
        this.fabVideoMinus.setTag(null)
        this.fabVideoPlus.setTag(null)
        this.ivCameraControlDown.setTag(null)
        this.ivCameraControlUp.setTag(null)
        this.ivShareVideoIcon.setTag(null)
        val view15 = bindings[15] as ProgressBar
        boundView15 = view15
        boundView15.setTag(null)
        val view18 = bindings[18] as ProgressBar
        boundView18 = view18
        boundView18.setTag(null)
        val view4 = bindings[4] as View
        boundView4 = view4
        boundView4.setTag(null)
        val view5 = bindings[5] as ImageView
        boundView5 = view5
        boundView5.setTag(null)
        val view8 = bindings[8] as TextView
        boundView8 = view8
        boundView8.setTag(null)
        this.pbShareVideoIconProgress.setTag(null)
        this.recyclerView.setTag(null)
        this.timelineView.setTag(null)
        this.tvCalendar.setTag(null)
        this.tvTimer.setTag(null)
        // Ties the root view to this binding so the binding can be found from the view later.
        setRootTag(root)
        // listeners
        callback35 = OnClickListener(this, 5)
        // The id given to each wrapper is the sourceId that picks the branch in
        // _internalCallbackOnClick, so ids and branches must stay paired.
        callback32 = OnClickListener(this, 2)
        callback31 = OnClickListener(this, 1)
        callback33 = OnClickListener(this, 3)
        callback34 = OnClickListener(this, 4)
        // Must come after every field is set, because it schedules executeBindings, which reads
        // the views and the callback fields.
        invalidateAll()
    }

    /**
     * True while any bit is set, meaning a change has been recorded but executeBindings has not
     * yet consumed it.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Sets only bit 10. Every mask in executeBindings contains 1024, so this one bit makes every
     * branch run, including listener setup, which setViewModel alone never reaches.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1024L
        }
        // Called after the lock is released, so the lock is not held while the rebind is
        // scheduled.
        requestRebind()
    }

    /**
     * Only 29, the id used for the view model, is accepted; any other id returns false and changes
     * nothing. A value that is not a CameraViewModel throws on the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (29 == variableId) {
            setViewModel(variable as CameraViewModel?)
            return true
        }
        return false
    }

    /**
     * ORs in bit 9 (512), which every view-model mask contains, so all nine fields are re-read and
     * re-registered on the new model. The listeners, gated by 1024 alone, are left as they are.
     */
    override fun setViewModel(viewModel: CameraViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 512L
        }
        // Tells observers of this binding that property 29 changed; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(29)
        super.requestRebind()
    }

    /**
     * Each onChange handler sets its own bit: local id 0 sets 1, id 1 sets 2, and so on up to id
     * 8, which sets 256. Only fieldId 0, a change of the whole field, counts; any other fieldId
     * returns false and no bit is set.
     */
    private fun onChangeViewModelShareVideoLayoutTopMargin(
            viewModel: ObservableField<Int>?, fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelControlDownActive(
            viewModel: ObservableField<Boolean>?, fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelTimerTime(viewModel: ObservableField<String>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 4L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelShareVideoLayoutHeight(
            viewModel: ObservableField<Int>?, fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 8L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelControlUpActive(
            viewModel: ObservableField<Boolean>?, fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 16L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelIsMaxDuration(
            viewModel: ObservableField<Boolean>?, fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 32L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelShareVideoLoading(
            viewModel: ObservableField<Boolean>?, fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 64L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelShareVideoDuration(
            viewModel: ObservableField<String>?, fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 128L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelCalendarText(
            viewModel: ObservableField<String>?, fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 256L
            }
            return true
        }
        return false
    }

    /**
     * localFieldId is the id passed to updateRegistration in executeBindings, so these cases must
     * match those calls. For example, id 3 sets value 8, which gates the zoomLevel block.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelShareVideoLayoutTopMargin(
                    `object` as ObservableField<Int>?, fieldId
            )
            1 -> return onChangeViewModelControlDownActive(
                    `object` as ObservableField<Boolean>?, fieldId
            )
            2 -> return onChangeViewModelTimerTime(`object` as ObservableField<String>?, fieldId)
            3 -> return onChangeViewModelShareVideoLayoutHeight(
                    `object` as ObservableField<Int>?, fieldId
            )
            4 -> return onChangeViewModelControlUpActive(
                    `object` as ObservableField<Boolean>?, fieldId
            )
            5 -> return onChangeViewModelIsMaxDuration(`object` as ObservableField<Boolean>?, fieldId)
            6 -> return onChangeViewModelShareVideoLoading(
                    `object` as ObservableField<Boolean>?, fieldId
            )
            7 -> return onChangeViewModelShareVideoDuration(
                    `object` as ObservableField<String>?, fieldId
            )
            8 -> return onChangeViewModelCalendarText(`object` as ObservableField<String>?, fieldId)
        }
        // Unknown ids report no change, so nothing is rebound.
        return false
    }

    /**
     * Applies the recorded changes to the views. Each block is gated by 1536 plus the field's own
     * bit, for example 1537 = 1024 + 512 + 1 for the top margin. A field is therefore recomputed
     * when it changed, when the model was replaced, or on a full rebind.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        // The flags are copied and cleared under the lock, so a change arriving during this pass
        // sets a fresh bit and schedules another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // These defaults hold when viewModel is null or a branch is skipped. As a visibility, 0 is
        // View.VISIBLE, and the 8 used below is View.GONE.
        var safeUnbox = 0
        var safeUnbox1 = 0
        var viewModelGetTimelineOffsetGet = 0
        var i = 0
        var i3 = 0
        var i4 = 0
        var i5 = 0
        var viewModelGetTimerTimeGet: String? = null
        var viewModelGetSelectionLabelGet: String? = null
        var viewModelGetCurrentDateTextGet: String? = null
        var i2 = 0
        var drawableGetDrawableIvToBindingUtilsSetImageDraw: Drawable? = null
        var viewModelGetTimelineAdapter: TimelineAdapter? = null

        val viewModel = mViewModel
        // 2047 covers all eleven bits, 0 to 10; if none is set, nothing is read from the model.
        if (dirtyFlags and 2047L != 0L) {
            if (dirtyFlags and 1537L != 0L) {
                val timelineOffset = viewModel?.timelineOffset
                // Registering with local id 0 routes later changes of this field to
                // onFieldChange(0, ...). With a null viewModel the field is null, and the earlier
                // registration is dropped.
                updateRegistration(0, timelineOffset)

                // safeUnbox turns a null field or value into 0, or false for Booleans, so with no
                // model the margin becomes 0.
                safeUnbox = ViewDataBinding.safeUnbox(timelineOffset?.get())
            }
            if (dirtyFlags and 1538L != 0L) {
                val controlDownActive = viewModel?.controlDownActive
                updateRegistration(1, controlDownActive)

                val safeUnbox2 = ViewDataBinding.safeUnbox(controlDownActive?.get())
                if (dirtyFlags and 1538L != 0L) {
                    if (safeUnbox2) {
                        dirtyFlags = dirtyFlags or 1064960L
                    } else {
                        dirtyFlags = dirtyFlags or 532480L
                    }
                }
                // For example, controlDownActive false gives i = 0 and
                // viewModelGetTimelineOffsetGet = 8. That shows ivCameraControlDown and hides
                // boundView15; true does the reverse.
                i = if (safeUnbox2) 8 else 0
                viewModelGetTimelineOffsetGet = if (safeUnbox2) 0 else 8
            }
            if (dirtyFlags and 1540L != 0L) {
                val timerTime = viewModel?.currentTimeText
                updateRegistration(2, timerTime)

                viewModelGetTimerTimeGet = timerTime?.get()
            }
            // Local id 3 watches zoomLevel, and its value becomes boundView4's height in pixels
            // below; null gives a height of 0.
            if (dirtyFlags and 1544L != 0L) {
                val shareVideoLayoutHeight = viewModel?.zoomLevel
                updateRegistration(3, shareVideoLayoutHeight)

                safeUnbox1 = ViewDataBinding.safeUnbox(shareVideoLayoutHeight?.get())
            }
            if (dirtyFlags and 1552L != 0L) {
                val controlUpActive = viewModel?.controlUpActive
                updateRegistration(4, controlUpActive)

                val safeUnbox2 = ViewDataBinding.safeUnbox(controlUpActive?.get())
                if (dirtyFlags and 1552L != 0L) {
                    if (safeUnbox2) {
                        dirtyFlags = dirtyFlags or 266240L
                    } else {
                        dirtyFlags = dirtyFlags or 133120L
                    }
                }
                // i3 goes to boundView18 and i4 to ivCameraControlUp, so true shows boundView18
                // and hides the icon.
                i3 = if (safeUnbox2) 0 else 8
                i4 = if (safeUnbox2) 8 else 0
            }
            if (dirtyFlags and 1568L != 0L) {
                val isMaxDuration = viewModel?.isFullHour
                updateRegistration(5, isMaxDuration)

                val safeUnbox2 = ViewDataBinding.safeUnbox(isMaxDuration?.get())
                if (dirtyFlags and 1568L != 0L) {
                    if (safeUnbox2) {
                        dirtyFlags = dirtyFlags or 4194304L
                    } else {
                        dirtyFlags = dirtyFlags or 2097152L
                    }
                }
                // Chooses between two drawable resources by isFullHour, using the first id when it
                // is true. With no model safeUnbox gives false, so the second one is loaded.
                drawableGetDrawableIvToBindingUtilsSetImageDraw = AppCompatResources.getDrawable(
                        boundView5.context,
                        if (safeUnbox2) 2131231319 else 2131231318
                )
            }
            if (dirtyFlags and 1600L != 0L) {
                val shareVideoLoading = viewModel?.isBusy
                updateRegistration(6, shareVideoLoading)

                val safeUnbox2 = ViewDataBinding.safeUnbox(shareVideoLoading?.get())
                if (dirtyFlags and 1600L != 0L) {
                    if (safeUnbox2) {
                        dirtyFlags = dirtyFlags or 16842752L
                    } else {
                        dirtyFlags = dirtyFlags or 8421376L
                    }
                }
                // isBusy true shows pbShareVideoIconProgress (i5 = 0) and hides ivShareVideoIcon
                // (i2 = 8); false reverses both.
                i5 = if (safeUnbox2) 0 else 8
                i2 = if (safeUnbox2) 8 else 0
            }
            // The adapter is read but not observed, since there is no updateRegistration for it. A
            // new adapter in the model appears only on a model change or full rebind, and a null
            // model clears recyclerView's adapter.
            if (dirtyFlags and 1536L != 0L && viewModel != null) {
                viewModelGetTimelineAdapter = viewModel.timelineAdapter
            }
            if (dirtyFlags and 1664L != 0L) {
                val shareVideoDuration = viewModel?.selectionLabel
                updateRegistration(7, shareVideoDuration)
                viewModelGetSelectionLabelGet = shareVideoDuration?.get()
            }
            if (dirtyFlags and 1792L != 0L) {
                val calendarText = viewModel?.currentDateText
                updateRegistration(8, calendarText)
                viewModelGetCurrentDateTextGet = calendarText?.get()
            }
        }
        // Listeners are attached only on a full rebind: once after construction, or after any
        // later invalidateAll.
        if (dirtyFlags and 1024L != 0L) {
            this.cardControlDown.setOnClickListener(callback34)
            this.cardControlUp.setOnClickListener(callback35)
            this.cardOnline.setOnClickListener(callback33)
            this.fabVideoMinus.setOnClickListener(callback31)
            this.fabVideoPlus.setOnClickListener(callback32)
        }
        // Each write below uses the value computed above under the same mask, so the masks in both
        // halves must stay identical.
        if (dirtyFlags and 1537L != 0L) {
            // The cast requires clShareVideo's params to be ConstraintLayout.LayoutParams,
            // otherwise it throws. Assigning them back makes the view lay out again with the new
            // top margin.
            val layoutParams = this.clShareVideo.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = safeUnbox
            this.clShareVideo.layoutParams = layoutParams
        }
        if (dirtyFlags and 1538L != 0L) {
            this.ivCameraControlDown.visibility = i
            boundView15.visibility = viewModelGetTimelineOffsetGet
        }
        if (dirtyFlags and 1552L != 0L) {
            this.ivCameraControlUp.visibility = i4
            boundView18.visibility = i3
        }
        if (dirtyFlags and 1600L != 0L) {
            this.ivShareVideoIcon.visibility = i2
            this.pbShareVideoIconProgress.visibility = i5
        }
        // Reassigning the params is what applies the new height; only changing the object's field
        // would not request a new layout.
        if (dirtyFlags and 1544L != 0L) {
            val layoutParams = boundView4.layoutParams
            layoutParams.height = safeUnbox1
            boundView4.layoutParams = layoutParams
        }
        if (dirtyFlags and 1568L != 0L) {
            ImageViewBindingAdapter.setImageDrawable(boundView5, drawableGetDrawableIvToBindingUtilsSetImageDraw)
        }
        if (dirtyFlags and 1664L != 0L) {
            TextViewBindingAdapter.setText(boundView8, viewModelGetSelectionLabelGet)
        }
        if (dirtyFlags and 1536L != 0L) {
            this.recyclerView.adapter = viewModelGetTimelineAdapter
        }
        if (dirtyFlags and 1792L != 0L) {
            TextViewBindingAdapter.setText(this.tvCalendar, viewModelGetCurrentDateTextGet)
        }
        // TextViewBindingAdapter.setText skips the write when the text is unchanged, and a null
        // value from a missing model clears the text.
        if (dirtyFlags and 1540L != 0L) {
            TextViewBindingAdapter.setText(this.tvTimer, viewModelGetTimerTimeGet)
        }
    }

    /**
     * sourceId is the id given to OnClickListener in the constructor: 1 fabVideoMinus, 2
     * fabVideoPlus, 3 cardOnline, 4 cardControlDown, 5 cardControlUp. A click with no viewModel
     * set does nothing.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        // Each branch reads mViewModel at click time, so a click acts on whichever model is bound
        // at that moment.
        val viewModel: CameraViewModel?
        when (sourceId) {
            1 -> {
                viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.stopRewind()
                    if (!viewModel.rewinding) {
                        viewModel.rewinding = true
                        viewModel.rewindTimer.start()
                    }
                    // Worked numbers: with rewindStepSeconds at 10, this control posts 5 to both
                    // seekEvents and seekStepEvents. stopRewind runs first, then the timer starts
                    // only if rewinding still reads false.
                    val step = viewModel.rewindStepSeconds / 2
                    viewModel.seekEvents.value = HandledEvent(step)
                    viewModel.seekStepEvents.value = HandledEvent(step)
                }
            }
            2 -> {
                viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.stopRewind()
                    if (!viewModel.rewinding) {
                        viewModel.rewinding = true
                        viewModel.rewindTimer.start()
                    }
                    // The same steps as case 1 with the sign flipped. Multiplying by -1 before
                    // dividing gives, for 10, -10 / 2 = -5.
                    val step = viewModel.rewindStepSeconds * -1 / 2
                    viewModel.seekEvents.value = HandledEvent(step)
                    viewModel.seekStepEvents.value = HandledEvent(step)
                }
            }
            3 -> {
                viewModel = mViewModel
                viewModel?.goLive()
            }
            4 -> {
                viewModel = mViewModel
                viewModel?.seekToPreviousEvent()
            }
            5 -> {
                viewModel = mViewModel
                viewModel?.seekToNextEvent()
            }
        }
    }

    /**
     * sIncludes is null, so mapBindings has no included layouts to resolve.
     */
    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds = SparseIntArray()

        /**
         * Maps a view id to binding index 19 to 38, so mapBindings can place views that carry an
         * id but no binding tag. These views are passed to the superclass but never written to
         * here.
         */
        init {
            sViewsWithIds.put(2131362419, 19)
            sViewsWithIds.put(2131362884, 20)
            sViewsWithIds.put(2131361940, 21)
            sViewsWithIds.put(2131362208, 22)
            sViewsWithIds.put(2131362509, 23)
            sViewsWithIds.put(2131362408, 24)
            sViewsWithIds.put(2131362237, 25)
            sViewsWithIds.put(2131362478, 26)
            sViewsWithIds.put(2131362363, 27)
            sViewsWithIds.put(2131362360, 28)
            sViewsWithIds.put(2131362375, 29)
            sViewsWithIds.put(2131362376, 30)
            sViewsWithIds.put(2131362731, 31)
            sViewsWithIds.put(2131362491, 32)
            sViewsWithIds.put(2131362991, 33)
            sViewsWithIds.put(2131362992, 34)
            sViewsWithIds.put(2131362993, 35)
            sViewsWithIds.put(2131362994, 36)
            sViewsWithIds.put(2131362995, 37)
            sViewsWithIds.put(2131362996, 38)
        }
    }
}
