/*
 * Gives typed access to the six views of the fragment_select_code_provider layout and holds the
 * CodeViewModel they are bound to. FragmentSelectCodeProviderBindingImpl, below, looks up the
 * views and implements setViewModel. Instances come from the static inflate and bind methods,
 * which resolve against R.layout.fragment_select_code_provider.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.renrador.myalarm.R;
import ru.renrador.myalarm.ui.login.CodeViewModel;

public abstract class FragmentSelectCodeProviderBinding extends ViewDataBinding {
    /**
     * Written by the Impl's setViewModel and read there on every binding pass and every back
     * click, so a write that bypasses setViewModel schedules no rebind.
     */
    @Bindable
    protected CodeViewModel mViewModel;
    @NonNull
    public final View backView;
    @NonNull
    public final View bottomPadding;
    @NonNull
    public final TextView errorCode;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final LinearLayout llProviders;
    @NonNull
    public final TextView titleProvider;

    /**
     * The Impl passes 2 as _localFieldCount, followed by bindings[1], [7], [4], [6], [3] and [2]
     * in this parameter order.
     */
    public FragmentSelectCodeProviderBinding(
            Object _bindingComponent, View _root,
            int _localFieldCount, View backView, 
            View bottomPadding, TextView errorCode, 
            ImageView imageView2, LinearLayout llProviders, 
            TextView titleProvider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backView = backView;
        this.bottomPadding = bottomPadding;
        this.errorCode = errorCode;
        this.imageView2 = imageView2;
        this.llProviders = llProviders;
        this.titleProvider = titleProvider;
    }

    /**
     * The Impl stores the value, marks bit 0x4 as dirty and requests a rebind; a null view model
     * leaves the bound views in their empty state.
     */
    public abstract void setViewModel(@Nullable CodeViewModel viewModel);

    @Nullable
    public CodeViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The default-component overloads forward to the deprecated forms below, which take the
     * component explicitly.
     */
    @NonNull
    public static FragmentSelectCodeProviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSelectCodeProviderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSelectCodeProviderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSelectCodeProviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSelectCodeProviderBinding>inflateInternal(inflater, R.layout.fragment_select_code_provider, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentSelectCodeProviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, as in the four-argument form with null and false.
        return ViewDataBinding.<FragmentSelectCodeProviderBinding>inflateInternal(inflater, R.layout.fragment_select_code_provider, null, false, component);
    }

    @NonNull
    @Deprecated
    public static FragmentSelectCodeProviderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the general binding that is returned for this layout id.
        return (FragmentSelectCodeProviderBinding)bind(component, view, R.layout.fragment_select_code_provider);
    }
}
