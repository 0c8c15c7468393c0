/*
 * Keeps the profile screen's views in step with a UsersViewModel by recording changes as bits in
 * one long and applying only the affected updates on the next rebind. setViewModel and the
 * callbacks for six observed fields only set bits and request a rebind. Those fields are the
 * loading flag, last name, phone, first name, avatar URL and biometric availability.
 * executeBindings then takes and clears the bits under the object lock, re-registers listeners on
 * the fields the current model exposes, and writes texts, visibilities, switch states and images.
 * Bits set while a pass runs survive for the next one.
 */
package ru.renrador.myalarm.databinding;


import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import ru.renrador.myalarm.BR;
import ru.renrador.myalarm.R;
import ru.renrador.myalarm.ui.users.UsersViewModel;

public class ProfileFragmentBindingImpl extends ProfileFragmentBinding  {

    /**
     * No included layouts are used, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives slots 14 to 34 of the bindings array to views reached only by id; slots 0 to 13 hold
     * the root and the views that the bindings write to.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 14);
        sViewsWithIds.put(R.id.collapsingToolbar, 15);
        sViewsWithIds.put(R.id.animToolbar, 16);
        sViewsWithIds.put(R.id.toolbarIcon, 17);
        sViewsWithIds.put(R.id.cardPhone, 18);
        sViewsWithIds.put(R.id.ivApp, 19);
        sViewsWithIds.put(R.id.tvApp, 20);
        sViewsWithIds.put(R.id.ivCode, 21);
        sViewsWithIds.put(R.id.tvCode, 22);
        sViewsWithIds.put(R.id.clChangeCode, 23);
        sViewsWithIds.put(R.id.ivChangeCode, 24);
        sViewsWithIds.put(R.id.tvChangeCode, 25);
        sViewsWithIds.put(R.id.switchChangeCode, 26);
        sViewsWithIds.put(R.id.ivBiometric, 27);
        sViewsWithIds.put(R.id.tvBiometric, 28);
        sViewsWithIds.put(R.id.ivTemp, 29);
        sViewsWithIds.put(R.id.tvTemp, 30);
        sViewsWithIds.put(R.id.tvAuth, 31);
        sViewsWithIds.put(R.id.tvLogout, 32);
        sViewsWithIds.put(R.id.fabEdit, 33);
        sViewsWithIds.put(R.id.editUserContainer, 34);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView10;
    /**
     * Progress indicator that is shown while the view model's loading flag is true.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView13;
    /**
     * Image that is visible exactly when the avatar URL is an empty string, together with
     * placeholder.
     */
    @NonNull
    private final android.widget.ImageView mboundView5;

