/*
 * Binds a phone-login screen to a LoginViewModel. Five observable fields on the view model drive
 * the submit button's enabled and clickable state, the formatted phone text, a progress bar and an
 * error label with a colored underline. Field changes arrive through onFieldChange, which sets
 * bits in mDirtyFlags. setViewModel and invalidateAll also set bits and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose bits are set. A tap on the submit button returns through _internalCallbackOnClick, which
 * either changes the screen state or starts an auth request and marks the view model as loading.
 */
package ru.renrador.myalarm.databinding

import ru.renrador.myalarm.utils.formatToSend

import ru.renrador.myalarm.App

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.Converters
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import ru.renrador.myalarm.generated.callback.OnClickListener
import com.google.android.material.button.MaterialButton
import loginflow.LoginScreenState
import app.callbacks.MultiCallback
import app.network2.ApiClientFactory
import ru.renrador.myalarm.ui.MyKeyboard
import ru.renrador.myalarm.ui.login.LoginViewModel
import ru.renrador.myalarm.utils.FormattedEditText

/**
 * The superclass receives 17 views cast by index from os. Index 5, a ProgressBar, is kept only
 * here as mboundView5. The 5 passed to the superclass is the number of local observable field
 * slots, matching ids 0 to 4 in onFieldChange.
 */
