/*
 * Gives typed access to the views of the edit_zone_fragment layout: a name field, a zone-number
 * text, a save icon with a progress bar, a toolbar and the root frame. It also holds the
 * ObjectSettingsViewModel the layout reads from. inflate builds the views and the binding
 * together, while bind wraps views that already exist. A subclass supplies setViewModel, which
 * stores the model and rebinds.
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

public abstract class EditZoneFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtName;

  @NonNull
  public final FrameLayout flEditZoneMain;

  @NonNull
  public final ImageView ivSaveZone;

  @NonNull
  public final ProgressBar pbSaveIconProgress;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvZoneNumber;

  /**
   * Written by the subclass's setViewModel and returned as is by getViewModel.
   */
  @Bindable
  protected ObjectSettingsViewModel mViewModel;

  /**
   * Each view is kept in a final field, so the references stay fixed for the binding's whole life.
   */
  public EditZoneFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtName, FrameLayout flEditZoneMain, ImageView ivSaveZone,
      ProgressBar pbSaveIconProgress, Toolbar toolbar, TextView tvZoneNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtName = edtName;
    this.flEditZoneMain = flEditZoneMain;
    this.ivSaveZone = ivSaveZone;
    this.pbSaveIconProgress = pbSaveIconProgress;
    this.toolbar = toolbar;
    this.tvZoneNumber = tvZoneNumber;
  }

  public abstract void setViewModel(@Nullable ObjectSettingsViewModel viewModel);

  @Nullable
  public ObjectSettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static EditZoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditZoneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditZoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent is given and nothing is attached.
    return ViewDataBinding.<EditZoneFragmentBinding>inflateInternal(inflater, R.layout.edit_zone_fragment, null, false, component);
  }

  @Deprecated
  @NonNull
  public static EditZoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root right away.
    return ViewDataBinding.<EditZoneFragmentBinding>inflateInternal(inflater, R.layout.edit_zone_fragment, root, attachToRoot, component);
  }

  public static EditZoneFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditZoneFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for views inflated from R.layout.edit_zone_fragment.
    return (EditZoneFragmentBinding)bind(component, view, R.layout.edit_zone_fragment);
  }
}
