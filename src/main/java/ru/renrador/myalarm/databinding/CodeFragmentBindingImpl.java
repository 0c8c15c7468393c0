/*
 * Connects the code-entry views to a CodeViewModel: it watches five observable fields (loading,
 * timer text, error text, resend state, entered code) and copies their values into texts and
 * visibilities. A bitmask, mDirtyFlags, records what needs refreshing: setViewModel, onFieldChange
 * and invalidateAll set bits, and executeBindings takes and clears the mask under a lock, then
 * touches only the views whose bits are set. Thirteen click listeners share one dispatcher,
 * _internalCallbackOnClick, which routes a numeric source id to resend, back, a digit from 0 to 9,
 * or clear as -1. A view model must be set before any click or refresh does anything.
 */
package ru.renrador.myalarm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implementing the Listener interface lets every click wrapper call back into this one object,
 * passing only its source id.
 */
public class CodeFragmentBindingImpl extends CodeFragmentBinding implements ru.renrador.myalarm.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 21–40 of the bindings array; these views are found by id and never
     * refreshed here, while slots 0–20 hold the views reached through binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot index here must match the index cast in the private constructor; swapping two
        // numbers would hand the wrong view to a field.
        sViewsWithIds.put(ru.renrador.myalarm.R.id.title_code, 21);
        sViewsWithIds.put(ru.renrador.myalarm.R.id.imageView2, 22);
        sViewsWithIds.put(ru.renrador.myalarm.R.id.constraintLayout, 23);
        sViewsWithIds.put(ru.renrador.myalarm.R.id.iv_code1, 24);
        sViewsWithIds.put(ru.renrador.myalarm.R.id.iv_code2, 25);
        sViewsWithIds.put(ru.renrador.myalarm.R.id.iv_code3, 26);
        sViewsWithIds.put(ru.renrador.myalarm.R.id.iv_code4, 27);
        sViewsWithIds.put(ru.renrador.myalarm.R.id.keyboard, 28);
        sViewsWithIds.put(ru.renrador.myalarm.R.id.key1, 29);
        sViewsWithIds.put(ru.renrador.myalarm.R.id.key2, 30);
        sViewsWithIds.put(ru.renrador.myalarm.R.id.key3, 31);
        sViewsWithIds.put(ru.renrador.myalarm.R.id.key4, 32);
        sViewsWithIds.put(ru.renrador.myalarm.R.id.key5, 33);
        sViewsWithIds.put(ru.renrador.myalarm.R.id.key6, 34);
        sViewsWithIds.put(ru.renrador.myalarm.R.id.key7, 35);
        sViewsWithIds.put(ru.renrador.myalarm.R.id.key8, 36);
        sViewsWithIds.put(ru.renrador.myalarm.R.id.key9, 37);
        sViewsWithIds.put(ru.renrador.myalarm.R.id.key_clear, 38);
        sViewsWithIds.put(ru.renrador.myalarm.R.id.fl_key_clear, 39);
        sViewsWithIds.put(ru.renrador.myalarm.R.id.key0, 40);
    }
    // views
    @NonNull
    private final android.view.View mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback39;
    /**
     * Each listener wraps one source id (1–13); the field names do not match the ids, so read the
     * id in the constructor to know which button a listener serves.
     */
    private final android.view.View.OnClickListener mCallback47;
    private final android.view.View.OnClickListener mCallback43;
    private final android.view.View.OnClickListener mCallback42;
    private final android.view.View.OnClickListener mCallback36;
    private final android.view.View.OnClickListener mCallback48;
    private final android.view.View.OnClickListener mCallback44;
    private final android.view.View.OnClickListener mCallback37;
    private final android.view.View.OnClickListener mCallback45;
    private final android.view.View.OnClickListener mCallback40;
    private final android.view.View.OnClickListener mCallback38;
    private final android.view.View.OnClickListener mCallback46;
    private final android.view.View.OnClickListener mCallback41;

    /**
     * Asks mapBindings for 41 slots, indices 0 to 40, covering the 21 tagged views and the 20
     * id-mapped views.
     */
    public CodeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    /**
     * The 5 passed upward is the number of observable registration slots, numbered 0–4, that
     * onFieldChange and updateRegistration use.
     */
    private CodeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[39]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            );
        // Clears the tags mapBindings used to locate these views, so later code finds them without
        // binding tags.
        this.codeContainer.setTag(null);
        this.errorCode.setTag(null);
        this.hintCode.setTag(null);
        this.ivFillCode1.setTag(null);
        this.ivFillCode2.setTag(null);
        this.ivFillCode3.setTag(null);
        this.ivFillCode4.setTag(null);
        // The view in slot 4 has no public field and is kept only to attach the back-click
        // listener (id 2).
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.pbCodeLoading.setTag(null);
        this.resendCode.setTag(null);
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
        // Tags the root with this binding so a later bind or getBinding on the same root returns
        // this instance.
        setRootTag(root);
        // listeners
        mCallback39 = new ru.renrador.myalarm.generated.callback.OnClickListener(this, 4);
        // Id 12 goes to tvKey0 and calls codeClick(0); ids 3–11 go to tvKey1–tvKey9, so digit d
        // for 1–9 uses id d+2.
        mCallback47 = new ru.renrador.myalarm.generated.callback.OnClickListener(this, 12);
        mCallback43 = new ru.renrador.myalarm.generated.callback.OnClickListener(this, 8);
        mCallback42 = new ru.renrador.myalarm.generated.callback.OnClickListener(this, 7);
        mCallback36 = new ru.renrador.myalarm.generated.callback.OnClickListener(this, 1);
        mCallback48 = new ru.renrador.myalarm.generated.callback.OnClickListener(this, 13);
        mCallback44 = new ru.renrador.myalarm.generated.callback.OnClickListener(this, 9);
        mCallback37 = new ru.renrador.myalarm.generated.callback.OnClickListener(this, 2);
        mCallback45 = new ru.renrador.myalarm.generated.callback.OnClickListener(this, 10);
        mCallback40 = new ru.renrador.myalarm.generated.callback.OnClickListener(this, 5);
        mCallback38 = new ru.renrador.myalarm.generated.callback.OnClickListener(this, 3);
        mCallback46 = new ru.renrador.myalarm.generated.callback.OnClickListener(this, 11);
        mCallback41 = new ru.renrador.myalarm.generated.callback.OnClickListener(this, 6);
        // Runs the first full bind, which is also the only pass that attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x40 is included in every section mask (0x61, 0x62, 0x64, 0x68, 0x70), so a
                // full invalidation refreshes every view and also reattaches the listeners; for
                // example 0x40 & 0x61 = 0x40, which is nonzero.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including ones set only by a field change, means executeBindings still
            // has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for an unknown variable id so the caller can tell the variable is not part of
     * this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 29: id of the "viewModel" variable
        if (29 == variableId) {
            // The cast throws ClassCastException if a non-CodeViewModel is passed for id 29; null
            // is accepted.
            setViewModel((ru.renrador.myalarm.ui.login.CodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The new model replaces the old one at once, and the listeners pick it up on the next click
     * without being reattached.
     */
    public void setViewModel(@Nullable ru.renrador.myalarm.ui.login.CodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is present in the five field masks but not in 0x40 (0x20 & 0x40 = 0), so
            // the next pass re-reads and re-registers all five fields but leaves the listeners
            // alone.
            mDirtyFlags |= 0x20L;
        }
        // Lets observers of this binding hear about the view-model change under variable id 29.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration (0 loading, 1 timer, 2 error, 3 resend,
     * 4 code); returning true tells the base class to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTextTimer((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTextError((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 3 :
                return onChangeViewModelIsResend((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelAllCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observable changed
    private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 appears only in mask 0x61, so the pass that follows re-reads
                    // isLoading and updates only the progress bar.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextTimer(androidx.databinding.ObservableField<java.lang.String> ViewModelTextTimer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 selects the 0x62 section, which re-reads the timer text into
                    // hintCode.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextError(androidx.databinding.ObservableField<android.text.SpannableString> ViewModelTextError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 selects the 0x64 section, which refreshes errorCode.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsResend(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsResend, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 selects the 0x68 section, which switches hintCode and resendCode.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAllCode(androidx.databinding.ObservableField<java.lang.String> ViewModelAllCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 selects the 0x70 section, which recomputes the four fill indicators
                    // from the code length.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the rebind request; each field is read only when its bit, the view-model bit or the
     * full-refresh bit is set, and each view is written under the same mask.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask in one locked step means a change that arrives during this
        // pass sets a fresh bit for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsLoading = null;
        int viewModelIsLoadingGetVALUEViewVISIBLEViewGONE = 0;
        java.lang.CharSequence viewModelTextErrorGet = null;
        int viewModelIsResendGetVALUEViewVISIBLEViewGONE = 0;
        int viewModelIsResendGetVALUEViewINVISIBLEViewVISIBLE = 0;
        ru.renrador.myalarm.ui.login.CodeViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsResend = null;
        java.lang.String viewModelAllCodeGet = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> viewModelTextTimer = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAllCode = null;
        java.lang.CharSequence viewModelTextTimerGet = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> viewModelTextError = null;
        int viewModelAllCodeLengthGt0ViewVISIBLEViewGONE = 0;
        int viewModelAllCodeLengthGt1ViewVISIBLEViewGONE = 0;
        int viewModelAllCodeLengthGt2ViewVISIBLEViewGONE = 0;
        int viewModelAllCodeLengthGt3ViewVISIBLEViewGONE = 0;

        // 0x7f covers flags 0–6, the only ones set from outside; if none is set, every computed
        // value keeps its default.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is isLoading plus the view-model and full-refresh bits.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading()
                        viewModelIsLoading = viewModel.isLoading();
                    }
                    // Moves listener slot 0 to the current field; with a null model the field is
                    // null, which drops the old registration.
                    updateRegistration(0, viewModelIsLoading);


                    // read viewModel.isLoading().get()
                    java.lang.Boolean viewModelIsLoadingGet = null;
                    if (viewModelIsLoading != null) {
                        viewModelIsLoadingGet = viewModelIsLoading.get();
                    }

                    // read safeUnbox(viewModel.isLoading().get())
                    boolean viewModelIsLoadingGetVALUE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingGet);
                    if((dirtyFlags & 0x61L) != 0) {
                        if(viewModelIsLoadingGetVALUE) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }


                    // read safeUnbox(viewModel.isLoading().get()) ? View.VISIBLE : View.GONE
                    viewModelIsLoadingGetVALUEViewVISIBLEViewGONE = ((viewModelIsLoadingGetVALUE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x62 is timer text plus the view-model and full-refresh bits; with no model the
            // timer text stays null.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTextTimer()
                        viewModelTextTimer = viewModel.getTextTimer();
                    }
                    updateRegistration(1, viewModelTextTimer);


                    if (viewModelTextTimer != null) {
                        // read viewModel.getTextTimer().get()
                        viewModelTextTimerGet = viewModelTextTimer.get();
                    }
            }
            // 0x64 guards the error text; the field is read as a CharSequence, so styled spans
            // reach errorCode unchanged.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTextError()
                        viewModelTextError = viewModel.getTextError();
                    }
                    updateRegistration(2, viewModelTextError);


                    if (viewModelTextError != null) {
                        // read viewModel.getTextError().get()
                        viewModelTextErrorGet = viewModelTextError.get();
                    }
            }
            // 0x68 guards the resend flag, which drives two visibilities at once.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isResend()
                        viewModelIsResend = viewModel.isResend();
                    }
                    updateRegistration(3, viewModelIsResend);


                    // read viewModel.isResend().get()
                    java.lang.Boolean viewModelIsResendGet = null;
                    if (viewModelIsResend != null) {
                        viewModelIsResendGet = viewModelIsResend.get();
                    }

                    // read safeUnbox(viewModel.isResend().get())
                    boolean viewModelIsResendGetVALUE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsResendGet);
                    if((dirtyFlags & 0x68L) != 0) {
                        if(viewModelIsResendGetVALUE) {
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x20000L;
                        }
                    }


                    // read safeUnbox(viewModel.isResend().get()) ? View.VISIBLE : View.GONE
                    viewModelIsResendGetVALUEViewVISIBLEViewGONE = ((viewModelIsResendGetVALUE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read safeUnbox(viewModel.isResend().get()) ? View.INVISIBLE : View.VISIBLE
                    viewModelIsResendGetVALUEViewINVISIBLEViewVISIBLE = ((viewModelIsResendGetVALUE) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            // 0x70 guards the entered code; its length alone decides how many fill indicators
            // appear.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getAllCode()
                        viewModelAllCode = viewModel.getAllCode();
                    }
                    updateRegistration(4, viewModelAllCode);


                    if (viewModelAllCode != null) {
                        // read viewModel.getAllCode().get()
                        viewModelAllCodeGet = viewModelAllCode.get();
                    }


                    // read viewModel.getAllCode().get().length()
                    int viewModelAllCodeLength = 0;
                    // A null code counts as length 0, which hides all four indicators.
                    if (viewModelAllCodeGet != null) {
                        viewModelAllCodeLength = viewModelAllCodeGet.length();
                    }

                    // read viewModel.getAllCode().get().length() > 1
                    boolean viewModelAllCodeLengthGt1 = viewModelAllCodeLength > 1;
                    // read viewModel.getAllCode().get().length() > 0
                    boolean viewModelAllCodeLengthGt0 = viewModelAllCodeLength > 0;
                    // read viewModel.getAllCode().get().length() > 3
                    boolean viewModelAllCodeLengthGt3 = viewModelAllCodeLength > 3;
                    // read viewModel.getAllCode().get().length() > 2
                    boolean viewModelAllCodeLengthGt2 = viewModelAllCodeLength > 2;
                    if((dirtyFlags & 0x70L) != 0) {
                        if(viewModelAllCodeLengthGt1) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                    if((dirtyFlags & 0x70L) != 0) {
                        if(viewModelAllCodeLengthGt0) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                    if((dirtyFlags & 0x70L) != 0) {
                        if(viewModelAllCodeLengthGt3) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                    if((dirtyFlags & 0x70L) != 0) {
                        if(viewModelAllCodeLengthGt2) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                    // read viewModel.getAllCode().get().length() > 1 ? View.VISIBLE : View.GONE
                    viewModelAllCodeLengthGt1ViewVISIBLEViewGONE = (viewModelAllCodeLengthGt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    // read viewModel.getAllCode().get().length() > 0 ? View.VISIBLE : View.GONE
                    viewModelAllCodeLengthGt0ViewVISIBLEViewGONE = (viewModelAllCodeLengthGt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    // read viewModel.getAllCode().get().length() > 3 ? View.VISIBLE : View.GONE
                    viewModelAllCodeLengthGt3ViewVISIBLEViewGONE = (viewModelAllCodeLengthGt3) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    // read viewModel.getAllCode().get().length() > 2 ? View.VISIBLE : View.GONE
                    viewModelAllCodeLengthGt2ViewVISIBLEViewGONE = (viewModelAllCodeLengthGt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
        }

        // Sets errorCode from the error field; a null value is passed to the adapter as-is.
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorCode, viewModelTextErrorGet);
        }
        // When resend is true, hintCode becomes INVISIBLE, keeping its space, and resendCode
        // becomes VISIBLE; when false, hintCode shows and resendCode is GONE and takes no space.
        if ((dirtyFlags & 0x68L) != 0) {

            this.hintCode.setVisibility(viewModelIsResendGetVALUEViewINVISIBLEViewVISIBLE);
            this.resendCode.setVisibility(viewModelIsResendGetVALUEViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // hintCode also receives the timer text here, so it shows the countdown whenever the
            // resend flag leaves it visible.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintCode, viewModelTextTimerGet);
        }
        // Indicator N is shown when the code length exceeds N-1, so lengths above 4 still show
        // four.
        if ((dirtyFlags & 0x70L) != 0) {

            this.ivFillCode1.setVisibility(viewModelAllCodeLengthGt0ViewVISIBLEViewGONE);
            this.ivFillCode2.setVisibility(viewModelAllCodeLengthGt1ViewVISIBLEViewGONE);
            this.ivFillCode3.setVisibility(viewModelAllCodeLengthGt2ViewVISIBLEViewGONE);
            this.ivFillCode4.setVisibility(viewModelAllCodeLengthGt3ViewVISIBLEViewGONE);
        }
        // Only the full-refresh bit attaches listeners; they read mViewModel at click time, so
        // changing the model needs no reattachment.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView4.setOnClickListener(mCallback37);
            this.resendCode.setOnClickListener(mCallback36);
            this.tvClearCode.setOnClickListener(mCallback48);
            this.tvKey0.setOnClickListener(mCallback47);
            this.tvKey1.setOnClickListener(mCallback38);
            this.tvKey2.setOnClickListener(mCallback39);
            this.tvKey3.setOnClickListener(mCallback40);
            this.tvKey4.setOnClickListener(mCallback41);
            this.tvKey5.setOnClickListener(mCallback42);
            this.tvKey6.setOnClickListener(mCallback43);
            this.tvKey7.setOnClickListener(mCallback44);
            this.tvKey8.setOnClickListener(mCallback45);
            this.tvKey9.setOnClickListener(mCallback46);
        }
        // The progress bar is written last, from the value computed under mask 0x61.
        if ((dirtyFlags & 0x61L) != 0) {

            this.pbCodeLoading.setVisibility(viewModelIsLoadingGetVALUEViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids 1 and 2 are resend and back; ids 3–11 are digits 1–9, id 12 is digit 0, and id 13 is
        // clear, sent as -1; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                ru.renrador.myalarm.ui.login.CodeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Runs only when a model is set; a click before setViewModel is silently
                    // ignored.
                    viewModel.onClickResend();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                ru.renrador.myalarm.ui.login.CodeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Id 2 comes from the view in slot 4 (mboundView4).
                    viewModel.onClickBack();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ru.renrador.myalarm.ui.login.CodeViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Id 3 belongs to tvKey1, so the digit passed is the source id minus 2 for
                    // keys 1–9.
                    viewModel.codeClick(1);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                ru.renrador.myalarm.ui.login.CodeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.codeClick(2);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                ru.renrador.myalarm.ui.login.CodeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.codeClick(3);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                ru.renrador.myalarm.ui.login.CodeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.codeClick(4);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel
                ru.renrador.myalarm.ui.login.CodeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.codeClick(5);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // viewModel
                ru.renrador.myalarm.ui.login.CodeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.codeClick(6);
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // viewModel
                ru.renrador.myalarm.ui.login.CodeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.codeClick(7);
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // viewModel
                ru.renrador.myalarm.ui.login.CodeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.codeClick(8);
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // viewModel
                ru.renrador.myalarm.ui.login.CodeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.codeClick(9);
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ru.renrador.myalarm.ui.login.CodeViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Id 12 belongs to tvKey0, which breaks the id-minus-2 pattern and passes 0.
                    viewModel.codeClick(0);
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                // viewModel
                ru.renrador.myalarm.ui.login.CodeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // The clear key reuses codeClick with -1 instead of a separate method, so
                    // codeClick has to treat negative input as a delete.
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
        flag 1 (0x2L): viewModel.textTimer
        flag 2 (0x4L): viewModel.textError
        flag 3 (0x8L): viewModel.isResend
        flag 4 (0x10L): viewModel.allCode
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.getAllCode().get().length() > 1 ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.getAllCode().get().length() > 1 ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.getAllCode().get().length() > 2 ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.getAllCode().get().length() > 2 ? View.VISIBLE : View.GONE
        flag 11 (0x800L): viewModel.getAllCode().get().length() > 0 ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): viewModel.getAllCode().get().length() > 0 ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): safeUnbox(viewModel.isResend().get())
        flag 14 (0x4000L): safeUnbox(viewModel.isResend().get())
        flag 15 (0x8000L): viewModel.getAllCode().get().length() > 3 ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): viewModel.getAllCode().get().length() > 3 ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): safeUnbox(viewModel.isResend().get())
        flag 18 (0x40000L): safeUnbox(viewModel.isResend().get())
        flag 19 (0x80000L): safeUnbox(viewModel.isLoading().get()) ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): safeUnbox(viewModel.isLoading().get()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
