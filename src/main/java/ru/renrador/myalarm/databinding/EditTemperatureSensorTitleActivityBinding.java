/*
 * Holds references to the views of R.layout.edit_temperature_sensor_title_activity (the
 * sensor-name EditText, the FrameLayout around it and the toolbar) and a
 * TemperatureSensorViewModel property. Its short inflate and bind overloads pass DataBindingUtil's
 * default component to the deprecated forms taking a component. Those forms call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id and cast the result.
 * Applying a view model is left to a subclass through setViewModel.
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.renrador.myalarm.R;
import ru.renrador.myalarm.ui.sensors.temperature.TemperatureSensorViewModel;

public abstract class EditTemperatureSensorTitleActivityBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtSensorTemperatureEditName;

  @NonNull
  public final FrameLayout flEditTempSensorNameMain;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Protected so only subclasses write it; getViewModel returns it as is, which is null before any
   * model is set.
   */
  @Bindable
  protected TemperatureSensorViewModel mViewModel;

  /**
   * The subclass passes views it has located in the inflated layout; _localFieldCount is forwarded
   * so ViewDataBinding knows how many observable fields may be registered.
   */
  public EditTemperatureSensorTitleActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edtSensorTemperatureEditName,
      FrameLayout flEditTempSensorNameMain, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtSensorTemperatureEditName = edtSensorTemperatureEditName;
    this.flEditTempSensorNameMain = flEditTempSensorNameMain;
    this.toolbar = toolbar;
  }

  @NonNull
  public static EditTemperatureSensorTitleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component; root may be null, in which case attachToRoot has no parent to attach
    // to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditTemperatureSensorTitleActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static EditTemperatureSensorTitleActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditTemperatureSensorTitleActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only on a view whose layout is edit_temperature_sensor_title_activity, because the
    // layout id selects which binding bind returns before the cast.
    return (EditTemperatureSensorTitleActivityBinding)bind(component, view, R.layout.edit_temperature_sensor_title_activity);
  }

  @NonNull
  @Deprecated
  public static EditTemperatureSensorTitleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (EditTemperatureSensorTitleActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.edit_temperature_sensor_title_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static EditTemperatureSensorTitleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (EditTemperatureSensorTitleActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.edit_temperature_sensor_title_activity, null, false, component);
  }

  @Nullable
  public TemperatureSensorViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract here, so the subclass decides what setting the model does to the views.
   */
  public abstract void setViewModel(@Nullable TemperatureSensorViewModel viewModel);
}
