/*
 * Holds typed references to the views of one inflated layout plus a bindable
 * ObjectSettingsViewModel, so callers reach views through fields instead of lookups. Callers get
 * an instance from an inflate overload, which creates the views and binds them in one step, or
 * from bind, which wraps a view that already exists. Every path ends in ViewDataBinding with the
 * same numeric id. The view fields are final and set once by the constructor, while the model is
 * attached later through setViewModel, whose body a concrete subclass provides.
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.renrador.myalarm.ui.settings.ObjectSettingsViewModel;

public abstract class UserCodeFragmentBinding extends ViewDataBinding {
  /**
   * Every view field below is final, marked non-null, and assigned exactly once in the constructor
   * from the argument of the same name.
   */
  @NonNull
  public final LinearLayout clRootContent;

  @NonNull
  public final ConstraintLayout clUserCode;

  @NonNull
  public final FrameLayout fl1;

  @NonNull
  public final FrameLayout fl2;

  @NonNull
  public final FrameLayout fl3;

  @NonNull
  public final FrameLayout fl4;

  @NonNull
  public final FrameLayout fl5;

  @NonNull
  public final FrameLayout fl6;

  @NonNull
  public final FrameLayout flUpdateUserCode;

  @NonNull
  public final ImageView ivCode1;

  @NonNull
  public final ImageView ivCode2;

  @NonNull
  public final ImageView ivCode3;

  @NonNull
  public final ImageView ivCode4;

  @NonNull
  public final ImageView ivCode5;

  @NonNull
  public final ImageView ivCode6;

  @NonNull
  public final ImageView ivHideCode;

  @NonNull
  public final ImageView ivShowCode;

  @NonNull
  public final ImageView ivUpdateCodeSuccess;

  @NonNull
  public final ProgressBar pbCodeLoading;

  @NonNull
  public final RelativeLayout rlUserCodeContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvFillCode1;

  @NonNull
  public final TextView tvFillCode2;

  @NonNull
  public final TextView tvFillCode3;

  @NonNull
  public final TextView tvFillCode4;

  @NonNull
  public final TextView tvFillCode5;

  @NonNull
  public final TextView tvFillCode6;

  @NonNull
  public final TextView tvGetUserCodeError;

  @NonNull
  public final TextView tvUpdateUserCodeError;

  @Bindable
  protected ObjectSettingsViewModel mViewModel;

  /**
   * The view arguments are positional and many share a type: seven FrameLayout, nine ImageView and
   * eight TextView. A caller that swaps two of the same type, say fl1 and fl2, still compiles but
   * wires each field to the other view.
   */
  public UserCodeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clRootContent, ConstraintLayout clUserCode, FrameLayout fl1, FrameLayout fl2,
      FrameLayout fl3, FrameLayout fl4, FrameLayout fl5, FrameLayout fl6,
      FrameLayout flUpdateUserCode, ImageView ivCode1, ImageView ivCode2, ImageView ivCode3,
      ImageView ivCode4, ImageView ivCode5, ImageView ivCode6, ImageView ivHideCode,
      ImageView ivShowCode, ImageView ivUpdateCodeSuccess, ProgressBar pbCodeLoading,
      RelativeLayout rlUserCodeContainer, Toolbar toolbar, TextView tvFillCode1,
      TextView tvFillCode2, TextView tvFillCode3, TextView tvFillCode4, TextView tvFillCode5,
      TextView tvFillCode6, TextView tvGetUserCodeError, TextView tvUpdateUserCodeError) {
    // Java requires the super call to come first, so ViewDataBinding receives the component, root
    // and local field count before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.clRootContent = clRootContent;
    this.clUserCode = clUserCode;
    this.fl1 = fl1;
    this.fl2 = fl2;
    this.fl3 = fl3;
    this.fl4 = fl4;
    this.fl5 = fl5;
    this.fl6 = fl6;
    this.flUpdateUserCode = flUpdateUserCode;
    this.ivCode1 = ivCode1;
    this.ivCode2 = ivCode2;
    this.ivCode3 = ivCode3;
    this.ivCode4 = ivCode4;
    this.ivCode5 = ivCode5;
    this.ivCode6 = ivCode6;
    this.ivHideCode = ivHideCode;
    this.ivShowCode = ivShowCode;
    this.ivUpdateCodeSuccess = ivUpdateCodeSuccess;
    this.pbCodeLoading = pbCodeLoading;
    this.rlUserCodeContainer = rlUserCodeContainer;
    this.toolbar = toolbar;
    this.tvFillCode1 = tvFillCode1;
    this.tvFillCode2 = tvFillCode2;
    this.tvFillCode3 = tvFillCode3;
    this.tvFillCode4 = tvFillCode4;
    this.tvFillCode5 = tvFillCode5;
    this.tvFillCode6 = tvFillCode6;
    this.tvGetUserCodeError = tvGetUserCodeError;
    this.tvUpdateUserCodeError = tvUpdateUserCodeError;
  }

  /**
   * Abstract, so how the model reaches mViewModel and whether a rebind is requested is decided by
   * the implementing subclass.
   */
  public abstract void setViewModel(@Nullable ObjectSettingsViewModel viewModel);

  @Nullable
  public ObjectSettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UserCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one, then returns whatever the
    // four-argument form produces.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This id is shared by every inflate and bind overload in this class; if it changes in one
    // place and not the others, the overloads disagree.
    return ViewDataBinding.<UserCodeFragmentBinding>inflateInternal(inflater, 2131558643, root, attachToRoot, component);
  }

  @NonNull
  public static UserCodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the two-argument form, which inflates with a null parent and attachToRoot false,
    // so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserCodeFragmentBinding>inflateInternal(inflater, 2131558643, null, false, component);
  }

  public static UserCodeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserCodeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base result is cast at run time, so a binding of another type here raises
    // ClassCastException rather than a compile error.
    return (UserCodeFragmentBinding)bind(component, view, 2131558643);
  }
}
