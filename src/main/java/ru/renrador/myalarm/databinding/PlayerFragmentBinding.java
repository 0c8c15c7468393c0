/*
 * Binds the player_fragment layout, whose only exposed view is the ViewPager2 pagerCameras, to a
 * CameraViewModel. Instances come from the static inflate or bind methods, which all resolve
 * through R.layout.player_fragment. The subclass supplies setViewModel and decides what the model
 * drives in the layout.
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import ru.renrador.myalarm.R;
import ru.renrador.myalarm.ui.camera.CameraViewModel;

public abstract class PlayerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 pagerCameras;

  /**
   * Stays null until the subclass's setViewModel stores a model; getViewModel returns it as is.
   */
  @Bindable
  protected CameraViewModel mViewModel;

  /**
   * The pager arrives already looked up and is stored without checks; _localFieldCount sets how
   * many observable slots the subclass can register.
   */
  public PlayerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 pagerCameras) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pagerCameras = pagerCameras;
  }

  public abstract void setViewModel(@Nullable CameraViewModel viewModel);

  @Nullable
  public CameraViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Fills in the default binding component. The one-argument form does the same with a null parent
   * and attachToRoot false, so the caller must add the root view itself.
   */
  @NonNull
  public static PlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlayerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends in inflateInternal with this layout id, so a different layout here
   * would give views that do not match pagerCameras.
   */
  @NonNull
  @Deprecated
  public static PlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlayerFragmentBinding>inflateInternal(inflater, R.layout.player_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlayerFragmentBinding>inflateInternal(inflater, R.layout.player_fragment, null, false, component);
  }

  /**
   * Attaches to a view already inflated from player_fragment instead of inflating a new one; the
   * two-argument form casts the result to this type.
   */
  public static PlayerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (PlayerFragmentBinding)bind(component, view, R.layout.player_fragment);
  }
}
