/*
 * Concrete binding for backend_selector_activity whose one data binding pushes the view model's
 * adapter into the RecyclerView. The constructor calls mapBindings to walk the root into a
 * six-slot array. Slot 0 holds the root and slot 1 holds rvBackends, while slots 2–5 come from the
 * id table; all of them are handed to the parent. mDirtyFlags records pending work: bit 0x1 means
 * a new view model and 0x2 means a full invalidation. setViewModel and invalidateAll request a
 * rebind, which runs executeBindings; that method clears the flags and applies the adapter.
 */
package ru.renrador.myalarm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.renrador.myalarm.BR;
import ru.renrador.myalarm.R;

public class BackendSelectorActivityBindingImpl extends BackendSelectorActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that have no bound expression to their slots in the array that
        // mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view, 2);
        sViewsWithIds.put(R.id.cl_change_object, 3);
        sViewsWithIds.put(R.id.tv_object_title, 4);
        sViewsWithIds.put(R.id.btn_save_settings, 5);
    }
    private long mDirtyFlags = -1L;

    public BackendSelectorActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BackendSelectorActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[2]
            );
        // Clears the binding tags these two views carried in the layout, now that they have been
        // located.
        this.codeContainer.setTag(null);
        this.rvBackends.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings sets the adapter even if no view
        // model is ever assigned. In that case the adapter is left null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. executeBindings tests the mask 0x3, so this bit
                // and the view-model bit 0x1 both trigger the adapter update.
                mDirtyFlags = 0x2L;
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
        // Only the viewModel id is accepted. Any other id returns false and changes nothing. An
        // object of the wrong type for viewModel throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((ru.renrador.myalarm.ui.backend_selector.BackendSelectorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.renrador.myalarm.ui.backend_selector.BackendSelectorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR-ed in so that a pending invalidate-all bit is kept.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the variable changed. requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a flag set while binding runs stays
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.renrador.myalarm.ui.backend_selector.BackendSelectorViewModel viewModel = mViewModel;
        ru.renrador.myalarm.ui.backend_selector.BackendAdapter viewModelAdapter = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null view model leaves viewModelAdapter null, which clears the RecyclerView's
                // adapter. Example: flags 0x1 with model m applies m.adapter, while flags 0 skips
                // both blocks.
                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.adapter;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.rvBackends.setAdapter(viewModelAdapter);
        }
    }
}
