/*
 * Holds typed references to the views of the delete-account layout and the DeleteAccountViewModel
 * bound to it. Each static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.delete_account_activity and casts the result to this type.
 * When no component is given, it fills in DataBindingUtil's default component. A concrete subclass
 * receives the views through the constructor and implements setViewModel, while getViewModel
 * returns whatever was last set, which may be null.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import ru.renrador.myalarm.R;
import ru.renrador.myalarm.ui.profile.DeleteAccountViewModel;

public abstract class DeleteAccountActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView alertImage;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnDeleteAccount;

  @NonNull
  public final ConstraintLayout clCameraSettingsContent;

  @NonNull
  public final LinearLayout llObjectsToDelete;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDeleteAccountHint;

  @Bindable
  protected DeleteAccountViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass will watch; the view
   * arguments arrive already cast from the slots the subclass mapped.
   */
  public DeleteAccountActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView alertImage, MaterialButton btnBack, MaterialButton btnDeleteAccount,
      ConstraintLayout clCameraSettingsContent, LinearLayout llObjectsToDelete, Toolbar toolbar,
      TextView tvDeleteAccountHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertImage = alertImage;
    this.btnBack = btnBack;
    this.btnDeleteAccount = btnDeleteAccount;
    this.clCameraSettingsContent = clCameraSettingsContent;
    this.llObjectsToDelete = llObjectsToDelete;
    this.toolbar = toolbar;
    this.tvDeleteAccountHint = tvDeleteAccountHint;
  }

  @NonNull
  public static DeleteAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not pass one; root and attachToRoot
    // keep their usual LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeleteAccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is not attached and takes no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DeleteAccountActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeleteAccountActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from R.layout.delete_account_activity,
    // since that layout id tells ViewDataBinding.bind which binding to build.
    return (DeleteAccountActivityBinding)bind(component, view, R.layout.delete_account_activity);
  }

  @NonNull
  @Deprecated
  public static DeleteAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DeleteAccountActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.delete_account_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DeleteAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DeleteAccountActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.delete_account_activity, null, false, component);
  }

  @Nullable
  public DeleteAccountViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(
      @Nullable DeleteAccountViewModel viewModel);
}
