/*
 * Binds the pin_code_fragment layout to a PinCodeViewModel. The final fields hold the layout's
 * views, mViewModel holds the model, and the static inflate and bind methods create an instance or
 * attach one to a view. The concrete subclass decides how setViewModel pushes model values into
 * these views; callers only see the views and the model getter. Every inflate overload ends in
 * inflateInternal with R.layout.pin_code_fragment, and both bind overloads end in the inherited
 * bind with the same id, so one layout id ties all entry points together.
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import ru.renrador.myalarm.R;
import ru.renrador.myalarm.ui.code.PinCodeViewModel;

public abstract class PinCodeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout codeContainer;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView errorCode;

  /**
   * etAllCode is a separate box from the four single-character boxes etCode1 to etCode4, and the
   * subclass binds it to its own model field.
   */
  @NonNull
  public final TextInputEditText etAllCode;

  @NonNull
  public final TextInputEditText etCode1;

  @NonNull
  public final TextInputEditText etCode2;

  @NonNull
  public final TextInputEditText etCode3;

  @NonNull
  public final TextInputEditText etCode4;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView titleCode;

  /**
   * Only the subclass's setViewModel writes this, so it stays null until a model is set and
   * getViewModel returns it unchanged.
   */
  @Bindable
  protected PinCodeViewModel mViewModel;

  /**
   * The views arrive already looked up, in the order listed, and are stored without checks;
   * _localFieldCount is how many observable slots the subclass will register.
   */
  public PinCodeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout codeContainer, ConstraintLayout constraintLayout, TextView errorCode,
      TextInputEditText etAllCode, TextInputEditText etCode1, TextInputEditText etCode2,
      TextInputEditText etCode3, TextInputEditText etCode4, ImageView imageView2,
      LinearLayout linearLayout, TextView titleCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeContainer = codeContainer;
    this.constraintLayout = constraintLayout;
    this.errorCode = errorCode;
    this.etAllCode = etAllCode;
    this.etCode1 = etCode1;
    this.etCode2 = etCode2;
    this.etCode3 = etCode3;
    this.etCode4 = etCode4;
    this.imageView2 = imageView2;
    this.linearLayout = linearLayout;
    this.titleCode = titleCode;
  }

  public abstract void setViewModel(@Nullable PinCodeViewModel viewModel);

  @Nullable
  public PinCodeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Fills in the default binding component. The one-argument form does the same with a null parent
   * and attachToRoot false, so the caller must add the root view itself.
   */
  @NonNull
  public static PinCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PinCodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PinCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PinCodeFragmentBinding>inflateInternal(inflater, R.layout.pin_code_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PinCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PinCodeFragmentBinding>inflateInternal(inflater, R.layout.pin_code_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout rather than inflating a new one; both overloads
   * resolve through the same layout id.
   */
  public static PinCodeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PinCodeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (PinCodeFragmentBinding)bind(component, view, R.layout.pin_code_fragment);
  }
}
