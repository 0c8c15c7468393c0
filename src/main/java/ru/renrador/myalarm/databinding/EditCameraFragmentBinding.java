/*
 * Exposes the views of R.layout.edit_camera_fragment, namely an EditText for the name, a save icon
 * with its ProgressBar, a toolbar and the enclosing FrameLayout, together with a
 * CameraSettingsViewModel property. The static inflate and bind overloads funnel into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id and cast what comes
 * back. They use DataBindingUtil's default component unless one is passed. A subclass supplies the
 * views through the constructor and implements setViewModel.
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.renrador.myalarm.R;
import ru.renrador.myalarm.ui.settings.CameraSettingsViewModel;

public abstract class EditCameraFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtName;

  @NonNull
  public final FrameLayout flEditCameraMain;

  @NonNull
  public final ImageView ivSaveCameraName;

  @NonNull
  public final ProgressBar pbSaveIconProgress;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Read through getViewModel and written only by the subclass, so it stays null until
   * setViewModel is called.
   */
  @Bindable
  protected CameraSettingsViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass may register;
   * each view argument is declared non-null.
   */
  public EditCameraFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtName, FrameLayout flEditCameraMain, ImageView ivSaveCameraName,
      ProgressBar pbSaveIconProgress, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtName = edtName;
    this.flEditCameraMain = flEditCameraMain;
    this.ivSaveCameraName = ivSaveCameraName;
    this.pbSaveIconProgress = pbSaveIconProgress;
    this.toolbar = toolbar;
  }

  @NonNull
  public static EditCameraFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shortcut for the four-argument form with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditCameraFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static EditCameraFragmentBinding bind(@NonNull View view) {
    // The view must already belong to an inflated edit_camera_fragment layout; the default
    // component is supplied here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditCameraFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (EditCameraFragmentBinding)bind(component, view, R.layout.edit_camera_fragment);
  }

  @NonNull
  @Deprecated
  public static EditCameraFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (EditCameraFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.edit_camera_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static EditCameraFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attachToRoot false, so the caller adds the root
    // view to a container itself.
    return (EditCameraFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.edit_camera_fragment, null, false, component);
  }

  @Nullable
  public CameraSettingsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable CameraSettingsViewModel viewModel);
}
