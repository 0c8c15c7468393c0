/*
 * Holds references to the views of one fragment layout and to a CameraViewModel variable that a
 * concrete subclass binds. The static inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to an already inflated view with
 * the same layout resource id. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.renrador.myalarm.ui.camera.CameraViewModel;

/**
 * Abstract: the binding logic and setViewModel live in a subclass, while this class fixes the
 * public view fields and factory methods.
 */
public abstract class TimelineFragmentBinding extends ViewDataBinding {

  /**
   * Every view field below is final and set once by the constructor from views the subclass
   * located, so callers can read them directly after inflate or bind.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final FrameLayout cardControlDown;

  @NonNull
  public final FrameLayout cardControlUp;

  @NonNull
  public final FrameLayout cardOnline;

  @NonNull
  public final ConstraintLayout clShareVideo;

  @NonNull
  public final FrameLayout fabVideoMinus;

  @NonNull
  public final FrameLayout fabVideoPlus;

  @NonNull
  public final FrameLayout fabVideoShare;

  @NonNull
  public final FrameLayout flBottomControl;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivCameraControlDown;

  @NonNull
  public final ImageView ivCameraControlUp;

  @NonNull
  public final ImageView ivCameraOnline;

  @NonNull
  public final ImageView ivControlDown;

  @NonNull
  public final ImageView ivControlUp;

  @NonNull
  public final ImageView ivShareVideo;

  @NonNull
  public final ImageView ivShareVideoIcon;

  @NonNull
  public final ImageView ivTimelineIndicator;

  @NonNull
  public final LinearLayout llBottomButtons;

  @NonNull
  public final LinearLayout llLiveOnlyIndicators;

  @NonNull
  public final FrameLayout llShareVideo;

  @NonNull
  public final ProgressBar pbShareVideoIconProgress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollLiveOnly;

  @NonNull
  public final ConstraintLayout timelineView;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvCalendar;

  @NonNull
  public final TextView tvText0;

  @NonNull
  public final TextView tvText1;

  @NonNull
  public final TextView tvText2;

  @NonNull
  public final TextView tvText3;

  @NonNull
  public final TextView tvText4;

  @NonNull
  public final TextView tvText5;

  @NonNull
  public final TextView tvTimer;

  /**
   * The variable bound into this layout. The subclass's setViewModel assigns it, and getViewModel
   * returns it, possibly null.
   */
  @Bindable
  protected CameraViewModel mViewModel;

  /**
   * _localFieldCount is passed to ViewDataBinding and sets how many observable slots the subclass
   * may register. Each view argument is stored unchanged into the field of the same name.
   */
  public TimelineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomView, FrameLayout cardControlDown, FrameLayout cardControlUp,
      FrameLayout cardOnline, ConstraintLayout clShareVideo, FrameLayout fabVideoMinus,
      FrameLayout fabVideoPlus, FrameLayout fabVideoShare, FrameLayout flBottomControl,
      ImageView ivCalendar, ImageView ivCameraControlDown, ImageView ivCameraControlUp,
      ImageView ivCameraOnline, ImageView ivControlDown, ImageView ivControlUp,
      ImageView ivShareVideo, ImageView ivShareVideoIcon, ImageView ivTimelineIndicator,
      LinearLayout llBottomButtons, LinearLayout llLiveOnlyIndicators, FrameLayout llShareVideo,
      ProgressBar pbShareVideoIconProgress, RecyclerView recyclerView, ScrollView scrollLiveOnly,
      ConstraintLayout timelineView, View topView, TextView tvCalendar, TextView tvText0,
      TextView tvText1, TextView tvText2, TextView tvText3, TextView tvText4, TextView tvText5,
      TextView tvTimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.cardControlDown = cardControlDown;
    this.cardControlUp = cardControlUp;
    this.cardOnline = cardOnline;
    this.clShareVideo = clShareVideo;
    this.fabVideoMinus = fabVideoMinus;
    this.fabVideoPlus = fabVideoPlus;
    this.fabVideoShare = fabVideoShare;
    this.flBottomControl = flBottomControl;
    this.ivCalendar = ivCalendar;
    this.ivCameraControlDown = ivCameraControlDown;
    this.ivCameraControlUp = ivCameraControlUp;
    this.ivCameraOnline = ivCameraOnline;
    this.ivControlDown = ivControlDown;
    this.ivControlUp = ivControlUp;
    this.ivShareVideo = ivShareVideo;
    this.ivShareVideoIcon = ivShareVideoIcon;
    this.ivTimelineIndicator = ivTimelineIndicator;
    this.llBottomButtons = llBottomButtons;
    this.llLiveOnlyIndicators = llLiveOnlyIndicators;
    this.llShareVideo = llShareVideo;
    this.pbShareVideoIconProgress = pbShareVideoIconProgress;
    this.recyclerView = recyclerView;
    this.scrollLiveOnly = scrollLiveOnly;
    this.timelineView = timelineView;
    this.topView = topView;
    this.tvCalendar = tvCalendar;
    this.tvText0 = tvText0;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
    this.tvText3 = tvText3;
    this.tvText4 = tvText4;
    this.tvText5 = tvText5;
    this.tvTimer = tvTimer;
  }

  /**
   * Implemented by the subclass, which stores the view model and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable CameraViewModel viewModel);

  @Nullable
  public CameraViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates into root when attachToRoot is true; otherwise root only supplies layout parameters
   * to the new view tree.
   */
  @NonNull
  public static TimelineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TimelineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TimelineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Layout resource 2131558625 is the one every factory and bind call in this class uses, so all
    // of them produce bindings for the same layout.
    return ViewDataBinding.<TimelineFragmentBinding>inflateInternal(inflater, 2131558625, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TimelineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attachment, so the returned root is detached.
    return ViewDataBinding.<TimelineFragmentBinding>inflateInternal(inflater, 2131558625, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout, using the default component.
   */
  public static TimelineFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimelineFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the layout id passed here; ViewDataBinding's
    // bind selects the binding class from that id.
    return (TimelineFragmentBinding)bind(component, view, 2131558625);
  }
}
