/*
 * Gives typed access to the two views of one layout, a ConstraintLayout and a
 * FragmentContainerView, and declares no bindable variables. Instances come from inflate, which
 * creates the views, or bind, which wraps views already present. Every path passes the same
 * numeric id to ViewDataBinding, and UserListActivityBindingImpl fills both fields through this
 * constructor.
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class UserListActivityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clUsers;

  @NonNull
  public final FragmentContainerView navHostFragment;

  /**
   * Both view arguments are stored as given; the subclass passes them from slots 0 and 1 of its
   * mapped bindings array.
   */
  public UserListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clUsers, FragmentContainerView navHostFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clUsers = clUsers;
    this.navHostFragment = navHostFragment;
  }

  @NonNull
  public static UserListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same id as the other overloads and bind; all of them must change together.
    return ViewDataBinding.<UserListActivityBinding>inflateInternal(inflater, 2131558644, root, attachToRoot, component);
  }

  @NonNull
  public static UserListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflateInternal with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserListActivityBinding>inflateInternal(inflater, 2131558644, null, false, component);
  }

  public static UserListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserListActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // A runtime cast, so a view bound to another binding type fails here with ClassCastException.
    return (UserListActivityBinding)bind(component, view, 2131558644);
  }
}
