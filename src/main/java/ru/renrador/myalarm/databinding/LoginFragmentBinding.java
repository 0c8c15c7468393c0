/*
 * Exposes the named views of login_fragment, together with the LoginViewModel it binds. The views
 * include a splash area, a login area with a formatted input and its underline, a submit button, a
 * custom keyboard, a frame container, and title and error texts. inflate and bind both return the
 * concrete binding. That class fills every field once and implements setViewModel.
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import ru.renrador.myalarm.R;
import ru.renrador.myalarm.ui.MyKeyboard;
import ru.renrador.myalarm.ui.login.LoginViewModel;
import ru.renrador.myalarm.utils.FormattedEditText;

/**
 * Abstract base for login_fragment: the views its layout names and the bound viewModel.
 */
public abstract class LoginFragmentBinding extends ViewDataBinding {
    /**
     * Null until setViewModel runs; getViewModel returns it as it is.
     */
    @Bindable
    protected LoginViewModel mViewModel;
    @NonNull
    public final MaterialButton btnPhoneSubmit;
    @NonNull
    public final ConstraintLayout clSplash;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ConstraintLayout constraintLayout2;
    @NonNull
    public final MyKeyboard customKeyboard;
    @NonNull
    public final FormattedEditText formattedEdt;
    @NonNull
    public final FrameLayout fragmentCodeContainer;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final ConstraintLayout login;
    @NonNull
    public final TextView loginTitle;
    @NonNull
    public final ImageView splashLogo;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView tvError;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View underlinePhoneInput;

    /**
     * Sixteen views arrive in field order. The four ConstraintLayouts (clSplash, constraintLayout,
     * constraintLayout2, login) and the four TextViews would still compile if swapped with each
     * other, so the concrete class must keep its argument order in step with these fields.
     */
    protected LoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton btnPhoneSubmit, ConstraintLayout clSplash, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, MyKeyboard customKeyboard, FormattedEditText formattedEdt, FrameLayout fragmentCodeContainer, ImageView imageView, LinearLayout linearLayout, ConstraintLayout login, TextView loginTitle, ImageView splashLogo, TextView textView, TextView tvError, TextView tvTitle, View underlinePhoneInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPhoneSubmit = btnPhoneSubmit;
        this.clSplash = clSplash;
        this.constraintLayout = constraintLayout;
        this.constraintLayout2 = constraintLayout2;
        this.customKeyboard = customKeyboard;
        this.formattedEdt = formattedEdt;
        this.fragmentCodeContainer = fragmentCodeContainer;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.login = login;
        this.loginTitle = loginTitle;
        this.splashLogo = splashLogo;
        this.textView = textView;
        this.tvError = tvError;
        this.tvTitle = tvTitle;
        this.underlinePhoneInput = underlinePhoneInput;
    }

    /**
     * The concrete class implements this and stores the value in mViewModel.
     */
    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates login_fragment with the default binding component. If attachToRoot is true, the
        // root is added to the given parent.
        return ViewDataBinding.<LoginFragmentBinding>inflateInternal(inflater, R.layout.login_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and attachToRoot false, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginFragmentBinding bind(@NonNull View view) {
        // Finds the binding by this layout's id, so the view must come from login_fragment.
        return (LoginFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.login_fragment);
    }
}
