/*
 * Holds typed references to the views of the backend_selector_activity layout and the
 * BackendSelectorViewModel variable that the layout binds. The static inflate methods inflate that
 * layout through ViewDataBinding.inflateInternal, and the bind methods wrap a view already
 * inflated from it. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). BackendSelectorActivityBindingImpl supplies setViewModel,
 * which stores the model in mViewModel and schedules a rebind; getViewModel just reads that field.
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import ru.renrador.myalarm.R;
import ru.renrador.myalarm.ui.backend_selector.BackendSelectorViewModel;

public abstract class BackendSelectorActivityBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSaveSettings;

  @NonNull
  public final ConstraintLayout clChangeObject;

  @NonNull
  public final ConstraintLayout codeContainer;

  @NonNull
  public final RecyclerView rvBackends;

  @NonNull
  public final TextView tvObjectTitle;

  @NonNull
  public final View view;

  @Bindable
  protected BackendSelectorViewModel mViewModel;

  /**
   * Each view argument is stored as given. _localFieldCount goes to ViewDataBinding; the Impl
   * passes 0 because it observes no observable fields.
   */
  public BackendSelectorActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnSaveSettings, ConstraintLayout clChangeObject, ConstraintLayout codeContainer,
      RecyclerView rvBackends, TextView tvObjectTitle, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSaveSettings = btnSaveSettings;
    this.clChangeObject = clChangeObject;
    this.codeContainer = codeContainer;
    this.rvBackends = rvBackends;
    this.tvObjectTitle = tvObjectTitle;
    this.view = view;
  }

  public abstract void setViewModel(@Nullable BackendSelectorViewModel viewModel);

  @Nullable
  public BackendSelectorViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BackendSelectorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default binding component, so both paths
    // inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BackendSelectorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BackendSelectorActivityBinding>inflateInternal(inflater, R.layout.backend_selector_activity, root, attachToRoot, component);
  }

  @NonNull
  public static BackendSelectorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BackendSelectorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is attached nowhere and takes no layout parameters
    // from a container.
    return ViewDataBinding.<BackendSelectorActivityBinding>inflateInternal(inflater, R.layout.backend_selector_activity, null, false, component);
  }

  public static BackendSelectorActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BackendSelectorActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind. The view is expected to be the root of an inflated
    // backend_selector_activity layout.
    return (BackendSelectorActivityBinding)bind(component, view, R.layout.backend_selector_activity);
  }
}
