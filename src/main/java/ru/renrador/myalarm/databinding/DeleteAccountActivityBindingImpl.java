/*
 * Connects the delete-account layout to a DeleteAccountViewModel so that its isLoading flag drives
 * the screen. While loading, both buttons are disabled, the progress bar shows and the hint hides.
 * setViewModel and changes to the observed isLoading field set bits in mDirtyFlags and ask for a
 * rebind. executeBindings then takes and clears those flags under the lock, reads the view model,
 * re-registers the observer on isLoading and pushes the results to the views. The lock on this
 * guards mDirtyFlags, which the change callbacks and the binding pass share.
 */
package ru.renrador.myalarm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.renrador.myalarm.R;
import ru.renrador.myalarm.ui.base.BaseViewModel;

public class DeleteAccountActivityBindingImpl extends DeleteAccountActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 5 to 7 hold views found by id. Slots 1 to 4 are the views that carry binding
        // expressions and get no entry here, and slot 0 is the root ConstraintLayout.
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.alert_image, 6);
        sViewsWithIds.put(R.id.llObjectsToDelete, 7);
    }
    @NonNull
    private final android.widget.ProgressBar mboundView4;

    public DeleteAccountActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DeleteAccountActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable field slot, slot 0, which updateRegistration later
        // ties to viewModel.isLoading.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags removes the markers that mapBindings used to locate these views.
        this.btnBack.setTag(null);
        this.btnDeleteAccount.setTag(null);
        this.clCameraSettingsContent.setTag(null);
        // The progress bar is kept privately because the base class exposes no field for it.
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.tvDeleteAccountHint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. Together with 0x1 (isLoading changed) and 0x2 (view
                // model replaced), it makes up the 0x7 mask that executeBindings tests.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // 29 is the id that setViewModel also announces. Any other id leaves state unchanged and
        // returns false, so the caller knows the variable was not consumed.
        if (29 == variableId) {
            setViewModel((ru.renrador.myalarm.ui.profile.DeleteAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.renrador.myalarm.ui.profile.DeleteAccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the view model as replaced; notifyPropertyChanged then informs listeners of
            // property 29, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the isLoading ObservableField registered in executeBindings, so
                // the cast holds for that slot.
                return onChangeViewModelIsLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        // A fieldId of 0 means the whole ObservableField changed, as when its value is set; only
        // then is the flag raised and true returned so a rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared together under the lock, so a change arriving
            // during this pass sets fresh bits for the next rebind instead of being lost.
            mDirtyFlags = 0;
        }
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;
        boolean viewModelIsLoadingGetValueBoolean = false;
        java.lang.Boolean viewModelIsLoadingGetValue = null;
        BaseViewModel viewModel = mViewModel;
        int viewModelIsLoadingViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsLoading = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading;
                }
                // Re-registering on every pass moves the observer to the current view model's
                // field, and drops it when the view model or its field is null.
                updateRegistration(0, viewModelIsLoading);


                // A null field, or a null value inside it, leaves the Boolean null. safeUnbox
                // turns that into false, so a missing view model counts as not loading and the
                // buttons stay enabled.
                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.get()
                    viewModelIsLoadingGetValue = viewModelIsLoading.get();
                }


                // read ViewModel.isLoading.get() == false
                viewModelIsLoadingGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingGetValue) == false;
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIsLoadingGetValueBoolean) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }
                // read ViewModel.isLoading.get() == false ? View.VISIBLE : View.GONE
                viewModelIsLoadingViewVISIBLEViewGONE = ((viewModelIsLoadingGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read ViewModel.isLoading.get() == false ? View.GONE : View.VISIBLE
                viewModelIsLoadingViewGONEViewVISIBLE = ((viewModelIsLoadingGetValueBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: isLoading set to true gives false here, so both buttons are disabled, the
        // progress bar becomes VISIBLE and the hint GONE; false or null gives the reverse.
        if ((dirtyFlags & 0x7L) != 0) {

            this.btnBack.setEnabled(viewModelIsLoadingGetValueBoolean);
            this.btnDeleteAccount.setEnabled(viewModelIsLoadingGetValueBoolean);
            this.mboundView4.setVisibility(viewModelIsLoadingViewGONEViewVISIBLE);
            this.tvDeleteAccountHint.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
