/*
 * Binds a UsersViewModel to the invite-user screen and sends the access request when the invite
 * button is clicked. The view model's four observable fields (phone text, prompt text, error
 * message, loading flag) are watched through onFieldChange, which only sets bits in mDirtyFlags
 * under a lock. A rebind is then requested, and executeBindings takes a snapshot of the flags,
 * clears them, re-reads and re-registers just the dirty fields, and writes the results to the
 * views. The click, the inverse text listener and the text color are attached only on the pass
 * that follows invalidateAll. The invite click subscribes a grantAccess call whose disposable is
 * kept in the view model's composite disposable.
 */
package ru.renrador.myalarm.databinding

import ru.renrador.myalarm.utils.ObjectUtil

import ru.renrador.myalarm.App

import ru.renrador.myalarm.utils.formatToSend
import android.util.SparseIntArray
import android.view.View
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
import io.reactivex.schedulers.Schedulers
import app.network.callbacks.GrantAccessHandler
import app.network.callbacks.RxConsumerAdapter
import ru.renrador.myalarm.BR
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.output.GrantAccessRequest
import ru.renrador.myalarm.ui.users.UsersViewModel
import ru.renrador.myalarm.utils.FormattedEditText
import app.users.ui.UsersResultCallback

class InviteUserFragmentBindingImpl : InviteUserFragmentBinding, OnClickListener.Listener {

    /**
     * Attached to the formatted edit on the first binding pass, so text the user types can be
     * carried back through the inverse-binding channel.
     */
    private val formattedEdtformattedTextAttrChanged: InverseBindingListener = TextInverseListener(this, 4)

    // Bits 0-3: observed view model fields, bit 4: view model, bit 5: initial binding.
    private var mDirtyFlags: Long = -1L
    private val mboundView2: ImageView
    private val mboundView4: TextView
    private val mboundView5: TextView
    private val mboundView6: ProgressBar
    /**
     * Wraps this binding with callback id 1 and is routed to _internalCallbackOnClick, which is
     * the only click handler here.
     */
    private val mCallback54: View.OnClickListener?

    constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 8, InviteUserFragmentBindingImpl.sIncludes, InviteUserFragmentBindingImpl.sViewsWithIds)) {
    }

    /**
     * The bindings array has the 8 views found by mapBindings; index 7 is the toolbar, resolved by
     * its id through sViewsWithIds. The tags are cleared once the views are captured.
     */
    private constructor(component: DataBindingComponent?, view: View, bindings: Array<Any?>) : super(component, view, 4, bindings[7] as Toolbar, bindings[1] as FrameLayout, bindings[0] as FrameLayout, bindings[3] as FormattedEditText) {
        flInviteBtn.tag = null
        flInviteMain.tag = null
        formattedEdt.tag = null
        mboundView2 = bindings[2] as ImageView
        mboundView2.tag = null
        mboundView4 = bindings[4] as TextView
        mboundView4.tag = null
        mboundView5 = bindings[5] as TextView
        mboundView5.tag = null
        mboundView6 = bindings[6] as ProgressBar
        mboundView6.tag = null
        setRootTag(view)
        mCallback54 = OnClickListener(this, 1)
        // This resets mDirtyFlags from all bits to bit 5 alone, so the first executeBindings
        // attaches the listeners and also refreshes every field.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // A pending rebind is any dirty bit, including the initial-binding bit 5.
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This replaces the flags rather than OR-ing them, and bit 5 alone still matches every
            // mask in executeBindings.
            mDirtyFlags = 32
        }
        requestRebind()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // localFieldId is the slot index passed to updateRegistration in executeBindings. Any
        // other id returns false and marks nothing dirty.
        when (localFieldId) {
            0 -> return onChangeViewModelTempInvitePhoneText(`object` as ObservableField<String>, fieldId)
            1 -> return onChangeViewModelInviteTextPrompt(`object` as ObservableField<String>, fieldId)
            2 -> return onChangeViewModelErrorMessage(`object` as ObservableField<String>, fieldId)
            3 -> return onChangeViewModelIsLoading(`object` as ObservableField<Boolean>, fieldId)
        }
        return false
    }

    private fun onChangeViewModelTempInvitePhoneText(viewModelTempInvitePhoneText: ObservableField<String>, fieldId: Int): Boolean {
        // Only a whole-object change (BR._all) sets the bit. Other property ids return false, so
        // no rebind is triggered.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelInviteTextPrompt(viewModelInviteTextPrompt: ObservableField<String>, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelErrorMessage(viewModelErrorMessage: ObservableField<String>, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelIsLoading(viewModelIsLoading: ObservableField<Boolean>, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8
            }
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only variable id 29 is accepted, the same id that setViewModel reports through
        // notifyPropertyChanged. Any other id returns false without side effects.
        if (29 == variableId) {
            setViewModel(variable as UsersViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setViewModel(ViewModel: UsersViewModel?) {
        this.mViewModel = ViewModel
        synchronized(this) {
            // Bit 0x10 makes every field mask (0x31, 0x32, 0x34, 0x38) match, so swapping the view
            // model re-reads and re-registers all four fields.
            mDirtyFlags = mDirtyFlags or 0x10
        }
        notifyPropertyChanged(29)
        super.requestRebind()
    }

    override fun executeBindings() {
        var ViewModelTempInvitePhoneText: String? = null
        var viewModelErrorMessage: String? = null
        var viewModelInviteText: String? = null
        var mboundView2Visibility = 0
        var flInviteBtnVisibility = 0
        var viewModelIsLoadingVisibility = 0
        var dirtyFlags = 0L

        // Flags are copied and cleared atomically, so changes that arrive while the views are
        // being updated set new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val ViewModel = this.mViewModel
        // Mask 0x3f covers all six bits. Each inner mask combines one field bit with the view
        // model and initial bits; for example, a phone edit sets only 0x1, so only the 0x31 branch
        // runs.
        if (dirtyFlags and 0x3fL != 0L) {

            if (dirtyFlags and 0x31L != 0L) {
                val viewModelTempInvitePhoneTextField = ViewModel?.tempInvitePhoneText
                // Re-registering on slot 0 keeps this binding listening to the current view
                // model's field; a null field is registered when there is no view model.
                updateRegistration(0, viewModelTempInvitePhoneTextField)
                ViewModelTempInvitePhoneText = viewModelTempInvitePhoneTextField?.get()
                // A null phone text counts as not empty, so the invite button is shown and the
                // icon hidden. An empty string does the opposite, giving 2 → VISIBLE icon and GONE
                // button.
                val viewModelIsEmpty = ViewModelTempInvitePhoneText?.isEmpty() ?: false
                dirtyFlags = dirtyFlags or (if (viewModelIsEmpty) 2176L else 1088L)
                mboundView2Visibility = if (viewModelIsEmpty) View.VISIBLE else View.GONE
                flInviteBtnVisibility = if (viewModelIsEmpty) View.GONE else View.VISIBLE
            }
            if (dirtyFlags and 0x32L != 0L) {
                val viewModelInviteTextField = ViewModel?.inviteTextPrompt
                updateRegistration(1, viewModelInviteTextField)
                viewModelInviteText = viewModelInviteTextField?.get()
            }
            if (dirtyFlags and 0x34L != 0L) {
                val viewModelErrorMessageField = ViewModel?.errorMessage
                updateRegistration(2, viewModelErrorMessageField)
                viewModelErrorMessage = viewModelErrorMessageField?.get()
            }
            if (dirtyFlags and 0x38L != 0L) {
                val viewModelIsLoadingField = ViewModel?.isLoading
                updateRegistration(3, viewModelIsLoadingField)
                // safeUnbox turns a missing view model or null value into false, so the progress
                // bar is GONE by default.
                val viewModelIsLoading = ViewDataBinding.safeUnbox(viewModelIsLoadingField?.get())
                dirtyFlags = dirtyFlags or (if (viewModelIsLoading) 512L else 256L)
                viewModelIsLoadingVisibility = if (viewModelIsLoading) View.VISIBLE else View.GONE
            }
        }
        // Runs only after invalidateAll, because bit 0x20 is never set by field changes or
        // setViewModel.
        if (dirtyFlags and 0x20L != 0L) {
            flInviteBtn.setOnClickListener(mCallback54)
            FormattedEditText.setFormattedTextListener(formattedEdt, formattedEdtformattedTextAttrChanged)
            formattedEdt.setTextColor(ViewDataBinding.getColorFromResource(this.formattedEdt, 2131099682))
        }
        if (dirtyFlags and 0x31L != 0L) {
            flInviteBtn.visibility = flInviteBtnVisibility
            // Pushes the phone text into the formatted edit every time the phone field, view model
            // or initial bit is dirty.
            FormattedEditText.setFormattedText(formattedEdt, ViewModelTempInvitePhoneText)
            mboundView2.visibility = mboundView2Visibility
        }
        if (dirtyFlags and 0x32L != 0L) {
            TextViewBindingAdapter.setText(this.mboundView4, viewModelInviteText)
        }
        if (dirtyFlags and 0x34L != 0L) {
            TextViewBindingAdapter.setText(this.mboundView5, viewModelErrorMessage)
        }
        if (dirtyFlags and 0x38L != 0L) {
            mboundView6.visibility = viewModelIsLoadingVisibility
        }
    }

    // Grants the entered phone number access to the current security center.
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View) {
        // sourceId is not checked, since the only callback created has id 1. With no view model
        // the click does nothing.
        val ViewModel = this.mViewModel
        ViewModel?.let {
            // The loading flag is set before the request, so the progress bar appears on the next
            // binding pass.
            it.isLoading.set(true)
            val disposables = it.compositeDisposable
            val repository = ApiClientFactory.getHelper()
            // The stored center id, userId and phone text are all dereferenced with !!, so each
            // must be present or the click throws before any request is made.
            val securityCenterId = ObjectUtil.getPreferenceObjectCenterId()!!
            val accessNumber = ObjectUtil.getPreferenceObjectNumber()
            val userId = it.userId.get()!!
            // The phone text is reformatted by formatToSend before it is wrapped in
            // GrantAccessRequest.
            val phone = it.tempInvitePhoneText.get()!!.formatToSend()
            val callback = UsersResultCallback(it, 1)
            // The grantAccess counter is incremented before the call is subscribed.
            App.CountingIdlingResourceSingleton.increment("grantAccess")
            val observable = ApiClientFactory.getApi().grantAccess(securityCenterId, accessNumber.toString(), userId, GrantAccessRequest(phone))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            val onSuccess = GrantAccessHandler(repository, callback, 0)
            val onSuccessConsumer = RxConsumerAdapter(2, onSuccess)
            val onError = GrantAccessHandler(repository, callback, 1)
            // Success and error are both handled by GrantAccessHandler instances that share the
            // same repository and UsersResultCallback, differing only in their numeric argument.
            val disposable = observable.subscribe(onSuccessConsumer, RxConsumerAdapter(3, onError))
            // Adding the disposable to the view model's composite disposable ties the request's
            // lifetime to that container.
            disposables.add(disposable)
        }
    }

    companion object {
        /**
         * Null means this layout declares no included layouts for mapBindings to resolve.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds = SparseIntArray()

        init {
            // The toolbar has an id but no bindings, and it is mapped to index 7 of the bindings
            // array read in the private constructor.
            sViewsWithIds.put(R.id.toolbar, 7)
        }
    }
}
