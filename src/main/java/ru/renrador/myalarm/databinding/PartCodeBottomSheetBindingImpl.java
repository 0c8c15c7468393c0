/*
 * Binding for part_code_bottom_sheet with no variables, no observed fields and no views kept by
 * id. Its whole state is one dirty flag: invalidateAll sets it and executeBindings clears it.
 */
package ru.renrador.myalarm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import ru.renrador.myalarm.R;

/**
 * Binding of part_code_bottom_sheet: the layout binds no variables, so it only looks its views up.
 */
public class PartCodeBottomSheetBindingImpl extends PartCodeBottomSheetBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Left empty because no view in the layout has an id that the binding keeps.
        sViewsWithIds = new SparseIntArray();
    }
    private long mDirtyFlags = -1;

    public PartCodeBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of size 1 holds only the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private PartCodeBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding, so DataBindingUtil.getBinding can return it for that
        // view.
        setRootTag(root);
        // Starts out dirty, so the first frame runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so any id gets false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; no view depends on bound data.
            mDirtyFlags = 0;
        }
    }
}
