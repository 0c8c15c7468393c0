/*
 * Concrete camera item binding: it maps the inflated views into a four-slot array and keeps a
 * dirty bit mask guarded by the instance lock. It turns isFirst into the visibility of the view
 * held in mboundView1. setIsFirst sets a bit and calls requestRebind. executeBindings later takes
 * and clears the mask under the lock and updates the view only when a relevant bit is set. The
 * constructor ends with invalidateAll, so the first pass applies the current isFirst value even if
 * it was never set.
 */
package ru.renrador.myalarm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ObjectSettingsCameraItemBindingImpl extends ObjectSettingsCameraItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps two view ids to slots 2 and 3. Slots 0 and 1, the root layout and mboundView1, are
        // found by mapBindings through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        // view id -> index in the bindings array
        sViewsWithIds.put(2131362910, 2);
        sViewsWithIds.put(2131362377, 3);
    }
    @NonNull
    private final android.view.View mboundView1;

    public ObjectSettingsCameraItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array, matching slots 0 through 3 read by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ObjectSettingsCameraItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // The tags were needed only so mapBindings could locate these views, so they are cleared
        // once the references are held.
        this.layoutCameraItemMain.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so that a later lookup on the same view can find
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones start value. 0x4 alone still
                // passes the 0x6 test in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set by a setter or by invalidateAll, until executeBindings
            // clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Example: id 12 with Boolean.TRUE reaches setIsFirst and returns true. An unknown id
        // returns false and changes nothing. A non-Boolean value for id 12 throws
        // ClassCastException from the cast.
        boolean variableSet = true;
        if (20 == variableId) {
            setPartName((java.lang.String) variable);
        }
        else if (12 == variableId) {
            setIsFirst((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsFirst(@Nullable java.lang.Boolean IsFirst) {
        // The field is written before the lock is taken, so executeBindings reads whatever value
        // is current when it runs.
        this.mIsFirst = IsFirst;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 12 is the same id that setVariable routes to this setter, so property listeners see the
        // change.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setPartName(@Nullable java.lang.String PartName) {
        // Only stores the value: no dirty bit, notification or rebind request follows, and
        // executeBindings does not read mPartName.
        this.mPartName = PartName;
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
        // Taking and zeroing the mask in one locked step means a setter running during this pass
        // sets its bit anew and gets a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isFirst = mIsFirst;
        int isFirstViewGONEViewVISIBLE = 0;

        // 0x6 combines the isFirst bit 0x2 with the invalidate-all bit 0x4.
        if ((dirtyFlags & 0x6L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isFirst)
                boolean isFirstJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(isFirst);
            if((dirtyFlags & 0x6L) != 0) {
                // Sets 0x10 or 0x8 on the local copy only, recording which branch was taken.
                if(isFirstJavaLangBooleanFalse) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(isFirst) ? View.GONE : View.VISIBLE
            isFirstViewGONEViewVISIBLE = ((isFirstJavaLangBooleanFalse) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: setIsFirst(true) sets 0x2, safeUnbox gives true, and the view becomes GONE.
            // With setIsFirst(null), safeUnbox gives false and the view is VISIBLE.
            this.mboundView1.setVisibility(isFirstViewGONEViewVISIBLE);
        }
    }
    // dirty flag: 0x2L isFirst, 0x4L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
