/*
 * Binds an edit-zone screen to an ObjectSettingsViewModel, whose five observable fields drive a
 * zone-number label, a name field with its hint, and the visibility of a save icon, two progress
 * bars and an image. Each field change sets one bit in mDirtyFlags. executeBindings later takes
 * and clears those bits and refreshes only the views whose masks they touch. Setting the view
 * model or calling invalidateAll marks every view for refresh. A click on the save icon arrives in
 * _internalCallbackOnClick, which sets the view model to loading and subscribes to a rename
 * request.
 */
package ru.renrador.myalarm.databinding

import ru.renrador.myalarm.App

import ru.renrador.myalarm.model.DataModel

import app.actions.ZoneChangeCallback
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.network2.ApiClientFactory
import ru.renrador.myalarm.generated.callback.OnClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.network.callbacks.ConsumerAdapter
import app.network.callbacks.RenameZoneHandler
import app.network.callbacks.ConsumerDispatcher
import ru.renrador.myalarm.network.output.RenameZoneRequest
import ru.renrador.myalarm.ui.settings.ObjectSettingsViewModel

/**
 * Casts the mapped views into the base class fields by slot index; the 5 is the number of
 * observable fields this binding can register, matching local field ids 0 to 4.
 */
class EditZoneFragmentBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : EditZoneFragmentBinding(
    bindingComponent,
    root,
    5,
    bindings[4] as EditText,
    bindings[0] as FrameLayout,
    bindings[1] as ImageView,
    bindings[3] as ProgressBar,
    bindings[7] as Toolbar,
    bindings[5] as TextView
), OnClickListener.Listener {
    /**
     * Bits 0x1 to 0x10 mark the five observable fields, 0x20 a new view model and 0x40 a full
     * refresh; the init block replaces this starting value with 0x40.
     */
    private var mDirtyFlags: Long = -1
    /**
     * Assigned once in the init block and attached to the save icon only on a full-refresh pass.
     */
    private val mCallback65: View.OnClickListener?
    private var edtNameandroidTextAttrChanged: InverseBindingListener = TextInverseListener(this, 3)
    /**
     * Views at binding slots 2 and 6 have no field in the base class, so they are kept here.
     */
    private val mboundView2: ImageView
    private val mboundView6: ProgressBar

    /**
     * mapBindings fills an 8-slot array: tagged views by their tag index, the toolbar through
     * sViewsWithIds.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds)
    )

    /**
     * Recomputes only the values whose dirty bits are set, then writes them to the views under the
     * same masks.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        // Takes and clears the flags under the lock, so a change that arrives while binding runs
        // sets fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var formatTvZoneNumberAndroidStringTvZoneNumber: String? = null
        var viewModelZoneNameHint: String? = null
        var androidxDatabindingViewDataBindingSafeUnboxViewModelIsDataSaving = false
        var viewModelTempZoneName: ObservableField<String>? = null
        var viewModelTempZoneNameGet: String? = null
        var androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading = false
        var viewModelTempZoneNameIsEmpty = false
        val viewModel = mViewModel
        var androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingViewModelTempZoneNameIsEmpty = false
        // 0x7f is the union of every bit a change can set; with none set, no view-model field is
        // read.
        if (dirtyFlags and 0x7fL != 0L) {
            // 0x61 is zone number, new view model or full refresh; each group below pairs its own
            // field bit with 0x60 the same way.
            if (dirtyFlags and 0x61L != 0L) {
                val viewModelSelectedZoneNumber = viewModel?.let { it.selectedZoneNumber }
                // Registers the field in slot 0, so its changes reach onFieldChange with local id
                // 0; a null field clears that slot.
                updateRegistration(0, viewModelSelectedZoneNumber)
                val viewModelSelectedZoneNumberGet =
                    viewModelSelectedZoneNumber?.get()
                formatTvZoneNumberAndroidStringTvZoneNumber =
                    String.format(
                        tvZoneNumber.resources.getString(
                            2132017324
                        ), viewModelSelectedZoneNumberGet
                    )
            }
            if (dirtyFlags and 0x62L != 0L) {
                val viewModelZoneNameHintField = viewModel?.let { it.zoneNameHint }
                updateRegistration(1, viewModelZoneNameHintField)
                viewModelZoneNameHint = viewModelZoneNameHintField?.get()
            }
            if (dirtyFlags and 0x64L != 0L) {
                val viewModelIsDataSaving = viewModel?.let { it.isDataSaving }
                updateRegistration(2, viewModelIsDataSaving)
                // safeUnbox turns a null Boolean into false, so a missing view model or value
                // counts as not saving.
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsDataSaving =
                    ViewDataBinding.safeUnbox(
                        viewModelIsDataSaving?.get()
                    )
                if (dirtyFlags and 0x64L != 0L) {
                    // Bits above 0x40 only record which side of a condition was taken, and only in
                    // this local copy.
                    dirtyFlags = if (androidxDatabindingViewDataBindingSafeUnboxViewModelIsDataSaving) {
                        dirtyFlags or 0x100L
                    } else {
                        dirtyFlags or 0x80L
                    }
                }
            }
            if (dirtyFlags and 0x68L != 0L) {
                viewModelTempZoneName = viewModel?.let { it.tempZoneName }
                updateRegistration(3, viewModelTempZoneName)
                viewModelTempZoneNameGet = viewModelTempZoneName?.get()
            }
            // The 0x78 mask includes the name bit because the save icon's visibility depends on
            // both loading state and name.
            if (dirtyFlags and 0x78L != 0L) {
                val viewModelIsLoading = viewModel?.let { it.isLoading }
                updateRegistration(4, viewModelIsLoading)
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading =
                    ViewDataBinding.safeUnbox(
                        viewModelIsLoading?.get()
                    )
                if (dirtyFlags and 0x78L != 0L) {
                    dirtyFlags = if (androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading) {
                        dirtyFlags or 0x400L
                    } else {
                        dirtyFlags or 0x200L
                    }
                }
                if (dirtyFlags and 0x70L != 0L) {
                    dirtyFlags = if (androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading) {
                        dirtyFlags or 0x1_0000L
                    } else {
                        dirtyFlags or 0x8000L
                    }
                }
                if (dirtyFlags and 0x78L != 0L) {
                    dirtyFlags = if (androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading) {
                        dirtyFlags or 0x2000L
                    } else {
                        dirtyFlags or 0x4000L
                    }
                }
            }
        }
        // The name is only checked for emptiness while nothing is loading
        if ((dirtyFlags and 0x4200L != 0L)) {
            // Runs only when isLoading is false (0x200 or 0x4000 set). It re-reads the name
            // because the 0x68 group may not have run, for example when only the isLoading bit
            // 0x10 changed.
            if (viewModel != null) {
                viewModelTempZoneName = viewModel.tempZoneName
            }
            updateRegistration(3, viewModelTempZoneName)
            if (viewModelTempZoneName != null) {
                viewModelTempZoneNameGet = viewModelTempZoneName.get()
            }
            // A null name counts as not empty, so the save icon stays visible for it.
            viewModelTempZoneNameIsEmpty = viewModelTempZoneNameGet?.isEmpty() ?: false
        }
        if (dirtyFlags and 0x78L != 0L) {
            // The save icon hides when loading or when the name is empty.
            androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingViewModelTempZoneNameIsEmpty =
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading || viewModelTempZoneNameIsEmpty
            // Forcing this false keeps mboundView2 hidden while loading, even if the name is
            // empty.
            if (androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading) {
                viewModelTempZoneNameIsEmpty = false
            }
            if (dirtyFlags and 0x78L != 0L) {
                dirtyFlags = if (androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingViewModelTempZoneNameIsEmpty) {
                    dirtyFlags or 0x1000L
                } else {
                    dirtyFlags or 0x800L
                }
            }
            if (dirtyFlags and 0x78L != 0L) {
                dirtyFlags = if (viewModelTempZoneNameIsEmpty) {
                    dirtyFlags or 0x4_0000L
                } else {
                    dirtyFlags or 0x2_0000L
                }
            }
        }
        // Example: loading false and name "" gives combined true, so ivSaveZone is GONE and
        // mboundView2 is VISIBLE. With loading true, the icon and mboundView2 are GONE and
        // pbSaveIconProgress is VISIBLE.
        val ivSaveZoneAndroidVisibleViewModelIsLoadingViewModelTempZoneNameIsEmpty =
            if (androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingViewModelTempZoneNameIsEmpty) View.GONE else View.VISIBLE
        val mboundView2AndroidVisibleViewModelTempZoneNameIsEmpty =
            if (viewModelTempZoneNameIsEmpty) View.VISIBLE else View.GONE
        val pbSaveIconProgressAndroidVisibleViewModelIsLoadingAndroidVISIBLEAndroidGONE =
            if (androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading) View.VISIBLE else View.GONE
        val mboundView6AndroidVisibleViewModelIsDataSavingAndroidVISIBLEAndroidGONE =
            if (androidxDatabindingViewDataBindingSafeUnboxViewModelIsDataSaving) View.VISIBLE else View.GONE
        if (dirtyFlags and 0x62L != 0L) {
            edtName.hint = viewModelZoneNameHint
        }
        if (dirtyFlags and 0x68L != 0L) {
            TextViewBindingAdapter.setText(edtName, viewModelTempZoneNameGet)
        }
        // Only invalidateAll sets 0x40, so the listeners are attached on the first pass and not
        // re-attached when fields change.
        if (dirtyFlags and 0x40L != 0L) {
            TextViewBindingAdapter.setTextWatcher(edtName, null, null, null, edtNameandroidTextAttrChanged)
            ivSaveZone.setOnClickListener(mCallback65)
        }
        if (dirtyFlags and 0x78L != 0L) {
            // Both views are written together because both derive from the same loading and name
            // values.
            ivSaveZone.visibility = ivSaveZoneAndroidVisibleViewModelIsLoadingViewModelTempZoneNameIsEmpty
            mboundView2.visibility = mboundView2AndroidVisibleViewModelTempZoneNameIsEmpty
        }
        if (dirtyFlags and 0x64L != 0L) {
            mboundView6.visibility = mboundView6AndroidVisibleViewModelIsDataSavingAndroidVISIBLEAndroidGONE
        }
        if (dirtyFlags and 0x70L != 0L) {
            pbSaveIconProgress.visibility = pbSaveIconProgressAndroidVisibleViewModelIsLoadingAndroidVISIBLEAndroidGONE
        }
        if (dirtyFlags and 0x61L != 0L) {
            TextViewBindingAdapter.setText(tvZoneNumber, formatTvZoneNumberAndroidStringTvZoneNumber)
        }
    }

    /**
     * Setting exactly 0x40 satisfies every mask, since each includes that bit, and then schedules
     * a rebind.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 64
        }
        requestRebind()
    }

    /**
     * Any set bit means executeBindings has not yet consumed a change.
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
     * localFieldId is the slot given to updateRegistration, so each id maps to one view-model
     * field. Unknown ids return false.
     */
    override fun onFieldChange(
        localFieldId: Int,
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelSelectedZoneNumber(`object` as ObservableField<Int?>, fieldId)
            1 -> return onChangeViewModelZoneNameHint(`object` as ObservableField<String?>, fieldId)
            2 -> return onChangeViewModelIsDataSaving(`object` as ObservableField<Boolean?>, fieldId)
            3 -> return onChangeViewModelTempZoneName(`object` as ObservableField<String?>, fieldId)
            4 -> return onChangeViewModelIsLoading(`object` as ObservableField<Boolean?>, fieldId)
        }
        return false
    }

    private fun onChangeViewModelSelectedZoneNumber(
        viewModelSelectedZoneNumber: ObservableField<Int?>,
        fieldId: Int
    ): Boolean {
        // fieldId 0 is the whole-object change that ObservableField reports on set; any other id
        // is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelZoneNameHint(
        viewModelZoneNameHint: ObservableField<String?>,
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

    private fun onChangeViewModelIsDataSaving(
        viewModelIsDataSaving: ObservableField<Boolean?>,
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

    private fun onChangeViewModelTempZoneName(
        viewModelTempZoneName: ObservableField<String?>,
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

    private fun onChangeViewModelIsLoading(
        viewModelIsLoading: ObservableField<Boolean?>,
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
     * Only this one variable id is accepted; any other id leaves the binding unchanged and returns
     * false.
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
     * Bit 0x20 is in every group's mask, so a new view model re-reads and re-registers all five
     * fields on the next pass.
     */
    override fun setViewModel(viewModel: ObjectSettingsViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(29)
        super.requestRebind()
    }

    // Saves the edited zone name through the API
    override fun _internalCallbackOnClick(
        sourceId: Int,
        callbackArg_0: View?
    ) {
        // Reads the view model once; with no view model set, the click does nothing.
        val viewModel = mViewModel
        if (viewModel != null) {
            App.CountingIdlingResourceSingleton.increment("saveZone")
            // Setting loading hides the save icon and shows pbSaveIconProgress on the next rebind,
            // via the isLoading registration.
            viewModel.isLoading.set(true)
            val compositeDisposable = viewModel.compositeDisposable
            val repository = ApiClientFactory.getHelper()
            // selectedObject, selectedZoneNumber and tempZoneName are asserted non-null, so a
            // click while any of them is null throws NullPointerException before the request is
            // built.
            val securityCenterId = DataModel.selectedObject!!.security_center_id
            val objectNumber = DataModel.selectedObject!!.number
            val zoneNumber = viewModel.selectedZoneNumber.get()!!
            val zoneName = viewModel.tempZoneName.get()!!
            val callback = ZoneChangeCallback(viewModel, 3)
            // The idling-resource counter is incremented under two names, saveZone and renameZone,
            // for this one click.
            App.CountingIdlingResourceSingleton.increment("renameZone")
            // The request is subscribed on the io scheduler and its results are delivered on the
            // Android main thread.
            val observable = ApiClientFactory.getApi()
                .renameZone(
                    securityCenterId,
                    objectNumber.toString(),
                    zoneNumber.toString(),
                    RenameZoneRequest(zoneName)
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            // Success and error use the same handler class and callback, told apart by the last
            // argument, and each is wrapped in its own ConsumerDispatcher.
            val successHandler = RenameZoneHandler(repository, callback, 0)
            val successConsumer = ConsumerDispatcher(19, successHandler)
            val errorHandler = RenameZoneHandler(repository, callback, 1)
            val disposable: Disposable = observable.subscribe(successConsumer, ConsumerDispatcher(29, errorHandler))
            // The subscription is held in the view model's composite disposable rather than in
            // this binding.
            compositeDisposable.add(disposable)
        }
    }

    /**
     * Shared view lookup for every instance; no included layouts are mapped.
     */
    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Maps view ids to binding slots for views bound by id rather than by tag.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // The toolbar is bound by its view id
            sViewsWithIds.put(2131362878, 7)
        }
    }

    /**
     * Runs after the field initializers: it clears view tags, keeps the two extra views, and
     * creates the click callback before invalidateAll schedules the first binding pass.
     */
    init {
        this.edtName.tag = null
        this.flEditZoneMain.tag = null
        this.ivSaveZone.tag = null
        // Slot 2 is kept here and cast to ImageView; slot 6 below is cast to ProgressBar.
        this.mboundView2 = bindings[2] as ImageView
        this.mboundView2.tag = null
        this.mboundView6 = bindings[6] as ProgressBar
        this.mboundView6.tag = null
        this.pbSaveIconProgress.tag = null
        this.tvZoneNumber.tag = null
        setRootTag(root)
        // This binding is passed as the listener with source id 1, the only id used in this file.
        mCallback65 = OnClickListener(this, 1)
        // Replaces the starting -1 flags with 0x40 and requests the first rebind.
        invalidateAll()
    }
}
