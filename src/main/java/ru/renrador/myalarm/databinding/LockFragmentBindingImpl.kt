/*
 * Binds a PIN lock screen layout to a LockViewModel: four code boxes with their hints, an error
 * line, ten digit keys and three image keys. When a view model field changes, onFieldChange sets
 * that field's bit in mDirtyFlags. executeBindings later takes and clears those bits, re-reads
 * only the matching fields and writes the values into the views. Clicks go the other way: numbered
 * OnClickListener objects call _internalCallbackOnClick, which calls the view model. The
 * constructor must create every listener before invalidateAll, because the first binding pass is
 * the one that attaches them to the views.
 */
package ru.renrador.myalarm.databinding

import android.text.Spannable
import android.text.SpannableString
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.Nullable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter

import com.google.android.material.textfield.TextInputEditText

import ru.renrador.myalarm.generated.callback.OnClickListener

import ru.renrador.myalarm.ui.code.LockViewModel

/**
 * Implements OnClickListener.Listener, so each numbered click listener it creates calls back into
 * _internalCallbackOnClick with its sourceId.
 */
class LockFragmentBindingImpl : LockFragmentBinding, OnClickListener.Listener {
    /**
     * Holds the pending work as bits: one bit per observed field, plus 0x400 for a new view model
     * and 0x800 for a full rebind. It starts at -1 (all bits set), and the constructor's
     * invalidateAll then replaces that with 0x800. It is read and written only inside
     * synchronized(this).
     */
    private var mDirtyFlags: Long = -1

