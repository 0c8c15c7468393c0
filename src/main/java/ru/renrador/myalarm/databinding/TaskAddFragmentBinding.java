/*
 * Provides typed fields for five views of one layout, among them an EditText and a toolbar, plus a
 * TaskListViewModel, and static factories that inflate or bind them. Every factory path reaches
 * the ViewDataBinding base with one shared constant. The short overloads supply
 * DataBindingUtil.getDefaultComponent(). The view references are final, so setViewModel,
 * implemented by a subclass, is the only way the binding's state changes after it is built.
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.renrador.myalarm.ui.mttask.TaskListViewModel;

public abstract class TaskAddFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAddTaskLayout;

  @NonNull
  public final EditText edtTaskText;

  @NonNull
  public final FrameLayout flAddTaskEnabled;

  @NonNull
  public final TextView text;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The model last given to setViewModel; null before that call.
   */
  @Bindable
  protected TaskListViewModel mViewModel;

  /**
   * The superclass is initialised first, then the five views are kept as given, so they must not
   * be null.
   */
  public TaskAddFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAddTaskLayout, EditText edtTaskText, FrameLayout flAddTaskEnabled,
      TextView text, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAddTaskLayout = clAddTaskLayout;
    this.edtTaskText = edtTaskText;
    this.flAddTaskEnabled = flAddTaskEnabled;
    this.text = text;
    this.toolbar = toolbar;
  }

  /**
   * The concrete subclass implements this and writes mViewModel.
   */
  public abstract void setViewModel(@Nullable TaskListViewModel viewModel);

  @Nullable
  public TaskListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TaskAddFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TaskAddFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the new hierarchy to root only when attachToRoot is true; this constant is shared
    // by every factory here.
    return ViewDataBinding.<TaskAddFragmentBinding>inflateInternal(inflater, 2131558618, root, attachToRoot, component);
  }

  @NonNull
  public static TaskAddFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TaskAddFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Given a null parent and false, the returned root is detached.
    return ViewDataBinding.<TaskAddFragmentBinding>inflateInternal(inflater, 2131558618, null, false, component);
  }

  public static TaskAddFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TaskAddFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result to this class; the view must come from the matching layout.
    return (TaskAddFragmentBinding)bind(component, view, 2131558618);
  }
}
