/*
 * Gives typed access to the views of R.layout.edit_actuator_fragment (the name field, the save
 * icon, the toolbar and the FrameLayout) plus an ActuatorListViewModel slot. Every static factory
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind for that layout and casts the
 * result to this type. It substitutes DataBindingUtil's default component when the caller supplies
 * none. Storing and applying the view model is left to the subclass through setViewModel.
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.renrador.myalarm.R;
import ru.renrador.myalarm.ui.actuator.ActuatorListViewModel;

public abstract class EditActuatorFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtName;

  @NonNull
  public final FrameLayout flEditActuatorMain;

  @NonNull
  public final ImageView ivSaveActuatorName;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected ActuatorListViewModel mViewModel;

  /**
   * Called by the concrete subclass with views already looked up from the inflated hierarchy; the
   * references are final and do not change after construction.
   */
  public EditActuatorFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtName, FrameLayout flEditActuatorMain, ImageView ivSaveActuatorName,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtName = edtName;
    this.flEditActuatorMain = flEditActuatorMain;
    this.ivSaveActuatorName = ivSaveActuatorName;
    this.toolbar = toolbar;
  }

  @NonNull
  public static EditActuatorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditActuatorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the layout is inflated detached, the same as passing null and false to the
    // four-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static EditActuatorFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditActuatorFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only when the view's hierarchy comes from R.layout.edit_actuator_fragment,
    // since that id selects the binding that bind creates.
    return (EditActuatorFragmentBinding)bind(component, view, R.layout.edit_actuator_fragment);
  }

  @NonNull
  @Deprecated
  public static EditActuatorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (EditActuatorFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.edit_actuator_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static EditActuatorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (EditActuatorFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.edit_actuator_fragment, null, false, component);
  }

  @Nullable
  public ActuatorListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Declared here so callers can set the model through the abstract type; the subclass decides how
   * it is applied to the views.
   */
  public abstract void setViewModel(@Nullable ActuatorListViewModel viewModel);
}
