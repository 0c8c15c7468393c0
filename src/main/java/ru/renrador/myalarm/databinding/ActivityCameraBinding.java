/*
 * Holds typed references to the camera screen's views and to the two bindable variables the layout
 * uses, a Configuration and a CameraViewModel. Callers get an instance through the static inflate
 * or bind methods, which pass the layout resource id to ViewDataBinding and return a concrete
 * subclass. That subclass supplies the variable setters, which store the value and schedule a
 * rebind. The view fields are fixed at construction, while the variables can change over the
 * binding's life and are read back through the getters.
 */
package ru.renrador.myalarm.databinding;

import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.renrador.myalarm.ui.camera.CameraViewModel;

/**
 * Abstract so that the variable setters can live in a subclass; ActivityCameraBindingImpl below is
 * the subclass that fills in the views and reacts to variable changes.
 */
public abstract class ActivityCameraBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttons;

  @Nullable
  public final ConstraintLayout clCameraWarning;

  @NonNull
  public final ConstraintLayout clNoConnectionWarning;

  @NonNull
  public final ConstraintLayout controlLayout;

  @NonNull
  public final FrameLayout flBuffering;

  @Nullable
  public final FrameLayout flCameraMain;

  @Nullable
  public final FrameLayout flControlLeft;

  @Nullable
  public final FrameLayout flControlRight;

  @NonNull
  public final FrameLayout flGoToCameraSettings;

  @NonNull
  public final FrameLayout flPlayerView;

  @NonNull
  public final ConstraintLayout flRewind;

  @NonNull
  public final FrameLayout flTimeline;

  @Nullable
  public final ImageView flag;

  @NonNull
  public final ImageView flag2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout llRewindLeft;

  @NonNull
  public final LinearLayout llRewindRight;

  @NonNull
  public final ProgressBar pbBuffering;

  @NonNull
  public final FrameLayout playerContainer;

  /**
   * Stored by setConfiguration in the subclass; its orientation decides which of two indicator
   * images the subclass shows.
   */
  @Bindable
  protected Configuration mConfiguration;

  @Bindable
  protected CameraViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass can register for
   * change callbacks; each view argument is stored in the field of the same name.
   */
  public ActivityCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttons, ConstraintLayout clCameraWarning, ConstraintLayout clNoConnectionWarning,
      ConstraintLayout controlLayout, FrameLayout flBuffering, FrameLayout flCameraMain,
      FrameLayout flControlLeft, FrameLayout flControlRight, FrameLayout flGoToCameraSettings,
      FrameLayout flPlayerView, ConstraintLayout flRewind, FrameLayout flTimeline, ImageView flag,
      ImageView flag2, ImageView ivClose, ImageView ivLoading, LinearLayout llRewindLeft,
      LinearLayout llRewindRight, ProgressBar pbBuffering, FrameLayout playerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttons = buttons;
    this.clCameraWarning = clCameraWarning;
    this.clNoConnectionWarning = clNoConnectionWarning;
    this.controlLayout = controlLayout;
    this.flBuffering = flBuffering;
    this.flCameraMain = flCameraMain;
    this.flControlLeft = flControlLeft;
    this.flControlRight = flControlRight;
    this.flGoToCameraSettings = flGoToCameraSettings;
    this.flPlayerView = flPlayerView;
    this.flRewind = flRewind;
    this.flTimeline = flTimeline;
    this.flag = flag;
    this.flag2 = flag2;
    this.ivClose = ivClose;
    this.ivLoading = ivLoading;
    this.llRewindLeft = llRewindLeft;
    this.llRewindRight = llRewindRight;
    this.pbBuffering = pbBuffering;
    this.playerContainer = playerContainer;
  }

  /**
   * The implementation stores the value, marks it dirty and requests a rebind, so the views change
   * on the next binding pass rather than inside this call.
   */
  public abstract void setConfiguration(@Nullable Configuration configuration);

  @Nullable
  public Configuration getConfiguration() {
    return mConfiguration;
  }

  public abstract void setViewModel(@Nullable CameraViewModel viewModel);

  @Nullable
  public CameraViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; with attachToRoot false the root only supplies layout
   * parameters and the inflated view is not added to it.
   */
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The numeric argument is the layout resource id this binding belongs to; bind below passes
    // the same id.
    return ViewDataBinding.<ActivityCameraBinding>inflateInternal(inflater, 2131558430, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent, so the returned root gets no layout parameters from a container.
    return ViewDataBinding.<ActivityCameraBinding>inflateInternal(inflater, 2131558430, null, false, bindingComponent);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one.
   */
  public static ActivityCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCameraBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast relies on the base bind call returning a binding for this same layout id.
    return (ActivityCameraBinding)bind(bindingComponent, view, 2131558430);
  }
}
