/*
 * Declares typed references to the identified views of the profile screen and holds the users view
 * model that the layout binds. The views include the collapsing app bar and toolbar, avatar
 * images, settings rows with their switches, the logout text and the edit button. The fields are
 * filled once in the constructor and never reassigned, so they stay valid for the life of the
 * binding. A concrete subclass implements setViewModel and computes what the views show; the
 * static inflate and bind methods build or wrap the profile layout and return it as this type.
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import ru.renrador.myalarm.R;
import ru.renrador.myalarm.ui.users.UsersViewModel;

public abstract class ProfileFragmentBinding extends ViewDataBinding {

    /**
     * View fields are final and set only by the constructor; which widget each argument refers to
     * is decided by the concrete binding that calls it.
     */
    public final Toolbar animToolbar;

    public final AppBarLayout appBarLayout;

    public final MaterialCardView cardPhone;

    public final ConstraintLayout clChangeCode;

    public final CoordinatorLayout clRootContent;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final FrameLayout editUserContainer;

    public final FloatingActionButton fabEdit;

    public final ImageView imgAvatarWrap;

    public final ImageView ivApp;

    public final ImageView ivAvatarSmall;

    public final ImageView ivBiometric;

    public final ImageView ivChangeCode;

    public final ImageView ivCode;

    public final ImageView ivTemp;

    public final ImageView placeholder;

    public final SwitchMaterial switchBiometric;

    /**
     * Held as a plain ImageView rather than a SwitchMaterial, so unlike the other switch fields it
     * has no checked state to bind.
     */
    public final ImageView switchChangeCode;

    public final SwitchMaterial switchCode;

    public final SwitchMaterial switchTemp;

    public final FrameLayout toolbarIcon;

    public final TextView toolbarTitle;

    public final TextView tvApp;

    public final TextView tvAuth;

    public final TextView tvBiometric;

    public final TextView tvChangeCode;

    public final TextView tvCode;

    public final TextView tvLogout;

    public final TextView tvProfileName;

    public final TextView tvTemp;

    public final TextView tvUserPhone;

    public final TextView tvVersion;

    /**
     * Last view model given to the concrete setViewModel, returned as is by getViewModel; null
     * until set.
     */
    @Bindable
    protected UsersViewModel mViewModel;

    /**
     * Each view argument is copied into the field of the same name, so callers must pass them in
     * this exact order; _localFieldCount tells the base class how many observable fields the
     * subclass may register.
     */
    public ProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar animToolbar, AppBarLayout appBarLayout, MaterialCardView cardPhone, ConstraintLayout clChangeCode, CoordinatorLayout clRootContent, CollapsingToolbarLayout collapsingToolbar, FrameLayout editUserContainer, FloatingActionButton fabEdit, ImageView imgAvatarWrap, ImageView ivApp, ImageView ivAvatarSmall, ImageView ivBiometric, ImageView ivChangeCode, ImageView ivCode,
            ImageView ivTemp, ImageView placeholder, SwitchMaterial switchBiometric, ImageView switchChangeCode, SwitchMaterial switchCode, SwitchMaterial switchTemp, FrameLayout toolbarIcon, TextView toolbarTitle, TextView tvApp, TextView tvAuth, TextView tvBiometric, TextView tvChangeCode, TextView tvCode, TextView tvLogout, TextView tvProfileName, TextView tvTemp, TextView tvUserPhone, TextView tvVersion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animToolbar = animToolbar;
        this.appBarLayout = appBarLayout;
        this.cardPhone = cardPhone;
        this.clChangeCode = clChangeCode;
        this.clRootContent = clRootContent;
        this.collapsingToolbar = collapsingToolbar;
        this.editUserContainer = editUserContainer;
        this.fabEdit = fabEdit;
        this.imgAvatarWrap = imgAvatarWrap;
        this.ivApp = ivApp;
        this.ivAvatarSmall = ivAvatarSmall;
        this.ivBiometric = ivBiometric;
        this.ivChangeCode = ivChangeCode;
        this.ivCode = ivCode;
        this.ivTemp = ivTemp;
        this.placeholder = placeholder;
        this.switchBiometric = switchBiometric;
        this.switchChangeCode = switchChangeCode;
        this.switchCode = switchCode;
        this.switchTemp = switchTemp;
        this.toolbarIcon = toolbarIcon;
        this.toolbarTitle = toolbarTitle;
        this.tvApp = tvApp;
        this.tvAuth = tvAuth;
        this.tvBiometric = tvBiometric;
        this.tvChangeCode = tvChangeCode;
        this.tvCode = tvCode;
        this.tvLogout = tvLogout;
        this.tvProfileName = tvProfileName;
        this.tvTemp = tvTemp;
        this.tvUserPhone = tvUserPhone;
        this.tvVersion = tvVersion;
    }

    public abstract void setViewModel(@Nullable UsersViewModel viewModel);

    @Nullable
    public UsersViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates the profile layout with the default binding component; with attachToRoot true the
     * root view is added to root, otherwise root only lends layout parameters.
     */
    @NonNull
    public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Builds a detached profile layout with no parent container.
     */
    @NonNull
    public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an already inflated profile view rather than inflating a new one, using the default
     * component.
     */
    public static ProfileFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component-taking overloads do the actual work; both inflate variants pass the profile
     * layout resource, so the base class returns this binding type.
     */
    @Deprecated
    @NonNull
    public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ProfileFragmentBinding>inflateInternal(inflater, R.layout.profile_fragment, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ProfileFragmentBinding>inflateInternal(inflater, R.layout.profile_fragment, null, false, component);
    }

    /**
     * Casts the base class's binding for the profile layout to this type.
     */
    @Deprecated
    public static ProfileFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (ProfileFragmentBinding)bind(component, view, R.layout.profile_fragment);
    }
}
