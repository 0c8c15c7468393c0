/*
 * Binds one row of the event_item layout. Its views are a title, a description, an icon, a photo
 * inside a frame, four divider views and two constraint layouts. The row is fed by four bindable
 * values: the Event itself and three Boolean switches (last, lastInDate, withDate). A subclass
 * implements the four abstract setters, which store a value and rebind. The getters return
 * whatever was last stored. Rows are created through inflate for new views or bind for views that
 * already exist.
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.renrador.myalarm.R;
import ru.renrador.myalarm.network.input.Event;

public abstract class EventItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clEvent;

  @NonNull
  public final ConstraintLayout clEventBody;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final FrameLayout flPhoto;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * The event shown by this row; it may be null before a setter is called.
   */
  @Bindable
  protected Event mItem;

  /**
   * Boxed Boolean, so it can hold null as well as true or false.
   */
  @Bindable
  protected Boolean mLast;

  @Bindable
  protected Boolean mLastInDate;

  @Bindable
  protected Boolean mWithDate;

  /**
   * The eleven view arguments are stored unchanged in the matching final fields. _localFieldCount
   * is handed to the superclass.
   */
  public EventItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clEvent, ConstraintLayout clEventBody, View divider1, View divider2,
      View divider3, View divider4, FrameLayout flPhoto, ImageView ivIcon, ImageView ivPhoto,
      TextView tvDesc, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clEvent = clEvent;
    this.clEventBody = clEventBody;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.flPhoto = flPhoto;
    this.ivIcon = ivIcon;
    this.ivPhoto = ivPhoto;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the subclass, which stores the value in mItem.
   */
  public abstract void setItem(@Nullable Event item);

  @Nullable
  public Event getItem() {
    return mItem;
  }

  /**
   * Each Boolean switch has its own abstract setter, so the three can be set independently.
   */
  public abstract void setLast(@Nullable Boolean Last);

  @Nullable
  public Boolean getLast() {
    return mLast;
  }

  public abstract void setLastInDate(@Nullable Boolean LastInDate);

  @Nullable
  public Boolean getLastInDate() {
    return mLastInDate;
  }

  public abstract void setWithDate(@Nullable Boolean WithDate);

  @Nullable
  public Boolean getWithDate() {
    return mWithDate;
  }

  @NonNull
  public static EventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the row without a parent.
    return ViewDataBinding.<EventItemBinding>inflateInternal(inflater, R.layout.event_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static EventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Pass the RecyclerView as root with attachToRoot false to get the parent's layout params
    // without adding the view yet.
    return ViewDataBinding.<EventItemBinding>inflateInternal(inflater, R.layout.event_item, root, attachToRoot, component);
  }

  public static EventItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for views built from R.layout.event_item, since the binding is resolved by that
    // layout id.
    return (EventItemBinding)bind(component, view, R.layout.event_item);
  }
}
