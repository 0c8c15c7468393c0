/*
 * Keeps an edit screen's name field, titles, part number, progress bar and two icons in step with
 * an ObjectSettingsViewModel, and sends the edited name to the server when the save icon is
 * clicked. Observable fields of the view model set bits in mDirtyFlags through onFieldChange.
 * requestRebind then leads to executeBindings, which takes and clears those bits under the
 * object's lock and writes only the views whose bits are set. The view model's userCodeRequest
 * picks between object and part: it selects the title strings and, on click, whether updateObject
 * or updateObjectPart is called. Setting isDataSaving to true at the start of a save hides both
 * icons and shows the progress bar until it is set back to false.
 */
package ru.renrador.myalarm.databinding

import ru.renrador.myalarm.utils.ObjectUtil

import ru.renrador.myalarm.App

import ru.renrador.myalarm.model.DataModel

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
import app.actions.EditTarget2
import app.actions.PartChangeCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.renrador.myalarm.generated.callback.OnClickListener
import app.network.callbacks.ConsumerDispatcher
import app.network.callbacks.ObjectPartCallback
import app.network.callbacks.ObjectUpdateCallback
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.output.UpdateObjectRequest
import ru.renrador.myalarm.ui.settings.ObjectSettingsViewModel
import app.camera.callbacks.CallbackConsumer

/**
 * The private constructor takes the view array built by mapBindings: indexes 0, 2, 4, 5, 6 and 8
 * go to the base class's views. The 5 is the number of observable fields this binding may
 * register, local indexes 0 to 4.
 */
