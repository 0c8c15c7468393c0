/*
 * Binds the code-entry screen's views to a CodeViewModel. Twelve observable fields of the view
 * model drive texts, visibilities, one text color and one clickable state, and fourteen click
 * listeners send taps back to the view model. Updates happen in two steps: setViewModel,
 * invalidateAll and the onChangeViewModel handlers only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes those bits, reads only the view model parts whose bits are
 * set, and pushes the results into the views. Taps reach _internalCallbackOnClick with a source
 * id, which reads the current view model at click time and does nothing while it is null.
 */
package ru.renrador.myalarm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.renrador.myalarm.BR;
import ru.renrador.myalarm.R;

/**
 * Implementing the callback Listener interface lets each OnClickListener built in the constructor
 * hand its source id back to _internalCallbackOnClick on this binding.
 */
public class FragmentCodeBindingImpl extends FragmentCodeBinding implements ru.renrador.myalarm.generated.callback.OnClickListener.Listener {

    /**
     * Null means the layout has no included sub-layouts, so mapBindings has no include slots to
     * fill.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds views that have an id but no binding expression, mapped to slots 28 to 49 of the
     * 50-slot bindings array; slots 0 to 27 hold the views found by their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number here must equal the index the private constructor casts from bindings.
        // For example, R.id.keyboard goes to slot 37 and is passed as the keyboard LinearLayout,
        // and R.id.key0 takes slot 49, the last of the 50 slots.
        sViewsWithIds.put(R.id.imageView2, 28);
        sViewsWithIds.put(R.id.codeLayout, 29);
        sViewsWithIds.put(R.id.iv_code1, 30);
        sViewsWithIds.put(R.id.iv_code2, 31);
        sViewsWithIds.put(R.id.iv_code3, 32);
        sViewsWithIds.put(R.id.iv_code4, 33);
        sViewsWithIds.put(R.id.padding, 34);
        sViewsWithIds.put(R.id.flHintCode, 35);
        sViewsWithIds.put(R.id.fl_select_code_provider, 36);
        sViewsWithIds.put(R.id.keyboard, 37);
        sViewsWithIds.put(R.id.key1, 38);
        sViewsWithIds.put(R.id.key2, 39);
        sViewsWithIds.put(R.id.key3, 40);
        sViewsWithIds.put(R.id.key4, 41);
        sViewsWithIds.put(R.id.key5, 42);
        sViewsWithIds.put(R.id.key6, 43);
        sViewsWithIds.put(R.id.key7, 44);
        sViewsWithIds.put(R.id.key8, 45);
        sViewsWithIds.put(R.id.key9, 46);
        sViewsWithIds.put(R.id.key_clear, 47);
        sViewsWithIds.put(R.id.fl_key_clear, 48);
        sViewsWithIds.put(R.id.key0, 49);
    }
    /**
     * The listener fields are final and are built once in the constructor. The digit in each name
     * is not the source id it carries: mCallback2 carries id 3, which _internalCallbackOnClick
     * routes to onClickSelectCodeProvider.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    /**
     * mapBindings walks the root's view tree into a 50-element array, placing tagged views in
     * slots 0 to 27 and the ids listed in sViewsWithIds in slots 28 to 49. It then delegates to
     * the private constructor with that array.
     */
    public FragmentCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    private FragmentCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 passed here matches the twelve observable slots 0 to 11 used by
        // updateRegistration and onFieldChange. The views follow in the order the base class
        // expects, and each cast must match the real view type in that slot or construction fails
        // with a ClassCastException.
        super(bindingComponent, root, 12
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[10]
            , (android.widget.FrameLayout) bindings[35]
            , (android.widget.FrameLayout) bindings[48]
            , (com.google.android.flexbox.FlexboxLayout) bindings[36]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[37]
            , (android.view.View) bindings[34]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to locate these 28 views (slots 0 to 27), so those
        // tags do not stay on the views after binding.
        this.backView.setTag(null);
        this.codeContainer.setTag(null);
        this.errorCode.setTag(null);
        this.hintCode.setTag(null);
        this.hintCodeCount.setTag(null);
        this.ivFillCode1.setTag(null);
        this.ivFillCode2.setTag(null);
        this.ivFillCode3.setTag(null);
        this.ivFillCode4.setTag(null);
        this.pbCodeLoading.setTag(null);
        this.pbResendLoading.setTag(null);
        this.resendCode.setTag(null);
        this.selectCodeProvider.setTag(null);
        this.titleCode.setTag(null);
        this.tvClearCode.setTag(null);
        this.tvKey0.setTag(null);
        this.tvKey1.setTag(null);
        this.tvKey2.setTag(null);
        this.tvKey3.setTag(null);
        this.tvKey4.setTag(null);
        this.tvKey5.setTag(null);
        this.tvKey6.setTag(null);
        this.tvKey7.setTag(null);
        this.tvKey8.setTag(null);
        this.tvKey9.setTag(null);
        this.tvWait.setTag(null);
        this.tvYourPhoneHint.setTag(null);
        this.tvYourPhoneHintAlt.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback2 = new ru.renrador.myalarm.generated.callback.OnClickListener(this, 3);
        // Each listener pairs this binding with a source id from 1 to 14. The ids must stay in
        // step with the cases in _internalCallbackOnClick, because the id alone decides which view
        // model method a tap calls.
        mCallback14 = new ru.renrador.myalarm.generated.callback.OnClickListener(this, 7);
        mCallback8 = new ru.renrador.myalarm.generated.callback.OnClickListener(this, 6);
        mCallback3 = new ru.renrador.myalarm.generated.callback.OnClickListener(this, 8);
        mCallback9 = new ru.renrador.myalarm.generated.callback.OnClickListener(this, 13);
        mCallback15 = new ru.renrador.myalarm.generated.callback.OnClickListener(this, 1);
        mCallback4 = new ru.renrador.myalarm.generated.callback.OnClickListener(this, 4);
        mCallback10 = new ru.renrador.myalarm.generated.callback.OnClickListener(this, 2);
        mCallback5 = new ru.renrador.myalarm.generated.callback.OnClickListener(this, 5);
        mCallback11 = new ru.renrador.myalarm.generated.callback.OnClickListener(this, 11);
        mCallback1 = new ru.renrador.myalarm.generated.callback.OnClickListener(this, 14);
        mCallback7 = new ru.renrador.myalarm.generated.callback.OnClickListener(this, 12);
        mCallback13 = new ru.renrador.myalarm.generated.callback.OnClickListener(this, 9);
        mCallback6 = new ru.renrador.myalarm.generated.callback.OnClickListener(this, 10);
        // This call runs last, after every final listener exists. It replaces the all-ones
        // starting value of mDirtyFlags with only bit 13, so the first executeBindings refreshes
        // all views and also attaches the click listeners.
        invalidateAll();
    }

