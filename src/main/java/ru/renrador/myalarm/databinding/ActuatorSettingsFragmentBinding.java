/*
 * Holds direct references to the views of the actuator settings screen and one bindable
 * ActuatorListViewModel. Callers get an instance from bind for a view that is already inflated, or
 * from one of the inflate overloads. Every overload ends in ViewDataBinding with the
 * actuator_settings_fragment layout id, and the default binding component is used unless one is
 * passed. The constructor only stores the view references it is handed. The model reaches the
 * views through the abstract setViewModel, while getViewModel only reads mViewModel, which stays
 * null until something assigns it.
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import ru.renrador.myalarm.R;
import ru.renrador.myalarm.ui.actuator.ActuatorListViewModel;

public abstract class ActuatorSettingsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView actuatorInternalName;

  @NonNull
  public final TextView actuatorMode;

  @NonNull
  public final TextView actuatorName;

  @NonNull
  public final ConstraintLayout clRootContent;

  @NonNull
  public final ConstraintLayout clShowOnMainScreen;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivRight2;

  @NonNull
  public final ConstraintLayout layoutActuatorChangeInternalName;

  @NonNull
  public final ConstraintLayout layoutActuatorChangeMode;

  @NonNull
  public final ConstraintLayout layoutActuatorChangeSettings;

  @NonNull
  public final LinearLayout llActuatorUsers;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final TextView showOnMainScreenTitle;

  @NonNull
  public final SwitchMaterial switchShowOnMainScreen;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvActuatorModeText;

  @NonNull
  public final TextView tvActuatorSettings;

  @NonNull
  public final TextView tvActuatorSettingsHint;

  @NonNull
  public final TextView tvActuatorUserAccess;

  @NonNull
  public final TextView tvSmartSocketSettingsHint;

  @Bindable
  protected ActuatorListViewModel mViewModel;

  /**
   * Each view argument must already be resolved from the layout, because the fields are final and
   * marked NonNull and are set only here. _localFieldCount goes straight to ViewDataBinding as the
   * number of observable fields it tracks for this binding.
   */
  public ActuatorSettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actuatorInternalName, TextView actuatorMode, TextView actuatorName,
      ConstraintLayout clRootContent, ConstraintLayout clShowOnMainScreen, View divider1,
      View divider2, View divider3, View divider4, View divider5, View divider6, TextView hint,
      ImageView ivRight, ImageView ivRight2, ConstraintLayout layoutActuatorChangeInternalName,
      ConstraintLayout layoutActuatorChangeMode, ConstraintLayout layoutActuatorChangeSettings,
      LinearLayout llActuatorUsers, LinearLayout llEdit, TextView showOnMainScreenTitle,
      SwitchMaterial switchShowOnMainScreen, Toolbar toolbar, TextView tvActuatorModeText,
      TextView tvActuatorSettings, TextView tvActuatorSettingsHint, TextView tvActuatorUserAccess,
      TextView tvSmartSocketSettingsHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actuatorInternalName = actuatorInternalName;
    this.actuatorMode = actuatorMode;
    this.actuatorName = actuatorName;
    this.clRootContent = clRootContent;
    this.clShowOnMainScreen = clShowOnMainScreen;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.hint = hint;
    this.ivRight = ivRight;
    this.ivRight2 = ivRight2;
    this.layoutActuatorChangeInternalName = layoutActuatorChangeInternalName;
    this.layoutActuatorChangeMode = layoutActuatorChangeMode;
    this.layoutActuatorChangeSettings = layoutActuatorChangeSettings;
    this.llActuatorUsers = llActuatorUsers;
    this.llEdit = llEdit;
    this.showOnMainScreenTitle = showOnMainScreenTitle;
    this.switchShowOnMainScreen = switchShowOnMainScreen;
    this.toolbar = toolbar;
    this.tvActuatorModeText = tvActuatorModeText;
    this.tvActuatorSettings = tvActuatorSettings;
    this.tvActuatorSettingsHint = tvActuatorSettingsHint;
    this.tvActuatorUserAccess = tvActuatorUserAccess;
    this.tvSmartSocketSettingsHint = tvSmartSocketSettingsHint;
  }

  /**
   * Abstract, so how a new model is pushed into the views depends on the concrete subclass; null
   * is accepted, which lets a caller detach the model.
   */
  public abstract void setViewModel(@Nullable ActuatorListViewModel viewModel);

  @Nullable
  public ActuatorListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Wraps a view already inflated from actuator_settings_fragment, using the default binding
   * component, through the deprecated two-argument form.
   */
  public static ActuatorSettingsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActuatorSettingsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view, and the result is
    // cast back to this type, so the view must come from that layout.
    return (ActuatorSettingsFragmentBinding)bind(component, view, R.layout.actuator_settings_fragment);
  }

  @NonNull
  public static ActuatorSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment by passing the default component to the
    // two-argument overload, which uses null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActuatorSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the inflated root is added to parent; otherwise parent can only
    // shape the root's layout parameters, as LayoutInflater does.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActuatorSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // All inflate paths meet here or in the overload below, both handing the fixed layout id to
    // inflateInternal and casting the result.
    return (ActuatorSettingsFragmentBinding)inflateInternal(inflater, R.layout.actuator_settings_fragment, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActuatorSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with parent fixed to null and attachToParent to false, so the
    // returned root is detached.
    return (ActuatorSettingsFragmentBinding)inflateInternal(inflater, R.layout.actuator_settings_fragment, null, false, component);
  }
}
