/*
 * Holds the toolbar and settings button of about_arm_disarm_fragment. It gives the binding for
 * that layout, either by inflating it or by finding the binding of a tree already inflated from
 * it.
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import ru.renrador.myalarm.R;

/**
 * Abstract base for about_arm_disarm_fragment: the views its layout names and the bound -.
 */
public abstract class AboutArmDisarmFragmentBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final MaterialButton btnGoToSettings;

    /**
     * The views arrive already found. The base class keeps the binding component, the root and the
     * number of observed fields.
     */
    protected AboutArmDisarmFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, MaterialButton btnGoToSettings) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.btnGoToSettings = btnGoToSettings;
    }

    @NonNull
    public static AboutArmDisarmFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<AboutArmDisarmFragmentBinding>inflateInternal(inflater, R.layout.about_arm_disarm_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AboutArmDisarmFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToRoot false, the root comes back detached for the caller to
        // attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AboutArmDisarmFragmentBinding bind(@NonNull View view) {
        // Finds the binding by this layout's id instead of inflating, so the view must come from
        // about_arm_disarm_fragment.
        return (AboutArmDisarmFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.about_arm_disarm_fragment);
    }
}
