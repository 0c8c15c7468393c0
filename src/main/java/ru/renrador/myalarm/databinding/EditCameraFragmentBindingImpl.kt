/*
 * Binds a camera-settings view model to a rename screen: an edit box holding the pending camera
 * name, a save icon, a second icon and a progress bar. Observable fields on the view model set
 * bits in a shared dirty mask, and executeBindings clears that mask under a lock and rewrites only
 * the views whose bits were set. The loading flag decides between the icons and the progress bar.
 * When idle, whether the name is blank decides which icon shows. Clicking the save icon sets the
 * loading flag and sends the current name to the edit-camera API on an IO thread, with the results
 * delivered on the main thread.
 */
package ru.renrador.myalarm.databinding

import ru.renrador.myalarm.utils.ObjectUtil

import ru.renrador.myalarm.App

import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.network2.ApiClientFactory
import ru.renrador.myalarm.generated.callback.OnClickListener
import app.dispatch.TaggedCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.network.callbacks.CameraNameCallback
import app.network.callbacks.ConsumerDispatcher
import ru.renrador.myalarm.network.output.EditCameraRequest
import ru.renrador.myalarm.ui.settings.CameraSettingsViewModel

class EditCameraFragmentBindingImpl : EditCameraFragmentBinding, OnClickListener.Listener {

    /**
     * Bit mask of pending work: 1 and 4 for the two isLoading registrations, 2 for tempCameraName,
     * 8 for a new view model, 16 for a full invalidate; higher bits live only in the local copy
     * inside executeBindings. It starts as all ones, but the constructor's invalidateAll
     * overwrites it with 16.
     */
    private var mDirtyFlags: Long = -1L

    /**
     * Icon at mapped index 2; it shows in place of the save icon when the name is blank.
     */
    private val mboundView2: ImageView

    private val mCallback76: View.OnClickListener

