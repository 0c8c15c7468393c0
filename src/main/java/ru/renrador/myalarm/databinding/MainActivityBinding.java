/*
 * Exposes the named views of main_activity, together with the MainViewModel it binds. The views
 * include a splash area, an update prompt with its button, empty-state hints, a photo with bell
 * and pen icons, user and title texts, and the ViewPager2 vpObjects. inflate builds the tree and
 * bind finds the binding of one already built; both return the concrete class, which sets these
 * fields once and implements setViewModel.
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
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import ru.renrador.myalarm.R;
import ru.renrador.myalarm.ui.main.MainViewModel;

/**
 * Abstract base for main_activity: the views its layout names and the bound viewModel.
 */
public abstract class MainActivityBinding extends ViewDataBinding {
    /**
     * Null until setViewModel is called; getViewModel reads it back.
     */
    @Bindable
    protected MainViewModel mViewModel;
    @NonNull
    public final MaterialButton btnUpdate;
    @NonNull
    public final ConstraintLayout clEmptyHints;
    @NonNull
    public final ConstraintLayout clNeedUpdate;
    @NonNull
    public final ConstraintLayout clSplash;
    @NonNull
    public final FrameLayout flPhoto;
    @NonNull
    public final ImageView ivBell;
    @NonNull
    public final ImageView ivPen;
    @NonNull
    public final ImageView ivPhoto;
    @NonNull
    public final ConstraintLayout main;
    @NonNull
    public final ImageView splashLogo;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView tvGo;
    @NonNull
    public final TextView tvSelect;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvUser;
    @NonNull
    public final LinearLayout updateAvailableMain;
    @NonNull
    public final ViewPager2 vpObjects;

    /**
     * Seventeen views arrive in field order. The four ConstraintLayouts, the four ImageViews
     * (ivBell, ivPen, ivPhoto, splashLogo) and the five TextViews would compile if swapped within
     * their type, so the concrete class must keep its argument order aligned with these fields.
     */
    protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton btnUpdate, ConstraintLayout clEmptyHints, ConstraintLayout clNeedUpdate, ConstraintLayout clSplash, FrameLayout flPhoto, ImageView ivBell, ImageView ivPen, ImageView ivPhoto, ConstraintLayout main, ImageView splashLogo, TextView textView4, TextView tvGo, TextView tvSelect, TextView tvTitle, TextView tvUser, LinearLayout updateAvailableMain, ViewPager2 vpObjects) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnUpdate = btnUpdate;
        this.clEmptyHints = clEmptyHints;
        this.clNeedUpdate = clNeedUpdate;
        this.clSplash = clSplash;
        this.flPhoto = flPhoto;
        this.ivBell = ivBell;
        this.ivPen = ivPen;
        this.ivPhoto = ivPhoto;
        this.main = main;
        this.splashLogo = splashLogo;
        this.textView4 = textView4;
        this.tvGo = tvGo;
        this.tvSelect = tvSelect;
        this.tvTitle = tvTitle;
        this.tvUser = tvUser;
        this.updateAvailableMain = updateAvailableMain;
        this.vpObjects = vpObjects;
    }

    /**
     * The concrete class implements this and keeps the value in mViewModel.
     */
    public abstract void setViewModel(@Nullable MainViewModel viewModel);

    @Nullable
    public MainViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates main_activity with the default binding component. With attachToRoot true, the
        // root is added to the given parent.
        return ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, R.layout.main_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and attachToRoot false, so the root comes back detached, ready for a
        // call such as setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainActivityBinding bind(@NonNull View view) {
        // Looks the binding up by this layout's id, so the view must come from main_activity.
        return (MainActivityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.main_activity);
    }
}
