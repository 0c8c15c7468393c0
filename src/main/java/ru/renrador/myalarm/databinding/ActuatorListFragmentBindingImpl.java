/*
 * Backs the actuator list binding. It watches ActuatorListViewModel's isLoading field and shows
 * the ProgressBar held in slot 1 only while that field is true. The field callback sets bit 0x1,
 * setViewModel sets 0x2 and invalidateAll sets 0x4. executeBindings takes and clears these bits
 * under the lock, and because its single mask 0x7 covers all three, any change rereads the field
 * and reapplies the visibility.
 */
package ru.renrador.myalarm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import ru.renrador.myalarm.ui.actuator.ActuatorListViewModel;

public class ActuatorListFragmentBindingImpl extends ActuatorListFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The values 2 to 11 are the bindings-array slots cast in the constructor. Slots 0 and 1
        // are the root FrameLayout and the ProgressBar this class keeps.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362475, 2);
        sViewsWithIds.put(2131362878, 3);
        sViewsWithIds.put(2131362511, 4);
        sViewsWithIds.put(2131362512, 5);
        sViewsWithIds.put(2131362525, 6);
        sViewsWithIds.put(2131362526, 7);
        sViewsWithIds.put(2131362523, 8);
        sViewsWithIds.put(2131362524, 9);
        sViewsWithIds.put(2131362897, 10);
        sViewsWithIds.put(2131362057, 11);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ProgressBar mboundView1;

    public ActuatorListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots, indices 0 to 11, matching the highest index the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActuatorListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable slot: the isLoading registration with id 0.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[11]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (Toolbar) bindings[3]
            , (TextView) bindings[10]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        // Tags the root with this binding so that the binding can be found from the view later.
        setRootTag(root);
        // Queues the first pass only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (29 == variableId) {
            setViewModel((ActuatorListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ActuatorListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(ObservableField<Boolean> ViewModelIsLoading, int fieldId) {
        // Only field id 0 marks bit 0x1 and reports a change.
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
        // Takes and zeroes the flags atomically, so a change that lands during the pass schedules
        // another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<Boolean> viewModelIsLoading = null;
        int viewModelIsLoadingGetAndroidViewVISIBLEViewGONE = 0;
        ActuatorListViewModel viewModel = mViewModel;
        Boolean viewModelIsLoadingGet = false;

        if ((dirtyFlags & 0x7L) != 0) {



                    // With no view model the field stays null, updateRegistration releases slot 0,
                    // and the Boolean keeps its default of false.
                    if (viewModel != null) {
                        // read ViewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading;
                    }
                    updateRegistration(0, viewModelIsLoading);


                    if (viewModelIsLoading != null) {
                        // read ViewModel.isLoading.get()
                        viewModelIsLoadingGet = viewModelIsLoading.get();
                    }
            if((dirtyFlags & 0x7L) != 0) {
                if(ViewDataBinding.safeUnbox(viewModelIsLoadingGet)) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.isLoading.get()) ? View.VISIBLE : View.GONE
                    viewModelIsLoadingGetAndroidViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(viewModelIsLoadingGet) ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: isLoading holding true gives VISIBLE. False, null or no view model gives
            // GONE, so the ProgressBar is hidden by default.
            this.mboundView1.setVisibility(viewModelIsLoadingGetAndroidViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
