/*
 * Exposes a toolbar and three LinearLayout rows of one layout, together with the
 * ObjectSettingsViewModel they work with, through static factories that inflate or bind. The
 * two-argument and three-argument inflate overloads, and the one-argument bind, add the default
 * component and forward to deprecated versions. Those forward to ViewDataBinding with a shared
 * constant. Apart from the view model, which a subclass sets, every field is fixed once
 * construction ends.
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.renrador.myalarm.ui.settings.ObjectSettingsViewModel;

public abstract class SelectSoundSchemeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llMuteScheme;

  @NonNull
  public final LinearLayout llRitaScheme;

  @NonNull
  public final LinearLayout llSimpleScheme;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the model given to setViewModel; null until then.
   */
  @Bindable
  protected ObjectSettingsViewModel mViewModel;

  /**
   * The superclass constructor runs first; the four views are then stored exactly as the caller
   * passes them.
   */
  public SelectSoundSchemeFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llMuteScheme, LinearLayout llRitaScheme,
      LinearLayout llSimpleScheme, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMuteScheme = llMuteScheme;
    this.llRitaScheme = llRitaScheme;
    this.llSimpleScheme = llSimpleScheme;
    this.toolbar = toolbar;
  }

  /**
   * Declared here and implemented by the subclass that fills mViewModel.
   */
  public abstract void setViewModel(@Nullable ObjectSettingsViewModel viewModel);

  @Nullable
  public ObjectSettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SelectSoundSchemeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectSoundSchemeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether root becomes the parent; the constant is the same in all
    // factories of this class.
    return ViewDataBinding.<SelectSoundSchemeFragmentBinding>inflateInternal(inflater, 2131558609, root, attachToRoot, component);
  }

  @NonNull
  public static SelectSoundSchemeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectSoundSchemeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and false, leaving the returned root detached.
    return ViewDataBinding.<SelectSoundSchemeFragmentBinding>inflateInternal(inflater, 2131558609, null, false, component);
  }

  public static SelectSoundSchemeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectSoundSchemeFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base method returns ViewDataBinding, hence the cast; the view passed in must come from
    // the matching layout.
    return (SelectSoundSchemeFragmentBinding)bind(component, view, 2131558609);
  }
}
