/*
 * Gives typed access to two views, a HaulerView and a ViewPager2, and the static factories that
 * inflate or bind them. Unlike the other bindings in this package it declares no view model, so
 * nothing changes after construction. Each factory funnels into ViewDataBinding with one constant,
 * and the short overloads add DataBindingUtil.getDefaultComponent().
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.futured.hauler.HaulerView;

public abstract class StoriesActivityBinding extends ViewDataBinding {
  @NonNull
  public final HaulerView haulerView;

  @NonNull
  public final ViewPager2 vpStories;

  /**
   * Stores the two views handed over by the subclass after the base constructor has run.
   */
  public StoriesActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HaulerView haulerView, ViewPager2 vpStories) {
    super(_bindingComponent, _root, _localFieldCount);
    this.haulerView = haulerView;
    this.vpStories = vpStories;
  }

  @NonNull
  public static StoriesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StoriesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths and both bind paths use this same constant; root is made the parent only
    // when attachToRoot is true.
    return ViewDataBinding.<StoriesActivityBinding>inflateInternal(inflater, 2131558612, root, attachToRoot, component);
  }

  @NonNull
  public static StoriesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StoriesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the view comes back unattached.
    return ViewDataBinding.<StoriesActivityBinding>inflateInternal(inflater, 2131558612, null, false, component);
  }

  public static StoriesActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StoriesActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base result to this binding type.
    return (StoriesActivityBinding)bind(component, view, 2131558612);
  }
}
