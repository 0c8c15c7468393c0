/*
 * Gives typed access to pin_code_activity's one view kept by id, the FrameLayout container, which
 * the subclass passes in after mapping the layout. The static inflate and bind methods go through
 * ViewDataBinding with the default binding component and cast to this type.
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import ru.renrador.myalarm.R;

/**
 * Abstract base for pin_code_activity: the views its layout names and the bound -.
 */
public abstract class PinCodeActivityBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    /**
     * The container comes from the subclass's mapped views and is assigned once.
     */
    protected PinCodeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    @NonNull
    public static PinCodeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PinCodeActivityBinding>inflateInternal(inflater, R.layout.pin_code_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PinCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and does not attach the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PinCodeActivityBinding bind(@NonNull View view) {
        // The cast holds only for views inflated from pin_code_activity.
        return (PinCodeActivityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pin_code_activity);
    }
}