    constructor(component: DataBindingComponent?, view: View) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 6, sIncludes, sViewsWithIds)
    )

    /**
     * os holds the six mapped views by index; 3 is the number of observable slots, used by
     * updateRegistration as 0, 1 and 2.
     */
    private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) : super(
        component, view, 3, os[4] as EditText, os[0] as FrameLayout, os[1] as ImageView, os[3] as ProgressBar,
        os[5] as Toolbar
    ) {
        edtName.setTag(null)
        flEditCameraMain.setTag(null)
        ivSaveCameraName.setTag(null)
        mboundView2 = os[2] as ImageView
        mboundView2.setTag(null)
        pbSaveIconProgress.setTag(null)
        setRootTag(view)
        mCallback76 = OnClickListener(this, 1)
        // Sets the mask to 16 so the first pass fills every view and installs the text watcher and
        // click listener.
        invalidateAll()
    }

    private var edtNameandroidTextAttrChanged: InverseBindingListener = TextInverseListener(this, 1)

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        // Copying and zeroing under the lock means a change arriving mid-pass sets fresh bits for
        // the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = mViewModel
        val gone = 8
        val isLoading: Boolean
        var viewModelTempCameraName: ObservableField<String>?
        var viewModelTempCameraNameGet: String?
        val viewVisibility1: Int
        if ((dirtyFlags and 31L) != 0L) {

            // 27 = 1+2+8+16: icon visibility depends on both the loading flag and the name, so a
            // name change rereads isLoading too.
            if ((dirtyFlags and 27L) != 0L) {

                // read viewModel.isLoading
                val viewModelIsLoading = viewModel?.isLoading
                updateRegistration(0, viewModelIsLoading)
                // read viewModel.isLoading.get()
                isLoading = viewModelIsLoading?.get() ?: false
                // Loading adds 64 and 4096; idle adds 32 and 2048, which unlock the blank-name
                // check below. Example: dirty 2 with isLoading false becomes 2 or 2080 = 2082.
                if ((dirtyFlags and 27L) != 0L) {
                    if (isLoading) {
                        dirtyFlags = dirtyFlags or 4160L
                    } else {
                        dirtyFlags = dirtyFlags or 2080L
                    }
                }
            }
            else {
                isLoading = false
            }

            // 26 = 2+8+16: the text only needs rereading after a name, view model or full change.
            if ((dirtyFlags and 26L) != 0L) {

                // read viewModel.tempCameraName
                viewModelTempCameraName = viewModel?.tempCameraName
                updateRegistration(1, viewModelTempCameraName)
                viewModelTempCameraNameGet = viewModelTempCameraName?.get()
            }
            else {
                viewModelTempCameraName = null
                viewModelTempCameraNameGet = null
            }

            // 28 = 4+8+16: slot 2 registers the same isLoading field, so its changes mark bit 4
            // and reach this branch for the progress bar.
            if ((dirtyFlags and 28L) != 0L) {

                // read viewModel.isLoading
                val viewModelIsLoading = viewModel?.isLoading
                updateRegistration(2, viewModelIsLoading)
                // read viewModel.isLoading.get()
                val isVisible = viewModelIsLoading?.get() ?: false
                if ((dirtyFlags and 28L) != 0L) {
                    if (isVisible) {
                        dirtyFlags = dirtyFlags or 256L
                    } else {
                        dirtyFlags = dirtyFlags or 128L
                    }
                }
                // The progress bar is VISIBLE (0) while loading and GONE (8) otherwise.
                if (isVisible) {
                    viewVisibility1 = 0
                } else {
                    viewVisibility1 = 8
                }
            }
            else {
                // This value is applied only when a bit in 28 is dirty, so this default is never
                // written to the view.
                viewVisibility1 = 0
            }
        }
        else {
            viewModelTempCameraName = null
            viewModelTempCameraNameGet = null
            viewVisibility1 = 0
            isLoading = false
        }
        val ivSaveCameraNameAndroidVisibilityGoneViewVISIBLE: Int
        val mboundView2AndroidVisibilityVisibleViewGONE: Int
        if ((dirtyFlags and 2080L) != 0L) {

            // read viewModel.tempCameraName
            if (viewModel != null) {
                viewModelTempCameraName = viewModel.tempCameraName
            }
            // Reread here because the earlier branch skips the name when only bit 1 changed.
            // Example: loading turns false with dirty 1, the 26 test fails, and the name is still
            // needed for the icons.
            updateRegistration(1, viewModelTempCameraName)
            if (viewModelTempCameraName != null) {
                viewModelTempCameraNameGet = viewModelTempCameraName.get()
            }

            // Trimming drops characters at or below space, and a null name counts as not empty.
            // Example: "  " is empty, so the save icon is GONE and mboundView2 shows; "Hall" gives
            // the opposite.
            val viewModelTempCameraNameGetTrimIsEmpty =
                    viewModelTempCameraNameGet?.trim { it <= ' ' }?.isEmpty() ?: false
            if ((dirtyFlags and 2048L) != 0L) {
                if (viewModelTempCameraNameGetTrimIsEmpty) {
                    dirtyFlags = dirtyFlags or 1024L
                } else {
                    dirtyFlags = dirtyFlags or 512L
                }
            }
            if ((dirtyFlags and 32L) != 0L) {
                if (viewModelTempCameraNameGetTrimIsEmpty) {
                    dirtyFlags = dirtyFlags or 16384L
                } else {
                    dirtyFlags = dirtyFlags or 8192L
                }
            }
            ivSaveCameraNameAndroidVisibilityGoneViewVISIBLE =
                    if ((dirtyFlags and 2048L) != 0L && viewModelTempCameraNameGetTrimIsEmpty) 8 else 0
            mboundView2AndroidVisibilityVisibleViewGONE =
                    if ((dirtyFlags and 32L) != 0L && !viewModelTempCameraNameGetTrimIsEmpty) 8 else 0
        }
        else {
            // While loading, these zeros are never used, because both final values below become 8.
            mboundView2AndroidVisibilityVisibleViewGONE = 0
            ivSaveCameraNameAndroidVisibilityGoneViewVISIBLE = 0
        }
        val viewVisibility2: Int
        val ivSaveCameraNameVisibility: Int
        if ((dirtyFlags and 27L) != 0L) {
            // While loading, both icons are hidden
            viewVisibility2 = if (isLoading) 8 else mboundView2AndroidVisibilityVisibleViewGONE
            // Example: loading gives 8 for both icons; idle with "Hall" gives the save icon 0 and
            // mboundView2 8.
            ivSaveCameraNameVisibility = if (!isLoading) ivSaveCameraNameAndroidVisibilityGoneViewVISIBLE else gone
        }
        else {
            ivSaveCameraNameVisibility = 0
            viewVisibility2 = 0
        }
        if ((dirtyFlags and 26L) != 0L) {

            TextViewBindingAdapter.setText(this.edtName, viewModelTempCameraNameGet)
        }
        // Only a full invalidate installs the watcher and click listener, so they are attached
        // once rather than on every pass.
        if ((dirtyFlags and 16L) != 0L) {

            TextViewBindingAdapter.setTextWatcher(this.edtName, null, null, null, edtNameandroidTextAttrChanged)
            this.ivSaveCameraName.setOnClickListener(mCallback76)

        }
        if ((dirtyFlags and 27L) != 0L) {

            this.ivSaveCameraName.setVisibility(ivSaveCameraNameVisibility)
            this.mboundView2.setVisibility(viewVisibility2)
        }
        if ((dirtyFlags and 28L) != 0L) {

            this.pbSaveIconProgress.setVisibility(viewVisibility1)
        }
    }

    /**
     * True while any dirty bit is set, including the initial 16.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Assigning 16 replaces any pending bits; every mask tested in executeBindings includes 16, so
     * nothing is skipped.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 16L
        }
        requestRebind()
    }

    /**
     * localFieldId is the slot passed to updateRegistration. A true return reports that the change
     * made the binding dirty.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelIsLoading(`object` as ObservableField<Boolean>?, fieldId)
            }
            1 -> {
                return onChangeViewModelTempCameraName(`object` as ObservableField<String>?, fieldId)
            }
            2 -> {
                return onChangeViewModelIsLoading1(`object` as ObservableField<Boolean>?, fieldId)
            }
            else -> {
                return false
            }
        }
    }

    /**
     * Only fieldId 0 marks bit 1; any other property id is ignored and returns false.
     */
    private fun onChangeViewModelIsLoading(viewModelIsLoading: ObservableField<Boolean>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 1L
                }
                return true
            }
        }
        return false
    }

    /**
     * Same rule as above, marking bit 2 for the name.
     */
    private fun onChangeViewModelTempCameraName(viewModelTempCameraName: ObservableField<String>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 2L
                }
                return true
            }
        }
        return false
    }

    /**
     * Same rule for the second isLoading registration, marking bit 4.
     */
    private fun onChangeViewModelIsLoading1(viewModelIsLoading: ObservableField<Boolean>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 4L
                }
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        // Only id 29 is accepted; any other id leaves the binding unchanged and returns false.
        if (29 == variableId) {
            setViewModel(variable as CameraSettingsViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Bit 8 makes every view-model branch reread. notifyPropertyChanged(29) reports the new model
     * before a rebind is requested.
     */
    override fun setViewModel(ViewModel: CameraSettingsViewModel?) {
        mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8L
        }
        notifyPropertyChanged(29)
        super.requestRebind()
    }

    /**
     * sourceId is unused; the only callback built here has id 1. A null view model makes the click
     * do nothing.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View) {
        // localize variables for thread safety
        val viewModel = mViewModel
        if (viewModel != null) {
            // Setting isLoading first hides both icons and shows the progress bar on the next
            // pass, so the hidden save icon can't be tapped again.
            viewModel.isLoading.set(true)
            // Raises the counting idling resource before the request starts, so anything waiting
            // on it sees work in flight.
            App.CountingIdlingResourceSingleton.increment("updateCameraName")
            val disposables = viewModel.compositeDisposable
            val repository = ApiClientFactory.getHelper()
            val securityCenterId = ObjectUtil.getPreferenceObjectCenterId()!!
            val accountId = ObjectUtil.getPreferenceObjectNumber()
            val cameraId = viewModel.mSelectedCameraId
            // The name must be non-null here; !! throws otherwise.
            val name = viewModel.tempCameraName.get()!!
            val callback = TaggedCallback(viewModel, 11)
            // The call subscribes on the IO scheduler and observes on the main thread, so the
            // consumers run on the UI thread.
            val observable = ApiClientFactory.getApi()
                .editCameraName(securityCenterId, accountId.toString(), cameraId, EditCameraRequest(name))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            // Success and error share the repository and tagged callback; the last argument, 0 or
            // 1, tells them apart.
            val onSuccess = CameraNameCallback(repository, callback, 0)
            val successConsumer = ConsumerDispatcher(14, onSuccess)
            val onError = CameraNameCallback(repository, callback, 1)
            val disposable = observable.subscribe(successConsumer, ConsumerDispatcher(15, onError))
            // Adding to the view model's composite disposable lets the subscription be disposed
            // along with the others it holds.
            disposables.add(disposable)
        }
    }

    companion object {

        /**
         * No included layouts. sViewsWithIds maps one view id to slot 5, the Toolbar passed to
         * super.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts?
        private val sViewsWithIds: SparseIntArray

        init {
            sIncludes = null
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(2131362878, 5)
        }
    }
}
