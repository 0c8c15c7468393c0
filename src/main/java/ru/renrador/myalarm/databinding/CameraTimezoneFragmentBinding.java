/*
 * Gives typed access to two referenced views of the camera_timezone_fragment layout, a
 * LinearLayout and a Toolbar; the layout has no bindable variable. Instances come from the inflate
 * overloads, which inflate that layout through ViewDataBinding.inflateInternal, or from the bind
 * overloads, which wrap an existing root view. Overloads without a component argument fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.renrador.myalarm.R;

public abstract class CameraTimezoneFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llRitaScheme;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Both views are stored exactly as passed. _localFieldCount goes to ViewDataBinding, which sizes
   * its observable-field tracking from it.
   */
  public CameraTimezoneFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llRitaScheme, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRitaScheme = llRitaScheme;
    this.toolbar = toolbar;
  }

  @NonNull
  public static CameraTimezoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraTimezoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated four-argument form is what the three-argument form forwards to. Both inflate
    // the same layout resource.
    return ViewDataBinding.<CameraTimezoneFragmentBinding>inflateInternal(inflater, R.layout.camera_timezone_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CameraTimezoneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraTimezoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to supply layout parameters.
    return ViewDataBinding.<CameraTimezoneFragmentBinding>inflateInternal(inflater, R.layout.camera_timezone_fragment, null, false, component);
  }

  public static CameraTimezoneFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CameraTimezoneFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated camera_timezone_fragment layout for the
    // cast to hold.
    return (CameraTimezoneFragmentBinding)bind(component, view, R.layout.camera_timezone_fragment);
  }
}