open class EditObjectFragmentBindingImpl private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) :
    EditObjectFragmentBinding(component, view, 5, os[0] as FrameLayout?, os[5] as EditText?, os[2] as ImageView?, os[4] as ProgressBar?, os[8] as Toolbar?, os[6] as TextView?), OnClickListener.Listener {
    /**
     * Pending work as a bit set: 0x1 to 0x10 for the five observable fields, 0x20 for a new view
     * model and 0x40 for a full refresh. The starting value -1 marks everything until init
     * replaces it with 0x40.
     */
    private var mDirtyFlags: Long = -1L
    private val mboundView1: TextView
    private val mboundView3: ImageView
    private val mboundView7: TextView
    /**
     * Click listener with source id 1; clicks reach _internalCallbackOnClick.
     */
    private val mCallback6: View.OnClickListener?

    //Inverse Binding Event Handlers
    private var edtNameandroidTextAttrChanged: InverseBindingListener = TextInverseListener(this, 2)

    /**
     * Clearing the tags removes the markers used while mapping views, and only the root keeps a
     * binding tag. invalidateAll must run last so the first executeBindings fills every view.
     */
    init {
        editObjectMain.tag = null
        edtName.tag = null
        ivSaveObject.tag = null
        mboundView1 = os[1] as TextView
        mboundView1.tag = null
        mboundView3 = os[3] as ImageView
        mboundView3.tag = null
        mboundView7 = os[7] as TextView
        mboundView7.tag = null
        pbSaveIconProgress.tag = null
        tvPartNumber.tag = null
        setRootTag(view)
        mCallback6 = OnClickListener(this, 1)
        invalidateAll()
    }

    /**
     * mapBindings walks the inflated tree into an array of 9 views; the toolbar is found by id
     * through sViewsWithIds.
     */
    constructor(component: DataBindingComponent?, view: View) : this(
        component,
        view,
        mapBindings(component, view, 9, sIncludes, sViewsWithIds)
    )

    /**
     * Replaces the flags with 0x40 rather than or-ing it in; 0x40 is part of every mask tested in
     * executeBindings, so all views are rewritten.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40L
        }
        requestRebind()
    }

    /**
     * True while a recorded change has not yet been consumed by executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    /**
     * Only variable id 29, the same id setViewModel announces, is accepted. Any other id returns
     * false so the caller knows nothing was bound, and a value of the wrong type fails the cast.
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
     * Bit 0x20 is in every mask of executeBindings, so registrations, titles and visibilities are
     * all recomputed for the new model.
     */
    override fun setViewModel(ViewModel: ObjectSettingsViewModel?) {
        mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(29)
        super.requestRebind()
    }

    /**
     * Routes a change from a registered observable by its local index; true asks for a rebind, and
     * an unknown index returns false.
     */
    override fun onFieldChange(localFieldId: Int, variable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            INDEX_ISDATASAVING -> {
                return onChangeViewModelIsDataSaving(variable as ObservableField<Boolean>?, fieldId)
            }
            INDEX_NEWPARTNUMBER -> {
                return onChangeViewModelNewPartNumber(variable as ObservableField<String>?, fieldId)
            }
            INDEX_NEWOBJECTORPARTHINT -> {
                return onChangeViewModelNewObjectOrPartHint(variable as ObservableField<String>?, fieldId)
            }
            INDEX_NEWOBJECTORPARTTEXT -> {
                return onChangeViewModelNewObjectOrPartText(variable as ObservableField<String>?, fieldId)
            }
            INDEX_ISDATASAVING1 -> {
                return onChangeViewModelIsDataSaving1(variable as ObservableField<Boolean>?, fieldId)
            }
        }
        return false
    }

    private fun onChangeViewModelIsDataSaving(
        ViewModelIsDataSavingIn: ObservableField<Boolean>?,
        fieldId: Int
    ): Boolean {
        // fieldId 0 means the whole ObservableField changed; only then is 0x1 (progress bar)
        // marked, and other ids are ignored.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelNewPartNumber(
        ViewModelNewPartNumberIn: ObservableField<String>?,
        fieldId: Int
    ): Boolean {
        // Marks 0x8, which only refreshes tvPartNumber.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelNewObjectOrPartHint(
        ViewModelNewObjectOrPartHintIn: ObservableField<String>?,
        fieldId: Int
    ): Boolean {
        // Marks 0x4, which only refreshes the edtName hint.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelNewObjectOrPartText(
        ViewModelNewObjectOrPartTextIn: ObservableField<String>?,
        fieldId: Int
    ): Boolean {
        // Marks 0x10, which refreshes the edtName text and, through mask 0x72, both icon
        // visibilities.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }

    /**
     * A second registration on the same isDataSaving field. It marks 0x2, which feeds the icon
     * visibilities instead of the progress bar.
     */
    private fun onChangeViewModelIsDataSaving1(
        ViewModelIsDataSavingIn: ObservableField<Boolean>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    /**
     * Copies and clears the flags under the lock, so a change arriving during the pass schedules a
     * new one. It then reads only the fields whose masks overlap the copy and writes views in a
     * second phase. Bits above 0x40 are added only to the local copy, to record which branch of a
     * condition was taken.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = mViewModel
        var jPB_visibility = 0
        var boxViewModelIsDataSaving1 = false
        var titleText: String? = null
        var strName: String? = null
        var viewModelNewObjectOrPartHint: String? = null
        var viewModelNewPartNumber: String? = null
        var viewModelNewObjectOrPartTextField: ObservableField<*>? = null
        var viewModelNewObjectOrPartText: String? = null
        // 0x7f covers every bit that can be stored in mDirtyFlags.
        if (dirtyFlags and 0x7fL != 0L) {

            // read viewModel.isDataSaving.get()
            if (dirtyFlags and 0x61L != 0L) {
                // A null view model or a null value unboxes to false; for example, a new model
                // whose isDataSaving holds null makes the progress bar GONE.
                val viewModelIsDataSavingIn = viewModel?.isDataSaving
                updateRegistration(INDEX_ISDATASAVING, viewModelIsDataSavingIn)
                val boxViewModelIsDataSaving = safeUnbox(viewModelIsDataSavingIn?.get() as Boolean?)
                if (dirtyFlags and 0x61L != 0L) {
                    if (boxViewModelIsDataSaving) {
                        dirtyFlags = dirtyFlags or 0x100L
                    } else {
                        dirtyFlags = dirtyFlags or 0x80L
                    }
                }
                jPB_visibility =
                    if (!boxViewModelIsDataSaving) View.GONE else View.VISIBLE
            }
            // 0x72 is a full refresh, a new model, a text change or the second isDataSaving
            // registration. Saving adds 0x11000, which skips the blank-name check; not saving adds
            // 0x8800, which enables it below.
            if (dirtyFlags and 0x72L != 0L) {
                val viewModelIsDataSavingIn1 = viewModel?.isDataSaving
                updateRegistration(INDEX_ISDATASAVING1, viewModelIsDataSavingIn1)
                boxViewModelIsDataSaving1 = safeUnbox(viewModelIsDataSavingIn1?.get() as Boolean?)
                if (dirtyFlags and 0x72L != 0L) {
                    if (boxViewModelIsDataSaving1) {
                        dirtyFlags = dirtyFlags or 0x11000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x8800L
                    }
                }
            }
            if (dirtyFlags and 0x60L != 0L) {
                // userCodeRequest is not observable, so the titles change only on a new view model
                // or a full refresh (0x60). A null view model compares unequal to OBJECT and gets
                // the part strings.
                val viewModelUserCodeRequestOBJECT = viewModel?.userCodeRequest == EditTarget2.OBJECT
                if (dirtyFlags and 0x60L != 0L) {
                    if (viewModelUserCodeRequestOBJECT) {
                        dirtyFlags = dirtyFlags or 0x104000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x82000L
                    }
                }
                titleText = mboundView1.resources
                    .getString(if (viewModelUserCodeRequestOBJECT) 2132017697 else 2132017696)
                strName = if (viewModelUserCodeRequestOBJECT) mboundView7.resources.getString(2132017694) else mboundView7.resources.getString(2132017695)
            }
            if (dirtyFlags and 0x64L != 0L) {
                val viewModelNewObjectOrPartHint1 = viewModel?.newObjectOrPartHint
                updateRegistration(INDEX_NEWOBJECTORPARTHINT, viewModelNewObjectOrPartHint1)
                // A null field leaves the hint null, so the written hint is cleared.
                if (viewModelNewObjectOrPartHint1 != null) {
                    viewModelNewObjectOrPartHint = viewModelNewObjectOrPartHint1.get() as String?
                }
            }
            if (dirtyFlags and 0x68L != 0L) {
                val viewModelNewPartNumber1 = viewModel?.newPartNumber
                updateRegistration(INDEX_NEWPARTNUMBER, viewModelNewPartNumber1)
                if (viewModelNewPartNumber1 != null) {
                    viewModelNewPartNumber = viewModelNewPartNumber1.get() as String?
                }
            }
            // Registers the text field even when it is null, so an older registration under this
            // index is replaced.
            if (dirtyFlags and 0x70L != 0L) {
                if (viewModel != null) {
                    viewModelNewObjectOrPartTextField = viewModel.newObjectOrPartText
                }
                updateRegistration(INDEX_NEWOBJECTORPARTTEXT, viewModelNewObjectOrPartTextField)
                if (viewModelNewObjectOrPartTextField != null) {
                    viewModelNewObjectOrPartText = viewModelNewObjectOrPartTextField.get() as String?
                }
            }
        }
        // Both start as View.VISIBLE, which is 0.
        var emptyTextVisibility = 0
        var mboundView3Visibility = 0
        // While not saving, the save icon is hidden for a blank name and the inactive icon otherwise
        if (dirtyFlags and 0x8800L != 0L) {
            if (viewModel != null) {
                viewModelNewObjectOrPartTextField = viewModel.newObjectOrPartText
            }
            updateRegistration(INDEX_NEWOBJECTORPARTTEXT, viewModelNewObjectOrPartTextField)
            if (viewModelNewObjectOrPartTextField != null) {
                viewModelNewObjectOrPartText = viewModelNewObjectOrPartTextField.get() as String?
            }
            // Trims every character up to and including the space; "  " becomes "" and counts as
            // blank, while a null text counts as not blank.
            val searchTextTrim = viewModelNewObjectOrPartText?.trim { it <= ' ' }
            val searchTextTrimIsEmpty = searchTextTrim?.isEmpty() ?: false
            // 0x8000 and 0x800 are always set together through 0x8800, so both checks run whenever
            // the model is not saving.
            if (dirtyFlags and 0x8000L != 0L) {
                if (searchTextTrimIsEmpty) {
                    dirtyFlags = dirtyFlags or 0x400L
                } else {
                    dirtyFlags = dirtyFlags or 0x200L
                }
            }
            if (dirtyFlags and 0x800L != 0L) {
                if (searchTextTrimIsEmpty) {
                    dirtyFlags = dirtyFlags or 0x40000L
                } else {
                    dirtyFlags = dirtyFlags or 0x20000L
                }
            }
            // Worked case while not saving: "Home" is not blank, so the save icon stays VISIBLE
            // and mboundView3 becomes GONE; "  " is blank, so the save icon is GONE and
            // mboundView3 is VISIBLE.
            emptyTextVisibility =
                if ((dirtyFlags and 0x8000L != 0L) && searchTextTrimIsEmpty) View.GONE else View.VISIBLE
            mboundView3Visibility =
                if ((dirtyFlags and 0x800L != 0L) && !searchTextTrimIsEmpty) View.GONE else View.VISIBLE
        }
        val dataSavingDirty = dirtyFlags and 0x72L
        val ivSaveObjectVisibility: Int
        // While saving, both icons are hidden and only the progress bar shows. The else values are
        // never applied, because the writes below test the same mask.
        if (dataSavingDirty != 0L) {
            if (boxViewModelIsDataSaving1) {
                mboundView3Visibility = View.GONE
            }
            ivSaveObjectVisibility = if (!boxViewModelIsDataSaving1) emptyTextVisibility else View.GONE
        } else {
            mboundView3Visibility = 0
            ivSaveObjectVisibility = 0
        }
        if (dirtyFlags and 0x64L != 0L) {
            edtName.hint = viewModelNewObjectOrPartHint
        }
        if (dirtyFlags and 0x70L != 0L) {
            TextViewBindingAdapter.setText(edtName, viewModelNewObjectOrPartText)
        }
        // The text watcher and click listener are attached once, on a full refresh, not on every
        // change.
        if (dirtyFlags and 0x40L != 0L) {
            TextViewBindingAdapter.setTextWatcher(
                edtName,
                null,
                null,
                null,
                edtNameandroidTextAttrChanged
            )
            ivSaveObject.setOnClickListener(mCallback6)
        }
        if (dataSavingDirty != 0L) {
            ivSaveObject.visibility = ivSaveObjectVisibility
            mboundView3.visibility = mboundView3Visibility
        }
        // The two title strings are written together, since both come from the same OBJECT test.
        if (dirtyFlags and 0x60L != 0L) {
            TextViewBindingAdapter.setText(mboundView1, titleText)
            TextViewBindingAdapter.setText(mboundView7, strName)
        }
        if (dirtyFlags and 0x61L != 0L) {
            pbSaveIconProgress.visibility = jPB_visibility
        }
        if (dirtyFlags and 0x68L != 0L) {
            TextViewBindingAdapter.setText(tvPartNumber, viewModelNewPartNumber)
        }
    }

    // Listener Stub Implementations
    // callback impls
    final override fun _internalCallbackOnClick(
        sourceId: Int,
        callbackArg_0: View?
    ) {
        // localize variables for thread safety
        val viewModel = mViewModel
        // Does nothing when no view model is bound. Reading mViewModel once keeps the same
        // instance for the whole click.
        if (viewModel != null) {
            val disposables = viewModel.disposables
            val isDataSaving = viewModel.isDataSaving
            val newObjectOrPartText = viewModel.newObjectOrPartText
            // OBJECT renames the object itself; any other value renames the part whose id is in
            // pendingId.
            if (viewModel.userCodeRequest == EditTarget2.OBJECT) {
                // The !! throws on a null name before isDataSaving is set, so nothing is sent.
                val objectName = newObjectOrPartText.get()!!
                // Setting isDataSaving first fires the field change, so the next bind shows the
                // progress bar and hides the icons while the request runs.
                isDataSaving.set(true)
                // The idling counter is raised under the key updateObject, on this branch only.
                App.CountingIdlingResourceSingleton.increment("updateObject")
                val repository = ApiClientFactory.getHelper()
                val appState = DataModel
                // The center id must be stored in preferences; a null value throws here.
                val securityCenterId = ObjectUtil.getPreferenceObjectCenterId()!!
                val objectId = ObjectUtil.getPreferenceObjectNumber()
                val callback = PartChangeCallback(viewModel, objectName, 0)
                // The request runs on the io scheduler, and its result arrives on the main thread,
                // where the callbacks may touch views.
                val observable = ApiClientFactory.getApi()
                    .updateObject(securityCenterId, objectId.toString(), UpdateObjectRequest(objectName))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                // The same handler class is built twice, with 0 for the success path and 1 for the
                // error path, and each is wrapped in a ConsumerDispatcher.
                val successHandler = ObjectUpdateCallback(repository, callback, 0)
                val successConsumer = ConsumerDispatcher(28, successHandler)
                val errorHandler = ObjectUpdateCallback(repository, callback, 1)
                val disposable = observable.subscribe(successConsumer, ConsumerDispatcher(29, errorHandler))
                // Keeping the subscription in the view model's disposables lets it be disposed
                // along with the model's others.
                disposables.add(disposable)
                return
            }
            val objectName = newObjectOrPartText.get()!!
            isDataSaving.set(true)
            val repository = ApiClientFactory.getHelper()
            val appState = DataModel
            val securityCenterId = ObjectUtil.getPreferenceObjectCenterId()!!
            val objectId = ObjectUtil.getPreferenceObjectNumber()
            // A part save needs pendingId set beforehand; a null id throws here.
            val partId = viewModel.pendingId!!
            val callback = PartChangeCallback(viewModel, objectName, 1)
            val observable = ApiClientFactory.getApi()
                .updateObjectPart(securityCenterId, objectId.toString(), partId.toString(), UpdateObjectRequest(objectName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            // Success and error handlers are built as in the object branch, with 0 and 1, but
            // wrapped in CallbackConsumer.
            val successHandler = ObjectPartCallback(repository, callback, 0)
            val successConsumer = CallbackConsumer(successHandler, 12)
            val errorHandler = ObjectPartCallback(repository, callback, 1)
            val disposable = observable.subscribe(successConsumer, CallbackConsumer(errorHandler, 13))
            disposables.add(disposable)
        }
    }

    /**
     * No included layouts are used, so sIncludes is null.
     */
    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts?
        private val sViewsWithIds: SparseIntArray
        /**
         * Local field indexes passed to updateRegistration and received in onFieldChange.
         * isDataSaving has two, 0 and 1, so each registration can mark its own dirty bit.
         */
        private const val INDEX_ISDATASAVING = 0
        private const val INDEX_ISDATASAVING1 = 1
        private const val INDEX_NEWPARTNUMBER = 3
        private const val INDEX_NEWOBJECTORPARTTEXT = 4
        private const val INDEX_NEWOBJECTORPARTHINT = 2

        init {
            sIncludes = null
            sViewsWithIds = SparseIntArray()
            // The toolbar has no binding expression, so it is found by id and placed at array
            // index 8.
            sViewsWithIds.put(R.id.toolbar, 8)
        }
    }
}
