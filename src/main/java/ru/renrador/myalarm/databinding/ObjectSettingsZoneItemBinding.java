/*
 * Binds a zone list item layout, exposing the ivEdit image view, the root ConstraintLayout and two
 * text views as final fields. It also holds one bindable Boolean, isDefaultName. Instances come
 * from the inflate overloads or from bind on an existing view, all keyed by the same layout
 * resource and ending in ViewDataBinding helpers. The Boolean is written through an abstract
 * setter and read back through the getter, and null is accepted.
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

public abstract class ObjectSettingsZoneItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ConstraintLayout layoutZoneItemMain;

  @NonNull
  public final TextView tvZoneName;

  @NonNull
  public final TextView tvZoneNumber;

  /**
   * Boxed, so null is possible. The implementing subclass unboxes null as false when it binds.
   */
  @Bindable
  protected Boolean mIsDefaultName;

  public ObjectSettingsZoneItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivEdit, ConstraintLayout layoutZoneItemMain,
      TextView tvZoneName, TextView tvZoneNumber) {
    // _localFieldCount sizes the base class's tracking of observable fields before the four views
    // are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEdit = ivEdit;
    this.layoutZoneItemMain = layoutZoneItemMain;
    this.tvZoneName = tvZoneName;
    this.tvZoneNumber = tvZoneNumber;
  }

  /**
   * Abstract: the implementing subclass stores the value and schedules the views' update.
   */
  public abstract void setIsDefaultName(@Nullable Boolean isDefaultName);

  @Nullable
  public Boolean getIsDefaultName() {
    return mIsDefaultName;
  }

  @NonNull
  public static ObjectSettingsZoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil, so no custom component is needed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // 2131558595 is the layout resource of this binding
  @Deprecated
  @NonNull
  public static ObjectSettingsZoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated hierarchy is added to root. With false, root only
    // supplies layout parameters, and a null root supplies none.
    return ViewDataBinding.<ObjectSettingsZoneItemBinding>inflateInternal(inflater, 2131558595, root, attachToRoot, component);
  }

  @NonNull
  public static ObjectSettingsZoneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ObjectSettingsZoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root has no parent and no parent-derived
    // layout parameters.
    return ViewDataBinding.<ObjectSettingsZoneItemBinding>inflateInternal(inflater, 2131558595, null, false, component);
  }

  public static ObjectSettingsZoneItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ObjectSettingsZoneItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the binding lookup which binding to build for view, and the result is
    // cast to this type.
    return (ObjectSettingsZoneItemBinding)ViewDataBinding.bind(component, view, 2131558595);
  }
}
