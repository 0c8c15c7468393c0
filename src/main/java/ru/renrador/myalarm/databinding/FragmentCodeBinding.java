/*
 * Gives typed access to every view of the fragment_code layout and to a nullable CodeViewModel
 * that the layout is bound to. A caller gets an instance through one of the static inflate or bind
 * methods. Each of these ends in ViewDataBinding with the layout id R.layout.fragment_code, and
 * the concrete subclass chosen there passes the views to the constructor. After that the view
 * fields stay fixed for the life of the binding, while the view model can be replaced through
 * setViewModel and read back through getViewModel.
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

import com.google.android.flexbox.FlexboxLayout;

import ru.renrador.myalarm.R;
import ru.renrador.myalarm.ui.login.CodeViewModel;

/**
 * Abstract because setViewModel and the work of updating views belong to a subclass; this type
 * only fixes which views exist and how instances are created.
 */
public abstract class FragmentCodeBinding extends ViewDataBinding {
    @NonNull
    public final View backView;
    @NonNull
    public final ConstraintLayout codeContainer;
    @NonNull
    public final LinearLayout codeLayout;
    @NonNull
    public final TextView errorCode;
    @NonNull
    public final FrameLayout flHintCode;
    @NonNull
    public final FrameLayout flKeyClear;
    @NonNull
    public final FlexboxLayout flSelectCodeProvider;
    @NonNull
    public final TextView hintCode;
    @NonNull
    public final TextView hintCodeCount;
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
    @NonNull
    public final View padding;
    @NonNull
    public final ProgressBar pbCodeLoading;
    @NonNull
    public final ProgressBar pbResendLoading;
    @NonNull
    public final TextView resendCode;
    @NonNull
    public final TextView selectCodeProvider;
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
    @NonNull
    public final TextView tvWait;
    @NonNull
    public final TextView tvYourPhoneHint;
    @NonNull
    public final TextView tvYourPhoneHintAlt;
    /**
     * Backing value for getViewModel; nothing in this class writes it, so it stays null until the
     * subclass's setViewModel stores a value.
     */
    @Bindable
    protected CodeViewModel mViewModel;

    /**
     * Parameters after _localFieldCount arrive in the same order as the fields are declared, and
     * _localFieldCount goes to ViewDataBinding unchanged as the number of observable fields the
     * subclass will register.
     */
    public FragmentCodeBinding(
            Object _bindingComponent, View _root,
            int _localFieldCount, View backView, 
            ConstraintLayout codeContainer, LinearLayout codeLayout, 
            TextView errorCode, FrameLayout flHintCode, 
            FrameLayout flKeyClear, FlexboxLayout flSelectCodeProvider, 
            TextView hintCode, TextView hintCodeCount, 
            ImageView imageView2, ImageView ivCode1, 
            ImageView ivCode2, ImageView ivCode3, 
            ImageView ivCode4, ImageView ivFillCode1, 
            ImageView ivFillCode2, ImageView ivFillCode3, 
            ImageView ivFillCode4, LinearLayout key0, 
            LinearLayout key1, LinearLayout key2, 
            LinearLayout key3, LinearLayout key4, 
            LinearLayout key5, LinearLayout key6, 
            LinearLayout key7, LinearLayout key8, 
            LinearLayout key9, LinearLayout keyClear, 
            LinearLayout keyboard, View padding, 
            ProgressBar pbCodeLoading, ProgressBar pbResendLoading, 
            TextView resendCode, TextView selectCodeProvider, 
            TextView titleCode, TextView tvClearCode, 
            TextView tvKey0, TextView tvKey1, 
            TextView tvKey2, TextView tvKey3, 
            TextView tvKey4, TextView tvKey5, 
            TextView tvKey6, TextView tvKey7, 
            TextView tvKey8, TextView tvKey9, 
            TextView tvWait, TextView tvYourPhoneHint, 
            TextView tvYourPhoneHintAlt) {
        // Java requires this call first, so the base binding has its root and component before any
        // view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.backView = backView;
        this.codeContainer = codeContainer;
        this.codeLayout = codeLayout;
        this.errorCode = errorCode;
        this.flHintCode = flHintCode;
        this.flKeyClear = flKeyClear;
        this.flSelectCodeProvider = flSelectCodeProvider;
        this.hintCode = hintCode;
        this.hintCodeCount = hintCodeCount;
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
        this.padding = padding;
        this.pbCodeLoading = pbCodeLoading;
        this.pbResendLoading = pbResendLoading;
        this.resendCode = resendCode;
        this.selectCodeProvider = selectCodeProvider;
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
        this.tvWait = tvWait;
        this.tvYourPhoneHint = tvYourPhoneHint;
        this.tvYourPhoneHintAlt = tvYourPhoneHintAlt;
    }

    /**
     * Implemented by the subclass, which also decides when views are rebound; null is accepted.
     */
    public abstract void setViewModel(@Nullable CodeViewModel viewModel);

    /**
     * Returns the last view model stored by the subclass, or null before any has been set.
     */
    @Nullable
    public CodeViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Supplies the default binding component so callers need not pass one; with attachToRoot
     * false, root only provides layout parameters and the caller adds the view itself.
     */
    @NonNull
    public static FragmentCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root view gets no layout parameters from a container.
     */
    @NonNull
    public static FragmentCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view that was already inflated from fragment_code, again using the default
     * component.
     */
    @NonNull
    public static FragmentCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here; inflateInternal inflates R.layout.fragment_code and
        // returns its binding with the type fixed by the explicit type argument.
        return ViewDataBinding.<FragmentCodeBinding>inflateInternal(inflater, R.layout.fragment_code, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with a null root and attachToRoot false.
        return ViewDataBinding.<FragmentCodeBinding>inflateInternal(inflater, R.layout.fragment_code, null, false, component);
    }

    @NonNull
    @Deprecated
    public static FragmentCodeBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding's bind(Object, View, int) returns the general binding type, so the cast
        // narrows it; it holds only for a view inflated from fragment_code.
        return (FragmentCodeBinding)bind(component, view, R.layout.fragment_code);
    }
}
