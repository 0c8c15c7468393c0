/*
 * Gives typed access to the views of one actuator list row and holds the two values its layout
 * binds: an actuator and the list's view model. Callers get an instance from inflate, which builds
 * the row layout, or from bind, which wraps a row that is already inflated. A concrete subclass
 * supplies the setters that store those values and schedule a rebind.
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.renrador.myalarm.R;
import ru.renrador.myalarm.network.input.PrefActuator;
import ru.renrador.myalarm.ui.actuator.ActuatorListViewModel;

public abstract class PrefsActuatorItemBinding extends ViewDataBinding {

    public final ConstraintLayout actuatorMain;

    public final FrameLayout flVisibility;

    public final ImageView ivIcon;

    public final ImageView ivVisibility;

    public final TextView tvActuatorMode;

    public final TextView tvActuatorName;

    /**
     * Last actuator passed to setActuator, returned as is by getActuator; null until one is set.
     */
    @Bindable
    protected PrefActuator mActuator;

    @Bindable
    protected ActuatorListViewModel mViewModel;

    /**
     * Stores the view references that the concrete binding looked up, after passing the root and
     * the number of observed local fields to the base class.
     */
    public PrefsActuatorItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout actuatorMain, FrameLayout flVisibility, ImageView ivIcon, ImageView ivVisibility, TextView tvActuatorMode, TextView tvActuatorName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actuatorMain = actuatorMain;
        this.flVisibility = flVisibility;
        this.ivIcon = ivIcon;
        this.ivVisibility = ivVisibility;
        this.tvActuatorMode = tvActuatorMode;
        this.tvActuatorName = tvActuatorName;
    }

    public abstract void setActuator(@Nullable PrefActuator actuator);

    public abstract void setViewModel(@Nullable ActuatorListViewModel viewModel);

    @Nullable
    public PrefActuator getActuator() {
        return mActuator;
    }

    @Nullable
    public ActuatorListViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the app-wide default binding component; with attachToRoot true the row is added to
     * root, otherwise root only supplies layout parameters.
     */
    @NonNull
    public static PrefsActuatorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Builds a detached row with no parent container.
     */
    @NonNull
    public static PrefsActuatorItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a row view that was already inflated from the row layout instead of building a new
     * one.
     */
    public static PrefsActuatorItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The other inflate overloads delegate to these explicit-component forms; they name the row
     * layout resource, so the result comes back typed as this binding.
     */
    @Deprecated
    @NonNull
    public static PrefsActuatorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PrefsActuatorItemBinding>inflateInternal(inflater, R.layout.prefs_actuator_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PrefsActuatorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PrefsActuatorItemBinding>inflateInternal(inflater, R.layout.prefs_actuator_item, null, false, component);
    }

    @Deprecated
    public static PrefsActuatorItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (PrefsActuatorItemBinding)bind(component, view, R.layout.prefs_actuator_item);
    }
}
