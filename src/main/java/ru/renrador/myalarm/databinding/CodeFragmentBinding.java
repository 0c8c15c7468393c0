/*
 * Gives typed access to the views of the code_fragment layout used by the code-entry screen, plus
 * a bindable CodeViewModel slot. The static inflate overloads build a new view tree through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an existing root; both return the
 * concrete subclass for that layout. The subclass finds each view and passes it to the
 * constructor, so every field is set once and never reassigned. Callers inflate or bind first,
 * then call setViewModel so the keypad, the digit indicators and the status texts follow the
 * model.
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.renrador.myalarm.ui.login.CodeViewModel;

/**
 * Abstract because setViewModel and the refresh logic live in the subclass; this type only holds
 * the view references and the factory methods.
 */
public abstract class CodeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout codeContainer;

  @NonNull
  public final LinearLayout constraintLayout;

  @NonNull
  public final TextView errorCode;

  @NonNull
  public final FrameLayout flKeyClear;

  @NonNull
  public final TextView hintCode;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivCode1;

  @NonNull
  public final ImageView ivCode2;

  @NonNull
  public final ImageView ivCode3;

  @NonNull
  public final ImageView ivCode4;

  /**
   * The four ivFillCode views act as entered-digit markers: the subclass shows the first N of
   * them, where N is the current code length capped at four.
   */
  @NonNull
  public final ImageView ivFillCode1;

  @NonNull
  public final ImageView ivFillCode2;

  @NonNull
  public final ImageView ivFillCode3;

  @NonNull
  public final ImageView ivFillCode4;

  @NonNull
  public final LinearLayout key0;

  @NonNull
  public final LinearLayout key1;

  @NonNull
  public final LinearLayout key2;

  @NonNull
  public final LinearLayout key3;

  @NonNull
  public final LinearLayout key4;

  @NonNull
  public final LinearLayout key5;

  @NonNull
  public final LinearLayout key6;

  @NonNull
  public final LinearLayout key7;

  @NonNull
  public final LinearLayout key8;

  @NonNull
  public final LinearLayout key9;

  @NonNull
  public final LinearLayout keyClear;

  @NonNull
  public final LinearLayout keyboard;

  /**
   * Made VISIBLE while the model's loading flag is true and GONE otherwise, by the subclass's
   * rebind pass.
   */
  @NonNull
  public final ProgressBar pbCodeLoading;

  @NonNull
  public final TextView resendCode;

  @NonNull
  public final TextView titleCode;

  @NonNull
  public final TextView tvClearCode;

  @NonNull
  public final TextView tvKey0;

  @NonNull
  public final TextView tvKey1;

  @NonNull
  public final TextView tvKey2;

  @NonNull
  public final TextView tvKey3;

  @NonNull
  public final TextView tvKey4;

  @NonNull
  public final TextView tvKey5;

  @NonNull
  public final TextView tvKey6;

  @NonNull
  public final TextView tvKey7;

  @NonNull
  public final TextView tvKey8;

  @NonNull
  public final TextView tvKey9;

  /**
   * Read by getViewModel and by the click dispatcher at the moment of each click; it is written
   * only through setViewModel, which also schedules a rebind.
   */
  @Bindable
  protected CodeViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks (five for this layout);
   * the views arrive already located in the inflated tree.
   */
  protected CodeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout codeContainer, LinearLayout constraintLayout, TextView errorCode,
      FrameLayout flKeyClear, TextView hintCode, ImageView imageView2, ImageView ivCode1,
      ImageView ivCode2, ImageView ivCode3, ImageView ivCode4, ImageView ivFillCode1,
      ImageView ivFillCode2, ImageView ivFillCode3, ImageView ivFillCode4, LinearLayout key0,
      LinearLayout key1, LinearLayout key2, LinearLayout key3, LinearLayout key4,
      LinearLayout key5, LinearLayout key6, LinearLayout key7, LinearLayout key8,
      LinearLayout key9, LinearLayout keyClear, LinearLayout keyboard, ProgressBar pbCodeLoading,
      TextView resendCode, TextView titleCode, TextView tvClearCode, TextView tvKey0,
      TextView tvKey1, TextView tvKey2, TextView tvKey3, TextView tvKey4, TextView tvKey5,
      TextView tvKey6, TextView tvKey7, TextView tvKey8, TextView tvKey9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeContainer = codeContainer;
    this.constraintLayout = constraintLayout;
    this.errorCode = errorCode;
    this.flKeyClear = flKeyClear;
    this.hintCode = hintCode;
    this.imageView2 = imageView2;
    this.ivCode1 = ivCode1;
    this.ivCode2 = ivCode2;
    this.ivCode3 = ivCode3;
    this.ivCode4 = ivCode4;
    this.ivFillCode1 = ivFillCode1;
    this.ivFillCode2 = ivFillCode2;
    this.ivFillCode3 = ivFillCode3;
    this.ivFillCode4 = ivFillCode4;
    this.key0 = key0;
    this.key1 = key1;
    this.key2 = key2;
    this.key3 = key3;
    this.key4 = key4;
    this.key5 = key5;
    this.key6 = key6;
    this.key7 = key7;
    this.key8 = key8;
    this.key9 = key9;
    this.keyClear = keyClear;
    this.keyboard = keyboard;
    this.pbCodeLoading = pbCodeLoading;
    this.resendCode = resendCode;
    this.titleCode = titleCode;
    this.tvClearCode = tvClearCode;
    this.tvKey0 = tvKey0;
    this.tvKey1 = tvKey1;
    this.tvKey2 = tvKey2;
    this.tvKey3 = tvKey3;
    this.tvKey4 = tvKey4;
    this.tvKey5 = tvKey5;
    this.tvKey6 = tvKey6;
    this.tvKey7 = tvKey7;
    this.tvKey8 = tvKey8;
    this.tvKey9 = tvKey9;
  }

  /**
   * Implementations must store the model, mark the bindings dirty and request a rebind; simply
   * assigning mViewModel would leave the views stale.
   */
  public abstract void setViewModel(@Nullable CodeViewModel viewModel);

  @Nullable
  public CodeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; with attachToRoot true the new tree is added to root,
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static CodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller pass an explicit binding component instead of the default one; marked
   * deprecated, so prefer the three-argument overload.
   */
  @NonNull
  @Deprecated
  public static CodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CodeFragmentBinding)ViewDataBinding.<CodeFragmentBinding>inflateInternal(inflater, ru.renrador.myalarm.R.layout.code_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root view is not attached anywhere and the caller
   * must add it.
   */
  @NonNull
  public static CodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CodeFragmentBinding)ViewDataBinding.<CodeFragmentBinding>inflateInternal(inflater, ru.renrador.myalarm.R.layout.code_fragment, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from code_fragment; a view from any other layout will
   * not map onto these fields.
   */
  @NonNull
  public static CodeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CodeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's resource id, which selects the matching
    // concrete binding class.
    return (CodeFragmentBinding)bind(component, view, ru.renrador.myalarm.R.layout.code_fragment);
  }
}