    /**
     * Assigns 0x2000 (bit 13) instead of OR-ing it in. Dropping other pending bits is harmless,
     * because every update block in executeBindings includes 0x2000 in its mask, so one pass
     * redoes everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the same lock that executeBindings holds while it copies and
                // clears the flags, so a bit set here cannot be lost between that copy and the
                // clear.
                mDirtyFlags = 8192L;
        }
        // Called outside the lock; it only schedules a later executeBindings pass rather than
        // binding immediately.
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set. executeBindings zeroes mDirtyFlags at its
     * start, so this turns false as soon as a pass has taken the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 29, the id that setViewModel also reports through notifyPropertyChanged, is
     * accepted. Any other id leaves the binding unchanged and returns false so the caller knows it
     * was not handled. A non-CodeViewModel object with id 29 fails on the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (29 == variableId) {
            setViewModel((ru.renrador.myalarm.ui.login.CodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null model is allowed; every block then reads nothing and the views get defaults. For
     * example, all four code dots become GONE, resendCode becomes GONE, hintCode becomes VISIBLE
     * and pbCodeLoading becomes GONE.
     */
    @Override
    public void setViewModel(@Nullable ru.renrador.myalarm.ui.login.CodeViewModel ViewModel) {
        // The field is assigned outside the lock; executeBindings copies it into a local once per
        // pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 12 appears in every field block's mask, so a new model makes the next pass
            // re-read all twelve fields. That pass also re-registers each slot, moving the change
            // listeners from the old model's fields to the new ones.
            mDirtyFlags |= 0x1000L;
        }
        // Notifies observers of this binding itself that its view model property, id 29, changed.
        notifyPropertyChanged(29);
        // Unlike onFieldChange, which returns true and leaves the rebind request to its caller,
        // this setter requests the rebind directly.
        super.requestRebind();
    }

    /**
     * Called for an observable registered through updateRegistration. localFieldId is the slot
     * number given there (0 to 11), and it equals the dirty bit each handler sets. A true result
     * tells the caller a rebind is needed; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelResendCodeText((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 2 :
                return onChangeViewModelIsWaitingCall((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIsResendLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelYourPhoneHintAltText((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 5 :
                return onChangeViewModelIsResend((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelAllCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelTextTimer((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelTextTimerCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelTextError((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 10 :
                return onChangeViewModelCodeTitleText((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 11 :
                return onChangeViewModelYourPhoneHintText((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
        }
        return false;
    }
    /**
     * Only the whole-object notification BR._all counts; any other field id returns false and
     * marks nothing. The same pattern repeats for slots 1 to 11 below, each setting bit 1 << slot,
     * so this slot 0 handler sets 0x1.
     */
    private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 sets 0x2, which makes the next pass re-read resendCodeText and reset only
     * resendCode's text.
     */
    private boolean onChangeViewModelResendCodeText(androidx.databinding.ObservableField<android.text.SpannableString> ViewModelResendCodeText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 sets 0x4; that bit drives three outputs at once: the selectCodeProvider color and
     * clickable state, and tvWait visibility.
     */
    private boolean onChangeViewModelIsWaitingCall(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsWaitingCall, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsResendLoading(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsResendLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelYourPhoneHintAltText(androidx.databinding.ObservableField<android.text.SpannableString> ViewModelYourPhoneHintAltText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 sets 0x20, which redoes the visibility of hintCode, hintCodeCount and resendCode
     * together.
     */
    private boolean onChangeViewModelIsResend(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsResend, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 sets 0x40, which recomputes all four code dot visibilities from the code length.
     */
    private boolean onChangeViewModelAllCode(androidx.databinding.ObservableField<java.lang.String> ViewModelAllCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextTimer(androidx.databinding.ObservableField<java.lang.String> ViewModelTextTimer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextTimerCount(androidx.databinding.ObservableField<java.lang.String> ViewModelTextTimerCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 sets 0x200, which resets both the text and the visibility of errorCode.
     */
    private boolean onChangeViewModelTextError(androidx.databinding.ObservableField<android.text.SpannableString> ViewModelTextError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCodeTitleText(androidx.databinding.ObservableField<android.text.SpannableString> ViewModelCodeTitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 is the last one, setting 0x800; bits 12 and 13 are set only by setViewModel and
     * invalidateAll.
     */
    private boolean onChangeViewModelYourPhoneHintText(androidx.databinding.ObservableField<android.text.SpannableString> ViewModelYourPhoneHintText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits are copied and cleared under the lock at the very start. A field that changes during
     * this pass therefore sets a fresh bit and triggers another pass instead of being wiped by a
     * late clear.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading mViewModel once means every block in this pass uses the same model, even if
        // setViewModel runs meanwhile; that call sets bit 12 and causes another pass.
        ru.renrador.myalarm.ui.login.CodeViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsLoading = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> viewModelResendCodeText = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsWaitingCall = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsResendLoading = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> viewModelYourPhoneHintAltText = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsResend = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAllCode = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> viewModelTextTimer = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> viewModelTextTimerCount = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> viewModelTextError = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> viewModelCodeTitleText = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> viewModelYourPhoneHintText = null;
        java.lang.Boolean viewModelIsLoadingGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGet = false;
        java.lang.CharSequence viewModelResendCodeTextGet = null;
        java.lang.Boolean viewModelIsWaitingCallGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsWaitingCallGet = false;
        java.lang.Boolean viewModelIsResendLoadingGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsResendLoadingGet = false;
        java.lang.CharSequence viewModelYourPhoneHintAltTextGet = null;
        int viewModelYourPhoneHintAltTextGetLength = 0;
        boolean viewModelYourPhoneHintAltTextGetLength0Int0 = false;
        java.lang.Boolean viewModelIsResendGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsResendGet = false;
        java.lang.String viewModelAllCodeGet = null;
        int viewModelAllCodeGetStringLength = 0;
        boolean viewModelAllCodeGetStringLength0Int0 = false;
        boolean viewModelAllCodeGetStringLength1Int1 = false;
        boolean viewModelAllCodeGetStringLength2Int2 = false;
        boolean viewModelAllCodeGetStringLength3Int3 = false;
        java.lang.CharSequence viewModelTextTimerGet = null;
        java.lang.CharSequence viewModelTextTimerCountGet = null;
        java.lang.CharSequence viewModelTextErrorGet = null;
        int viewModelTextErrorGetLength = 0;
        boolean viewModelTextErrorGetLength0Int0 = false;
        java.lang.CharSequence viewModelCodeTitleTextGet = null;
        java.lang.CharSequence viewModelYourPhoneHintTextGet = null;
        int pbCodeLoadingVisibility = 0;
        int selectCodeProviderTextColor = 0;
        boolean selectCodeProviderClickable = false;
        int tvWaitVisibility = 0;
        int pbResendLoadingVisibility = 0;
        int tvYourPhoneHintAltVisibility = 0;
        int resendCodeVisibility = 0;
        int hintCodeVisibility = 0;
        int ivFillCode1Visibility = 0;
        int ivFillCode2Visibility = 0;
        int ivFillCode3Visibility = 0;
        int ivFillCode4Visibility = 0;
        int errorCodeVisibility = 0;

        // 0x3fff covers bits 0 to 13. When none is set, the whole read phase is skipped and every
        // local keeps its default.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // 0x3001 combines bit 0 (isLoading), bit 12 (new model) and bit 13 (full refresh).
            // Each later block uses the same 0x3000 plus its own field bit, so replacing the model
            // or invalidating refreshes every block.
            if ((dirtyFlags & 0x3001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading();
                    }
                    // Registration runs even when the field is null, so slot 0 drops any listener
                    // left on an earlier observable. With a non-null field, a later set() on it
                    // comes back through onFieldChange slot 0.
                    updateRegistration(0, viewModelIsLoading);


                    // A null model, null field or null value leaves the Boolean null. safeUnbox
                    // turns null into false, so in those cases the code progress bar ends up GONE.
                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.get()
                        viewModelIsLoadingGet = viewModelIsLoading.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingGet);
                if((dirtyFlags & 0x3001L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGet) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.get()) ? View.VISIBLE : View.GONE
                    pbCodeLoadingVisibility = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // resendCodeText is only read here; a null field leaves the text null, and resendCode
            // is still cleared through setText below.
            if ((dirtyFlags & 0x3002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.resendCodeText
                        viewModelResendCodeText = viewModel.getResendCodeText();
                    }
                    updateRegistration(1, viewModelResendCodeText);


                    if (viewModelResendCodeText != null) {
                        // read viewModel.resendCodeText.get()
                        viewModelResendCodeTextGet = viewModelResendCodeText.get();
                    }
            }
            // With isWaitingCall true, selectCodeProvider becomes non-clickable with colorBlue40
            // text and tvWait becomes VISIBLE. With false or null, it is clickable with colorBlue
            // text and tvWait is GONE.
            if ((dirtyFlags & 0x3004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isWaitingCall
                        viewModelIsWaitingCall = viewModel.isWaitingCall();
                    }
                    updateRegistration(2, viewModelIsWaitingCall);


                    if (viewModelIsWaitingCall != null) {
                        // read viewModel.isWaitingCall.get()
                        viewModelIsWaitingCallGet = viewModelIsWaitingCall.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isWaitingCall.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsWaitingCallGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsWaitingCallGet);
                if((dirtyFlags & 0x3004L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsWaitingCallGet) {
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x2000000000L;
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x1000000000L;
                            dirtyFlags |= 0x4000000000L;
                    }
                }


                    // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isWaitingCall.get())
                    selectCodeProviderClickable = !androidxDatabindingViewDataBindingSafeUnboxViewModelIsWaitingCallGet;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isWaitingCall.get()) ? @color/colorBlue40 : @color/colorBlue
                    selectCodeProviderTextColor = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsWaitingCallGet) ? (getColorFromResource(selectCodeProvider, R.color.colorBlue40)) : (getColorFromResource(selectCodeProvider, R.color.colorBlue)));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isWaitingCall.get()) ? View.VISIBLE : View.GONE
                    tvWaitVisibility = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsWaitingCallGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // isResendLoading only toggles pbResendLoading between VISIBLE and GONE; null counts
            // as false.
            if ((dirtyFlags & 0x3008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isResendLoading
                        viewModelIsResendLoading = viewModel.isResendLoading();
                    }
                    updateRegistration(3, viewModelIsResendLoading);


                    if (viewModelIsResendLoading != null) {
                        // read viewModel.isResendLoading.get()
                        viewModelIsResendLoadingGet = viewModelIsResendLoading.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isResendLoading.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsResendLoadingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsResendLoadingGet);
                if((dirtyFlags & 0x3008L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsResendLoadingGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isResendLoading.get()) ? View.VISIBLE : View.GONE
                    pbResendLoadingVisibility = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsResendLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The alt phone hint is shown only when its text is non-empty.
            if ((dirtyFlags & 0x3010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.yourPhoneHintAltText
                        viewModelYourPhoneHintAltText = viewModel.getYourPhoneHintAltText();
                    }
                    updateRegistration(4, viewModelYourPhoneHintAltText);


                    if (viewModelYourPhoneHintAltText != null) {
                        // read viewModel.yourPhoneHintAltText.get()
                        viewModelYourPhoneHintAltTextGet = viewModelYourPhoneHintAltText.get();
                    }


                    // A null field or null text keeps the length at 0, so the view is GONE; for
                    // example, a three-character text gives length 3 and VISIBLE.
                    if (viewModelYourPhoneHintAltTextGet != null) {
                        // read viewModel.yourPhoneHintAltText.get().length()
                        viewModelYourPhoneHintAltTextGetLength = viewModelYourPhoneHintAltTextGet.length();
                    }


                    // read viewModel.yourPhoneHintAltText.get().length() > 0
                    viewModelYourPhoneHintAltTextGetLength0Int0 = (viewModelYourPhoneHintAltTextGetLength) > (0);
                if((dirtyFlags & 0x3010L) != 0) {
                    if(viewModelYourPhoneHintAltTextGetLength0Int0) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
                    // read viewModel.yourPhoneHintAltText.get().length() > 0 ? View.VISIBLE : View.GONE
                    tvYourPhoneHintAltVisibility = ((viewModelYourPhoneHintAltTextGetLength0Int0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // With isResend true, resendCode is VISIBLE and both hints become INVISIBLE, which
            // keeps their space in the layout. With false or null, resendCode is GONE and the
            // hints are VISIBLE.
            if ((dirtyFlags & 0x3020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isResend
                        viewModelIsResend = viewModel.isResend();
                    }
                    updateRegistration(5, viewModelIsResend);


                    if (viewModelIsResend != null) {
                        // read viewModel.isResend.get()
                        viewModelIsResendGet = viewModelIsResend.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isResend.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsResendGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsResendGet);
                if((dirtyFlags & 0x3020L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsResendGet) {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x400000000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isResend.get()) ? View.VISIBLE : View.GONE
                    resendCodeVisibility = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsResendGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isResend.get()) ? View.INVISIBLE : View.VISIBLE
                    hintCodeVisibility = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsResendGet) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            // The length of allCode decides how many of the four fill dots show, one per entered
            // character.
            if ((dirtyFlags & 0x3040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.allCode
                        viewModelAllCode = viewModel.getAllCode();
                    }
                    updateRegistration(6, viewModelAllCode);


                    if (viewModelAllCode != null) {
                        // read viewModel.allCode.get()
                        viewModelAllCodeGet = viewModelAllCode.get();
                    }


                    // Null leaves the length at 0, hiding all dots. For example, "12" gives length
                    // 2: dots 1 and 2 are VISIBLE, dots 3 and 4 are GONE. Any length of 4 or more
                    // shows all four.
                    if (viewModelAllCodeGet != null) {
                        // read viewModel.allCode.get().length()
                        viewModelAllCodeGetStringLength = viewModelAllCodeGet.length();
                    }


                    // read viewModel.allCode.get().length() > 0
                    viewModelAllCodeGetStringLength0Int0 = (viewModelAllCodeGetStringLength) > (0);
                    // read viewModel.allCode.get().length() > 3
                    viewModelAllCodeGetStringLength3Int3 = (viewModelAllCodeGetStringLength) > (3);
                    // read viewModel.allCode.get().length() > 1
                    viewModelAllCodeGetStringLength1Int1 = (viewModelAllCodeGetStringLength) > (1);
                    // read viewModel.allCode.get().length() > 2
                    viewModelAllCodeGetStringLength2Int2 = (viewModelAllCodeGetStringLength) > (2);
                if((dirtyFlags & 0x3040L) != 0) {
                    if(viewModelAllCodeGetStringLength0Int0) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
                if((dirtyFlags & 0x3040L) != 0) {
                    if(viewModelAllCodeGetStringLength3Int3) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if((dirtyFlags & 0x3040L) != 0) {
                    if(viewModelAllCodeGetStringLength1Int1) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x3040L) != 0) {
                    if(viewModelAllCodeGetStringLength2Int2) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }


                    // read viewModel.allCode.get().length() > 0 ? View.VISIBLE : View.GONE
                    ivFillCode1Visibility = ((viewModelAllCodeGetStringLength0Int0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.allCode.get().length() > 1 ? View.VISIBLE : View.GONE
                    ivFillCode2Visibility = ((viewModelAllCodeGetStringLength1Int1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.allCode.get().length() > 2 ? View.VISIBLE : View.GONE
                    ivFillCode3Visibility = ((viewModelAllCodeGetStringLength2Int2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.allCode.get().length() > 3 ? View.VISIBLE : View.GONE
                    ivFillCode4Visibility = ((viewModelAllCodeGetStringLength3Int3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // textTimer supplies hintCode's text only; hintCode's visibility comes from isResend
            // in a separate block.
            if ((dirtyFlags & 0x3080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.textTimer
                        viewModelTextTimer = viewModel.getTextTimer();
                    }
                    updateRegistration(7, viewModelTextTimer);


                    if (viewModelTextTimer != null) {
                        // read viewModel.textTimer.get()
                        viewModelTextTimerGet = viewModelTextTimer.get();
                    }
            }
            // textTimerCount feeds hintCodeCount's text, which shares its visibility with
            // hintCode.
            if ((dirtyFlags & 0x3100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.textTimerCount
                        viewModelTextTimerCount = viewModel.getTextTimerCount();
                    }
                    updateRegistration(8, viewModelTextTimerCount);


                    if (viewModelTextTimerCount != null) {
                        // read viewModel.textTimerCount.get()
                        viewModelTextTimerCountGet = viewModelTextTimerCount.get();
                    }
            }
            // errorCode shows only for non-empty error text, but the text is still set when empty
            // or null.
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.textError
                        viewModelTextError = viewModel.getTextError();
                    }
                    updateRegistration(9, viewModelTextError);


                    if (viewModelTextError != null) {
                        // read viewModel.textError.get()
                        viewModelTextErrorGet = viewModelTextError.get();
                    }


                    // Null error text keeps the length at 0, so errorCode becomes GONE.
                    if (viewModelTextErrorGet != null) {
                        // read viewModel.textError.get().length()
                        viewModelTextErrorGetLength = viewModelTextErrorGet.length();
                    }


                    // read viewModel.textError.get().length() > 0
                    viewModelTextErrorGetLength0Int0 = (viewModelTextErrorGetLength) > (0);
                if((dirtyFlags & 0x3200L) != 0) {
                    if(viewModelTextErrorGetLength0Int0) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                    // read viewModel.textError.get().length() > 0 ? View.VISIBLE : View.GONE
                    errorCodeVisibility = ((viewModelTextErrorGetLength0Int0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // codeTitleText is only read and passed to titleCode; a null field or value clears the
            // title.
            if ((dirtyFlags & 0x3400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.codeTitleText
                        viewModelCodeTitleText = viewModel.getCodeTitleText();
                    }
                    updateRegistration(10, viewModelCodeTitleText);


                    if (viewModelCodeTitleText != null) {
                        // read viewModel.codeTitleText.get()
                        viewModelCodeTitleTextGet = viewModelCodeTitleText.get();
                    }
            }
            // yourPhoneHintText feeds tvYourPhoneHint, which has no visibility rule; only the alt
            // hint is hidden when empty.
            if ((dirtyFlags & 0x3800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.yourPhoneHintText
                        viewModelYourPhoneHintText = viewModel.getYourPhoneHintText();
                    }
                    updateRegistration(11, viewModelYourPhoneHintText);


                    if (viewModelYourPhoneHintText != null) {
                        // read viewModel.yourPhoneHintText.get()
                        viewModelYourPhoneHintTextGet = viewModelYourPhoneHintText.get();
                    }
            }
        }
        // Only bit 13, set by invalidateAll, attaches the listeners; a new view model does not
        // re-attach them, since each tap reads mViewModel at that moment. For example, a tap on
        // tvKey1 goes through mCallback4 with id 4 to codeClick(1).
        if ((dirtyFlags & 0x2000L) != 0) {

            this.backView.setOnClickListener(mCallback15);
            this.resendCode.setOnClickListener(mCallback10);
            this.tvClearCode.setOnClickListener(mCallback1);
            this.tvKey0.setOnClickListener(mCallback9);
            this.tvKey1.setOnClickListener(mCallback4);
            this.tvKey2.setOnClickListener(mCallback5);
            this.tvKey3.setOnClickListener(mCallback8);
            this.tvKey4.setOnClickListener(mCallback14);
            this.tvKey5.setOnClickListener(mCallback3);
            this.tvKey6.setOnClickListener(mCallback13);
            this.tvKey7.setOnClickListener(mCallback6);
            this.tvKey8.setOnClickListener(mCallback11);
            this.tvKey9.setOnClickListener(mCallback7);
        }
        // Text and visibility come from the same bit, so errorCode never shows stale text with a
        // new visibility.
        if ((dirtyFlags & 0x3200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorCode, viewModelTextErrorGet);
            this.errorCode.setVisibility(errorCodeVisibility);
        }
        // hintCode's text (bit 7) and its visibility (bit 5) sit in separate blocks, so a timer
        // tick does not touch visibility.
        if ((dirtyFlags & 0x3080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintCode, viewModelTextTimerGet);
        }
        // hintCode and hintCodeCount share one computed visibility, while resendCode gets the
        // opposite visible state.
        if ((dirtyFlags & 0x3020L) != 0) {

            this.hintCode.setVisibility(hintCodeVisibility);
            this.hintCodeCount.setVisibility(hintCodeVisibility);
            this.resendCode.setVisibility(resendCodeVisibility);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintCodeCount, viewModelTextTimerCountGet);
        }
        // All four dots are set in one block from the same length, so they always stay consistent
        // with one reading of allCode.
        if ((dirtyFlags & 0x3040L) != 0) {

            this.ivFillCode1.setVisibility(ivFillCode1Visibility);
            this.ivFillCode2.setVisibility(ivFillCode2Visibility);
            this.ivFillCode3.setVisibility(ivFillCode3Visibility);
            this.ivFillCode4.setVisibility(ivFillCode4Visibility);
        }
        // pbCodeLoading visibility is the only output of isLoading.
        if ((dirtyFlags & 0x3001L) != 0) {

            this.pbCodeLoading.setVisibility(pbCodeLoadingVisibility);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            this.pbResendLoading.setVisibility(pbResendLoadingVisibility);
        }
        // resendCode's text comes from bit 1, while its visibility comes from isResend in the
        // block above.
        if ((dirtyFlags & 0x3002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resendCode, viewModelResendCodeTextGet);
        }
        // The color, the clickable state and tvWait visibility all follow isWaitingCall and change
        // together.
        if ((dirtyFlags & 0x3004L) != 0) {

            this.selectCodeProvider.setTextColor(selectCodeProviderTextColor);
            // mCallback2 carries source id 3, and the computed flag sets whether
            // selectCodeProvider is clickable; it is false while isWaitingCall is true.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.selectCodeProvider, mCallback2, selectCodeProviderClickable);
            this.tvWait.setVisibility(tvWaitVisibility);
        }
        // titleCode receives codeTitleText whenever bit 10, 12 or 13 is set.
        if ((dirtyFlags & 0x3400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleCode, viewModelCodeTitleTextGet);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvYourPhoneHint, viewModelYourPhoneHintTextGet);
        }
        // The alt hint's text and its visibility are updated together from one reading of the
        // field.
        if ((dirtyFlags & 0x3010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvYourPhoneHintAlt, viewModelYourPhoneHintAltTextGet);
            this.tvYourPhoneHintAlt.setVisibility(tvYourPhoneHintAltVisibility);
        }
    }
    /**
     * Receives the source id of the tapped listener. mViewModel is read into a local on every tap,
     * so a tap always acts on the current model, and a tap while no model is set does nothing. Ids
     * outside 1 to 14 match no case and are ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ru.renrador.myalarm.ui.login.CodeViewModel viewModel = null;

        // Ids 4 to 12 send digits 1 to 9 (id minus 3), id 13 sends 0, and id 14 sends -1 from
        // tvClearCode.
        switch(sourceId) {
            // Id 1 comes from backView through mCallback15.
            case 1: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.goToLogin();
                }
                break;
            }
            // Id 2 comes from resendCode through mCallback10.
            case 2: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickResend();
                }
                break;
            }
            // Id 3 comes from selectCodeProvider through mCallback2. executeBindings makes that
            // view non-clickable while isWaitingCall is true.
            case 3: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickSelectCodeProvider();
                }
                break;
            }
            // Id 4 comes from tvKey1 through mCallback4.
            case 4: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.codeClick(1);
                }
                break;
            }
            // Id 5 comes from tvKey2 through mCallback5.
            case 5: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.codeClick(2);
                }
                break;
            }
            // Id 6 comes from tvKey3 through mCallback8.
            case 6: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.codeClick(3);
                }
                break;
            }
            // Id 7 comes from tvKey4 through mCallback14.
            case 7: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.codeClick(4);
                }
                break;
            }
            // Id 8 comes from tvKey5 through mCallback3.
            case 8: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.codeClick(5);
                }
                break;
            }
            // Id 9 comes from tvKey6 through mCallback13.
            case 9: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.codeClick(6);
                }
                break;
            }
            // Id 10 comes from tvKey7 through mCallback6.
            case 10: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.codeClick(7);
                }
                break;
            }
            // Id 11 comes from tvKey8 through mCallback11.
            case 11: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.codeClick(8);
                }
                break;
            }
            // Id 12 comes from tvKey9 through mCallback7.
            case 12: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.codeClick(9);
                }
                break;
            }
            // Id 13 comes from tvKey0 through mCallback9 and sends digit 0, breaking the
            // id-minus-3 pattern of the other keys.
            case 13: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.codeClick(0);
                }
                break;
            }
            // Id 14 comes from tvClearCode through mCallback1. It sends -1 instead of a digit,
            // which codeClick receives as the clear key.
            case 14: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.codeClick(-1);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isLoading
        flag 1 (0x2L): viewModel.resendCodeText
        flag 2 (0x4L): viewModel.isWaitingCall
        flag 3 (0x8L): viewModel.isResendLoading
        flag 4 (0x10L): viewModel.yourPhoneHintAltText
        flag 5 (0x20L): viewModel.isResend
        flag 6 (0x40L): viewModel.allCode
        flag 7 (0x80L): viewModel.textTimer
        flag 8 (0x100L): viewModel.textTimerCount
        flag 9 (0x200L): viewModel.textError
        flag 10 (0x400L): viewModel.codeTitleText
        flag 11 (0x800L): viewModel.yourPhoneHintText
        flag 12 (0x1000L): viewModel
        flag 13 (0x2000L): null
    flag mapping end*/
}
