/*
 * Concrete binding for about_activity. The public constructor maps the layout's views into an
 * array, and the private one hands them to the base class and schedules a first binding pass. The
 * layout binds no variables, so the dirty flags only record whether that pass has run:
 * executeBindings clears them and sets no view.
 */
package ru.renrador.myalarm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import ru.renrador.myalarm.R;

/**
 * Binding of about_activity: the layout binds no variables, so it only looks its views up.
 */
public class AboutActivityBindingImpl extends AboutActivityBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids start at 1.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.about_desc1, 2);
        sViewsWithIds.put(R.id.about_desc2, 3);
        sViewsWithIds.put(R.id.btn_feedback, 4);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public AboutActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 plus the four ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private AboutActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[4]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view, so a later lookup from that view returns this
        // object and not a new one.
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind, so executeBindings runs once on a later
        // frame.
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
