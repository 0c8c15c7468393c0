/*
 * Binds a part list item layout. It holds typed references to four views and three bindable
 * values: a part name, a nullable Integer part number and the settings view model. Callers create
 * it with an inflate overload or attach it to an existing view with bind. Each path ends in a
 * ViewDataBinding helper keyed by the same layout resource. Values go in through abstract setters,
 * so how they reach the views rests with the implementing subclass. The getters return the stored
 * fields unchanged.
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

import ru.renrador.myalarm.ui.settings.ObjectSettingsViewModel;

public abstract class ObjectSettingsPartItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ConstraintLayout layoutPartItemMain;

  @NonNull
  public final TextView tvPartName;

  @NonNull
  public final TextView tvPartNumber;

  @Bindable
  protected String mPartName;

  /**
   * Boxed Integer, so null is a legal value distinct from 0, and code that unboxes it must handle
   * null.
   */
  @Bindable
  protected Integer mPartNumber;

  /**
   * Same type as the fragment binding's model field. Nothing in this class links the two
   * instances.
   */
  @Bindable
  protected ObjectSettingsViewModel mViewModel;

  public ObjectSettingsPartItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivEdit, ConstraintLayout layoutPartItemMain,
      TextView tvPartName, TextView tvPartNumber) {
    // _localFieldCount sizes the base class's tracking of observable fields before the four views
    // are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEdit = ivEdit;
    this.layoutPartItemMain = layoutPartItemMain;
    this.tvPartName = tvPartName;
    this.tvPartNumber = tvPartNumber;
  }

  public abstract void setPartName(@Nullable String partName);

  @Nullable
  public String getPartName() {
    return mPartName;
  }

  public abstract void setPartNumber(@Nullable Integer partNumber);

  @Nullable
  public Integer getPartNumber() {
    return mPartNumber;
  }

  /**
   * Abstract: the implementing subclass decides whether setting the model schedules a rebind.
   */
  public abstract void setViewModel(@Nullable ObjectSettingsViewModel viewModel);

  @Nullable
  public ObjectSettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ObjectSettingsPartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil, so no custom component is needed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // 2131558594 is the layout resource of this binding
  @Deprecated
  @NonNull
  public static ObjectSettingsPartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned view is not
    // yet added to it.
    return ViewDataBinding.<ObjectSettingsPartItemBinding>inflateInternal(inflater, 2131558594, root, attachToRoot, component);
  }

  @NonNull
  public static ObjectSettingsPartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ObjectSettingsPartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root has no parent and no parent-derived
    // layout parameters.
    return ViewDataBinding.<ObjectSettingsPartItemBinding>inflateInternal(inflater, 2131558594, null, false, component);
  }

  public static ObjectSettingsPartItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ObjectSettingsPartItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the binding lookup which binding to build for view, and the result is
    // cast to this type.
    return (ObjectSettingsPartItemBinding)ViewDataBinding.bind(component, view, 2131558594);
  }
}
