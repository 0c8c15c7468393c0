/*
 * Holds typed references to the views of the camera_settings_fragment layout, together with the
 * CameraSettingsViewModel variable it binds. Callers get an instance from inflate, which inflates
 * that layout through ViewDataBinding.inflateInternal, or from bind, which wraps an already
 * inflated root. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 * setViewModel is abstract, so a subclass decides how the model reaches the views. getViewModel
 * returns whatever that subclass last stored in mViewModel.
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import ru.renrador.myalarm.R;
import ru.renrador.myalarm.ui.settings.CameraSettingsViewModel;

public abstract class CameraSettingsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final ConstraintLayout clCameraSettingsContent;

  @NonNull
  public final ConstraintLayout clTariff;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ConstraintLayout layoutChangeTitle;

  @NonNull
  public final LinearLayout llOperatorAccessWhenAlarm;

  @NonNull
  public final ProgressBar pbAccessWhenAlarm;

  @NonNull
  public final SwitchMaterial switchEnableAccessWhenAlarm;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCameraName;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvTariff;

  @NonNull
  public final TextView tvTariffDesc;

  @Bindable
  protected CameraSettingsViewModel mViewModel;

  /**
   * Several parameters share a type: three ConstraintLayouts and four TextViews. The compiler
   * cannot catch a swapped order among them, so callers must match the parameter order exactly or
   * views end up under the wrong names.
   */
  public CameraSettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnRetry, ConstraintLayout clCameraSettingsContent, ConstraintLayout clTariff,
      FrameLayout flContainer, ConstraintLayout layoutChangeTitle,
      LinearLayout llOperatorAccessWhenAlarm, ProgressBar pbAccessWhenAlarm,
      SwitchMaterial switchEnableAccessWhenAlarm, Toolbar toolbar, TextView tvCameraName,
      TextView tvChange, TextView tvTariff, TextView tvTariffDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
    this.clCameraSettingsContent = clCameraSettingsContent;
    this.clTariff = clTariff;
    this.flContainer = flContainer;
    this.layoutChangeTitle = layoutChangeTitle;
    this.llOperatorAccessWhenAlarm = llOperatorAccessWhenAlarm;
    this.pbAccessWhenAlarm = pbAccessWhenAlarm;
    this.switchEnableAccessWhenAlarm = switchEnableAccessWhenAlarm;
    this.toolbar = toolbar;
    this.tvCameraName = tvCameraName;
    this.tvChange = tvChange;
    this.tvTariff = tvTariff;
    this.tvTariffDesc = tvTariffDesc;
  }

  /**
   * getViewModel reads mViewModel, so an implementation that never assigns that field leaves
   * getViewModel returning null.
   */
  public abstract void setViewModel(@Nullable CameraSettingsViewModel viewModel);

  @Nullable
  public CameraSettingsViewModel getViewModel() {
    // Returns the last model a subclass stored, or null before any is set.
    return mViewModel;
  }

  @NonNull
  public static CameraSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated hierarchy is added to root; when false, root, if not
    // null, only supplies layout parameters.
    return ViewDataBinding.<CameraSettingsFragmentBinding>inflateInternal(inflater, R.layout.camera_settings_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CameraSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to a null parent with attachToRoot false, so the result is not attached anywhere.
    return ViewDataBinding.<CameraSettingsFragmentBinding>inflateInternal(inflater, R.layout.camera_settings_fragment, null, false, component);
  }

  public static CameraSettingsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CameraSettingsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind. The view is expected to be the root of an inflated
    // camera_settings_fragment layout.
    return (CameraSettingsFragmentBinding)bind(component, view, R.layout.camera_settings_fragment);
  }
}