class LoginFragmentBindingImpl private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) : LoginFragmentBinding(component, view, 5, os[4] as MaterialButton?, os[15] as ConstraintLayout?, os[9] as ConstraintLayout?, os[10] as ConstraintLayout?, os[13] as MyKeyboard?, os[1] as FormattedEditText?, os[14] as FrameLayout?, os[6] as ImageView?, os[12] as LinearLayout?, os[0] as ConstraintLayout?, os[8] as TextView?, os[16] as ImageView?, os[7] as TextView?, os[3] as TextView?, os[11] as TextView?, os[2] as View?), OnClickListener.Listener {
    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Maps view ids to their slots in the os array (6 to 16), so mapBindings can place views
         * that have ids but no bindings.
         */
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(2131362324, 6)
            sViewsWithIds.put(2131362868, 7)
            sViewsWithIds.put(2131362563, 8)
            sViewsWithIds.put(2131362055, 9)
            sViewsWithIds.put(2131362056, 10)
            sViewsWithIds.put(2131363002, 11)
            sViewsWithIds.put(2131362487, 12)
            sViewsWithIds.put(2131362074, 13)
            sViewsWithIds.put(2131362287, 14)
            sViewsWithIds.put(2131362027, 15)
            sViewsWithIds.put(2131362780, 16)
        }
    }

    /**
     * mapBindings walks the view tree and fills an array of 17 slots, which the private
     * constructor then casts into typed views.
     */
    constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 17, sIncludes, sViewsWithIds))

    /**
     * Installed on formattedEdt only when bit 0x40 is set in executeBindings, so edits in the
     * field can flow back out.
     */
    private val formattedEdtformattedTextAttrChanged: InverseBindingListener = TextInverseListener(this, 5)
    // Bits 0x1-0x10: observable fields, 0x20: viewModel, 0x40: one-time bindings
    private var mDirtyFlags: Long = -1L
    private val mboundView5: ProgressBar
    /**
     * Created in init with id 1; it routes button clicks to _internalCallbackOnClick.
     */
    private val mCallback75: View.OnClickListener?

    init {
        // mapBindings has already located these views by now, so their tags are cleared.
        btnPhoneSubmit.tag = null
        formattedEdt.tag = null
        login.tag = null
        mboundView5 = os[5] as ProgressBar
        mboundView5.tag = null
        tvError.tag = null
        underlinePhoneInput.tag = null
        setRootTag(view)
        mCallback75 = OnClickListener(this, 1)
        // Sets the flags to 0x40 and requests the first rebind, which also installs the one-time
        // bindings.
        invalidateAll()
    }

    /**
     * Does nothing if no view model is set. The !! calls throw if phone holds null. For example,
     * input "1111111111" becomes "+70000000000", and that value is what reaches formatToSend and
     * startAuth.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg0: View) {
        val viewModel = mViewModel
        if (viewModel != null) {
            val phone = viewModel.phone
            // Reserved inputs: switch to the backend endpoint or substitute a fixed test number
            if ("0000000000" == phone.get()!!) {
                // Returns before the idling counter, the loading flags or any request are touched.
                viewModel.screenState.value = LoginScreenState.BACKEND
                return
            }
            if ("1111111111" == phone.get()!!) {
                // Setting phone also reports a change on slot 2, so the field shows the
                // substituted number on the next rebind.
                phone.set("+70000000000")
            }
            App.CountingIdlingResourceSingleton.increment("onClickSubmitPhone")
            // Clearing the message hides the error label. Setting isLoading to true makes the next
            // rebind disable clicks through bit 0x8.
            viewModel.errorMessage.set("")
            viewModel.isLoading.set(true)
            viewModel.isCodeSent.set(false)
            // The returned disposable is added to the view model's disposables. The MultiCallback
            // receives the view model.
            viewModel.disposables.add(ApiClientFactory.getHelper().startAuth("${phone.get()}".formatToSend(), null, MultiCallback(viewModel, 5)))
        }
    }

    /**
     * Returns true while any dirty bit remains, including right after construction.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    public override fun invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than ORing into them. Bit 0x40 lies inside every mask used
            // in executeBindings (0x61, 0x62, 0x64, 0x68, 0x70), so every view is still refreshed.
            mDirtyFlags = 0x40L
        }
        requestRebind()
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings: 0 isLoading, 1
     * isPhoneValid, 2 phone, 3 isLoading again, 4 errorMessage. Unknown ids return false.
     */
    public override fun onFieldChange(localFieldId: Int, component: Any?, bindingFlags: Int): Boolean {
        when(localFieldId) {
            0 -> {
                return onChangeViewModelIsLoading(component as ObservableField<Boolean?>?, bindingFlags)
            }
            1 -> {
                return onChangeViewModelIsPhoneValid(component as ObservableField<Boolean?>?, bindingFlags)
            }
            2 -> {
                return onChangeViewModelPhone(component as ObservableField<String?>?, bindingFlags)
            }
            3 -> {
                return onChangeViewModelIsLoading1(component as ObservableField<Boolean?>?, bindingFlags)
            }
            4 -> {
                return onChangeViewModelErrorMessage(component as ObservableField<String?>?, bindingFlags)
            }
        }
        return false
    }

    /**
     * Only bindingFlags 0 marks the bit (0x1 here) and reports the change. Any other flag value
     * returns false and leaves the flags untouched. The four handlers below follow the same
     * pattern.
     */
    private fun onChangeViewModelIsLoading(viewModelIsLoading: ObservableField<Boolean?>?, bindingFlags: Int): Boolean {
        when(bindingFlags) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or (0x1L)
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelIsPhoneValid(viewModelIsPhoneValid: ObservableField<Boolean?>?, bindingFlags: Int): Boolean {
        when(bindingFlags) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or (0x2L)
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelPhone(viewModelPhone: ObservableField<String?>?, bindingFlags: Int): Boolean {
        when(bindingFlags) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or (0x4L)
                }
                return true
            }
        }
        return false
    }

    /**
     * This is the same isLoading field as slot 0, tracked under bit 0x8. That bit drives the
     * button's focus and click state rather than the progress bar.
     */
    private fun onChangeViewModelIsLoading1(viewModelIsLoading: ObservableField<Boolean?>?, bindingFlags: Int): Boolean {
        when(bindingFlags) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or (0x8L)
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelErrorMessage(viewModelErrorMessage: ObservableField<String?>?, bindingFlags: Int): Boolean {
        when(bindingFlags) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or (0x10L)
                }
                return true
            }
        }
        return false
    }

    /**
     * Only variable id 29 is accepted. Any other id returns false.
     */
    public override fun setVariable(variableId: Int, variableValue: Any?): Boolean  {
        var variableSet = false
        if (29 == variableId) {
            variableSet = true
            setViewModel(variableValue as LoginViewModel?)
        }
        return variableSet
    }

    public override fun setViewModel(viewModel: LoginViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            // Bit 0x20 is in every section mask, so all five fields are re-read and re-registered
            // against the new view model.
            mDirtyFlags = mDirtyFlags or (0x20L)
        }
        notifyPropertyChanged(29)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            // Copying and clearing under the lock means changes that arrive during this pass set
            // fresh bits for the next one.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = mViewModel
        val viewModelIsLoadingVisibility: Int
        val underlineColor: Int
        val viewModelErrorMessageGet: String?
        val viewModelIsLoading1Negated: Boolean
        val viewModelIsPhoneValidGet: Boolean
        val viewModelPhoneGet: String?
        val viewModelErrorMessageVisibility: Int
        // Mask 0x7f covers bits 0x1 to 0x40. When none of them is set, every value takes its
        // default.
        if ((dirtyFlags and 0x7fL) != 0L) {
            if ((dirtyFlags and 0x61L) != 0L) {
                val viewModelIsLoading = viewModel?.isLoading
                // Moves this slot's listener to the current field, so a replaced view model's
                // fields are the ones observed.
                updateRegistration(0, viewModelIsLoading)
                // safeUnbox turns a null Boolean into false, so the progress bar is GONE when the
                // field is null or there is no view model.
                val viewModelIsLoadingGet = ViewDataBinding.safeUnbox(viewModelIsLoading?.get())
                dirtyFlags = dirtyFlags or (if (viewModelIsLoadingGet) 0x10000L else 0x8000L)
                viewModelIsLoadingVisibility = if (viewModelIsLoadingGet) View.VISIBLE else View.GONE
            } else {
                viewModelIsLoadingVisibility = 0
            }

            if ((dirtyFlags and 0x62L) != 0L) {
                val viewModelIsPhoneValid = viewModel?.isPhoneValid
                updateRegistration(1, viewModelIsPhoneValid)
                viewModelIsPhoneValidGet = ViewDataBinding.safeUnbox(viewModelIsPhoneValid?.get())
                dirtyFlags = dirtyFlags or (if (viewModelIsPhoneValidGet) 0x400L else 0x200L)
            } else {
                viewModelIsPhoneValidGet = false
            }

            if ((dirtyFlags and 0x64L) != 0L) {
                val viewModelPhone = viewModel?.phone
                updateRegistration(2, viewModelPhone)
                viewModelPhoneGet = viewModelPhone?.get()
            } else {
                viewModelPhoneGet = null
            }

            if ((dirtyFlags and 0x68L) != 0L) {
                val viewModelIsLoading1 = viewModel?.isLoading
                updateRegistration(3, viewModelIsLoading1)
                val viewModelIsLoading1Get = ViewDataBinding.safeUnbox(viewModelIsLoading1?.get())
                dirtyFlags = dirtyFlags or (if (viewModelIsLoading1Get) 0x1000L else 0x800L)
                viewModelIsLoading1Negated = !viewModelIsLoading1Get
            } else {
                viewModelIsLoading1Negated = false
            }

            if ((dirtyFlags and 0x70L) != 0L) {
                val viewModelErrorMessage = viewModel?.errorMessage
                updateRegistration(4, viewModelErrorMessage)
                viewModelErrorMessageGet = viewModelErrorMessage?.get()
                // A null message counts as not empty. With "" the label is GONE and the underline
                // gets the first color. With "Bad" or null the label is VISIBLE and the underline
                // gets the second color.
                val viewModelErrorMessageEmpty = viewModelErrorMessageGet?.isEmpty() ?: false
                dirtyFlags = dirtyFlags or (if (viewModelErrorMessageEmpty) 0x4100L else 0x2080L)
                underlineColor = ViewDataBinding.getColorFromResource(underlinePhoneInput, if (viewModelErrorMessageEmpty) 2131099734 else 2131099796)
                viewModelErrorMessageVisibility = if (!viewModelErrorMessageEmpty) View.VISIBLE else View.GONE
            } else {
                viewModelErrorMessageGet = null
                underlineColor = 0
                viewModelErrorMessageVisibility = 0
            }
        } else {
            viewModelIsLoading1Negated = false
            viewModelIsPhoneValidGet = false
            viewModelIsLoadingVisibility = 0
            viewModelErrorMessageVisibility = 0
            viewModelPhoneGet = null
            viewModelErrorMessageGet = null
            underlineColor = 0
        }
        if ((dirtyFlags and 0x62L) != 0L) {
            // The button is enabled only when isPhoneValid holds true.
            btnPhoneSubmit.isEnabled = viewModelIsPhoneValidGet
        }
        if ((dirtyFlags and 0x68L) != 0L) {
            btnPhoneSubmit.isFocusable = viewModelIsLoading1Negated
            // While loading, the listener is set with clickable false, and the button also becomes
            // unfocusable.
            ViewBindingAdapter.setOnClick(btnPhoneSubmit, mCallback75, viewModelIsLoading1Negated)
        }
        if ((dirtyFlags and 0x64L) != 0L) {
            FormattedEditText.setFormattedText(formattedEdt, viewModelPhoneGet)
        }
        // Bit 0x40 comes only from invalidateAll, so the listener and the text color are set once
        // per full invalidation.
        if ((dirtyFlags and 0x40L) != 0L) {
            FormattedEditText.setFormattedTextListener(formattedEdt, formattedEdtformattedTextAttrChanged)
            val formattedEdtTextColor = ViewDataBinding.getColorFromResource(formattedEdt, 2131099682)
            formattedEdt.setTextColor(formattedEdtTextColor)
        }
        if ((dirtyFlags and 0x61L) != 0L) {
            mboundView5.visibility = viewModelIsLoadingVisibility
        }
        if ((dirtyFlags and 0x70L) != 0L) {
            TextViewBindingAdapter.setText(tvError, viewModelErrorMessageGet)
            tvError.visibility = viewModelErrorMessageVisibility
            // The underline's background is a drawable made from the color chosen above.
            ViewBindingAdapter.setBackground(underlinePhoneInput, Converters.convertColorToDrawable(underlineColor))
        }
    }
}
