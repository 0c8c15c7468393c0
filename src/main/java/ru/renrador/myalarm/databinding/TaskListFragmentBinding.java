/*
 * Typed view holder for the task_list_fragment layout. It holds final references to eighteen
 * views, including three RecyclerViews, a nested scroll container and two floating action buttons,
 * plus one bindable TaskListViewModel. The static inflate and bind factories pass the layout
 * resource to ViewDataBinding and cast the result to this type, and the constructor stores every
 * view once. The view model is written only through the abstract setViewModel and read through
 * getViewModel, which returns null until a value has been stored.
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dd.ShadowLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.renrador.myalarm.R;
import ru.renrador.myalarm.ui.mttask.TaskListViewModel;

public abstract class TaskListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTasksMain;

  /**
   * fabAddTask and fabAddTaskDisabled are two separate non-null buttons; this class does not
   * decide which one is shown.
   */
  @NonNull
  public final FloatingActionButton fabAddTask;

  @NonNull
  public final FloatingActionButton fabAddTaskDisabled;

  @NonNull
  public final ImageView ivCompanyName;

  @NonNull
  public final ImageView ivCompanyPhone;

  @NonNull
  public final LinearLayout llTop;

  /**
   * The three lists are separate RecyclerView instances, so each needs its own adapter and layout
   * manager. None is attached here.
   */
  @NonNull
  public final RecyclerView rvActive;

  @NonNull
  public final RecyclerView rvArchive;

  @NonNull
  public final RecyclerView rvWaiting;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final NestedScrollView tasksScroll;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvArchive;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvCompanyPhone;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvObjectName;

  @NonNull
  public final View vDelimiterObject;

  /**
   * This is the only bindable variable for this layout. Being protected, it can be written
   * directly by subclasses and by code in the same package.
   */
  @Bindable
  protected TaskListViewModel mViewModel;

  /**
   * Passes the component, root and field count to ViewDataBinding first, then copies the eighteen
   * views into their final fields, one assignment per parameter.
   */
  public TaskListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTasksMain, FloatingActionButton fabAddTask,
      FloatingActionButton fabAddTaskDisabled, ImageView ivCompanyName, ImageView ivCompanyPhone,
      LinearLayout llTop, RecyclerView rvActive, RecyclerView rvArchive, RecyclerView rvWaiting,
      ShadowLayout shadowLayout, NestedScrollView tasksScroll, Toolbar toolbar, TextView tvArchive,
      TextView tvCompanyName, TextView tvCompanyPhone, TextView tvEmptyTitle, TextView tvObjectName,
      View vDelimiterObject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTasksMain = clTasksMain;
    this.fabAddTask = fabAddTask;
    this.fabAddTaskDisabled = fabAddTaskDisabled;
    this.ivCompanyName = ivCompanyName;
    this.ivCompanyPhone = ivCompanyPhone;
    this.llTop = llTop;
    this.rvActive = rvActive;
    this.rvArchive = rvArchive;
    this.rvWaiting = rvWaiting;
    this.shadowLayout = shadowLayout;
    this.tasksScroll = tasksScroll;
    this.toolbar = toolbar;
    this.tvArchive = tvArchive;
    this.tvCompanyName = tvCompanyName;
    this.tvCompanyPhone = tvCompanyPhone;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvObjectName = tvObjectName;
    this.vDelimiterObject = vDelimiterObject;
  }

  /**
   * Abstract, so a concrete subclass must supply it. This class only reads the field back.
   */
  public abstract void setViewModel(@Nullable TaskListViewModel viewModel);

  @Nullable
  public TaskListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. With attachToRoot false, root lends layout parameters but the
   * inflated view is returned unattached.
   */
  @NonNull
  public static TaskListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Fixes the resource to R.layout.task_list_fragment while letting the caller choose the binding
   * component.
   */
  @Deprecated
  @NonNull
  public static TaskListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TaskListFragmentBinding>inflateInternal(inflater, R.layout.task_list_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the fragment's root comes back detached and gets no parent layout
   * parameters.
   */
  @NonNull
  public static TaskListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TaskListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TaskListFragmentBinding>inflateInternal(inflater, R.layout.task_list_fragment, null, false, component);
  }

  /**
   * Binds an existing view hierarchy rather than inflating a new one.
   */
  public static TaskListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TaskListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from task_list_fragment.
    return (TaskListFragmentBinding)bind(component, view, R.layout.task_list_fragment);
  }
}
