/*
 * Holds typed references to the views of the edit_user_fragment layout: name and phone fields,
 * user image, save frame with its progress bar, error and hint texts, and the delete-account text.
 * It also holds the UsersViewModel the layout reads. The static inflate and bind methods create an
 * instance for that layout or attach one to an existing view. setViewModel is abstract, so a
 * concrete subclass stores the model and refreshes the views. Callers first obtain an instance
 * through inflate or bind, then hand it a model.
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.renrador.myalarm.R;
import ru.renrador.myalarm.ui.users.UsersViewModel;
import ru.renrador.myalarm.utils.FormattedEditText;

public abstract class EditUserFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView clDeleteAccount;

  @NonNull
  public final Toolbar editUserToolbar;

  @NonNull
  public final EditText edtFirstName;

  @NonNull
  public final EditText edtLastName;

  @NonNull
  public final FrameLayout flSaveUser;

  @NonNull
  public final FormattedEditText formattedUserPhone;

  @NonNull
  public final ImageView ivUserImage;

  @NonNull
  public final FrameLayout layoutImage;

  @NonNull
  public final LinearLayout llEditUserMain;

  @NonNull
  public final ProgressBar pbSaveIconProgress;

  @NonNull
  public final TextView saveUserErrorMessage;

  @NonNull
  public final TextView textShouldShowChangePhone;

  @Bindable
  protected UsersViewModel mViewModel;

  /**
   * _localFieldCount goes to the superclass as the number of observable fields the subclass
   * tracks. The view arguments are stored unchanged and must come from this layout.
   */
  public EditUserFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView clDeleteAccount, Toolbar editUserToolbar, EditText edtFirstName, EditText edtLastName,
      FrameLayout flSaveUser, FormattedEditText formattedUserPhone, ImageView ivUserImage,
      FrameLayout layoutImage, LinearLayout llEditUserMain, ProgressBar pbSaveIconProgress,
      TextView saveUserErrorMessage, TextView textShouldShowChangePhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clDeleteAccount = clDeleteAccount;
    this.editUserToolbar = editUserToolbar;
    this.edtFirstName = edtFirstName;
    this.edtLastName = edtLastName;
    this.flSaveUser = flSaveUser;
    this.formattedUserPhone = formattedUserPhone;
    this.ivUserImage = ivUserImage;
    this.layoutImage = layoutImage;
    this.llEditUserMain = llEditUserMain;
    this.pbSaveIconProgress = pbSaveIconProgress;
    this.saveUserErrorMessage = saveUserErrorMessage;
    this.textShouldShowChangePhone = textShouldShowChangePhone;
  }

  public abstract void setViewModel(@Nullable UsersViewModel viewModel);

  @Nullable
  public UsersViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static EditUserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Looks up the default binding component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditUserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the two-argument deprecated overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditUserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false creates a detached view tree; the caller adds it to a
    // parent later.
    return ViewDataBinding.<EditUserFragmentBinding>inflateInternal(inflater, R.layout.edit_user_fragment, null, false, component);
  }

  @Deprecated
  @NonNull
  public static EditUserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EditUserFragmentBinding>inflateInternal(inflater, R.layout.edit_user_fragment, root, attachToRoot, component);
  }

  public static EditUserFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditUserFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves the binding for the view against R.layout.edit_user_fragment. The cast holds
    // only if the view was inflated from that layout.
    return (EditUserFragmentBinding)bind(component, view, R.layout.edit_user_fragment);
  }
}
