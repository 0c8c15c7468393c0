/*
 * Typed view holder for the temperature_sensor_activity layout. It holds ten final view
 * references, such as the scroll container, the toolbar and text views for the sensor name,
 * current value and low and high thresholds. The static inflate and bind factories pass this
 * layout id to ViewDataBinding and cast the result, and the constructor stores the views. Each of
 * the two bindable variables goes in through an abstract setter and is read back through a getter
 * that simply returns the stored field.
 */
package ru.renrador.myalarm.databinding;

import ru.renrador.myalarm.model.DataModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.renrador.myalarm.R;
import ru.renrador.myalarm.ui.sensors.temperature.TemperatureSensorViewModel;

/**
 * Binding for temperature_sensor_activity. It has two bindable variables, the DataModel data and
 * the view model, and each can be null independently.
 */
public abstract class TemperatureSensorActivityBinding extends ViewDataBinding {
  /**
   * The view fields are final and set once in the constructor, so they stay tied to this inflated
   * hierarchy.
   */
  @NonNull
  public final ConstraintLayout layoutChangeTitle;

  @NonNull
  public final ScrollView svTempSensorMain;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvChangeThresholdText;

  @NonNull
  public final TextView tvCurrentValue;

  @NonNull
  public final TextView tvHighThreshold;

  @NonNull
  public final TextView tvLowThreshold;

  @NonNull
  public final TextView tvSensorName;

  @NonNull
  public final TextView tvTemperatureNotificationHint;

  /**
   * No code in this class assigns mData or mViewModel, so both stay null until something else
   * writes them.
   */
  @Bindable
  protected DataModel mData;

  @Bindable
  protected TemperatureSensorViewModel mViewModel;

  /**
   * Forwards the component, root and field count to ViewDataBinding, then stores the ten views in
   * declaration order.
   */
  public TemperatureSensorActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout layoutChangeTitle, ScrollView svTempSensorMain,
      Toolbar toolbar, TextView tvChange, TextView tvChangeThresholdText, TextView tvCurrentValue,
      TextView tvHighThreshold, TextView tvLowThreshold, TextView tvSensorName,
      TextView tvTemperatureNotificationHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutChangeTitle = layoutChangeTitle;
    this.svTempSensorMain = svTempSensorMain;
    this.toolbar = toolbar;
    this.tvChange = tvChange;
    this.tvChangeThresholdText = tvChangeThresholdText;
    this.tvCurrentValue = tvCurrentValue;
    this.tvHighThreshold = tvHighThreshold;
    this.tvLowThreshold = tvLowThreshold;
    this.tvSensorName = tvSensorName;
    this.tvTemperatureNotificationHint = tvTemperatureNotificationHint;
  }

  /**
   * Abstract, so a concrete subclass decides how a new DataModel is stored; getData only returns
   * the field.
   */
  public abstract void setData(@Nullable DataModel data);

  @Nullable
  public DataModel getData() {
    return mData;
  }

  /**
   * Setting the view model is independent of setData. Either setter can be called without the
   * other.
   */
  public abstract void setViewModel(@Nullable TemperatureSensorViewModel viewModel);

  @Nullable
  public TemperatureSensorViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. With attachToRoot false, root supplies layout parameters but the
   * view is not added to it.
   */
  @NonNull
  public static TemperatureSensorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller choose the component while the resource stays fixed to
   * temperature_sensor_activity.
   */
  @Deprecated
  @NonNull
  public static TemperatureSensorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TemperatureSensorActivityBinding>inflateInternal(inflater, R.layout.temperature_sensor_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the activity's root view comes back detached.
   */
  @NonNull
  public static TemperatureSensorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TemperatureSensorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TemperatureSensorActivityBinding>inflateInternal(inflater, R.layout.temperature_sensor_activity, null, false, component);
  }

  /**
   * Binds an existing view hierarchy instead of inflating a new one.
   */
  public static TemperatureSensorActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TemperatureSensorActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from temperature_sensor_activity.
    return (TemperatureSensorActivityBinding)bind(component, view, R.layout.temperature_sensor_activity);
  }
}
