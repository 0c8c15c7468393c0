/*
 * Concrete binding for about_arm_disarm_fragment. Its constructor finds the toolbar and button
 * once and schedules one binding pass. That pass has nothing to set and only clears the dirty
 * flag.
 */
package ru.renrador.myalarm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import ru.renrador.myalarm.R;

/**
 * Binding of about_arm_disarm_fragment: the layout binds no variables, so it only looks its views up.
 */
public class AboutArmDisarmFragmentBindingImpl extends AboutArmDisarmFragmentBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The toolbar goes to slot 1 and the button to slot 2, because slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.btn_go_to_settings, 2);
    }
    private long mDirtyFlags = -1;

    public AboutArmDisarmFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the highest mapped slot, 2, plus one for index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private AboutArmDisarmFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view, so looking it up from that view later finds this
        // object.
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once before the
        // view is drawn.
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
        // Accepts no variable id: returning false tells the caller that this layout has no such
        // variable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
