/*
 * Keeps the select-code-provider views in step with CodeViewModel by recording pending changes in
 * a bit mask. setViewModel, invalidateAll and the two observed fields set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears the mask under a lock and updates only
 * the views whose inputs changed. The error text drives the text and visibility of errorCode, and
 * the loading flag swaps the provider list and title with the progress bar. A back click clears
 * the error and sets the state to CodeState.Code.
 */
package ru.renrador.myalarm.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import ru.renrador.myalarm.generated.callback.OnClickListener;
import auth.CodeState;
import ru.renrador.myalarm.BR;
import ru.renrador.myalarm.R;
import ru.renrador.myalarm.ui.login.CodeViewModel;

/**
 * Serves as the handler for its own OnClickListener, so backView clicks come back through
 * _internalCallbackOnClick.
 */
public class FragmentSelectCodeProviderBindingImpl extends FragmentSelectCodeProviderBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by id rather than by tag, each in its own slot of the bindings
        // array: imageView2 in 6 and bottomPadding in 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView2, 6);
        sViewsWithIds.put(R.id.bottomPadding, 7);
    }
    // views
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final ProgressBar progressBar;
    /**
     * Created once in the constructor with source id 1; it is attached to backView only in a pass
     * where bit 0x8 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    public FragmentSelectCodeProviderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 8 slots, one for each view of the layout, and the private
        // constructor unpacks it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSelectCodeProviderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields registered later: textError as local field 0
        // and isCodeProviderLoading as field 1.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Views located through their tags have those tags cleared; imageView2 and bottomPadding,
        // listed in sViewsWithIds, are left alone.
        this.backView.setTag(null);
        this.errorCode.setTag(null);
        this.llProviders.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.progressBar = (ProgressBar) bindings[5];
        this.progressBar.setTag(null);
        this.titleProvider.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new OnClickListener(this, 1);
        // Marks a full refresh so that the first executeBindings pass sets the click listener and
        // both groups of bound views.
        invalidateAll();
    }

    // all bits set: everything needs binding on first pass
    private long mDirtyFlags = -1L;

    /**
     * Bit meanings: 0x1 textError changed, 0x2 isCodeProviderLoading changed, 0x4 view model
     * replaced, 0x8 full refresh. Setting only 0x8 is enough, because every branch in
     * executeBindings tests a mask that contains it (0xd, 0xe or 0x8).
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this variable id is handled; any other id leaves the binding unchanged and reports
        // false.
        if (29 == variableId) {
            setViewModel((CodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 re-runs the error branch and the loading branch, since each reads its field
            // from the new view model; it does not reset the listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTextError((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 1 :
                return onChangeViewModelIsCodeProviderLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTextError(androidx.databinding.ObservableField<android.text.SpannableString> ViewModelTextError, int fieldId) {
        // Only a whole-field change (BR._all), which ObservableField.set raises, marks bit 0x1;
        // returning true lets the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCodeProviderLoading(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsCodeProviderLoading, int fieldId) {
        // Same rule for the loading flag, which marks bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the mask in one locked step means a change that arrives while views
        // are being updated sets fresh bits and gets a pass of its own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ViewModelTextErrorLength1 = 0;
        int ViewModelIsCodeProviderLoadingViewINVISIBLEViewVISIBLE = 0;
        java.lang.Boolean ViewModelIsCodeProviderLoadingGet = null;
        ObservableField<CharSequence> ViewModelTextError = null;
        int ViewModelIsCodeProviderLoadingViewVISIBLEViewGONE = 0;
        CharSequence ViewModelTextError1 = null;
        ObservableField<Boolean> ViewModelIsCodeProviderLoading = null;
        CodeViewModel viewModel = mViewModel;
        int ViewModelTextErrorViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd covers textError (0x1), a new view model (0x4) and a full refresh (0x8); for
                // example, setViewModel leaves 0x4, and 0x4 & 0xd is nonzero, so the error text is
                // read again.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.textError
                            ViewModelTextError = viewModel.getTextError();
                        }
                        // Ties local field 0 to the field currently in the view model, so that
                        // later set calls on it come back through onFieldChange.
                        updateRegistration(0, ViewModelTextError);

                        // read ViewModel.textError.get().length()
                        ViewModelTextError1 = (ViewModelTextError != null) ? ViewModelTextError.get() : null;
                        // A null field and a null text both count as length 0, which gives
                        // errorCode GONE (8); a ten-character message gives length 10 and VISIBLE
                        // (0).
                        ViewModelTextErrorLength1 = (ViewModelTextError1) != null ? ViewModelTextError1.length() : 0;


                    if((dirtyFlags & 0xdL) != 0) {
                        if(ViewModelTextErrorLength1 > 0) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                        // read ViewModel.textError.get().length() > 0 ? VISIBLE : GONE
                        ViewModelTextErrorViewVISIBLEViewGONE = ((ViewModelTextErrorLength1) > (0)) ? (0) : (8);
                }


                // 0xe covers the loading flag (0x2), a new view model and a full refresh;
                // safeUnbox turns a null flag, as when viewModel is null, into false.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.isCodeProviderLoading
                            ViewModelIsCodeProviderLoading = viewModel.isCodeProviderLoading;
                        }
                        // Registers local field 1 in the same way, so toggling the loading flag
                        // marks bit 0x2.
                        updateRegistration(1, ViewModelIsCodeProviderLoading);

                        // read ViewModel.isCodeProviderLoading.get()
                        ViewModelIsCodeProviderLoadingGet = (ViewModelIsCodeProviderLoading != null) ? ViewModelIsCodeProviderLoading.get() : null;


                    if((dirtyFlags & 0xeL) != 0) {
                        if(androidx.databinding.ViewDataBinding.safeUnbox(ViewModelIsCodeProviderLoadingGet)) {
                                dirtyFlags |= 0xa0L;
                        }
                        else {
                                dirtyFlags |= 0x50L;
                        }
                    }


                        // read safeUnbox(ViewModel.isCodeProviderLoading.get()) ? INVISIBLE : VISIBLE
                        ViewModelIsCodeProviderLoadingViewINVISIBLEViewVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(ViewModelIsCodeProviderLoadingGet)) ? (4) : (0));
                        // read safeUnbox(ViewModel.isCodeProviderLoading.get()) ? VISIBLE : GONE
                        ViewModelIsCodeProviderLoadingViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(ViewModelIsCodeProviderLoadingGet)) ? (0) : (8));
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.backView.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorCode, ViewModelTextError1);
            this.errorCode.setVisibility(ViewModelTextErrorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // While loading, the list and the title become INVISIBLE (4) and keep their space, and
            // the progress bar is VISIBLE (0); otherwise the bar is GONE (8).
            this.llProviders.setVisibility(ViewModelIsCodeProviderLoadingViewINVISIBLEViewVISIBLE);
            this.progressBar.setVisibility(ViewModelIsCodeProviderLoadingViewVISIBLEViewGONE);
            this.titleProvider.setVisibility(ViewModelIsCodeProviderLoadingViewINVISIBLEViewVISIBLE);
        }
    }

    /**
     * sourceId is not checked, because clickCallback with id 1 is the only listener that leads
     * here.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        CodeViewModel viewModel = mViewModel;


        // A click before any view model has been set does nothing.
        if (viewModel != null) {
            // clear the error and return to code entry
            viewModel.getErrorText().set(new SpannableString(""));
            viewModel.getState().setValue(CodeState.Code);
        }
    }

}
