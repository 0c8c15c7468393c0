/*
 * Binds one user row of the actuator access list, which has an icon, a user name and a
 * grant-access switch. It has three bindable inputs: the ActuatorUser, the shared
 * ActuatorListViewModel, and a SwitchMaterial supplied as the checkBox variable. The setters are
 * abstract, and each getter returns its protected field, which stays null until set. Instances
 * come from bind or inflate tied to the actuator_user_item layout, with the default binding
 * component unless one is passed.
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import ru.renrador.myalarm.R;
import ru.renrador.myalarm.network.input.ActuatorUser;
import ru.renrador.myalarm.ui.actuator.ActuatorListViewModel;

public abstract class ActuatorUserItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final SwitchMaterial switchGrantAccess;

  @NonNull
  public final TextView tvUserName;

  /**
   * Holds a view rather than data: any SwitchMaterial can be passed in as a variable, kept apart
   * from the switchGrantAccess field the constructor receives.
   */
  @Bindable
  protected SwitchMaterial mCheckBox;

  @Bindable
  protected ActuatorUser mUser;

  @Bindable
  protected ActuatorListViewModel mViewModel;

  /**
   * Stores the three views found in the layout; they are final and NonNull, so each must be
   * present.
   */
  public ActuatorUserItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivUserIcon, SwitchMaterial switchGrantAccess, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserIcon = ivUserIcon;
    this.switchGrantAccess = switchGrantAccess;
    this.tvUserName = tvUserName;
  }

  /**
   * Abstract like the other setters, so how the switch, user or model reaches the row depends on
   * the concrete subclass; null is accepted.
   */
  public abstract void setCheckBox(@Nullable SwitchMaterial checkBox);

  @Nullable
  public SwitchMaterial getCheckBox() {
    return mCheckBox;
  }

  public abstract void setUser(@Nullable ActuatorUser user);

  @Nullable
  public ActuatorUser getUser() {
    return mUser;
  }

  public abstract void setViewModel(@Nullable ActuatorListViewModel viewModel);

  @Nullable
  public ActuatorListViewModel getViewModel() {
    return mViewModel;
  }

  public static ActuatorUserItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActuatorUserItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding ViewDataBinding builds, and the cast assumes
    // actuator_user_item maps to this type.
    return (ActuatorUserItemBinding)bind(component, view, R.layout.actuator_user_item);
  }

  @NonNull
  public static ActuatorUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActuatorUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActuatorUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Every inflate overload ends here or in the one below, passing the fixed layout id to
    // inflateInternal.
    return (ActuatorUserItemBinding)inflateInternal(inflater, R.layout.actuator_user_item, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActuatorUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path with parent null and no attachment, so the returned root is detached.
    return (ActuatorUserItemBinding)inflateInternal(inflater, R.layout.actuator_user_item, null, false, component);
  }
}
