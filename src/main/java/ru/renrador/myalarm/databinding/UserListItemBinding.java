/*
 * Binds one row view, holding four final view references and three bindable values: a
 * UserPreferences item, a UserActions listener and a UsersViewHolder. Rows are created with
 * inflate or attached to an existing view with bind, and both paths end in ViewDataBinding with
 * the same id. Each value is then set through its abstract setter, which a concrete subclass
 * implements, and read back by its getter from the protected field.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.renrador.myalarm.network.input.UserPreferences;
import ru.renrador.myalarm.ui.users.UsersViewHolder;
import app.users.ui.UserActions;

public abstract class UserListItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clViewImage;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivPhotoTransition;

  @NonNull
  public final TextView tvUserName;

  @Bindable
  protected UserPreferences mItem;

  @Bindable
  protected UserActions mListener;

  @Bindable
  protected UsersViewHolder mViewHolder;

  /**
   * ivIcon and ivPhotoTransition share the ImageView type and adjacent positions, so swapping them
   * at a call site compiles silently.
   */
  public UserListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clViewImage, ImageView ivIcon, ImageView ivPhotoTransition,
      TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clViewImage = clViewImage;
    this.ivIcon = ivIcon;
    this.ivPhotoTransition = ivPhotoTransition;
    this.tvUserName = tvUserName;
  }

  /**
   * Abstract; the subclass decides how the item reaches mItem and whether the row rebinds.
   */
  public abstract void setItem(@Nullable UserPreferences item);

  @Nullable
  public UserPreferences getItem() {
    return mItem;
  }

  /**
   * Abstract like setItem; nothing in this class calls the listener itself.
   */
  public abstract void setListener(@Nullable UserActions listener);

  @Nullable
  public UserActions getListener() {
    return mListener;
  }

  /**
   * Abstract setter for the holder reference, stored by the subclass.
   */
  public abstract void setViewHolder(@Nullable UsersViewHolder viewHolder);

  @Nullable
  public UsersViewHolder getViewHolder() {
    return mViewHolder;
  }

  @NonNull
  public static UserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and returns the four-argument result.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Shares its id with every other inflate and bind overload here; changing only one breaks the
    // match.
    return ViewDataBinding.<UserListItemBinding>inflateInternal(inflater, 2131558646, root, attachToRoot, component);
  }

  @NonNull
  public static UserListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the caller attaches the row.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserListItemBinding>inflateInternal(inflater, 2131558646, null, false, component);
  }

  public static UserListItemBinding bind(@NonNull View view) {
    // Wraps a row view that already exists rather than creating one; the result has no @NonNull
    // annotation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast at run time, so a view bound to another binding type throws ClassCastException.
    return (UserListItemBinding)bind(component, view, 2131558646);
  }
}
