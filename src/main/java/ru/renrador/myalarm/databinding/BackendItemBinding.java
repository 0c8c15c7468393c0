/*
 * Holds the checkbox and root layout of one backend row and five bindable inputs: a
 * BackendListener, the selected flag, a title, a url and the owning BackendViewHolder. Every
 * setter is abstract, so the concrete subclass decides how each input reaches the views. Each
 * getter returns its protected field, which is null until assigned. Instances come from bind on an
 * existing view or from the inflate overloads, all tied to the backend_item layout and the default
 * binding component unless one is passed.
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.renrador.myalarm.ui.backend_selector.BackendListener;
import ru.renrador.myalarm.R;
import ru.renrador.myalarm.ui.backend_selector.BackendViewHolder;

public abstract class BackendItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout clVhBackend;

  /**
   * Stored like the other inputs for the concrete subclass to use; getListener returns null until
   * setListener has run.
   */
  @Bindable
  protected BackendListener mListener;

  /**
   * A boxed Boolean, so null stays distinct from false until whatever reads it unboxes it.
   */
  @Bindable
  protected Boolean mSelected;

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mUrl;

  @Bindable
  protected BackendViewHolder mViewHolder;

  /**
   * Keeps the two views found in the layout; both are final and NonNull, so each must be present.
   */
  public BackendItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, ConstraintLayout clVhBackend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.clVhBackend = clVhBackend;
  }

  /**
   * Abstract, as are all five setters here; null is accepted for each input.
   */
  public abstract void setListener(@Nullable BackendListener listener);

  @Nullable
  public BackendListener getListener() {
    return mListener;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setUrl(@Nullable String url);

  @Nullable
  public String getUrl() {
    return mUrl;
  }

  public abstract void setViewHolder(@Nullable BackendViewHolder viewHolder);

  @Nullable
  public BackendViewHolder getViewHolder() {
    return mViewHolder;
  }

  public static BackendItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BackendItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding ViewDataBinding builds for the view, and the cast
    // assumes backend_item maps to this type.
    return (BackendItemBinding)bind(component, view, R.layout.backend_item);
  }

  @NonNull
  public static BackendItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses null as parent and false as attach through the deprecated two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BackendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BackendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Every inflate overload ends here or below, passing the fixed layout id to inflateInternal
    // and casting the result.
    return (BackendItemBinding)inflateInternal(inflater, R.layout.backend_item, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static BackendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path with no parent and no attachment, so the returned root is detached.
    return (BackendItemBinding)inflateInternal(inflater, R.layout.backend_item, null, false, component);
  }
}
