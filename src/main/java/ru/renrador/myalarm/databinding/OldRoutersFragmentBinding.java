/*
 * Gives typed access to the two views the old_routers_fragment layout keeps by id: a Toolbar and a
 * LinearLayout. A subclass maps those views and passes them to the constructor. The static inflate
 * and bind methods go through ViewDataBinding with the default binding component and cast the
 * result to this type.
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import ru.renrador.myalarm.R;

/**
 * Abstract base for old_routers_fragment: the views its layout names and the bound -.
 */
public abstract class OldRoutersFragmentBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final LinearLayout llOldRouters;

    /**
     * The subclass looks the views up and hands them in; the fields are set only here.
     */
    protected OldRoutersFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, LinearLayout llOldRouters) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.llOldRouters = llOldRouters;
    }

    @NonNull
    public static OldRoutersFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<OldRoutersFragmentBinding>inflateInternal(inflater, R.layout.old_routers_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OldRoutersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller adds the returned root to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OldRoutersFragmentBinding bind(@NonNull View view) {
        // The cast assumes the view was inflated from old_routers_fragment.
        return (OldRoutersFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.old_routers_fragment);
    }
}
