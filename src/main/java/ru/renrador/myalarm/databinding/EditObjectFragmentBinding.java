/*
 * Wraps the views of R.layout.edit_object_fragment (name field, save icon and its ProgressBar,
 * toolbar, part-number TextView and the root FrameLayout) and an ObjectSettingsViewModel property.
 * Static factories resolve the data binding component, defaulting to
 * DataBindingUtil.getDefaultComponent(). They then delegate to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind for that layout and cast the result. How the view model reaches the views
 * is decided by the subclass's setViewModel.
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.renrador.myalarm.R;
import ru.renrador.myalarm.ui.settings.ObjectSettingsViewModel;

public abstract class EditObjectFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout editObjectMain;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final ImageView ivSaveObject;

  @NonNull
  public final ProgressBar pbSaveIconProgress;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPartNumber;

  @Bindable
  protected ObjectSettingsViewModel mViewModel;

  /**
   * Each view arrives already resolved and cast by the subclass; the fields are final, so the
   * references last for the life of the binding.
   */
  public EditObjectFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout editObjectMain, EditText edtName, ImageView ivSaveObject,
      ProgressBar pbSaveIconProgress, Toolbar toolbar, TextView tvPartNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editObjectMain = editObjectMain;
    this.edtName = edtName;
    this.ivSaveObject = ivSaveObject;
    this.pbSaveIconProgress = pbSaveIconProgress;
    this.toolbar = toolbar;
    this.tvPartNumber = tvPartNumber;
  }

  @NonNull
  public static EditObjectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged; with attachToRoot true the inflated layout
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditObjectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static EditObjectFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditObjectFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from R.layout.edit_object_fragment, since the layout
    // id decides which binding bind creates.
    return (EditObjectFragmentBinding)bind(component, view, R.layout.edit_object_fragment);
  }

  @NonNull
  @Deprecated
  public static EditObjectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (EditObjectFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.edit_object_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static EditObjectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller is responsible for adding the returned root view to
    // a container.
    return (EditObjectFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.edit_object_fragment, null, false, component);
  }

  @Nullable
  public ObjectSettingsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable ObjectSettingsViewModel viewModel);
}
