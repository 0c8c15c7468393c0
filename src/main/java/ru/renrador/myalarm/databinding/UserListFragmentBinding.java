/*
 * Exposes the five views of a list layout (a floating action button, two FrameLayouts, a
 * RecyclerView and a Toolbar) along with a bindable UsersViewModel. Callers get an instance
 * through inflate or bind, each of which ends in ViewDataBinding with one shared id. They then
 * attach a model with setViewModel, whose body a concrete subclass provides, and getViewModel
 * reads the protected field back.
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.renrador.myalarm.ui.users.UsersViewModel;

public abstract class UserListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fabAddUser;

  @NonNull
  public final FrameLayout flUsersListMain;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RecyclerView rvUsers;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Returned directly by getViewModel, with no copy and no rebind.
   */
  @Bindable
  protected UsersViewModel mViewModel;

  /**
   * flUsersListMain and fragmentContainer are both FrameLayout and sit side by side, so swapping
   * them at a call site compiles but binds each field to the other view.
   */
  public UserListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fabAddUser, FrameLayout flUsersListMain, FrameLayout fragmentContainer,
      RecyclerView rvUsers, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabAddUser = fabAddUser;
    this.flUsersListMain = flUsersListMain;
    this.fragmentContainer = fragmentContainer;
    this.rvUsers = rvUsers;
    this.toolbar = toolbar;
  }

  /**
   * Abstract; storing the model and requesting a rebind are up to the implementing subclass.
   */
  public abstract void setViewModel(@Nullable UsersViewModel viewModel);

  @Nullable
  public UsersViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UserListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and returns the four-argument result.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The id here must match the other inflate overloads and bind, or they would produce bindings
    // for different views.
    return ViewDataBinding.<UserListFragmentBinding>inflateInternal(inflater, 2131558645, root, attachToRoot, component);
  }

  @NonNull
  public static UserListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches inflateInternal with a null parent and attachToRoot false, leaving the root view
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserListFragmentBinding>inflateInternal(inflater, 2131558645, null, false, component);
  }

  public static UserListFragmentBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating; the return value is not annotated @NonNull.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is checked at run time, so a mismatched binding throws ClassCastException here.
    return (UserListFragmentBinding)bind(component, view, 2131558645);
  }
}
