/*
 * Holds the views of the about_activity layout and gives access to its binding. inflate builds the
 * view tree and returns the binding for it, while bind returns the binding of a tree already
 * inflated. The concrete class fills the four view fields once, in its constructor, so they stay
 * non-null for the life of the binding.
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import ru.renrador.myalarm.R;

/**
 * Abstract base for about_activity: the views its layout names and the bound -.
 */
public abstract class AboutActivityBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView aboutDesc1;
    @NonNull
    public final TextView aboutDesc2;
    @NonNull
    public final MaterialButton btnFeedback;

    /**
     * Receives views the subclass has already found. The base class keeps the binding component,
     * the root and the count of observed fields.
     */
    protected AboutActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, TextView aboutDesc1, TextView aboutDesc2, MaterialButton btnFeedback) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.aboutDesc1 = aboutDesc1;
        this.aboutDesc2 = aboutDesc2;
        this.btnFeedback = btnFeedback;
    }

    @NonNull
    public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<AboutActivityBinding>inflateInternal(inflater, R.layout.about_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the root comes back detached and the caller attaches it,
        // for example with setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AboutActivityBinding bind(@NonNull View view) {
        // Looks the binding up by this layout's id instead of inflating, so the view passed in
        // must come from about_activity.
        return (AboutActivityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.about_activity);
    }
}
