/*
 * Declares the binding for the actuator mode screen. It exposes six inflated views as public final
 * fields and holds a bindable ActuatorListViewModel whose setter a subclass supplies. The inflate
 * and bind factories follow the same delegation chain as the actuator list binding but all pass
 * one fixed layout id of their own, so the binding always matches that layout. Overloads without a
 * component use DataBindingUtil's default one.
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.renrador.myalarm.ui.actuator.ActuatorListViewModel;

public abstract class ActuatorModeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flActuatorSettingsModeMain;

  @NonNull
  public final ImageView ivSaveActuatorMode;

  @NonNull
  public final LinearLayout llImpulseMode;

  @NonNull
  public final LinearLayout llSwitchMode;

  @NonNull
  public final LinearLayout lvImpulseDuration;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected ActuatorListViewModel mViewModel;

  /**
   * Stores the views passed by the subclass. _localFieldCount tells ViewDataBinding how many
   * observable slots that subclass will register.
   */
  public ActuatorModeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flActuatorSettingsModeMain, ImageView ivSaveActuatorMode,
      LinearLayout llImpulseMode, LinearLayout llSwitchMode, LinearLayout lvImpulseDuration,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flActuatorSettingsModeMain = flActuatorSettingsModeMain;
    this.ivSaveActuatorMode = ivSaveActuatorMode;
    this.llImpulseMode = llImpulseMode;
    this.llSwitchMode = llSwitchMode;
    this.lvImpulseDuration = lvImpulseDuration;
    this.toolbar = toolbar;
  }

  @Nullable
  public ActuatorListViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable ActuatorListViewModel viewModel);

  @NonNull
  public static ActuatorModeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActuatorModeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActuatorModeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters. When it is true, the
    // inflated layout is added to root.
    return ViewDataBinding.<ActuatorModeFragmentBinding>inflateInternal(inflater, 2131558434, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActuatorModeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must place the returned binding's root view itself.
    return ViewDataBinding.<ActuatorModeFragmentBinding>inflateInternal(inflater, 2131558434, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static ActuatorModeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActuatorModeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for view against this layout id, then casts it to this type.
    return (ActuatorModeFragmentBinding)bind(component, view, 2131558434);
  }
}
