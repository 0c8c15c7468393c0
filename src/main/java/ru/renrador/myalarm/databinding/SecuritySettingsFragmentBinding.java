/*
 * Binds twelve views of one layout, most of them text fields, to a SecurityServicesViewModel and
 * supplies the usual static ways to obtain such a binding. Callers either inflate a fresh
 * hierarchy, optionally into a parent, or wrap views that already exist with bind. Each route
 * reaches the ViewDataBinding base with one fixed constant, and the short overloads only add
 * DataBindingUtil.getDefaultComponent(). The views are final after construction; the view model is
 * the only reference that changes, and only through the abstract setViewModel a subclass
 * implements.
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.renrador.myalarm.ui.security_services.SecurityServicesViewModel;

public abstract class SecuritySettingsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPhoneLayout;

  @NonNull
  public final LinearLayout clRootContent;

  @NonNull
  public final RelativeLayout rlSecurityServiceMain;

  @NonNull
  public final TextView securityCompanyName;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvObjectName;

  @NonNull
  public final TextView tvObjectNumber;

  @NonNull
  public final TextView tvSecurityCompanyAddress;

  @NonNull
  public final TextView tvSecurityCompanyPhone;

  @NonNull
  public final TextView tvWebsite;

  /**
   * Null until setViewModel runs; the subclass writes it, and getViewModel reads it back
   * unchanged.
   */
  @Bindable
  protected SecurityServicesViewModel mViewModel;

  /**
   * Expects the views already found by the subclass, in this exact order; the superclass is set up
   * first, then each reference is kept for the binding's lifetime.
   */
  public SecuritySettingsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clPhoneLayout, LinearLayout clRootContent,
      RelativeLayout rlSecurityServiceMain, TextView securityCompanyName, Toolbar toolbar,
      TextView tvBalance, TextView tvEmail, TextView tvObjectName, TextView tvObjectNumber,
      TextView tvSecurityCompanyAddress, TextView tvSecurityCompanyPhone, TextView tvWebsite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPhoneLayout = clPhoneLayout;
    this.clRootContent = clRootContent;
    this.rlSecurityServiceMain = rlSecurityServiceMain;
    this.securityCompanyName = securityCompanyName;
    this.toolbar = toolbar;
    this.tvBalance = tvBalance;
    this.tvEmail = tvEmail;
    this.tvObjectName = tvObjectName;
    this.tvObjectNumber = tvObjectNumber;
    this.tvSecurityCompanyAddress = tvSecurityCompanyAddress;
    this.tvSecurityCompanyPhone = tvSecurityCompanyPhone;
    this.tvWebsite = tvWebsite;
  }

  /**
   * A subclass decides how the model's data reaches the text views; this class only declares the
   * hook.
   */
  public abstract void setViewModel(@Nullable SecurityServicesViewModel viewModel);

  @Nullable
  public SecurityServicesViewModel getViewModel() {
    // Null before any model has been set.
    return mViewModel;
  }

  @NonNull
  public static SecuritySettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SecuritySettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the new hierarchy to root only when attachToRoot is true; all factories here share this
    // constant, so it must be changed in every one of them at once.
    return ViewDataBinding.<SecuritySettingsFragmentBinding>inflateInternal(inflater, 2131558605, root, attachToRoot, component);
  }

  @NonNull
  public static SecuritySettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SecuritySettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is unattached.
    return ViewDataBinding.<SecuritySettingsFragmentBinding>inflateInternal(inflater, 2131558605, null, false, component);
  }

  public static SecuritySettingsFragmentBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SecuritySettingsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base result to this type; a view from another layout would not produce this
    // binding.
    return (SecuritySettingsFragmentBinding)bind(component, view, 2131558605);
  }
}
