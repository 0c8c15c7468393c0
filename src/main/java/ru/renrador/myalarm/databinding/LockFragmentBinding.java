/*
 * Exposes every named view of lock_fragment, together with the LockViewModel the layout binds. The
 * views include four code cells, a ten-key pad with delete, clear and biometric keys, and an error
 * line. Callers either inflate the layout through this class or bind a tree already inflated; both
 * give the concrete binding, whose constructor fills these fields once. That class also implements
 * setViewModel.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import ru.renrador.myalarm.R;
import ru.renrador.myalarm.ui.code.LockViewModel;

/**
 * Abstract base for lock_fragment: the views its layout names and the bound viewModel.
 */
public abstract class LockFragmentBinding extends ViewDataBinding {
    /**
     * Null until setViewModel is called; getViewModel hands it back unchanged.
     */
    @Bindable
    protected LockViewModel mViewModel;
    @NonNull
    public final ConstraintLayout clLockMain;
    /**
     * etCode1 to etCode4 are the four code cells.
     */
    @NonNull
    public final TextInputEditText etCode1;
    @NonNull
    public final TextInputEditText etCode2;
    @NonNull
    public final TextInputEditText etCode3;
    @NonNull
    public final TextInputEditText etCode4;
    @NonNull
    public final ImageView ivAppLogo;
    @NonNull
    public final ImageView ivKeyBiometric;
    @NonNull
    public final ImageView ivKeyClear;
    @NonNull
    public final ImageView ivKeyDel;
    @NonNull
    public final LinearLayout llKey;
    /**
     * llKey0 to llKey9 and tvKey0 to tvKey9 pair up by the digit in their names: one linear layout
     * and one text view for each digit.
     */
    @NonNull
    public final LinearLayout llKey0;
    @NonNull
    public final LinearLayout llKey1;
    @NonNull
    public final LinearLayout llKey2;
    @NonNull
    public final LinearLayout llKey3;
    @NonNull
    public final LinearLayout llKey4;
    @NonNull
    public final LinearLayout llKey5;
    @NonNull
    public final LinearLayout llKey6;
    @NonNull
    public final LinearLayout llKey7;
    @NonNull
    public final LinearLayout llKey8;
    @NonNull
    public final LinearLayout llKey9;
    @NonNull
    public final LinearLayout llKeyboard;
    @NonNull
    public final LinearLayout llKeys;
    @NonNull
    public final LinearLayout llLock;
    @NonNull
    public final LinearLayout llMain;
    @NonNull
    public final TextView tvErrorLogin;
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
    public final View viewDots;

    /**
     * Takes all thirty-six views in the order of the fields above, and the concrete class must
     * pass them in that same order. Two views of the same type, such as two LinearLayouts, would
     * still compile if swapped but would bind the wrong view.
     */
    protected LockFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clLockMain, TextInputEditText etCode1, TextInputEditText etCode2, TextInputEditText etCode3, TextInputEditText etCode4, ImageView ivAppLogo, ImageView ivKeyBiometric, ImageView ivKeyClear, ImageView ivKeyDel, LinearLayout llKey, LinearLayout llKey0, LinearLayout llKey1, LinearLayout llKey2, LinearLayout llKey3, LinearLayout llKey4, LinearLayout llKey5, LinearLayout llKey6, LinearLayout llKey7, LinearLayout llKey8, LinearLayout llKey9, LinearLayout llKeyboard, LinearLayout llKeys, LinearLayout llLock, LinearLayout llMain, TextView tvErrorLogin, TextView tvKey0, TextView tvKey1, TextView tvKey2, TextView tvKey3, TextView tvKey4, TextView tvKey5, TextView tvKey6, TextView tvKey7, TextView tvKey8, TextView tvKey9, View viewDots) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clLockMain = clLockMain;
        this.etCode1 = etCode1;
        this.etCode2 = etCode2;
        this.etCode3 = etCode3;
        this.etCode4 = etCode4;
        this.ivAppLogo = ivAppLogo;
        this.ivKeyBiometric = ivKeyBiometric;
        this.ivKeyClear = ivKeyClear;
        this.ivKeyDel = ivKeyDel;
        this.llKey = llKey;
        this.llKey0 = llKey0;
        this.llKey1 = llKey1;
        this.llKey2 = llKey2;
        this.llKey3 = llKey3;
        this.llKey4 = llKey4;
        this.llKey5 = llKey5;
        this.llKey6 = llKey6;
        this.llKey7 = llKey7;
        this.llKey8 = llKey8;
        this.llKey9 = llKey9;
        this.llKeyboard = llKeyboard;
        this.llKeys = llKeys;
        this.llLock = llLock;
        this.llMain = llMain;
        this.tvErrorLogin = tvErrorLogin;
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
        this.viewDots = viewDots;
    }

    /**
     * The concrete class implements this; the getter below only returns the stored field.
     */
    public abstract void setViewModel(@Nullable LockViewModel viewModel);

    @Nullable
    public LockViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LockFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates lock_fragment with the default binding component. When a parent is given and
        // attachToRoot is true, the root is added to that parent.
        return ViewDataBinding.<LockFragmentBinding>inflateInternal(inflater, R.layout.lock_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LockFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and attachToRoot false, so the caller gets a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LockFragmentBinding bind(@NonNull View view) {
        // Finds the binding of a tree already inflated from lock_fragment, looked up by that
        // layout's id.
        return (LockFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.lock_fragment);
    }
}
