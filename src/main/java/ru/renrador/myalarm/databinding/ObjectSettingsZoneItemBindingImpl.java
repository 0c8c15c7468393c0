/*
 * Implements the zone item binding. It maps four views into a bindings array, tracks pending work
 * in a two-bit dirty mask guarded by the instance lock, and turns isDefaultName into the text
 * color of tvZoneName. setIsDefaultName stores the value, sets its bit, notifies listeners and
 * requests a rebind. executeBindings later takes and clears the mask and recolors the text only
 * when a relevant bit is set. Construction ends with invalidateAll, so the first pass sets a color
 * even while the value is still null.
 */
package ru.renrador.myalarm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ObjectSettingsZoneItemBindingImpl extends ObjectSettingsZoneItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Two ids go to slots 2 and 3. Slots 0 and 1, the root and tvZoneName, are found by
        // mapBindings through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        // view id -> index in the bindings array
        sViewsWithIds.put(2131363015, 2);
        sViewsWithIds.put(2131362377, 3);
    }

    public ObjectSettingsZoneItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the bindings array size: one slot per view passed to the super constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ObjectSettingsZoneItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // These tags were needed only so mapBindings could locate the views, so they are cleared
        // once the references are held.
        this.layoutZoneItemMain.setTag(null);
        this.tvZoneName.setTag(null);
        // Stores this binding on the root view so that a later lookup on the same view can find
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones start value. 0x2 alone passes
                // the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, until executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Example: id 10 with Boolean.FALSE reaches setIsDefaultName and returns true. Any other
        // id returns false. A non-Boolean value for id 10 throws ClassCastException.
        if (10 == variableId) {
            setIsDefaultName((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsDefaultName(@Nullable java.lang.Boolean IsDefaultName) {
        this.mIsDefaultName = IsDefaultName;
        synchronized(this) {
            // 0x1 lies within the 0x3 mask tested by executeBindings, so every call leads to a
            // recolor on the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Same id 10 that setVariable routes here, so property listeners see the change.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observable field is tracked and there is no
        // change to report.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the mask together under the lock means a setter running mid-pass
            // sets its bit again and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isDefaultName = mIsDefaultName;
        boolean isDefaultNameJavaLangBooleanFalse = false;
        int tvZoneNameAndroidColorDarkGreyTvZoneNameAndroidColorBlue = 0;

        if ((dirtyFlags & 0x3L) != 0) {


            if((dirtyFlags & 0x3L) != 0) {
                // Sets 0x8 or 0x4 on the local copy only, recording which branch was taken.
                if(androidx.databinding.ViewDataBinding.safeUnbox(isDefaultName)) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isDefaultName)
                isDefaultNameJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(isDefaultName);
            // text color resource chosen by whether the zone has its default name
            tvZoneNameAndroidColorDarkGreyTvZoneNameAndroidColorBlue = ((isDefaultNameJavaLangBooleanFalse) ? (getColorFromResource(tvZoneName, 2131099718)) : (getColorFromResource(tvZoneName, 2131099682)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Skipped when neither bit is set, so a pass with a clear mask leaves the current
            // color.
            this.tvZoneName.setTextColor(tvZoneNameAndroidColorDarkGreyTvZoneNameAndroidColorBlue);
        }
    }
    // dirty flag: 0x1L isDefaultName, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
