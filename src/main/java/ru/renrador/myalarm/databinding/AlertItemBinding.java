/*
 * Declares the alert row's three public views and its two bindable inputs, leaving their setters
 * abstract for AlertItemBindingImpl, which tracks changes and writes the views. Getters return the
 * protected fields, which are null until set. bind and inflate tie each instance to the alert_item
 * layout, with the default binding component unless one is passed.
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.renrador.myalarm.ui.main.alert.AlarmObject;
import ru.renrador.myalarm.R;

/**
 * Binding for alert_item, driven by two variables: the AlarmObject shown and whether the alarm can
 * be cancelled.
 */
public abstract class AlertItemBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSelectAlarm;

  @NonNull
  public final ConstraintLayout clSelectAlarm;

  @NonNull
  public final LinearLayout layoutBtnAlarm;

  /**
   * A boxed Boolean, so null is allowed; the implementation unboxes it to false.
   */
  @Bindable
  protected Boolean mCanCancelAlarm;

  @Bindable
  protected AlarmObject mItem;

  /**
   * The three views are final and NonNull, so mapping must supply each of them before this runs.
   */
  public AlertItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSelectAlarm, ConstraintLayout clSelectAlarm, LinearLayout layoutBtnAlarm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSelectAlarm = btnSelectAlarm;
    this.clSelectAlarm = clSelectAlarm;
    this.layoutBtnAlarm = layoutBtnAlarm;
  }

  public abstract void setCanCancelAlarm(@Nullable Boolean canCancelAlarm);

  @Nullable
  public Boolean getCanCancelAlarm() {
    return mCanCancelAlarm;
  }

  public abstract void setItem(@Nullable AlarmObject item);

  @Nullable
  public AlarmObject getItem() {
    return mItem;
  }

  public static AlertItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that alert_item maps to this type; AlertItemBindingImpl is the subclass
    // shown for it.
    return (AlertItemBinding)bind(component, view, R.layout.alert_item);
  }

  @NonNull
  public static AlertItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Every inflate overload ends here or in the next one, handing the fixed layout id to
    // inflateInternal.
    return (AlertItemBinding)inflateInternal(inflater, R.layout.alert_item, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static AlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AlertItemBinding)inflateInternal(inflater, R.layout.alert_item, null, false, component);
  }
}
