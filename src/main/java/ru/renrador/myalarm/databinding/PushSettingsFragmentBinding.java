/*
 * Holds typed references to eleven views of one layout plus an ObjectSettingsViewModel, and offers
 * static factories that create the binding or attach it to existing views. Every inflate and bind
 * overload ends in a ViewDataBinding base method with the same fixed constant. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to their deprecated
 * twins. The view fields are final and set once by the constructor, so the view model, stored by a
 * subclass through setViewModel, is the only state that changes afterwards.
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import ru.renrador.myalarm.ui.settings.ObjectSettingsViewModel;

public abstract class PushSettingsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAux;

  @NonNull
  public final ConstraintLayout clPushArm;

  @NonNull
  public final ConstraintLayout clPushDisarm;

  @NonNull
  public final ConstraintLayout clPushTempSensors;

  @NonNull
  public final LinearLayout clRootContent;

  @NonNull
  public final ConstraintLayout clSelectSoundScheme;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RelativeLayout rlPushSettingsMain;

  @NonNull
  public final SwitchMaterial switcher;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSoundName;

  /**
   * Stays null until a subclass's setViewModel stores a model; protected so that subclass can
   * assign it directly.
   */
  @Bindable
  protected ObjectSettingsViewModel mViewModel;

  public PushSettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAux, ConstraintLayout clPushArm, ConstraintLayout clPushDisarm,
      ConstraintLayout clPushTempSensors, LinearLayout clRootContent,
      ConstraintLayout clSelectSoundScheme, ImageView ivRight, RelativeLayout rlPushSettingsMain,
      SwitchMaterial switcher, Toolbar toolbar, TextView tvSoundName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAux = clAux;
    this.clPushArm = clPushArm;
    this.clPushDisarm = clPushDisarm;
    this.clPushTempSensors = clPushTempSensors;
    this.clRootContent = clRootContent;
    this.clSelectSoundScheme = clSelectSoundScheme;
    this.ivRight = ivRight;
    this.rlPushSettingsMain = rlPushSettingsMain;
    this.switcher = switcher;
    this.toolbar = toolbar;
    this.tvSoundName = tvSoundName;
  }

  /**
   * Left to the concrete subclass, which both stores the model in mViewModel and reacts to the
   * change.
   */
  public abstract void setViewModel(@Nullable ObjectSettingsViewModel viewModel);

  @Nullable
  public ObjectSettingsViewModel getViewModel() {
    // Returns whatever setViewModel last stored, or null if it was never called.
    return mViewModel;
  }

  @NonNull
  public static PushSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PushSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated hierarchy is added to root; the constant must match
    // the one used by the other factories, or inflate and bind would disagree.
    return ViewDataBinding.<PushSettingsFragmentBinding>inflateInternal(inflater, 2131558604, root, attachToRoot, component);
  }

  @NonNull
  public static PushSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PushSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root view comes back detached and the caller must add
    // it somewhere.
    return ViewDataBinding.<PushSettingsFragmentBinding>inflateInternal(inflater, 2131558604, null, false, component);
  }

  public static PushSettingsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PushSettingsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding; the view must
    // belong to the layout this constant selects.
    return (PushSettingsFragmentBinding)bind(component, view, 2131558604);
  }
}
