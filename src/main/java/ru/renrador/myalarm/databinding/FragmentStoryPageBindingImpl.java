/*
 * Concrete binding for fragment_story_page. The constructor finds the twenty-six named views in
 * one pass over the tree and hands them to the base class in slot order. The layout binds no
 * variables, so after construction the binding only tracks one dirty flag. invalidateAll sets that
 * flag and executeBindings clears it without touching any view.
 */
package ru.renrador.myalarm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import ru.renrador.myalarm.R;

/**
 * Binding of fragment_story_page: the layout binds no variables, so it only looks its views up.
 */
public class FragmentStoryPageBindingImpl extends FragmentStoryPageBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots follow the id names in alphabetical order, from cl_container at 1 to
        // tv_story_title_top at 26. This order must match the casts in the private constructor,
        // since slot n is cast and passed as the n-th view argument. A mismatch of types fails at
        // run time.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_container, 1);
        sViewsWithIds.put(R.id.fl_close, 2);
        sViewsWithIds.put(R.id.fl_vote_down, 3);
        sViewsWithIds.put(R.id.fl_vote_down_top, 4);
        sViewsWithIds.put(R.id.fl_vote_up, 5);
        sViewsWithIds.put(R.id.fl_vote_up_top, 6);
        sViewsWithIds.put(R.id.iv_image, 7);
        sViewsWithIds.put(R.id.iv_vote_down, 8);
        sViewsWithIds.put(R.id.iv_vote_down_top, 9);
        sViewsWithIds.put(R.id.iv_vote_up, 10);
        sViewsWithIds.put(R.id.iv_vote_up_top, 11);
        sViewsWithIds.put(R.id.left_container, 12);
        sViewsWithIds.put(R.id.ll_action_bottom, 13);
        sViewsWithIds.put(R.id.ll_action_top, 14);
        sViewsWithIds.put(R.id.ll_buttons, 15);
        sViewsWithIds.put(R.id.ll_buttons_top, 16);
        sViewsWithIds.put(R.id.ll_indicators, 17);
        sViewsWithIds.put(R.id.ll_text_bottom, 18);
        sViewsWithIds.put(R.id.ll_text_top, 19);
        sViewsWithIds.put(R.id.right_container, 20);
        sViewsWithIds.put(R.id.tv_action_btn_bottom, 21);
        sViewsWithIds.put(R.id.tv_action_btn_top, 22);
        sViewsWithIds.put(R.id.tv_story_description_bottom, 23);
        sViewsWithIds.put(R.id.tv_story_description_top, 24);
        sViewsWithIds.put(R.id.tv_story_title_bottom, 25);
        sViewsWithIds.put(R.id.tv_story_title_top, 26);
    }
    /**
     * Every bit stays set until the first executeBindings, so a pending-bindings check made right
     * after construction reports true.
     */
    private long mDirtyFlags = -1;

    public FragmentStoryPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-seven slots: the root at index 0 plus the 26 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
    }

    private FragmentStoryPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields and then the views. Slots 12 and 20 are plain Views; the rest
        // are the frames, images, linear layouts and text views the casts name.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.view.View) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]);
        ((View) bindings[0]).setTag(null);
        // Ties this binding to the root view, so a later lookup from that view returns it.
        setRootTag(root);
        // Sets the single dirty bit and asks for a rebind, so one executeBindings pass follows on
        // a later frame.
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
        // Returns false for every id, because the layout has no variable to take.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
