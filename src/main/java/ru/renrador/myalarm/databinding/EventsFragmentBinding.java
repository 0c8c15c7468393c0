/*
 * Exposes the views of the events_fragment layout: root frame, event list and toolbar. It also
 * holds the EventsViewModel that drives them. inflate creates the view tree and binding together,
 * while bind attaches to an existing view. A subclass implements setViewModel to store the model
 * and refresh the views.
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.renrador.myalarm.R;
import ru.renrador.myalarm.ui.events.EventsViewModel;

public abstract class EventsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flEventsMain;

  @NonNull
  public final RecyclerView rvEvents;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Set by the subclass's setViewModel; getViewModel only reads it back.
   */
  @Bindable
  protected EventsViewModel mViewModel;

  /**
   * The three views are stored unchanged; _localFieldCount goes to the superclass.
   */
  public EventsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flEventsMain, RecyclerView rvEvents, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flEventsMain = flEventsMain;
    this.rvEvents = rvEvents;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable EventsViewModel viewModel);

  @Nullable
  public EventsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static EventsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EventsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EventsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller adds the root view itself.
    return ViewDataBinding.<EventsFragmentBinding>inflateInternal(inflater, R.layout.events_fragment, null, false, component);
  }

  @Deprecated
  @NonNull
  public static EventsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EventsFragmentBinding>inflateInternal(inflater, R.layout.events_fragment, root, attachToRoot, component);
  }

  public static EventsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.events_fragment.
    return (EventsFragmentBinding)bind(component, view, R.layout.events_fragment);
  }
}