    /**
     * Each onChange method below marks the bit for the field in the matching onFieldChange slot:
     * code3hint 0x1, code3 0x2, code1 0x4, message 0x8, code2hint 0x10, code2 0x20, code4 0x40,
     * isBiometricEnabled 0x80, code4hint 0x100, code1hint 0x200. Only fieldId 0 counts; any other
     * id returns false and leaves the flags alone.
     */
    private fun onChangeViewModelCode1(viewModelCode1: ObservableField<String>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                // Returning true tells the base class that the binding is now dirty, so it
                // schedules a rebind.
                mDirtyFlags = mDirtyFlags or 0x4L
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelCode1hint(viewModelCode1hint: ObservableField<Spannable>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200L
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelCode2(viewModelCode2: ObservableField<String>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelCode2hint(viewModelCode2hint: ObservableField<Spannable>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelCode3(viewModelCode3: ObservableField<String>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelCode3hint(viewModelCode3hint: ObservableField<Spannable>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelCode4(viewModelCode4: ObservableField<String>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelCode4hint(viewModelCode4hint: ObservableField<Spannable>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100L
                return true
            }
        }
        return false
    }

    /**
     * This one Boolean drives two views, so bit 0x80 updates both ivKeyBiometric and ivKeyDel in
     * executeBindings.
     */
    private fun onChangeViewModelIsBiometricEnabled(viewModelIsBiometricEnabled: ObservableField<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
                return true
            }
        }
        return false
    }

    /**
     * Slot 3 is registered for viewModel.message. Its bit 0x8 drives both the text and the
     * visibility of tvErrorLogin.
     */
    private fun onChangeViewModelTextError(viewModelTextError: ObservableField<SpannableString>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
                return true
            }
        }
        return false
    }

    /**
     * sourceId is the number given to each OnClickListener in the constructor. 1 to 9 enter those
     * digits, 11 enters 0, 10 clears, 12 and 13 submit the PIN. A click while no view model is set
     * does nothing.
     */
    override fun _internalCallbackOnClick(sourceId: Int, view: View) {
        when (sourceId) {
            5 -> {
                // localize variables for thread safety
// viewModel
                val viewModel = mViewModel
// viewModel != null
                val viewModelJavaLangObjectNull = viewModel != null
                if (viewModelJavaLangObjectNull) {
                    viewModel!!.inputDigit(5)
                }
            }
            9 -> {
                // localize variables for thread safety
// viewModel
                val viewModel = mViewModel
// viewModel != null
                val viewModelJavaLangObjectNull = viewModel != null
                if (viewModelJavaLangObjectNull) {
                    viewModel!!.inputDigit(9)
                }
            }
            2 -> {
                // localize variables for thread safety
// viewModel
                val viewModel = mViewModel
// viewModel != null
                val viewModelJavaLangObjectNull = viewModel != null
                if (viewModelJavaLangObjectNull) {
                    viewModel!!.inputDigit(2)
                }
            }
            6 -> {
                // localize variables for thread safety
// viewModel
                val viewModel = mViewModel
// viewModel != null
                val viewModelJavaLangObjectNull = viewModel != null
                if (viewModelJavaLangObjectNull) {
                    viewModel!!.inputDigit(6)
                }
            }
            // sourceId 10 comes from ivKeyClear through mCallback16.
            10 -> {
                // localize variables for thread safety
// viewModel
                val viewModel = mViewModel
// viewModel != null
                val viewModelJavaLangObjectNull = viewModel != null
                if (viewModelJavaLangObjectNull) {
                    // The message is emptied before any digit is touched, so the next pass hides
                    // tvErrorLogin even when there is no digit left to clear.
                    viewModel!!.message.set(SpannableString(""))
                    // clear the last entered digit
                    for (i in (viewModel.digits.size - 1) downTo 0) {
                        if (viewModel.digits[i].get()!!.length > 0) {
                            viewModel.digits[i].set("")
                            // break stops after one entry, so each click removes a single digit.
                            // With digits "4","7","","" the scan passes indexes 3 and 2, clears
                            // index 1 and leaves "4","","","". If every entry is empty the loop
                            // ends with no change.
                            break
                        }
                    }
                }
            }
            3 -> {
                // localize variables for thread safety
// viewModel
                val viewModel = mViewModel
// viewModel != null
                val viewModelJavaLangObjectNull = viewModel != null
                if (viewModelJavaLangObjectNull) {
                    viewModel!!.inputDigit(3)
                }
            }
            7 -> {
                // localize variables for thread safety
// viewModel
                val viewModel = mViewModel
// viewModel != null
                val viewModelJavaLangObjectNull = viewModel != null
                if (viewModelJavaLangObjectNull) {
                    viewModel!!.inputDigit(7)
                }
            }
            // sourceId 11 belongs to tvKey0 through mCallback17, so it enters 0.
            11 -> {
                // localize variables for thread safety
// viewModel
                val viewModel = mViewModel
// viewModel != null
                val viewModelJavaLangObjectNull = viewModel != null
                if (viewModelJavaLangObjectNull) {
                    viewModel!!.inputDigit(0)
                }
            }
            4 -> {
                // localize variables for thread safety
// viewModel
                val viewModel = mViewModel
// viewModel != null
                val viewModelJavaLangObjectNull = viewModel != null
                if (viewModelJavaLangObjectNull) {
                    viewModel!!.inputDigit(4)
                }
            }
            // sourceId 12 is ivKeyDel (mCallback18) and 13 is ivKeyBiometric (mCallback19). Both
            // end in submitPin, so the two keys do the same thing on click.
            12 -> {
                // localize variables for thread safety
// viewModel
                val viewModel = mViewModel
// viewModel != null
                val viewModelJavaLangObjectNull = viewModel != null
                if (viewModelJavaLangObjectNull) {
                    viewModel!!.submitPin()
                }
            }
            8 -> {
                // localize variables for thread safety
// viewModel
                val viewModel = mViewModel
// viewModel != null
                val viewModelJavaLangObjectNull = viewModel != null
                if (viewModelJavaLangObjectNull) {
                    viewModel!!.inputDigit(8)
                }
            }
            13 -> {
                // localize variables for thread safety
// viewModel
                val viewModel = mViewModel
// viewModel != null
                val viewModelJavaLangObjectNull = viewModel != null
                if (viewModelJavaLangObjectNull) {
                    viewModel!!.submitPin()
                }
            }
            1 -> {
                // localize variables for thread safety
// viewModel
                val viewModel = mViewModel
// viewModel != null
                val viewModelJavaLangObjectNull = viewModel != null
                if (viewModelJavaLangObjectNull) {
                    viewModel!!.inputDigit(1)
                }
            }
        }
    }

    override fun executeBindings() {
        // Takes the pending bits and resets them in one locked step. A field that changes while
        // this pass runs sets its bit again and gets a later pass, so the change is not lost.
        var dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        // mViewModel is read once, so the whole pass works on one model. A setViewModel call made
        // meanwhile sets 0x400 and brings its own pass.
        val viewModel = mViewModel
        var code3hint: Spannable? = null
        var code3: String? = null
        var code1: String? = null
        var textError: SpannableString? = null
        var errorVisibility = 0
        var code2hint: Spannable? = null
        var code2: String? = null
        var code4: String? = null
        var biometricVisibility = 0
        var delVisibility = 0
        var code4hint: Spannable? = null
        var code1hint: Spannable? = null

        // Each mask below is one field bit plus 0xc00. A new view model (0x400) or a full rebind
        // (0x800) therefore re-reads every field, while an ordinary change re-reads only its own
        // field. Example: a change to code2 sets 0x20, which matches only 0xc20.
        if ((dirtyFlags and 0xfffL) != 0L) {
            if ((dirtyFlags and 0xc01L) != 0L) {
                val viewModelCode3hint = viewModel?.code3hint
                // updateRegistration points slot 0's listener at the current observable. With no
                // view model it receives null, which drops the old listener, so a replaced model
                // stops triggering rebinds.
                updateRegistration(0, viewModelCode3hint)
                code3hint = viewModelCode3hint?.get()
            }
            if ((dirtyFlags and 0xc02L) != 0L) {
                val viewModelCode3 = viewModel?.code3
                updateRegistration(1, viewModelCode3)
                code3 = viewModelCode3?.get()
            }
            if ((dirtyFlags and 0xc04L) != 0L) {
                val viewModelCode1 = viewModel?.code1
                updateRegistration(2, viewModelCode1)
                code1 = viewModelCode1?.get()
            }
            val textErrorFlags = dirtyFlags and 0xc08L
            if (textErrorFlags != 0L) {
                val viewModelMessage = viewModel?.message
                updateRegistration(3, viewModelMessage)
                textError = viewModelMessage?.get()
                val textErrorString = textError?.toString()
                // A null message counts as not empty, so the error view stays visible; only an
                // empty string hides it. Example: "" gives empty = true and visibility 8
                // (View.GONE), while "abc" gives 0 (View.VISIBLE).
                val empty = textErrorString?.isEmpty() ?: false
                if (textErrorFlags != 0L) {
                    dirtyFlags = dirtyFlags or if (!empty) 32768L else 16384L
                }
                errorVisibility = if (!empty) 0 else 8
            }
            if ((dirtyFlags and 0xc10L) != 0L) {
                val viewModelCode2hint = viewModel?.code2hint
                updateRegistration(4, viewModelCode2hint)
                code2hint = viewModelCode2hint?.get()
            }
            if ((dirtyFlags and 0xc20L) != 0L) {
                val viewModelCode2 = viewModel?.code2
                updateRegistration(5, viewModelCode2)
                code2 = viewModelCode2?.get()
            }
            if ((dirtyFlags and 0xc40L) != 0L) {
                val viewModelCode4 = viewModel?.code4
                updateRegistration(6, viewModelCode4)
                code4 = viewModelCode4?.get()
            }
            val biometricFlags = dirtyFlags and 0xc80L
            if (biometricFlags != 0L) {
                val viewModelIsBiometricEnabled = viewModel?.isBiometricEnabled
                updateRegistration(7, viewModelIsBiometricEnabled)
                // safeUnbox turns a null Boolean into false, so an unset field or a missing view
                // model counts as biometrics off.
                val biometricEnabled = ViewDataBinding.safeUnbox(viewModelIsBiometricEnabled?.get())
                if (biometricFlags != 0L) {
                    dirtyFlags = dirtyFlags or if (biometricEnabled) 139264L else 69632L
                }
                // The two keys swap. When enabled, ivKeyBiometric is shown (0) and ivKeyDel is
                // hidden (8); when disabled it is the reverse.
                biometricVisibility = if (biometricEnabled) 0 else 8
                delVisibility = if (biometricEnabled) 8 else 0
            }
            if ((dirtyFlags and 0xd00L) != 0L) {
                val viewModelCode4hint = viewModel?.code4hint
                updateRegistration(8, viewModelCode4hint)
                code4hint = viewModelCode4hint?.get()
            }
            if ((dirtyFlags and 0xe00L) != 0L) {
                val viewModelCode1hint = viewModel?.code1hint
                updateRegistration(9, viewModelCode1hint)
                code1hint = viewModelCode1hint?.get()
            }
        }
        // Views are written only when their bits are dirty, so boxes whose fields did not change
        // keep their current text and hint.
        if ((dirtyFlags and 0xe00L) != 0L) {
            etCode1.setHint(code1hint)
        }
        if ((dirtyFlags and 0xc04L) != 0L) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so the
            // text watcher attached below does not fire for a value the box already holds.
            TextViewBindingAdapter.setText(etCode1, code1)
        }
        // 0x800 is only set by invalidateAll, so watchers and listeners are attached once
        if ((dirtyFlags and 0x800L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(etCode1, null, null, null, etCode1androidTextAttrChanged)
            TextViewBindingAdapter.setTextWatcher(etCode2, null, null, null, etCode2androidTextAttrChanged)
            TextViewBindingAdapter.setTextWatcher(etCode3, null, null, null, etCode3androidTextAttrChanged)
            TextViewBindingAdapter.setTextWatcher(etCode4, null, null, null, etCode4androidTextAttrChanged)
            // Keys map to sourceIds as follows: tvKey1 to tvKey9 give 1 to 9, tvKey0 gives 11,
            // ivKeyClear gives 10, ivKeyDel gives 12 and ivKeyBiometric gives 13.
            ivKeyBiometric.setOnClickListener(mCallback19)
            ivKeyClear.setOnClickListener(mCallback16)
            ivKeyDel.setOnClickListener(mCallback18)
            tvKey0.setOnClickListener(mCallback17)
            tvKey1.setOnClickListener(mCallback7)
            tvKey2.setOnClickListener(mCallback8)
            tvKey3.setOnClickListener(mCallback9)
            tvKey4.setOnClickListener(mCallback10)
            tvKey5.setOnClickListener(mCallback11)
            tvKey6.setOnClickListener(mCallback12)
            tvKey7.setOnClickListener(mCallback13)
            tvKey8.setOnClickListener(mCallback14)
            tvKey9.setOnClickListener(mCallback15)
        }
        if ((dirtyFlags and 0xc10L) != 0L) {
            etCode2.setHint(code2hint)
        }
        if ((dirtyFlags and 0xc20L) != 0L) {
            TextViewBindingAdapter.setText(etCode2, code2)
        }
        if ((dirtyFlags and 0xc01L) != 0L) {
            etCode3.setHint(code3hint)
        }
        if ((dirtyFlags and 0xc02L) != 0L) {
            TextViewBindingAdapter.setText(etCode3, code3)
        }
        if ((dirtyFlags and 0xd00L) != 0L) {
            etCode4.setHint(code4hint)
        }
        if ((dirtyFlags and 0xc40L) != 0L) {
            TextViewBindingAdapter.setText(etCode4, code4)
        }
        // Both visibilities come from the same biometric value, so they are applied together under
        // one mask.
        if ((dirtyFlags and 0xc80L) != 0L) {
            ivKeyBiometric.setVisibility(biometricVisibility)
            ivKeyDel.setVisibility(delVisibility)
        }
        // The text and the visibility of the error line share mask 0xc08, so a message change
        // always updates both.
        if ((dirtyFlags and 0xc08L) != 0L) {
            TextViewBindingAdapter.setText(tvErrorLogin, textError)
            tvErrorLogin.setVisibility(errorVisibility)
        }
    }

    /**
     * This overwrites the flags instead of ORing into them. That is harmless because 0x800 is part
     * of every field mask in executeBindings, so the full pass that follows covers any bits
     * dropped here.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2048L
        }
        // requestRebind schedules executeBindings rather than running it at once.
        requestRebind()
    }

    /**
     * Returns true while any bit is set, including the 0x800 left by the constructor before the
     * first pass.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    @Suppress("UNCHECKED_CAST")
    public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        // localFieldId is the slot number that executeBindings passes to updateRegistration. Slots
        // 0 to 9 match the 10 given to the super constructor, and any other slot returns false.
        return when (localFieldId) {
            0 -> onChangeViewModelCode3hint(observable as ObservableField<Spannable>?, fieldId)
            1 -> onChangeViewModelCode3(observable as ObservableField<String>?, fieldId)
            2 -> onChangeViewModelCode1(observable as ObservableField<String>?, fieldId)
            3 -> onChangeViewModelTextError(observable as ObservableField<SpannableString>?, fieldId)
            4 -> onChangeViewModelCode2hint(observable as ObservableField<Spannable>?, fieldId)
            5 -> onChangeViewModelCode2(observable as ObservableField<String>?, fieldId)
            6 -> onChangeViewModelCode4(observable as ObservableField<String>?, fieldId)
            7 -> onChangeViewModelIsBiometricEnabled(observable as ObservableField<Boolean>?, fieldId)
            8 -> onChangeViewModelCode4hint(observable as ObservableField<Spannable>?, fieldId)
            9 -> onChangeViewModelCode1hint(observable as ObservableField<Spannable>?, fieldId)
            else -> false
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // 29 is the one variable id this binding accepts for its view model; setViewModel reports
        // the same id through notifyPropertyChanged.
        if (29 == variableId) {
            setViewModel(variable as LockViewModel?)
            return true
        }
        return false
    }

    override fun setViewModel(@Nullable viewModel: LockViewModel?) {
        // The field is assigned before 0x400 is set, so the pass triggered here reads the new
        // model. Because 0x400 is in every field mask, all ten fields are re-read and
        // re-registered against the new model's observables.
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x400L
        }
        notifyPropertyChanged(29)
        super.requestRebind()
    }

    /**
     * mapBindings collects 36 views under root into one array, taking tagged views by their tags
     * and the rest through sViewsWithIds. The private constructor then casts each slot to its view
     * type.
     */
    constructor(
            bindingComponent: DataBindingComponent?, root: View
    ) : this(bindingComponent, root, ViewDataBinding.mapBindings(
            bindingComponent, root, 36, sIncludes, sViewsWithIds))

    /**
     * 10 is the number of observed field slots, the same 0 to 9 handled by onFieldChange. Array
     * indexes 0 to 18 are the views that this binding writes to or listens on; this binding sets
     * nothing on the views at 19 to 35.
     */
    private constructor(
            bindingComponent: DataBindingComponent?,
            root: View,
            bindings: Array<Any?>
    ) : super(bindingComponent, root, 10,
            bindings[0] as ConstraintLayout?,
            bindings[1] as TextInputEditText?,
            bindings[2] as TextInputEditText?,
            bindings[3] as TextInputEditText?,
            bindings[4] as TextInputEditText?,
            bindings[19] as ImageView?,
            bindings[17] as ImageView?,
            bindings[14] as ImageView?,
            bindings[16] as ImageView?,
            bindings[34] as LinearLayout?,
            bindings[24] as LinearLayout?,
            bindings[25] as LinearLayout?,
            bindings[26] as LinearLayout?,
            bindings[27] as LinearLayout?,
            bindings[28] as LinearLayout?,
            bindings[29] as LinearLayout?,
            bindings[30] as LinearLayout?,
            bindings[31] as LinearLayout?,
            bindings[32] as LinearLayout?,
            bindings[33] as LinearLayout?,
            bindings[35] as LinearLayout?,
            bindings[23] as LinearLayout?,
            bindings[21] as LinearLayout?,
            bindings[20] as LinearLayout?,
            bindings[18] as TextView?,
            bindings[15] as TextView?,
            bindings[5] as TextView?,
            bindings[6] as TextView?,
            bindings[7] as TextView?,
            bindings[8] as TextView?,
            bindings[9] as TextView?,
            bindings[10] as TextView?,
            bindings[11] as TextView?,
            bindings[12] as TextView?,
            bindings[13] as TextView?,
            bindings[22] as View?
    ) {
        // The tags that mapBindings used to find these views are cleared, and setRootTag then ties
        // this binding to its root view.
        this.clLockMain.setTag(null)
        this.etCode1.setTag(null)
        this.etCode2.setTag(null)
        this.etCode3.setTag(null)
        this.etCode4.setTag(null)
        this.ivKeyBiometric.setTag(null)
        this.ivKeyClear.setTag(null)
        this.ivKeyDel.setTag(null)
        this.tvErrorLogin.setTag(null)
        this.tvKey0.setTag(null)
        this.tvKey1.setTag(null)
        this.tvKey2.setTag(null)
        this.tvKey3.setTag(null)
        this.tvKey4.setTag(null)
        this.tvKey5.setTag(null)
        this.tvKey6.setTag(null)
        this.tvKey7.setTag(null)
        this.tvKey8.setTag(null)
        this.tvKey9.setTag(null)
        setRootTag(root)
// listeners
        mCallback15 = OnClickListener(this, 9)
        // The second argument is the sourceId that _internalCallbackOnClick switches on. The
        // mCallback numbers do not equal their sourceIds: mCallback7 is 1 and mCallback19 is 13.
        mCallback11 = OnClickListener(this, 5)
        mCallback19 = OnClickListener(this, 13)
        mCallback16 = OnClickListener(this, 10)
        mCallback12 = OnClickListener(this, 6)
        mCallback9 = OnClickListener(this, 3)
        mCallback17 = OnClickListener(this, 11)
        mCallback13 = OnClickListener(this, 7)
        mCallback8 = OnClickListener(this, 2)
        mCallback14 = OnClickListener(this, 8)
        mCallback10 = OnClickListener(this, 4)
        mCallback18 = OnClickListener(this, 12)
        mCallback7 = OnClickListener(this, 1)
        // Must run after every listener exists, because the 0x800 pass is the one that attaches
        // them to the keys and code boxes.
        invalidateAll()
    }

    /**
     * There are no included layouts, so sIncludes stays null.
     */
    companion object {
        @Nullable
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null

        @Nullable
        private val sViewsWithIds: SparseIntArray

        /**
         * Filled once for the class. It maps view ids to the array slots 19 to 35, which
         * mapBindings fills for views it finds by id.
         */
        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(2131362326, 19)
            sViewsWithIds.put(2131362501, 20)
            sViewsWithIds.put(2131362468, 21)
            sViewsWithIds.put(2131363033, 22)
            sViewsWithIds.put(2131362440, 23)
            sViewsWithIds.put(2131362428, 24)
            sViewsWithIds.put(2131362429, 25)
            sViewsWithIds.put(2131362430, 26)
            sViewsWithIds.put(2131362431, 27)
            sViewsWithIds.put(2131362432, 28)
            sViewsWithIds.put(2131362433, 29)
            sViewsWithIds.put(2131362434, 30)
            sViewsWithIds.put(2131362435, 31)
            sViewsWithIds.put(2131362436, 32)
            sViewsWithIds.put(2131362437, 33)
            sViewsWithIds.put(2131362427, 34)
            sViewsWithIds.put(2131362439, 35)
        }
    }

