/*
 * Declares the binding for the actuator list screen. It exposes the inflated views as public final
 * fields, holds the bindable ActuatorListViewModel, and leaves setViewModel to a subclass that
 * reacts to the change. Every static factory funnels into inflateInternal or the inherited bind
 * with the same fixed layout id, so each returns a binding for that one layout. The shorter
 * overloads only add DataBindingUtil's default component before delegating.
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.renrador.myalarm.ui.actuator.ActuatorListViewModel;

public abstract class ActuatorListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout llActuatorContainer;

  @NonNull
  public final LinearLayout llSmartActuators;

  @NonNull
  public final LinearLayout llSmartActuatorsItems;

  @NonNull
  public final LinearLayout llWiredActuators;

  @NonNull
  public final LinearLayout llWiredActuatorsItems;

  @NonNull
  public final LinearLayout llWirelessActuators;

  @NonNull
  public final LinearLayout llWirelessActuatorsItems;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvActuatorHint;

  @Bindable
  protected ActuatorListViewModel mViewModel;

  /**
   * Stores the views supplied by the subclass's constructor. _localFieldCount goes to
   * ViewDataBinding as the number of observable slots that subclass will register;
   * ActuatorListFragmentBindingImpl passes 1.
   */
  public ActuatorListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, LinearLayout llActuatorContainer, LinearLayout llSmartActuators,
      LinearLayout llSmartActuatorsItems, LinearLayout llWiredActuators,
      LinearLayout llWiredActuatorsItems, LinearLayout llWirelessActuators,
      LinearLayout llWirelessActuatorsItems, Toolbar toolbar, TextView tvActuatorHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.llActuatorContainer = llActuatorContainer;
    this.llSmartActuators = llSmartActuators;
    this.llSmartActuatorsItems = llSmartActuatorsItems;
    this.llWiredActuators = llWiredActuators;
    this.llWiredActuatorsItems = llWiredActuatorsItems;
    this.llWirelessActuators = llWirelessActuators;
    this.llWirelessActuatorsItems = llWirelessActuatorsItems;
    this.toolbar = toolbar;
    this.tvActuatorHint = tvActuatorHint;
  }

  @Nullable
  public ActuatorListViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable ActuatorListViewModel viewModel);

  @NonNull
  public static ActuatorListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActuatorListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form but with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActuatorListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned binding's root view itself. With true, the inflated layout is added to root.
    return ViewDataBinding.<ActuatorListFragmentBinding>inflateInternal(inflater, 2131558433, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActuatorListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActuatorListFragmentBinding>inflateInternal(inflater, 2131558433, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ActuatorListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActuatorListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks ViewDataBinding to find or create the binding for view against the same layout id, then
    // casts the result to this type.
    return (ActuatorListFragmentBinding)bind(component, view, 2131558433);
  }
}