    /**
     * Collects the views of the inflated root into a 35-slot array, placing bound views by tag and
     * the rest by sViewsWithIds, then hands the array to the private constructor.
     */
    public ProfileFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ProfileFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 6 as the local field count, one slot for each observable field registered in
        // executeBindings; each cast picks a public view out of its fixed bindings slot.
        super(bindingComponent, root, 6
            , (Toolbar) bindings[16]
            , (AppBarLayout) bindings[14]
            , (MaterialCardView) bindings[18]
            , (ConstraintLayout) bindings[23]
            , (CoordinatorLayout) bindings[0]
            , (CollapsingToolbarLayout) bindings[15]
            , (FrameLayout) bindings[34]
            , (FloatingActionButton) bindings[33]
            , (ImageView) bindings[1]
            , (ImageView) bindings[19]
            , (ImageView) bindings[4]
            , (ImageView) bindings[27]
            , (ImageView) bindings[24]
            , (ImageView) bindings[21]
            , (ImageView) bindings[29]
            , (ImageView) bindings[2]
            , (SwitchMaterial) bindings[11]
            , (ImageView) bindings[26]
            , (SwitchMaterial) bindings[9]
            , (SwitchMaterial) bindings[12]
            , (FrameLayout) bindings[17]
            , (TextView) bindings[6]
            , (TextView) bindings[20]
            , (TextView) bindings[31]
            , (TextView) bindings[28]
            , (TextView) bindings[25]
            , (TextView) bindings[22]
            , (TextView) bindings[32]
            , (TextView) bindings[3]
            , (TextView) bindings[30]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        // Clears the tags on the views with binding expressions, now that mapBindings has placed
        // them in the array.
        this.clRootContent.setTag(null);
        this.imgAvatarWrap.setTag(null);
        this.ivAvatarSmall.setTag(null);
        this.mboundView10 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView13 = (android.widget.ProgressBar) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.placeholder.setTag(null);
        this.switchBiometric.setTag(null);
        this.switchCode.setTag(null);
        this.switchTemp.setTag(null);
        this.toolbarTitle.setTag(null);
        this.tvProfileName.setTag(null);
        this.tvUserPhone.setTag(null);
        this.tvVersion.setTag(null);
        // Tags the root with this binding so it can be found from the view. It then marks a full
        // rebind, so the first pass sets every view, including the version text that later changes
        // never touch.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 7, and every update mask in executeBindings includes that bit, so this alone
     * refreshes all views. Earlier pending bits are replaced, but the full pass still redoes their
     * updates.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, whether from a field change, a new view model or a full
     * invalidation.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id leaves the binding unchanged and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ru.renrador.myalarm.ui.users.UsersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before setting bit 6, so the next pass reads the new one. Bit 6 reruns
     * every update except the version text and moves the listeners from the old model's fields to
     * the new one's. A null model leaves the phone text null, hides the progress bar, the layout
     * tied to isBiometricEnabled and the placeholder images, and unchecks the switches.
     */
    @Override
    public void setViewModel(@Nullable ru.renrador.myalarm.ui.users.UsersViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration in executeBindings: 0 loading, 1 last
     * name, 2 phone, 3 first name, 4 avatar URL, 5 biometric availability. Each handler sets the
     * bit of the same number, and an unknown slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelLastNameText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPhoneText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelFirstNameText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelImageUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelIsBiometricEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to BR._all, the id an ObservableField reports when its value is set; any other
     * id returns false and marks nothing. The other five handlers follow the same rule, each with
     * its own bit.
     */
    private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastNameText(androidx.databinding.ObservableField<java.lang.String> ViewModelLastNameText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneText(androidx.databinding.ObservableField<java.lang.String> ViewModelPhoneText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstNameText(androidx.databinding.ObservableField<java.lang.String> ViewModelFirstNameText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImageUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelImageUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsBiometricEnabled(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsBiometricEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the dirty bits in one locked step, so changes marked after the copy remain
     * for the following pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UsersViewModel viewModel = mViewModel;
        int viewModelIsLoadingViewVisibleViewGone = 0;
        String toolbarTitleText = null;
        String profileNameText = null;
        boolean viewModelBiometricChecked = false;
        boolean viewModelTempChecked = false;
        boolean viewModelCodeChecked = false;
        String viewModelPhoneTextFormatted = null;
        String viewModelImageUrlGet = null;
        int viewModelImageUrlEmptyViewVisibleViewGone = 0;
        int viewModelIsBiometricEnabledViewVisibleViewGone = 0;

        // Values are computed only if some bit from 0 to 7 is set; otherwise the locals keep their
        // defaults. Each write further down is guarded by the same mask as its computation.
        if ((dirtyFlags & 0xffL) != 0) {

            if ((dirtyFlags & 0xc1L) != 0) {
                ObservableField<Boolean> viewModelIsLoading = null;
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading;
                }
                // Registers a listener on the current isLoading field in slot 0, replacing any
                // earlier one; a null field just drops the old listener.
                updateRegistration(0, viewModelIsLoading);

                // read safeUnbox(viewModel.isLoading.get())
                boolean viewModelIsLoadingGet = ViewDataBinding.safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.get() : null);
                if ((dirtyFlags & 0xc1L) != 0) {
                    dirtyFlags |= viewModelIsLoadingGet ? 0x2000L : 0x1000L;
                }

                // read safeUnbox(viewModel.isLoading.get()) ? View.VISIBLE : View.GONE
                viewModelIsLoadingViewVisibleViewGone = viewModelIsLoadingGet ? View.VISIBLE : View.GONE;
            }
            // Mask 0xca is 0x80 | 0x40 | 0x8 | 0x2, so the names are rebuilt on a full rebind, a
            // new model, or a change to the first or last name. Both fields are re-registered
            // together, because a change to either one needs the other's value as well.
            if ((dirtyFlags & 0xcaL) != 0) {
                ObservableField<String> viewModelLastNameText = null;
                ObservableField<String> viewModelFirstNameText = null;
                if (viewModel != null) {
                    // read viewModel.lastNameText
                    viewModelLastNameText = viewModel.lastNameText;
                    // read viewModel.firstNameText
                    viewModelFirstNameText = viewModel.firstNameText;
                }
                updateRegistration(1, viewModelLastNameText);
                updateRegistration(3, viewModelFirstNameText);

                String viewModelLastNameTextGet = viewModelLastNameText != null ? viewModelLastNameText.get() : null;
                String viewModelFirstNameTextGet = viewModelFirstNameText != null ? viewModelFirstNameText.get() : null;

                // Toolbar title and profile name use the same format resource, with first name
                // then last name as arguments, so both show the same text.
                toolbarTitleText = String.format(this.toolbarTitle.getResources().getString(2132017870), viewModelFirstNameTextGet, viewModelLastNameTextGet);
                profileNameText = String.format(this.tvProfileName.getResources().getString(2132017870), viewModelFirstNameTextGet, viewModelLastNameTextGet);
            }
            // biometricChecked, tempChecked and codeChecked are plain values with no listener, so
            // they are read only under mask 0xc0. A later change to them reaches the switches only
            // after setViewModel or invalidateAll.
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                viewModelBiometricChecked = viewModel.biometricChecked;
                viewModelTempChecked = viewModel.tempChecked;
                viewModelCodeChecked = viewModel.codeChecked;
            }
            // Rebuilds the phone text on mask 0xc4, which adds bit 2 to bits 6 and 7.
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableField<String> viewModelPhoneText = null;
                if (viewModel != null) {
                    // read viewModel.phoneText
                    viewModelPhoneText = viewModel.phoneText;
                }
                updateRegistration(2, viewModelPhoneText);

                // With no model, no phoneText field or no phone the formatted text stays null.
                String viewModelPhoneTextValue = viewModelPhoneText != null ? viewModelPhoneText.get() : null;
                viewModelPhoneTextFormatted = viewModelPhoneTextValue != null ? ru.renrador.myalarm.utils.PhoneExtensionsKt.formatPhone(viewModelPhoneTextValue) : null;
            }
            // An empty avatar URL shows the placeholder views, and a null or non-empty one hides
            // them. For example, "" gives VISIBLE, while null makes the empty check fall back to
            // false and gives GONE.
            if ((dirtyFlags & 0xd0L) != 0) {
                ObservableField<String> viewModelImageUrl = null;
                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.imageUrl;
                }
                updateRegistration(4, viewModelImageUrl);

                // read viewModel.imageUrl.get()
                viewModelImageUrlGet = viewModelImageUrl != null ? viewModelImageUrl.get() : null;

                // read viewModel.imageUrl.get().isEmpty()
                boolean viewModelImageUrlEmpty = viewModelImageUrlGet != null ? viewModelImageUrlGet.isEmpty() : false;
                if ((dirtyFlags & 0xd0L) != 0) {
                    dirtyFlags |= viewModelImageUrlEmpty ? 0x200L : 0x100L;
                }

                // read viewModel.imageUrl.get().isEmpty() ? View.VISIBLE : View.GONE
                viewModelImageUrlEmptyViewVisibleViewGone = viewModelImageUrlEmpty ? View.VISIBLE : View.GONE;
            }
            // A null field or a null value unboxes to false, so the dependent layout stays hidden
            // until the value is true.
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableField<Boolean> viewModelIsBiometricEnabled = null;
                if (viewModel != null) {
                    // read viewModel.isBiometricEnabled
                    viewModelIsBiometricEnabled = viewModel.isBiometricEnabled;
                }
                updateRegistration(5, viewModelIsBiometricEnabled);

                // read safeUnbox(viewModel.isBiometricEnabled.get())
                boolean viewModelIsBiometricEnabledGet = ViewDataBinding.safeUnbox(viewModelIsBiometricEnabled != null ? viewModelIsBiometricEnabled.get() : null);
                if ((dirtyFlags & 0xe0L) != 0) {
                    dirtyFlags |= viewModelIsBiometricEnabledGet ? 0x800L : 0x400L;
                }

                // read safeUnbox(viewModel.isBiometricEnabled.get()) ? View.VISIBLE : View.GONE
                viewModelIsBiometricEnabledViewVisibleViewGone = viewModelIsBiometricEnabledGet ? View.VISIBLE : View.GONE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0xd0L) != 0) {
            // Both avatar images receive the URL as read, even when it is null or empty; the
            // placeholder views are toggled in the same step, so image and placeholder change
            // together.
            ImageBindings.loadCircleImage(this.imgAvatarWrap, viewModelImageUrlGet);
            ImageBindings.loadCircleImage(this.ivAvatarSmall, viewModelImageUrlGet);
            this.mboundView5.setVisibility(viewModelImageUrlEmptyViewVisibleViewGone);
            this.placeholder.setVisibility(viewModelImageUrlEmptyViewVisibleViewGone);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            this.mboundView10.setVisibility(viewModelIsBiometricEnabledViewVisibleViewGone);
        }
        // Progress bar visibility follows isLoading: true gives VISIBLE, while false or null gives
        // GONE.
        if ((dirtyFlags & 0xc1L) != 0) {
            this.mboundView13.setVisibility(viewModelIsLoadingViewVisibleViewGone);
        }
        // Switch states are written only when a model arrives or on a full rebind, never when an
        // observed field changes.
        if ((dirtyFlags & 0xc0L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchBiometric, viewModelBiometricChecked);
            CompoundButtonBindingAdapter.setChecked(this.switchCode, viewModelCodeChecked);
            CompoundButtonBindingAdapter.setChecked(this.switchTemp, viewModelTempChecked);
        }
        if ((dirtyFlags & 0xcaL) != 0) {
            TextViewBindingAdapter.setText(this.toolbarTitle, toolbarTitleText);
            TextViewBindingAdapter.setText(this.tvProfileName, profileNameText);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.tvUserPhone, viewModelPhoneTextFormatted);
        }
        // The version text is set only on a full rebind, from a format resource and a fixed
        // version string; a new view model does not touch it.
        if ((dirtyFlags & 0x80L) != 0) {
            TextViewBindingAdapter.setText(this.tvVersion, String.format(this.tvVersion.getResources().getString(2132017900), "6.8.3"));
        }
    }
    // dirty flag; bits 0-5: observed view model fields, bit 6: viewModel, bit 7: full rebind
    private   long mDirtyFlags = 0xffffffffffffffffL;
}