    /**
     * Thirteen click listeners, one per key. They are created in the constructor body and attached
     * to the keys in the first executeBindings pass.
     */
    @Nullable
    private val mCallback15: View.OnClickListener?
    @Nullable
    private val mCallback11: View.OnClickListener?
    @Nullable
    private val mCallback19: View.OnClickListener?
    @Nullable
    private val mCallback16: View.OnClickListener?
    @Nullable
    private val mCallback12: View.OnClickListener?
    @Nullable
    private val mCallback9: View.OnClickListener?
    @Nullable
    private val mCallback17: View.OnClickListener?
    @Nullable
    private val mCallback13: View.OnClickListener?
    @Nullable
    private val mCallback8: View.OnClickListener?
    @Nullable
    private val mCallback14: View.OnClickListener?
    @Nullable
    private val mCallback10: View.OnClickListener?
    @Nullable
    private val mCallback18: View.OnClickListener?
    @Nullable
    private val mCallback7: View.OnClickListener?
    // Inverse Binding Event Handlers
    private var etCode1androidTextAttrChanged: InverseBindingListener = LockCodeInverseListener(this, 0)
    /**
     * The four inverse listeners are built with this binding and the indexes 0 to 3, in etCode1 to
     * etCode4 order. Property initializers run before the constructor body, so these listeners
     * already exist when invalidateAll runs.
     */
    private var etCode2androidTextAttrChanged: InverseBindingListener = LockCodeInverseListener(this, 1)
    private var etCode3androidTextAttrChanged: InverseBindingListener = LockCodeInverseListener(this, 2)
    private var etCode4androidTextAttrChanged: InverseBindingListener = LockCodeInverseListener(this, 3)
}
