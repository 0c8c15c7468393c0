/*
 * Exposes typed references to the views of the camera_item_page layout: a TextureView, two
 * ImageViews, a NoiseView, two plain Views and a ConstraintLayout. It declares no bindable
 * variable, so callers work on these views directly. The static inflate methods inflate
 * camera_item_page through ViewDataBinding.inflateInternal, optionally into a parent. The bind
 * methods wrap an existing root view. Overloads lacking a component use
 * DataBindingUtil.getDefaultComponent().
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrimex.noise.NoiseView;

import ru.renrador.myalarm.R;

public abstract class CameraItemPageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCameraWarning;

  /**
   * clLeft and clRight are typed as plain View, so only View methods are available on them without
   * a cast.
   */
  @NonNull
  public final View clLeft;

  @NonNull
  public final View clRight;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final TextureView playerView;

  @NonNull
  public final NoiseView whiteNoise;

  /**
   * Stores each view as given. CameraItemPageBindingImpl supplies them from the array that
   * mapBindings fills.
   */
  public CameraItemPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCameraWarning, View clLeft, View clRight, ImageView flag,
      ImageView ivPreview, TextureView playerView, NoiseView whiteNoise) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCameraWarning = clCameraWarning;
    this.clLeft = clLeft;
    this.clRight = clRight;
    this.flag = flag;
    this.ivPreview = ivPreview;
    this.playerView = playerView;
    this.whiteNoise = whiteNoise;
  }

  @NonNull
  public static CameraItemPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraItemPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated hierarchy is added to root; otherwise root, if any,
    // only supplies layout parameters.
    return ViewDataBinding.<CameraItemPageBinding>inflateInternal(inflater, R.layout.camera_item_page, root, attachToRoot, component);
  }

  @NonNull
  public static CameraItemPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraItemPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to supply layout parameters.
    return ViewDataBinding.<CameraItemPageBinding>inflateInternal(inflater, R.layout.camera_item_page, null, false, component);
  }

  public static CameraItemPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CameraItemPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated camera_item_page layout.
    return (CameraItemPageBinding)bind(component, view, R.layout.camera_item_page);
  }
}
