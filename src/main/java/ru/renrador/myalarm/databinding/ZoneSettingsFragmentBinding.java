/*
 * Declares the binding type for the zone_settings_fragment layout. It holds references to three of
 * the layout's views and three bindable variables (part name, part number, view model) with plain
 * getters, while their setters are left abstract for the concrete subclass. The static inflate and
 * bind methods all funnel into ViewDataBinding.inflateInternal or bind with that layout id; the
 * short overloads just supply DataBindingUtil's default component.
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.renrador.myalarm.R;
import ru.renrador.myalarm.ui.settings.ObjectSettingsViewModel;

public abstract class ZoneSettingsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clZoneContainer;

  @NonNull
  public final LinearLayout llTrainsList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written by the subclass setter and returned unchanged by getPartName, so it is null until set.
   */
  @Bindable
  protected String mPartName;

  @Bindable
  protected Integer mPartNumber;

  @Bindable
  protected ObjectSettingsViewModel mViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass tracks; the three views arrive
   * already located by that subclass.
   */
  public ZoneSettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clZoneContainer, LinearLayout llTrainsList, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clZoneContainer = clZoneContainer;
    this.llTrainsList = llTrainsList;
    this.toolbar = toolbar;
  }

  public abstract void setPartName(@Nullable String partName);

  @Nullable
  public String getPartName() {
    return mPartName;
  }

  public abstract void setPartNumber(@Nullable Integer partNumber);

  @Nullable
  public Integer getPartNumber() {
    return mPartNumber;
  }

  public abstract void setViewModel(@Nullable ObjectSettingsViewModel viewModel);

  @Nullable
  public ObjectSettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ZoneSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout params.
   */
  @Deprecated
  @NonNull
  public static ZoneSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ZoneSettingsFragmentBinding>inflateInternal(inflater, R.layout.zone_settings_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root view itself.
   */
  @NonNull
  public static ZoneSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ZoneSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ZoneSettingsFragmentBinding>inflateInternal(inflater, R.layout.zone_settings_fragment, null, false, component);
  }

  public static ZoneSettingsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from zone_settings_fragment, since bind resolves the
   * binding type from that layout id.
   */
  @Deprecated
  public static ZoneSettingsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ZoneSettingsFragmentBinding)bind(component, view, R.layout.zone_settings_fragment);
  }
}
