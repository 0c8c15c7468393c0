/*
 * Holds typed references to the views of a camera list item layout and two bindable values,
 * isFirst and partName. Callers get an instance in one of two ways: an inflate overload, which
 * inflates the layout resource, or bind on a view already inflated from it. Each path ends in a
 * ViewDataBinding helper whose result is returned as this type. The view fields are fixed at
 * construction. The two values are written through abstract setters and read back through plain
 * getters.
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ObjectSettingsCameraItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ConstraintLayout layoutCameraItemMain;

  @NonNull
  public final TextView tvCameraName;

  /**
   * Last value stored by setIsFirst. It may be null, and the getter returns it unchanged.
   */
  @Bindable
  protected Boolean mIsFirst;

  @Bindable
  protected String mPartName;

  public ObjectSettingsCameraItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEdit, ConstraintLayout layoutCameraItemMain, TextView tvCameraName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEdit = ivEdit;
    this.layoutCameraItemMain = layoutCameraItemMain;
    this.tvCameraName = tvCameraName;
  }

  /**
   * Abstract: the implementing subclass stores the value and decides whether setting it schedules
   * a rebind of the views.
   */
  public abstract void setIsFirst(@Nullable Boolean isFirst);

  @Nullable
  public Boolean getIsFirst() {
    return mIsFirst;
  }

  public abstract void setPartName(@Nullable String partName);

  @Nullable
  public String getPartName() {
    return mPartName;
  }

  @NonNull
  public static ObjectSettingsCameraItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil, so callers without a custom component
    // can use this form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // 2131558591 is the layout resource of this binding
  @Deprecated
  @NonNull
  public static ObjectSettingsCameraItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated hierarchy is added to root. With false, root only
    // supplies layout parameters, and a null root supplies none.
    return ViewDataBinding.<ObjectSettingsCameraItemBinding>inflateInternal(inflater, 2131558591, root, attachToRoot, component);
  }

  @NonNull
  public static ObjectSettingsCameraItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ObjectSettingsCameraItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root has no parent and gets no
    // parent-derived layout parameters.
    return ViewDataBinding.<ObjectSettingsCameraItemBinding>inflateInternal(inflater, 2131558591, null, false, component);
  }

  public static ObjectSettingsCameraItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ObjectSettingsCameraItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the binding lookup which binding to build for view, and the result is
    // cast to this type.
    return (ObjectSettingsCameraItemBinding)ViewDataBinding.bind(component, view, 2131558591);
  }
}
