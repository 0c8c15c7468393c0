/*
 * Gives typed access to the views of the object settings screen layout and to one bindable value,
 * an ObjectSettingsViewModel. The constructor receives every view already looked up by the caller
 * and stores each in a public final field, so callers read views directly. Instances come from the
 * inflate overloads, which inflate the layout resource, or from bind on a view already inflated
 * from it. Both paths delegate to ViewDataBinding helpers, and the shorter forms supply
 * DataBindingUtil's default component. The model is set through an abstract setter and read back
 * through a plain getter.
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.renrador.myalarm.ui.settings.ObjectSettingsViewModel;

public abstract class ObjectSettingsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clActuators;

  @NonNull
  public final ConstraintLayout clGrantAccess;

  @NonNull
  public final ConstraintLayout clObjectName;

  /**
   * Typed as RelativeLayout even though its name starts with cl like the ConstraintLayout fields,
   * so use the declared type when casting its layout parameters.
   */
  @NonNull
  public final RelativeLayout clObjectSettingsContent;

  @NonNull
  public final ConstraintLayout clZones;

  /**
   * Declared as a plain View, so only View methods such as setVisibility are available without a
   * cast.
   */
  @NonNull
  public final View dividerUserCode;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivEditObject;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivRight2;

  @NonNull
  public final ImageView ivTrainsArrow;

  @NonNull
  public final ConstraintLayout layoutPushSettings;

  @NonNull
  public final ConstraintLayout layoutUserCode;

  @NonNull
  public final LinearLayout llActuators;

  @NonNull
  public final LinearLayout llCameras;

  @NonNull
  public final LinearLayout llDeleteObject;

  @NonNull
  public final LinearLayout llObjectAndParts;

  @NonNull
  public final LinearLayout llParts;

  @NonNull
  public final LinearLayout llRestriction;

  @NonNull
  public final LinearLayout llSetup;

  @NonNull
  public final LinearLayout llTrains;

  @NonNull
  public final ProgressBar pbSaveIconProgress;

  @NonNull
  public final NestedScrollView scroll;

  /**
   * Fully qualified to the appcompat Toolbar, the same type as the constructor's Toolbar
   * parameter, not android.widget.Toolbar.
   */
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final TextView tvDeleteObjectDesc;

  @NonNull
  public final TextView tvDeleteUser;

  @NonNull
  public final TextView tvEnabledPushCount;

  @NonNull
  public final TextView tvGrantAccessDesc;

  @NonNull
  public final TextView tvGrantAccessDesc2;

  @NonNull
  public final TextView tvObjectName;

  @NonNull
  public final TextView tvObjectNumber;

  /**
   * Nothing in this class assigns the field, so it stays null until a subclass's setViewModel
   * stores a value.
   */
  @Bindable
  protected ObjectSettingsViewModel mViewModel;

  public ObjectSettingsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clActuators, ConstraintLayout clGrantAccess,
      ConstraintLayout clObjectName, RelativeLayout clObjectSettingsContent,
      ConstraintLayout clZones, View dividerUserCode, FrameLayout flContainer,
      ImageView ivEditObject, ImageView ivRight, ImageView ivRight2, ImageView ivTrainsArrow,
      ConstraintLayout layoutPushSettings, ConstraintLayout layoutUserCode, LinearLayout llActuators,
      LinearLayout llCameras, LinearLayout llDeleteObject, LinearLayout llObjectAndParts,
      LinearLayout llParts, LinearLayout llRestriction, LinearLayout llSetup, LinearLayout llTrains,
      ProgressBar pbSaveIconProgress, NestedScrollView scroll, Toolbar toolbar,
      TextView tvDeleteObjectDesc, TextView tvDeleteUser, TextView tvEnabledPushCount,
      TextView tvGrantAccessDesc, TextView tvGrantAccessDesc2, TextView tvObjectName,
      TextView tvObjectNumber) {
    // _localFieldCount sizes the base class's tracking of observable fields. The view arguments
    // are then stored one-to-one into the matching fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.clActuators = clActuators;
    this.clGrantAccess = clGrantAccess;
    this.clObjectName = clObjectName;
    this.clObjectSettingsContent = clObjectSettingsContent;
    this.clZones = clZones;
    this.dividerUserCode = dividerUserCode;
    this.flContainer = flContainer;
    this.ivEditObject = ivEditObject;
    this.ivRight = ivRight;
    this.ivRight2 = ivRight2;
    this.ivTrainsArrow = ivTrainsArrow;
    this.layoutPushSettings = layoutPushSettings;
    this.layoutUserCode = layoutUserCode;
    this.llActuators = llActuators;
    this.llCameras = llCameras;
    this.llDeleteObject = llDeleteObject;
    this.llObjectAndParts = llObjectAndParts;
    this.llParts = llParts;
    this.llRestriction = llRestriction;
    this.llSetup = llSetup;
    this.llTrains = llTrains;
    this.pbSaveIconProgress = pbSaveIconProgress;
    this.scroll = scroll;
    this.toolbar = toolbar;
    this.tvDeleteObjectDesc = tvDeleteObjectDesc;
    this.tvDeleteUser = tvDeleteUser;
    this.tvEnabledPushCount = tvEnabledPushCount;
    this.tvGrantAccessDesc = tvGrantAccessDesc;
    this.tvGrantAccessDesc2 = tvGrantAccessDesc2;
    this.tvObjectName = tvObjectName;
    this.tvObjectNumber = tvObjectNumber;
  }

  /**
   * Abstract: whether setting the model also triggers a rebind depends on the implementing
   * subclass.
   */
  public abstract void setViewModel(@Nullable ObjectSettingsViewModel viewModel);

  @Nullable
  public ObjectSettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ObjectSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil, so no custom component is needed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // 2131558593 is the layout resource of this binding
  @Deprecated
  @NonNull
  public static ObjectSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated hierarchy is added to root. With false, root only
    // supplies layout parameters, and a null root supplies none.
    return ViewDataBinding.<ObjectSettingsFragmentBinding>inflateInternal(inflater, 2131558593, root, attachToRoot, component);
  }

  @NonNull
  public static ObjectSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ObjectSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root gets no parent-derived layout parameters and
    // must be attached by the caller.
    return ViewDataBinding.<ObjectSettingsFragmentBinding>inflateInternal(inflater, 2131558593, null, false, component);
  }

  public static ObjectSettingsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ObjectSettingsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the binding lookup which binding to build for view, and the result is
    // cast to this type.
    return (ObjectSettingsFragmentBinding)ViewDataBinding.bind(component, view, 2131558593);
  }
}
