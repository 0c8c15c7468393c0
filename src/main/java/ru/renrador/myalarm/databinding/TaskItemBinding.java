/*
 * Typed view holder for the task_item layout. It keeps final references to thirteen child views
 * and ten bindable variables for one task row: the task item, role and state strings, and seven
 * boxed Boolean flags. Instances come only from the static inflate and bind factories, which pass
 * the task_item resource to ViewDataBinding and cast the result; the constructor then stores each
 * view exactly once. Variables go in through abstract setters and come out through plain getters,
 * and nothing here assigns the protected fields, so every getter returns null until something else
 * writes them.
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import ru.renrador.myalarm.R;
import ru.renrador.myalarm.network.input.MyTechTask;

public abstract class TaskItemBinding extends ViewDataBinding {
  /**
   * The view fields are final and assigned only in the constructor, so they point at the same
   * views for the binding's whole life.
   */
  @NonNull
  public final ConstraintLayout clEvent;

  @NonNull
  public final ConstraintLayout clEventBody;

  @NonNull
  public final FrameLayout flPhoto;

  @NonNull
  public final FrameLayout flRateTask;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout llUpdateDate;

  @NonNull
  public final MaterialCardView mcvState;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTaskUpdate;

  @NonNull
  public final TextView tvTitle;

  /**
   * These flags are boxed Boolean rather than boolean, so each has three states: true, false and
   * null while unset.
   */
  @Bindable
  protected Boolean mHasAccessToRate;

  @Bindable
  protected Boolean mIsAdmin;

  @Bindable
  protected Boolean mIsCurrentUserAdmin;

  @Bindable
  protected Boolean mIsDarkDelimiter;

  @Bindable
  protected Boolean mIsDispatcher;

  @Bindable
  protected Boolean mIsOperator;

  /**
   * The getter hands back this same reference; no copy is made in this class.
   */
  @Bindable
  protected MyTechTask mItem;

  @Bindable
  protected Boolean mLast;

  @Bindable
  protected String mRole;

  @Bindable
  protected String mState;

  /**
   * The first three arguments go straight to ViewDataBinding unchanged, and each view argument is
   * stored in the final field of the same name.
   */
  public TaskItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clEvent, ConstraintLayout clEventBody, FrameLayout flPhoto,
      FrameLayout flRateTask, ImageView ivIcon, ImageView ivPhoto, LinearLayout llUpdateDate,
      MaterialCardView mcvState, TextView tvDesc, TextView tvRole, TextView tvState,
      TextView tvTaskUpdate, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clEvent = clEvent;
    this.clEventBody = clEventBody;
    this.flPhoto = flPhoto;
    this.flRateTask = flRateTask;
    this.ivIcon = ivIcon;
    this.ivPhoto = ivPhoto;
    this.llUpdateDate = llUpdateDate;
    this.mcvState = mcvState;
    this.tvDesc = tvDesc;
    this.tvRole = tvRole;
    this.tvState = tvState;
    this.tvTaskUpdate = tvTaskUpdate;
    this.tvTitle = tvTitle;
  }

  /**
   * Each variable pairs an abstract setter with a concrete getter, so a concrete subclass must
   * supply all ten setters before this type can be instantiated.
   */
  public abstract void setHasAccessToRate(@Nullable Boolean hasAccessToRate);

  @Nullable
  public Boolean getHasAccessToRate() {
    return mHasAccessToRate;
  }

  public abstract void setIsAdmin(@Nullable Boolean isAdmin);

  @Nullable
  public Boolean getIsAdmin() {
    return mIsAdmin;
  }

  public abstract void setIsCurrentUserAdmin(@Nullable Boolean isCurrentUserAdmin);

  @Nullable
  public Boolean getIsCurrentUserAdmin() {
    return mIsCurrentUserAdmin;
  }

  public abstract void setIsDarkDelimiter(@Nullable Boolean isDarkDelimiter);

  @Nullable
  public Boolean getIsDarkDelimiter() {
    return mIsDarkDelimiter;
  }

  public abstract void setIsDispatcher(@Nullable Boolean isDispatcher);

  @Nullable
  public Boolean getIsDispatcher() {
    return mIsDispatcher;
  }

  public abstract void setIsOperator(@Nullable Boolean isOperator);

  @Nullable
  public Boolean getIsOperator() {
    return mIsOperator;
  }

  public abstract void setItem(@Nullable MyTechTask item);

  @Nullable
  public MyTechTask getItem() {
    return mItem;
  }

  public abstract void setLast(@Nullable Boolean last);

  @Nullable
  public Boolean getLast() {
    return mLast;
  }

  public abstract void setRole(@Nullable String role);

  @Nullable
  public String getRole() {
    return mRole;
  }

  public abstract void setState(@Nullable String state);

  @Nullable
  public String getState() {
    return mState;
  }

  /**
   * Forwards with the library's default component. When attachToRoot is false, root only supplies
   * layout parameters and the returned view is not added to it.
   */
  @NonNull
  public static TaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller pass its own binding component; R.layout.task_item is fixed here, so the
   * inflated hierarchy always comes from this one layout.
   */
  @Deprecated
  @NonNull
  public static TaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TaskItemBinding>inflateInternal(inflater, R.layout.task_item, root, attachToRoot, component);
  }

  /**
   * Same as passing a null root and attachToRoot false, so the row's root view comes back detached
   * from any parent.
   */
  @NonNull
  public static TaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TaskItemBinding>inflateInternal(inflater, R.layout.task_item, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of creating a new one, using the default
   * component.
   */
  public static TaskItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TaskItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from task_item; the layout id is passed so the
    // library can match the view to this binding type.
    return (TaskItemBinding)bind(component, view, R.layout.task_item);
  }
}
