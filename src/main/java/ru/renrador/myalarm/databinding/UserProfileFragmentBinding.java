/*
 * Gives typed handles to the twenty-seven views of a profile layout and carries a bindable
 * UsersViewModel. Every field is final, non-null by annotation and set once in the constructor.
 * Instances come from inflate, which creates the views, or bind, which wraps existing ones, and
 * every path hands the same id to ViewDataBinding. The model arrives later through setViewModel,
 * which a concrete subclass implements; getViewModel returns the protected field unchanged.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import ru.renrador.myalarm.ui.users.UsersViewModel;

public abstract class UserProfileFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar animToolbar;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialCardView cardPhone;

  /**
   * Typed as a TextView, not a layout, so callers must use the TextView API on it.
   */
  @NonNull
  public final TextView clDeleteUser;

  @NonNull
  public final CoordinatorLayout clUserProfileContainer;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FloatingActionButton fabEdit;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView imgAvatarWrap;

  @NonNull
  public final ImageView ivAvatarSmall;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ConstraintLayout layoutAdmin;

  @NonNull
  public final ConstraintLayout layoutIsGranted;

  @NonNull
  public final ConstraintLayout layoutIsMyalarm;

  @NonNull
  public final LinearLayout llManyParts;

  @NonNull
  public final LinearLayout llMyalarmApp;

  @NonNull
  public final LinearLayout llOnePart;

  @NonNull
  public final LinearLayout partsContainer;

  @NonNull
  public final ImageView placeholder;

  @NonNull
  public final NestedScrollView svUserScroll;

  /**
   * The three switch fields are exposed directly; nothing in this class links their checked state
   * to mViewModel.
   */
  @NonNull
  public final SwitchMaterial switchCanArmDisarm;

  @NonNull
  public final SwitchMaterial switchIsAdmin;

  @NonNull
  public final SwitchMaterial switchIsGranted;

  @NonNull
  public final FrameLayout toolbarIcon;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvProfileName;

  @NonNull
  public final TextView tvUserPhone;

  /**
   * Protected so the implementing subclass can assign it; read back unchanged by getViewModel.
   */
  @Bindable
  protected UsersViewModel mViewModel;

  /**
   * Takes twenty-seven positional views, several sharing a type: four ImageView, four TextView,
   * four LinearLayout, three ConstraintLayout, three SwitchMaterial and two FrameLayout. Swapping,
   * for example, switchIsAdmin and switchIsGranted at a call site compiles but makes each field
   * point at the other switch.
   */
  public UserProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar animToolbar, AppBarLayout appBarLayout, MaterialCardView cardPhone,
      TextView clDeleteUser, CoordinatorLayout clUserProfileContainer,
      CollapsingToolbarLayout collapsingToolbar, FloatingActionButton fabEdit,
      FrameLayout fragmentContainer, ImageView imgAvatarWrap, ImageView ivAvatarSmall,
      ImageView ivIcon, ConstraintLayout layoutAdmin, ConstraintLayout layoutIsGranted,
      ConstraintLayout layoutIsMyalarm, LinearLayout llManyParts, LinearLayout llMyalarmApp,
      LinearLayout llOnePart, LinearLayout partsContainer, ImageView placeholder,
      NestedScrollView svUserScroll, SwitchMaterial switchCanArmDisarm, SwitchMaterial switchIsAdmin,
      SwitchMaterial switchIsGranted, FrameLayout toolbarIcon, TextView toolbarTitle,
      TextView tvProfileName, TextView tvUserPhone) {
    // The super call must come first, so ViewDataBinding is set up before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.animToolbar = animToolbar;
    this.appBarLayout = appBarLayout;
    this.cardPhone = cardPhone;
    this.clDeleteUser = clDeleteUser;
    this.clUserProfileContainer = clUserProfileContainer;
    this.collapsingToolbar = collapsingToolbar;
    this.fabEdit = fabEdit;
    this.fragmentContainer = fragmentContainer;
    this.imgAvatarWrap = imgAvatarWrap;
    this.ivAvatarSmall = ivAvatarSmall;
    this.ivIcon = ivIcon;
    this.layoutAdmin = layoutAdmin;
    this.layoutIsGranted = layoutIsGranted;
    this.layoutIsMyalarm = layoutIsMyalarm;
    this.llManyParts = llManyParts;
    this.llMyalarmApp = llMyalarmApp;
    this.llOnePart = llOnePart;
    this.partsContainer = partsContainer;
    this.placeholder = placeholder;
    this.svUserScroll = svUserScroll;
    this.switchCanArmDisarm = switchCanArmDisarm;
    this.switchIsAdmin = switchIsAdmin;
    this.switchIsGranted = switchIsGranted;
    this.toolbarIcon = toolbarIcon;
    this.toolbarTitle = toolbarTitle;
    this.tvProfileName = tvProfileName;
    this.tvUserPhone = tvUserPhone;
  }

  /**
   * Abstract; storing the model and triggering a rebind belong to the concrete subclass.
   */
  public abstract void setViewModel(@Nullable UsersViewModel viewModel);

  @Nullable
  public UsersViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UserProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and returns what the four-argument form returns.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the same id as the other inflate overloads and bind; all must change together or they
    // diverge.
    return ViewDataBinding.<UserProfileFragmentBinding>inflateInternal(inflater, 2131558647, root, attachToRoot, component);
  }

  @NonNull
  public static UserProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to inflateInternal with a null parent and attachToRoot false, so the caller adds the
    // root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Identical id again; this form never attaches to a parent.
    return ViewDataBinding.<UserProfileFragmentBinding>inflateInternal(inflater, 2131558647, null, false, component);
  }

  public static UserProfileFragmentBinding bind(@NonNull View view) {
    // Binds views that already exist, and its result carries no @NonNull.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserProfileFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime cast throws ClassCastException if the view carries a binding of another type.
    return (UserProfileFragmentBinding)bind(component, view, 2131558647);
  }
}
