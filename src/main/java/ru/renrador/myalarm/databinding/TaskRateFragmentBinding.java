/*
 * Typed view holder for the task_rate_fragment layout. It keeps fifteen final view references,
 * among them a comment EditText, a save FrameLayout and three rating groups named Bad, Ok and
 * Good, each made of a FrameLayout and two ImageViews, plus one bindable RateTaskViewModel. The
 * static factories inflate or bind the view through ViewDataBinding with this resource id and cast
 * the result, and the constructor stores each view. The view model goes in through the abstract
 * setViewModel and comes back from getViewModel, which stays null until a value is stored.
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.renrador.myalarm.R;
import ru.renrador.myalarm.ui.mttask.RateTaskViewModel;

public abstract class TaskRateFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtTaskComment;

  /**
   * The Bad, Good and Ok frames and their matching ImageView pairs are independent fields. This
   * class keeps no record of which rating is chosen.
   */
  @NonNull
  public final FrameLayout flRateTaskBad;

  @NonNull
  public final FrameLayout flRateTaskGood;

  @NonNull
  public final FrameLayout flRateTaskMain;

  @NonNull
  public final FrameLayout flRateTaskOk;

  @NonNull
  public final FrameLayout flSaveTaskRating;

  @NonNull
  public final ImageView ivTaskRateBad;

  @NonNull
  public final ImageView ivTaskRateBadBg;

  @NonNull
  public final ImageView ivTaskRateGood;

  @NonNull
  public final ImageView ivTaskRateGoodBg;

  @NonNull
  public final ImageView ivTaskRateOk;

  @NonNull
  public final ImageView ivTaskRateOkBg;

  @NonNull
  public final LinearLayout llRate;

  @NonNull
  public final TextView text;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Protected and bindable; the concrete subclass is expected to write it.
   */
  @Bindable
  protected RateTaskViewModel mViewModel;

  /**
   * The three leading arguments go to ViewDataBinding unchanged; every remaining argument is
   * stored in the final field of the same name.
   */
  public TaskRateFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtTaskComment, FrameLayout flRateTaskBad, FrameLayout flRateTaskGood,
      FrameLayout flRateTaskMain, FrameLayout flRateTaskOk, FrameLayout flSaveTaskRating,
      ImageView ivTaskRateBad, ImageView ivTaskRateBadBg, ImageView ivTaskRateGood,
      ImageView ivTaskRateGoodBg, ImageView ivTaskRateOk, ImageView ivTaskRateOkBg,
      LinearLayout llRate, TextView text, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtTaskComment = edtTaskComment;
    this.flRateTaskBad = flRateTaskBad;
    this.flRateTaskGood = flRateTaskGood;
    this.flRateTaskMain = flRateTaskMain;
    this.flRateTaskOk = flRateTaskOk;
    this.flSaveTaskRating = flSaveTaskRating;
    this.ivTaskRateBad = ivTaskRateBad;
    this.ivTaskRateBadBg = ivTaskRateBadBg;
    this.ivTaskRateGood = ivTaskRateGood;
    this.ivTaskRateGoodBg = ivTaskRateGoodBg;
    this.ivTaskRateOk = ivTaskRateOk;
    this.ivTaskRateOkBg = ivTaskRateOkBg;
    this.llRate = llRate;
    this.text = text;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable RateTaskViewModel viewModel);

  @Nullable
  public RateTaskViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. When attachToRoot is false, root only provides layout parameters.
   */
  @NonNull
  public static TaskRateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is fixed here, so every inflate overload yields the task_rate_fragment hierarchy
   * whatever component is passed.
   */
  @Deprecated
  @NonNull
  public static TaskRateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TaskRateFragmentBinding>inflateInternal(inflater, R.layout.task_rate_fragment, root, attachToRoot, component);
  }

  /**
   * Equivalent to a null root with attachToRoot false, so the returned view has no parent.
   */
  @NonNull
  public static TaskRateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TaskRateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TaskRateFragmentBinding>inflateInternal(inflater, R.layout.task_rate_fragment, null, false, component);
  }

  /**
   * Wraps an already inflated view using the default component.
   */
  public static TaskRateFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TaskRateFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The downcast holds only if the view came from task_rate_fragment.
    return (TaskRateFragmentBinding)bind(component, view, R.layout.task_rate_fragment);
  }
}
