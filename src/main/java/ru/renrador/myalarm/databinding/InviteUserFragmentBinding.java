/*
 * Holds the toolbar, the two frames and the formatted input of invite_user_fragment, together with
 * its viewModel and a share text. The concrete class implements setViewModel and can tie that
 * value to the views. The share text is only stored here and read back, with no rebind.
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import ru.renrador.myalarm.R;
import ru.renrador.myalarm.ui.users.UsersViewModel;
import ru.renrador.myalarm.utils.FormattedEditText;

/**
 * Abstract base for invite_user_fragment: the views its layout names and the bound viewModel.
 */
public abstract class InviteUserFragmentBinding extends ViewDataBinding {
    /**
     * Null until setViewModel runs; getViewModel returns this field as it is.
     */
    @Bindable
    protected UsersViewModel mViewModel;
    @Bindable
    protected String mSharedText;
    @NonNull
    public final Toolbar editUserToolbar;
    @NonNull
    public final FrameLayout flInviteBtn;
    @NonNull
    public final FrameLayout flInviteMain;
    @NonNull
    public final FormattedEditText formattedEdt;

    /**
     * The views come in already found. The base class takes the binding component, the root and
     * the number of observed fields.
     */
    protected InviteUserFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar editUserToolbar, FrameLayout flInviteBtn, FrameLayout flInviteMain, FormattedEditText formattedEdt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editUserToolbar = editUserToolbar;
        this.flInviteBtn = flInviteBtn;
        this.flInviteMain = flInviteMain;
        this.formattedEdt = formattedEdt;
    }

    public abstract void setViewModel(@Nullable UsersViewModel viewModel);

    /** The text of the share hint; the layout shows nothing of it, the fragment keeps it here. */
    public void setSharedText(@Nullable String sharedText) {
        // Only stores the value: it neither notifies a change nor requests a rebind, so no view
        // updates when it is set.
        mSharedText = sharedText;
    }

    @Nullable
    public String getSharedText() {
        // Null until setSharedText has been called.
        return mSharedText;
    }

    @Nullable
    public UsersViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static InviteUserFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<InviteUserFragmentBinding>inflateInternal(inflater, R.layout.invite_user_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InviteUserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and attachToRoot false, so the caller gets a detached root to attach
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InviteUserFragmentBinding bind(@NonNull View view) {
        // Finds the binding by this layout's id, so the view must come from invite_user_fragment.
        return (InviteUserFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.invite_user_fragment);
    }
}
