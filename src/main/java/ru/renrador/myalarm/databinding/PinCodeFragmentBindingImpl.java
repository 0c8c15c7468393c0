/*
 * Keeps the PIN-entry views in step with a PinCodeViewModel through a bitmask of dirty flags.
 * Twelve observable fields of the model are registered in slots 0 to 11. A change in one of them
 * sets a bit through onFieldChange, setViewModel sets bit 12 and invalidateAll sets bit 13.
 * executeBindings later copies and clears the mask, re-reads only the marked fields and writes
 * them to the views. Five InverseBindingListeners copy text typed into the code boxes back into
 * the model, and a click on one view reaches _internalCallbackOnClick; every access to the shared
 * mDirtyFlags is guarded by synchronized(this).
 */
package ru.renrador.myalarm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import ru.renrador.myalarm.generated.callback.OnClickListener;
import ru.renrador.myalarm.BR;
import ru.renrador.myalarm.R;

/**
 * Implementing OnClickListener.Listener lets a single callback object route clicks back to
 * _internalCallbackOnClick together with a source id.
 */
public class PinCodeFragmentBindingImpl extends PinCodeFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts. sViewsWithIds lists views that carry an id but no binding
        // expression and places them at bindings indexes 10 to 12, after the bound views at 0 to
        // 9.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView2, 10);
        sViewsWithIds.put(R.id.constraintLayout, 11);
        sViewsWithIds.put(R.id.linearLayout, 12);
    }
    /**
     * The clickable view whose clicks go to clickCallback; it is bound here but has no public
     * field in the base class.
     */
    @NonNull
    private final android.view.View mboundView3;
    @Nullable
    private final android.view.View.OnClickListener clickCallback;
    /**
     * Progress bar whose visibility follows viewModel.isLoading: VISIBLE when it is true, GONE
     * otherwise.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView8;

    public PinCodeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of 13 views, indexes 0 to 12. The private
        // constructor then casts each entry to the type the base class expects, so the array order
        // must match the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PinCodeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observable slots, matching the localFieldIds 0 to 11 used by
        // onFieldChange and updateRegistration.
        super(bindingComponent, root, 12
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag each bound view carried in the inflated layout now that the view has been
        // picked out of the bindings array.
        this.codeContainer.setTag(null);
        this.errorCode.setTag(null);
        this.etAllCode.setTag(null);
        this.etCode1.setTag(null);
        this.etCode2.setTag(null);
        this.etCode3.setTag(null);
        this.etCode4.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView8 = (android.widget.ProgressBar) bindings[8];
        this.mboundView8.setTag(null);
        this.titleCode.setTag(null);
        // Stores this binding on the root view, so a later bind call on the same view can find it.
        setRootTag(root);
        // listeners
        clickCallback = new OnClickListener(this, 1);
        // Requests a full rebind last, after every field is assigned. The first executeBindings
        // therefore installs the listeners and reads every model field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the mask instead of OR-ing into it. Bit 13 alone is enough,
                // because every block in executeBindings includes 0x2000 in its mask.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true as soon as any bit is set, whether it came from a field change, a new model
        // or invalidateAll, until executeBindings clears the mask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (29 == variableId) {
            setViewModel((ru.renrador.myalarm.ui.code.PinCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.renrador.myalarm.ui.code.PinCodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 12 appears in every field mask (0x3001 through 0x3800), so a new model forces
            // all twelve fields to be re-read. It does not trigger the listener setup, which is
            // under 0x2000 only.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(29);
        // Observers of property 29 are notified at once, but the views only change on the later
        // executeBindings pass that requestRebind schedules.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCode3hint((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 2 :
                return onChangeViewModelCode3((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelTextTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelCode1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelTextError((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 6 :
                return onChangeViewModelCode2hint((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 7 :
                return onChangeViewModelCode2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelCode4((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelCode4hint((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 10 :
                return onChangeViewModelCode1hint((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 11 :
                return onChangeViewModelAllCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks the field dirty only when fieldId equals BR._all; any other id returns false and
     * leaves the mask alone. Every handler below follows the same rule with bit 1 << slot, for
     * example slot 9 (code4hint) sets 0x200.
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
    private boolean onChangeViewModelCode3hint(androidx.databinding.ObservableField<android.text.SpannableString> ViewModelCode3hint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCode3(androidx.databinding.ObservableField<java.lang.String> ViewModelCode3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTextTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCode1(androidx.databinding.ObservableField<java.lang.String> ViewModelCode1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextError(androidx.databinding.ObservableField<android.text.SpannableString> ViewModelTextError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCode2hint(androidx.databinding.ObservableField<android.text.SpannableString> ViewModelCode2hint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCode2(androidx.databinding.ObservableField<java.lang.String> ViewModelCode2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCode4(androidx.databinding.ObservableField<java.lang.String> ViewModelCode4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCode4hint(androidx.databinding.ObservableField<android.text.SpannableString> ViewModelCode4hint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCode1hint(androidx.databinding.ObservableField<android.text.SpannableString> ViewModelCode1hint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAllCode(androidx.databinding.ObservableField<java.lang.String> ViewModelAllCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsLoadingViewVisibility = 0;
        java.lang.String viewModelCode3Text = null;
        androidx.databinding.ObservableField<android.text.SpannableString> viewModelCode3hint = null;
        java.lang.String viewModelTextTitleText = null;
        java.lang.String viewModelCode1Text = null;
        android.text.SpannableString viewModelTextErrorErrorSpannable = null;
        androidx.databinding.ObservableField<android.text.SpannableString> viewModelCode2hint = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCode2 = null;
        java.lang.String viewModelCode2Text = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCode4 = null;
        java.lang.String viewModelCode4Text = null;
        androidx.databinding.ObservableField<android.text.SpannableString> viewModelCode4hint = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAllCode = null;
        java.lang.String viewModelAllCodeText = null;
        androidx.databinding.ObservableField<android.text.SpannableString> viewModelCode1hint = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsLoading = null;
        boolean viewModelIsLoadingSafeUnbox = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelCode3 = null;
        android.text.SpannableString viewModelCode3hintFinal = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTextTitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCode1 = null;
        androidx.databinding.ObservableField<android.text.SpannableString> viewModelTextError = null;
        // mViewModel is read once, so the whole pass works on one model even if setViewModel runs
        // meanwhile.
        ru.renrador.myalarm.ui.code.PinCodeViewModel viewModel = mViewModel;
        android.text.SpannableString viewModelCode2hintFinal = null;
        android.text.SpannableString viewModelCode4hintFinal = null;
        android.text.SpannableString viewModelCode1hintFinal = null;

        // 0x3fff covers flags 0 to 13; flags 14 and 15 are only ever set in the local copy below.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Each block runs when its own bit, bit 12 (new model) or bit 13 (full rebind) is set.
            // For isLoading that is 0x1 | 0x1000 | 0x2000 = 0x3001.
            if ((dirtyFlags & 0x3001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading;
                    }
                    // Re-registering on every run means a field from a replaced model stops being
                    // observed, and a null model leaves slot 0 with nothing registered.
                    updateRegistration(0, viewModelIsLoading);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.get())
                    viewModelIsLoadingSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.get() : null);
                if((dirtyFlags & 0x3001L) != 0) {
                    if(viewModelIsLoadingSafeUnbox) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // Example: isLoading holding true gives VISIBLE; false, null or no model gives
                    // GONE, so the bar takes no space when idle.
                    viewModelIsLoadingViewVisibility = ((viewModelIsLoadingSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x3002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.code3hint
                        viewModelCode3hint = viewModel.code3hint;
                    }
                    // The blocks that follow repeat this pattern for their own slot: take the
                    // field if a model exists, re-register it, then read its value or leave it
                    // null.
                    updateRegistration(1, viewModelCode3hint);

                    if (viewModelCode3hint != null) {
                        // read viewModel.code3hint.get()
                        viewModelCode3hintFinal = viewModelCode3hint.get();
                    }
            }
            if ((dirtyFlags & 0x3004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.code3
                        viewModelCode3 = viewModel.code3;
                    }
                    updateRegistration(2, viewModelCode3);

                    if (viewModelCode3 != null) {
                        // read viewModel.code3.get()
                        viewModelCode3Text = viewModelCode3.get();
                    }
            }
            if ((dirtyFlags & 0x3008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.textTitle
                        viewModelTextTitle = viewModel.textTitle;
                    }
                    updateRegistration(3, viewModelTextTitle);

                    if (viewModelTextTitle != null) {
                        // read viewModel.textTitle.get()
                        viewModelTextTitleText = viewModelTextTitle.get();
                    }
            }
            if ((dirtyFlags & 0x3010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.code1
                        viewModelCode1 = viewModel.code1;
                    }
                    updateRegistration(4, viewModelCode1);

                    if (viewModelCode1 != null) {
                        // read viewModel.code1.get()
                        viewModelCode1Text = viewModelCode1.get();
                    }
            }
            if ((dirtyFlags & 0x3020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.textError
                        viewModelTextError = viewModel.textError;
                    }
                    updateRegistration(5, viewModelTextError);

                    if (viewModelTextError != null) {
                        // read viewModel.textError.get()
                        viewModelTextErrorErrorSpannable = viewModelTextError.get();
                    }
            }
            if ((dirtyFlags & 0x3040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.code2hint
                        viewModelCode2hint = viewModel.code2hint;
                    }
                    updateRegistration(6, viewModelCode2hint);

                    if (viewModelCode2hint != null) {
                        // read viewModel.code2hint.get()
                        viewModelCode2hintFinal = viewModelCode2hint.get();
                    }
            }
            if ((dirtyFlags & 0x3080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.code2
                        viewModelCode2 = viewModel.code2;
                    }
                    updateRegistration(7, viewModelCode2);

                    if (viewModelCode2 != null) {
                        // read viewModel.code2.get()
                        viewModelCode2Text = viewModelCode2.get();
                    }
            }
            if ((dirtyFlags & 0x3100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.code4
                        viewModelCode4 = viewModel.code4;
                    }
                    updateRegistration(8, viewModelCode4);

                    if (viewModelCode4 != null) {
                        // read viewModel.code4.get()
                        viewModelCode4Text = viewModelCode4.get();
                    }
            }
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.code4hint
                        viewModelCode4hint = viewModel.code4hint;
                    }
                    updateRegistration(9, viewModelCode4hint);

                    if (viewModelCode4hint != null) {
                        // read viewModel.code4hint.get()
                        viewModelCode4hintFinal = viewModelCode4hint.get();
                    }
            }
            if ((dirtyFlags & 0x3400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.code1hint
                        viewModelCode1hint = viewModel.code1hint;
                    }
                    updateRegistration(10, viewModelCode1hint);

                    if (viewModelCode1hint != null) {
                        // read viewModel.code1hint.get()
                        viewModelCode1hintFinal = viewModelCode1hint.get();
                    }
            }
            if ((dirtyFlags & 0x3800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.allCode
                        viewModelAllCode = viewModel.allCode;
                    }
                    updateRegistration(11, viewModelAllCode);

                    if (viewModelAllCode != null) {
                        // read viewModel.allCode.get()
                        viewModelAllCodeText = viewModelAllCode.get();
                    }
            }
        }

        // The write phase starts here. A null spannable from a missing model or field clears the
        // error text.
        if ((dirtyFlags & 0x3020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorCode, viewModelTextErrorErrorSpannable);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            // Reached again after typing in etAllCode, because its inverse listener sets allCode
            // and marks bit 0x800.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAllCode, viewModelAllCodeText);
        }
        // Runs only on a full rebind. The text watchers and the click listener are installed once
        // per invalidateAll, not on each model change, because they read mViewModel only when they
        // fire.
        if ((dirtyFlags & 0x2000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAllCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAllCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCode1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCode2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCode3androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCode4androidTextAttrChanged);
            this.mboundView3.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            // The hint is set straight on the view; a null value removes any previous hint.
            this.etCode1.setHint(viewModelCode1hintFinal);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCode1, viewModelCode1Text);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            this.etCode2.setHint(viewModelCode2hintFinal);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCode2, viewModelCode2Text);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            this.etCode3.setHint(viewModelCode3hintFinal);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCode3, viewModelCode3Text);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            this.etCode4.setHint(viewModelCode4hintFinal);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCode4, viewModelCode4Text);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            // Written only when the block above computed the value, so the initial 0 is never
            // applied on its own.
            this.mboundView8.setVisibility(viewModelIsLoadingViewVisibility);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            // The title follows textTitle; a null model or null field clears it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleCode, viewModelTextTitleText);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        ru.renrador.myalarm.ui.code.PinCodeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.fragment.requireActivity().onBackPressed();
        }
    }
    /**
     * Text typed into etAllCode flows back into the model here: each text change copies the box's
     * current text into viewModel.allCode. Nothing is written if the model or the field is null.
     * Setting the field fires onFieldChange for slot 11, which marks 0x800 and schedules writing
     * that text back into the box.
     */
    private InverseBindingListener etAllCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.allCode.get()
            //         is viewModel.allCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAllCode);
            // viewModel
            ru.renrador.myalarm.ui.code.PinCodeViewModel viewModel = mViewModel;
            // viewModel.allCode
            androidx.databinding.ObservableField<java.lang.String> viewModelAllCode = null;
            // viewModel.allCode != null
            boolean viewModelAllCodeJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelAllCode = viewModel.allCode;

                viewModelAllCodeJavaLangObjectNull = (viewModelAllCode) != (null);
                if (viewModelAllCodeJavaLangObjectNull) {

                    viewModelAllCode.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Does for etCode1 what the listener above does for etAllCode, writing into code1, which is
     * registered under slot 4 and marks 0x10.
     */
    private InverseBindingListener etCode1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.code1.get()
            //         is viewModel.code1.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCode1);
            // viewModel.code1
            androidx.databinding.ObservableField<java.lang.String> viewModelCode1 = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ru.renrador.myalarm.ui.code.PinCodeViewModel viewModel = mViewModel;
            // viewModel.code1 != null
            boolean viewModelCode1JavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelCode1 = viewModel.code1;

                viewModelCode1JavaLangObjectNull = (viewModelCode1) != (null);
                if (viewModelCode1JavaLangObjectNull) {

                    viewModelCode1.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Writes etCode2's text into code2 (slot 7, bit 0x80), skipping when the model or the field is
     * null.
     */
    private InverseBindingListener etCode2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.code2.get()
            //         is viewModel.code2.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCode2);
            // viewModel
            ru.renrador.myalarm.ui.code.PinCodeViewModel viewModel = mViewModel;
            // viewModel.code2
            androidx.databinding.ObservableField<java.lang.String> viewModelCode2 = null;
            // viewModel.code2 != null
            boolean viewModelCode2JavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelCode2 = viewModel.code2;

                viewModelCode2JavaLangObjectNull = (viewModelCode2) != (null);
                if (viewModelCode2JavaLangObjectNull) {

                    viewModelCode2.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Writes etCode3's text into code3 (slot 2, bit 0x4), skipping when the model or the field is
     * null.
     */
    private InverseBindingListener etCode3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.code3.get()
            //         is viewModel.code3.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCode3);
            // viewModel
            ru.renrador.myalarm.ui.code.PinCodeViewModel viewModel = mViewModel;
            // viewModel.code3
            androidx.databinding.ObservableField<java.lang.String> viewModelCode3 = null;
            // viewModel.code3 != null
            boolean viewModelCode3JavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelCode3 = viewModel.code3;

                viewModelCode3JavaLangObjectNull = (viewModelCode3) != (null);
                if (viewModelCode3JavaLangObjectNull) {

                    viewModelCode3.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Writes etCode4's text into code4 (slot 8, bit 0x100), skipping when the model or the field
     * is null.
     */
    private InverseBindingListener etCode4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.code4.get()
            //         is viewModel.code4.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCode4);
            // viewModel
            ru.renrador.myalarm.ui.code.PinCodeViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.code4 != null
            boolean viewModelCode4JavaLangObjectNull = false;
            // viewModel.code4
            androidx.databinding.ObservableField<java.lang.String> viewModelCode4 = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelCode4 = viewModel.code4;

                viewModelCode4JavaLangObjectNull = (viewModelCode4) != (null);
                if (viewModelCode4JavaLangObjectNull) {

                    viewModelCode4.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * The field starts with all bits set, but the constructor's invalidateAll replaces that with
     * 0x2000 before any pass can run. In the mapping below, flags 0 to 11 are the observable
     * slots, 12 and 13 are set by setViewModel and invalidateAll, and 14 and 15 exist only in
     * executeBindings' local copy.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isLoading
        flag 1 (0x2L): viewModel.code3hint
        flag 2 (0x4L): viewModel.code3
        flag 3 (0x8L): viewModel.textTitle
        flag 4 (0x10L): viewModel.code1
        flag 5 (0x20L): viewModel.textError
        flag 6 (0x40L): viewModel.code2hint
        flag 7 (0x80L): viewModel.code2
        flag 8 (0x100L): viewModel.code4
        flag 9 (0x200L): viewModel.code4hint
        flag 10 (0x400L): viewModel.code1hint
        flag 11 (0x800L): viewModel.allCode
        flag 12 (0x1000L): viewModel
        flag 13 (0x2000L): full rebind
        flag 14 (0x4000L): viewModel.isLoading is false
        flag 15 (0x8000L): viewModel.isLoading is true
    flag mapping end*/
}
