/*
 * Gives typed access to the views of the fragment_story_page layout through final @NonNull fields
 * that are set once in the constructor. It declares no bindable variable and no setViewModel, so
 * the views are only exposed, not bound to data here. Instances are created through the static
 * inflate and bind methods, which resolve against R.layout.fragment_story_page.
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.renrador.myalarm.R;

/**
 * Abstract so that a subclass can look the views up and call the constructor; this type adds no
 * binding logic of its own.
 */
public abstract class FragmentStoryPageBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout clContainer;
    @NonNull
    public final FrameLayout flClose;
    @NonNull
    public final FrameLayout flVoteDown;
    /**
     * Many views come in pairs, with and without a Top suffix or with Top and Bottom suffixes;
     * each is a separate instance, so changing one leaves its partner as it was.
     */
    @NonNull
    public final FrameLayout flVoteDownTop;
    @NonNull
    public final FrameLayout flVoteUp;
    @NonNull
    public final FrameLayout flVoteUpTop;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final ImageView ivVoteDown;
    @NonNull
    public final ImageView ivVoteDownTop;
    @NonNull
    public final ImageView ivVoteUp;
    @NonNull
    public final ImageView ivVoteUpTop;
    /**
     * leftContainer and rightContainer are typed as plain View, so only View methods are available
     * on them without a cast.
     */
    @NonNull
    public final View leftContainer;
    @NonNull
    public final FrameLayout llActionBottom;
    @NonNull
    public final FrameLayout llActionTop;
    @NonNull
    public final LinearLayout llButtons;
    @NonNull
    public final LinearLayout llButtonsTop;
    @NonNull
    public final LinearLayout llIndicators;
    @NonNull
    public final LinearLayout llTextBottom;
    @NonNull
    public final LinearLayout llTextTop;
    @NonNull
    public final View rightContainer;
    @NonNull
    public final TextView tvActionBtnBottom;
    @NonNull
    public final TextView tvActionBtnTop;
    @NonNull
    public final TextView tvStoryDescriptionBottom;
    @NonNull
    public final TextView tvStoryDescriptionTop;
    @NonNull
    public final TextView tvStoryTitleBottom;
    @NonNull
    public final TextView tvStoryTitleTop;

    /**
     * Parameters follow the field order; because several share a type, a subclass that passes two
     * of them swapped, such as tvStoryTitleTop and tvStoryTitleBottom, would compile and put the
     * views in the wrong fields.
     */
    public FragmentStoryPageBinding(
            Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout clContainer, FrameLayout flClose, 
            FrameLayout flVoteDown, FrameLayout flVoteDownTop, 
            FrameLayout flVoteUp, FrameLayout flVoteUpTop, 
            ImageView ivImage, ImageView ivVoteDown, 
            ImageView ivVoteDownTop, ImageView ivVoteUp, 
            ImageView ivVoteUpTop, View leftContainer, 
            FrameLayout llActionBottom, FrameLayout llActionTop, 
            LinearLayout llButtons, LinearLayout llButtonsTop, 
            LinearLayout llIndicators, LinearLayout llTextBottom, 
            LinearLayout llTextTop, View rightContainer, 
            TextView tvActionBtnBottom, TextView tvActionBtnTop, 
            TextView tvStoryDescriptionBottom, TextView tvStoryDescriptionTop, 
            TextView tvStoryTitleBottom, TextView tvStoryTitleTop) {
        // Called first so that the base binding has its root and component before the fields are
        // set.
        super(_bindingComponent, _root, _localFieldCount);
        this.clContainer = clContainer;
        this.flClose = flClose;
        this.flVoteDown = flVoteDown;
        this.flVoteDownTop = flVoteDownTop;
        this.flVoteUp = flVoteUp;
        this.flVoteUpTop = flVoteUpTop;
        this.ivImage = ivImage;
        this.ivVoteDown = ivVoteDown;
        this.ivVoteDownTop = ivVoteDownTop;
        this.ivVoteUp = ivVoteUp;
        this.ivVoteUpTop = ivVoteUpTop;
        this.leftContainer = leftContainer;
        this.llActionBottom = llActionBottom;
        this.llActionTop = llActionTop;
        this.llButtons = llButtons;
        this.llButtonsTop = llButtonsTop;
        this.llIndicators = llIndicators;
        this.llTextBottom = llTextBottom;
        this.llTextTop = llTextTop;
        this.rightContainer = rightContainer;
        this.tvActionBtnBottom = tvActionBtnBottom;
        this.tvActionBtnTop = tvActionBtnTop;
        this.tvStoryDescriptionBottom = tvStoryDescriptionBottom;
        this.tvStoryDescriptionTop = tvStoryDescriptionTop;
        this.tvStoryTitleBottom = tvStoryTitleBottom;
        this.tvStoryTitleTop = tvStoryTitleTop;
    }

    /**
     * Default-component overload; forwards to the deprecated form with the component taken from
     * DataBindingUtil.
     */
    @NonNull
    public static FragmentStoryPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentStoryPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching to one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentStoryPageBinding bind(@NonNull View view) {
        // For a view already inflated from fragment_story_page.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentStoryPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here; it returns the binding for
        // R.layout.fragment_story_page.
        return ViewDataBinding.<FragmentStoryPageBinding>inflateInternal(inflater, R.layout.fragment_story_page, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentStoryPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentStoryPageBinding>inflateInternal(inflater, R.layout.fragment_story_page, null, false, component);
    }

    @NonNull
    @Deprecated
    public static FragmentStoryPageBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the general binding returned for this layout id to this type.
        return (FragmentStoryPageBinding)bind(component, view, R.layout.fragment_story_page);
    }
}
