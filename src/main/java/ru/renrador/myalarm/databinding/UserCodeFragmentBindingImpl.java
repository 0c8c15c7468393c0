/*
 * Connects an ObjectSettingsViewModel's observable fields to a user-code screen: twelve TextViews
 * and ImageViews, show/hide icons, two frames, a scroll area, a progress bar and an error text.
 * Field changes and setViewModel only set bits in mDirtyFlags under a lock and request a rebind.
 * executeBindings later takes those bits and rereads only the affected fields from the current
 * view model, re-registering a listener on each one it reads. It then pushes visibility, alpha and
 * text into the views. Bits 0..11 match local field ids, 0x1000 marks a new view model and 0x2000
 * a full refresh, so each block's mask 0x3000|bit runs on its own change or on either broad one.
 */
package ru.renrador.myalarm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.renrador.myalarm.BR;
import ru.renrador.myalarm.R;

/**
 * Binds one ObjectSettingsViewModel to the views and also receives the click callback that
 * mCallback66 forwards, which it turns into a showUserCode() call.
 */
public class UserCodeFragmentBindingImpl extends UserCodeFragmentBinding implements ru.renrador.myalarm.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings gets null here and fills the binding array only from
     * this layout's own views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of nine views to array slots 24..32 so that mapBindings stores them at known
     * positions, and the constructor reads them from those slots; slots 0..23 are filled by
     * mapBindings from the layout itself.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 24);
        sViewsWithIds.put(R.id.cl_root_content, 25);
        sViewsWithIds.put(R.id.fl1, 26);
        sViewsWithIds.put(R.id.fl2, 27);
        sViewsWithIds.put(R.id.fl3, 28);
        sViewsWithIds.put(R.id.fl4, 29);
        sViewsWithIds.put(R.id.tv_get_user_code_error, 30);
        sViewsWithIds.put(R.id.fl_update_user_code, 31);
        sViewsWithIds.put(R.id.iv_update_code_success, 32);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView1;
    /**
     * mboundView1, mboundView19, mboundView20 and mboundView23 are held only here and are not
     * passed to the superclass, because only this class's executeBindings drives them.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView19;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.view.View mboundView23;
    /**
     * Assigned once in the constructor with source id 1 and attached to clUserCode only when a
     * full refresh runs.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback66;

    /**
     * Builds a 33-slot view array (slots 0 to 32) from root and hands it to the private
     * constructor, which casts each slot to its view type.
     */
    public UserCodeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private UserCodeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 is the number of observable fields this binding tracks, matching local ids 0..11
        // in onFieldChange. The casts must keep the order of the superclass constructor's
        // parameters, or views would be stored under the wrong fields.
        super(bindingComponent, root, 12
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ProgressBar) bindings[21]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[24]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[22]
            );
        // Each bound view's tag is set to null once the view has been mapped into the array.
        this.clUserCode.setTag(null);
        this.fl5.setTag(null);
        this.fl6.setTag(null);
        this.ivCode1.setTag(null);
        this.ivCode2.setTag(null);
        this.ivCode3.setTag(null);
        this.ivCode4.setTag(null);
        this.ivCode5.setTag(null);
        this.ivCode6.setTag(null);
        this.ivHideCode.setTag(null);
        this.ivShowCode.setTag(null);
        // The four views kept only by this class are taken from slots 1, 19, 20 and 23 and have
        // their tags cleared the same way.
        this.mboundView1 = (android.widget.ScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView23 = (android.view.View) bindings[23];
        this.mboundView23.setTag(null);
        this.pbCodeLoading.setTag(null);
        this.rlUserCodeContainer.setTag(null);
        this.tvFillCode1.setTag(null);
        this.tvFillCode2.setTag(null);
        this.tvFillCode3.setTag(null);
        this.tvFillCode4.setTag(null);
        this.tvFillCode5.setTag(null);
        this.tvFillCode6.setTag(null);
        this.tvUpdateUserCodeError.setTag(null);
        // Links root to this binding object.
        setRootTag(root);
        // listeners
        mCallback66 = new ru.renrador.myalarm.generated.callback.OnClickListener(this, 1);
        // Marks a full refresh so that the first executeBindings runs every block, including the
        // one that attaches the click listener.
        invalidateAll();
    }

    /**
     * Forces a complete rebind of all views from the current view model.
     */
    @Override
    public void invalidateAll() {
        // Assigns instead of ORing, so any bits already pending are dropped; this loses nothing
        // because every block's mask in executeBindings contains 0x2000.
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        // Schedules executeBindings; the bits set above decide which blocks it runs.
        requestRebind();
    }

    /**
     * Reports true while any dirty bit remains, that is, between a change or invalidateAll and the
     * executeBindings pass that clears the bits.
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
     * Sets a layout variable by its numeric id; 29 is the only id this binding accepts.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 29: viewModel variable id
        if (29 == variableId) {
            setViewModel((ru.renrador.myalarm.ui.settings.ObjectSettingsViewModel) variable);
        }
        else {
            // An unknown id leaves the binding unchanged and is reported back to the caller as
            // false.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the view model. Listeners on the old model's fields stay registered until the next
     * executeBindings calls updateRegistration for each slot.
     */
    @Override
    public void setViewModel(@Nullable ru.renrador.myalarm.ui.settings.ObjectSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1000 appears in every field block's mask, so the next pass rereads all twelve
            // fields from the new model.
            mDirtyFlags |= 0x1000L;
        }
        // Tells observers of this binding that variable 29 changed, before the rebind is
        // requested.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Sends a change from an observed field to the handler for its local id, 0..11, which is the
     * same id used in updateRegistration. Any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelUserCode1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelUserCode3((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsChangeCodeAvailable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelUserCode5((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelUserCode2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelIsUpdatingCode((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelUserCode4((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelIsShowUserCode((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelUpdateUserCodeError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelMUserCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelUserCode6((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all marks the field dirty; other field ids are ignored. Returning true signals that
     * the change needs a rebind. Bit 0x1 drives mboundView1's visibility.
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
    /**
     * Bit 0x2 is read by the 0x3002 mask, which rewrites only tvFillCode1's text.
     */
    private boolean onChangeViewModelUserCode1(androidx.databinding.ObservableField<java.lang.String> ViewModelUserCode1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives tvFillCode3's text; note that local ids do not follow the digit order of the
     * userCode fields.
     */
    private boolean onChangeViewModelUserCode3(androidx.databinding.ObservableField<java.lang.String> ViewModelUserCode3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives the shared visibility of mboundView19 and mboundView23.
     */
    private boolean onChangeViewModelIsChangeCodeAvailable(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsChangeCodeAvailable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives tvFillCode5's text.
     */
    private boolean onChangeViewModelUserCode5(androidx.databinding.ObservableField<java.lang.String> ViewModelUserCode5, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives tvFillCode2's text.
     */
    private boolean onChangeViewModelUserCode2(androidx.databinding.ObservableField<java.lang.String> ViewModelUserCode2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives both mboundView20's alpha and pbCodeLoading's visibility.
     */
    private boolean onChangeViewModelIsUpdatingCode(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsUpdatingCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives tvFillCode4's text.
     */
    private boolean onChangeViewModelUserCode4(androidx.databinding.ObservableField<java.lang.String> ViewModelUserCode4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 drives the visibility of fourteen views: ivCode1..6, tvFillCode1..6, ivHideCode
     * and ivShowCode.
     */
    private boolean onChangeViewModelIsShowUserCode(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsShowUserCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 drives both the text and the visibility of tvUpdateUserCodeError.
     */
    private boolean onChangeViewModelUpdateUserCodeError(androidx.databinding.ObservableField<java.lang.String> ViewModelUpdateUserCodeError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 drives the visibility of fl5 and fl6 from the length of the mUserCode string.
     */
    private boolean onChangeViewModelMUserCode(androidx.databinding.ObservableField<java.lang.String> ViewModelMUserCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 drives tvFillCode6's text.
     */
    private boolean onChangeViewModelUserCode6(androidx.databinding.ObservableField<java.lang.String> ViewModelUserCode6, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass: it rereads the dirty fields, recomputes the values derived from them
     * and writes them into the views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the bits and clears them inside one lock, so a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so a concurrent setViewModel cannot switch
        // models partway through the pass.
        ru.renrador.myalarm.ui.settings.ObjectSettingsViewModel viewModel = mViewModel;
        // Locals start at null, false or 0. When a block is skipped its locals keep these
        // defaults, but each view update below uses the same mask as its block, so the defaults
        // are never written into a view.
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsLoading = null;
        java.lang.Boolean viewModelIsLoadingGet1 = null;
        boolean viewModelIsLoadingGet = false;
        int viewModelIsLoadingViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserCode1 = null;
        java.lang.String viewModelUserCode1Get = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserCode2 = null;
        java.lang.String viewModelUserCode2Get = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserCode3 = null;
        java.lang.String viewModelUserCode3Get = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserCode4 = null;
        java.lang.String viewModelUserCode4Get = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserCode5 = null;
        java.lang.String viewModelUserCode5Get = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserCode6 = null;
        java.lang.String viewModelUserCode6Get = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsChangeCodeAvailable = null;
        java.lang.Boolean viewModelIsChangeCodeAvailableGet1 = null;
        boolean viewModelIsChangeCodeAvailableGet = false;
        int viewModelIsChangeCodeAvailableViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsUpdatingCode = null;
        java.lang.Boolean viewModelIsUpdatingCodeGet1 = null;
        boolean viewModelIsUpdatingCodeGet = false;
        int viewModelIsUpdatingCodeViewVISIBLEViewGONE = 0;
        float viewModelIsUpdatingCodeFloat08fFloat10f = 0.0f;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsShowUserCode = null;
        java.lang.Boolean viewModelIsShowUserCodeGet1 = null;
        boolean viewModelIsShowUserCodeGet = false;
        int viewModelIsShowUserCodeViewVISIBLEViewGONE = 0;
        int viewModelIsShowUserCodeViewINVISIBLEViewVISIBLE = 0;
        int viewModelIsShowUserCodeViewGONEViewVISIBLE = 0;
        int viewModelIsShowUserCodeViewVISIBLEViewINVISIBLE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelUpdateUserCodeError = null;
        java.lang.String viewModelUpdateUserCodeErrorGet = null;
        boolean viewModelUpdateUserCodeErrorLengthInt0 = false;
        int viewModelUpdateUserCodeErrorLengthInt0ViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelMUserCode = null;
        java.lang.String viewModelMUserCodeGet = null;
        int viewModelMUserCodeLength = 0;
        boolean viewModelMUserCodeLengthInt5 = false;
        boolean viewModelMUserCodeLengthInt4 = false;
        int viewModelMUserCodeLengthInt5ViewVISIBLEViewGONE = 0;
        int viewModelMUserCodeLengthInt4ViewVISIBLEViewGONE = 0;

        // 0x3fff covers bits 0..13. Every later mask lies inside it, so when none of these bits
        // are set, no view is touched.
        if ((dirtyFlags & 0x3fffL) != 0) {


            if ((dirtyFlags & 0x3001L) != 0) {

                    // With a null view model the field stays null, and safeUnbox turns the missing
                    // Boolean into false; the scroll view therefore shows as VISIBLE.
                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading;
                    }
                    // Re-points local id 0's listener at the field just read, so later changes to
                    // it reach onFieldChange case 0.
                    updateRegistration(0, viewModelIsLoading);


                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.get()
                        viewModelIsLoadingGet1 = viewModelIsLoading.get();
                    }
                    // read viewModel.isLoading.get().booleanValue()
                    viewModelIsLoadingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingGet1);
                // Records which branch was taken in the local copy only. These bits lie above
                // 0x3fff, so they never change which blocks run.
                if((dirtyFlags & 0x3001L) != 0) {
                    if(viewModelIsLoadingGet) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
                // read viewModel.isLoading.get().booleanValue() ? View.GONE : View.VISIBLE
                viewModelIsLoadingViewGONEViewVISIBLE = ((viewModelIsLoadingGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // A null view model or null field leaves the text local null, and that null is passed
            // as tvFillCode1's text.
            if ((dirtyFlags & 0x3002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userCode1
                        viewModelUserCode1 = viewModel.getUserCode1();
                    }
                    updateRegistration(1, viewModelUserCode1);


                    if (viewModelUserCode1 != null) {
                        // read viewModel.userCode1.get()
                        viewModelUserCode1Get = viewModelUserCode1.get();
                    }
            }
            if ((dirtyFlags & 0x3004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userCode3
                        viewModelUserCode3 = viewModel.getUserCode3();
                    }
                    updateRegistration(2, viewModelUserCode3);


                    if (viewModelUserCode3 != null) {
                        // read viewModel.userCode3.get()
                        viewModelUserCode3Get = viewModelUserCode3.get();
                    }
            }
            // true gives VISIBLE and false or null gives GONE; the result is shared by
            // mboundView19 and mboundView23.
            if ((dirtyFlags & 0x3008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isChangeCodeAvailable
                        viewModelIsChangeCodeAvailable = viewModel.isChangeCodeAvailable();
                    }
                    updateRegistration(3, viewModelIsChangeCodeAvailable);


                    if (viewModelIsChangeCodeAvailable != null) {
                        // read viewModel.isChangeCodeAvailable.get()
                        viewModelIsChangeCodeAvailableGet1 = viewModelIsChangeCodeAvailable.get();
                    }
                    // read viewModel.isChangeCodeAvailable.get().booleanValue()
                    viewModelIsChangeCodeAvailableGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsChangeCodeAvailableGet1);
                if((dirtyFlags & 0x3008L) != 0) {
                    if(viewModelIsChangeCodeAvailableGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                // read viewModel.isChangeCodeAvailable.get().booleanValue() ? View.VISIBLE : View.GONE
                viewModelIsChangeCodeAvailableViewVISIBLEViewGONE = ((viewModelIsChangeCodeAvailableGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x3010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userCode5
                        viewModelUserCode5 = viewModel.getUserCode5();
                    }
                    updateRegistration(4, viewModelUserCode5);


                    if (viewModelUserCode5 != null) {
                        // read viewModel.userCode5.get()
                        viewModelUserCode5Get = viewModelUserCode5.get();
                    }
            }
            if ((dirtyFlags & 0x3020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userCode2
                        viewModelUserCode2 = viewModel.getUserCode2();
                    }
                    updateRegistration(5, viewModelUserCode2);


                    if (viewModelUserCode2 != null) {
                        // read viewModel.userCode2.get()
                        viewModelUserCode2Get = viewModelUserCode2.get();
                    }
            }
            // One flag yields two values. For example, true gives alpha 0.8 and a VISIBLE progress
            // bar, while false or null gives alpha 1.0 and GONE.
            if ((dirtyFlags & 0x3040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isUpdatingCode
                        viewModelIsUpdatingCode = viewModel.isUpdatingCode();
                    }
                    updateRegistration(6, viewModelIsUpdatingCode);


                    if (viewModelIsUpdatingCode != null) {
                        // read viewModel.isUpdatingCode.get()
                        viewModelIsUpdatingCodeGet1 = viewModelIsUpdatingCode.get();
                    }
                    // read viewModel.isUpdatingCode.get().booleanValue()
                    viewModelIsUpdatingCodeGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsUpdatingCodeGet1);
                if((dirtyFlags & 0x3040L) != 0) {
                    if(viewModelIsUpdatingCodeGet) {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x10000000L;
                    }
                }


                // read viewModel.isUpdatingCode.get().booleanValue() ? View.VISIBLE : View.GONE
                viewModelIsUpdatingCodeViewVISIBLEViewGONE = ((viewModelIsUpdatingCodeGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.isUpdatingCode.get().booleanValue() ? 0.8f : 1.0f
                viewModelIsUpdatingCodeFloat08fFloat10f = ((viewModelIsUpdatingCodeGet) ? (0.8f) : (1.0f));
            }
            if ((dirtyFlags & 0x3080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userCode4
                        viewModelUserCode4 = viewModel.getUserCode4();
                    }
                    updateRegistration(7, viewModelUserCode4);


                    if (viewModelUserCode4 != null) {
                        // read viewModel.userCode4.get()
                        viewModelUserCode4Get = viewModelUserCode4.get();
                    }
            }
            // One flag yields four visibilities. When true: ivCode GONE, tvFillCode VISIBLE,
            // ivHideCode INVISIBLE, ivShowCode VISIBLE. When false or null, each of these flips.
            if ((dirtyFlags & 0x3100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isShowUserCode
                        viewModelIsShowUserCode = viewModel.isShowUserCode();
                    }
                    updateRegistration(8, viewModelIsShowUserCode);


                    if (viewModelIsShowUserCode != null) {
                        // read viewModel.isShowUserCode.get()
                        viewModelIsShowUserCodeGet1 = viewModelIsShowUserCode.get();
                    }
                    // read viewModel.isShowUserCode.get().booleanValue()
                    viewModelIsShowUserCodeGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsShowUserCodeGet1);
                if((dirtyFlags & 0x3100L) != 0) {
                    if(viewModelIsShowUserCodeGet) {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x80000000L;
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x40000000L;
                            dirtyFlags |= 0x400000000L;
                    }
                }


                // read viewModel.isShowUserCode.get().booleanValue() ? View.VISIBLE : View.GONE
                viewModelIsShowUserCodeViewVISIBLEViewGONE = ((viewModelIsShowUserCodeGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.isShowUserCode.get().booleanValue() ? View.INVISIBLE : View.VISIBLE
                viewModelIsShowUserCodeViewINVISIBLEViewVISIBLE = ((viewModelIsShowUserCodeGet) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read viewModel.isShowUserCode.get().booleanValue() ? View.GONE : View.VISIBLE
                viewModelIsShowUserCodeViewGONEViewVISIBLE = ((viewModelIsShowUserCodeGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.isShowUserCode.get().booleanValue() ? View.VISIBLE : View.INVISIBLE
                viewModelIsShowUserCodeViewVISIBLEViewINVISIBLE = ((viewModelIsShowUserCodeGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // Null and the empty string both count as having no error. For example, "" gives
            // length 0, so the result is false and the view is GONE, while a three-character
            // message gives true and VISIBLE.
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.updateUserCodeError
                        viewModelUpdateUserCodeError = viewModel.getUpdateUserCodeError();
                    }
                    updateRegistration(9, viewModelUpdateUserCodeError);


                    if (viewModelUpdateUserCodeError != null) {
                        // read viewModel.updateUserCodeError.get()
                        viewModelUpdateUserCodeErrorGet = viewModelUpdateUserCodeError.get();
                    }


                    // read viewModel.updateUserCodeError.get().length() > 0
                    viewModelUpdateUserCodeErrorLengthInt0 = ((viewModelUpdateUserCodeErrorGet != null) ? (viewModelUpdateUserCodeErrorGet.length()) : (0)) > 0;
                if((dirtyFlags & 0x3200L) != 0) {
                    if(viewModelUpdateUserCodeErrorLengthInt0) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }


                // read viewModel.updateUserCodeError.get().length() > 0 ? View.VISIBLE : View.GONE
                viewModelUpdateUserCodeErrorLengthInt0ViewVISIBLEViewGONE = ((viewModelUpdateUserCodeErrorLengthInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // A null string counts as length 0. For example, a length of 5 gives >4 true and >5
            // false, so fl5 is VISIBLE and fl6 is GONE. A length of 6 shows both, and a length of
            // 4 or less hides both.
            if ((dirtyFlags & 0x3400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mUserCode
                        viewModelMUserCode = viewModel.getMUserCode();
                    }
                    updateRegistration(10, viewModelMUserCode);


                    if (viewModelMUserCode != null) {
                        // read viewModel.mUserCode.get()
                        viewModelMUserCodeGet = viewModelMUserCode.get();
                    }


                    // read viewModel.mUserCode.get().length()
                    viewModelMUserCodeLength = ((viewModelMUserCodeGet != null) ? (viewModelMUserCodeGet.length()) : (0));
                    // read viewModel.mUserCode.get().length() > 5
                    viewModelMUserCodeLengthInt5 = viewModelMUserCodeLength > 5;
                    // read viewModel.mUserCode.get().length() > 4
                    viewModelMUserCodeLengthInt4 = viewModelMUserCodeLength > 4;
                if((dirtyFlags & 0x3400L) != 0) {
                    if(viewModelMUserCodeLengthInt5) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x3400L) != 0) {
                    if(viewModelMUserCodeLengthInt4) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                // read viewModel.mUserCode.get().length() > 5 ? View.VISIBLE : View.GONE
                viewModelMUserCodeLengthInt5ViewVISIBLEViewGONE = ((viewModelMUserCodeLengthInt5) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.mUserCode.get().length() > 4 ? View.VISIBLE : View.GONE
                viewModelMUserCodeLengthInt4ViewVISIBLEViewGONE = ((viewModelMUserCodeLengthInt4) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x3800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userCode6
                        viewModelUserCode6 = viewModel.getUserCode6();
                    }
                    updateRegistration(11, viewModelUserCode6);


                    if (viewModelUserCode6 != null) {
                        // read viewModel.userCode6.get()
                        viewModelUserCode6Get = viewModelUserCode6.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x2000L) != 0) {

            // The listener object never changes, so it is attached only on a full refresh and not
            // on each field change; it reads the view model when the click happens.
            this.clUserCode.setOnClickListener(mCallback66);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            // fl5 depends on a length above 4 and fl6 on a length above 5, so fl6 can only be
            // visible when fl5 is too.
            this.fl5.setVisibility(viewModelMUserCodeLengthInt4ViewVISIBLEViewGONE);
            this.fl6.setVisibility(viewModelMUserCodeLengthInt5ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            // The ImageViews and the TextViews get opposite values, so exactly one of each
            // numbered pair is shown and the other is GONE.
            this.ivCode1.setVisibility(viewModelIsShowUserCodeViewGONEViewVISIBLE);
            this.ivCode2.setVisibility(viewModelIsShowUserCodeViewGONEViewVISIBLE);
            this.ivCode3.setVisibility(viewModelIsShowUserCodeViewGONEViewVISIBLE);
            this.ivCode4.setVisibility(viewModelIsShowUserCodeViewGONEViewVISIBLE);
            this.ivCode5.setVisibility(viewModelIsShowUserCodeViewGONEViewVISIBLE);
            this.ivCode6.setVisibility(viewModelIsShowUserCodeViewGONEViewVISIBLE);
            // The two icons swap between VISIBLE and INVISIBLE rather than GONE, so each keeps its
            // layout space while hidden.
            this.ivHideCode.setVisibility(viewModelIsShowUserCodeViewINVISIBLEViewVISIBLE);
            this.ivShowCode.setVisibility(viewModelIsShowUserCodeViewVISIBLEViewINVISIBLE);
            this.tvFillCode1.setVisibility(viewModelIsShowUserCodeViewVISIBLEViewGONE);
            this.tvFillCode2.setVisibility(viewModelIsShowUserCodeViewVISIBLEViewGONE);
            this.tvFillCode3.setVisibility(viewModelIsShowUserCodeViewVISIBLEViewGONE);
            this.tvFillCode4.setVisibility(viewModelIsShowUserCodeViewVISIBLEViewGONE);
            this.tvFillCode5.setVisibility(viewModelIsShowUserCodeViewVISIBLEViewGONE);
            this.tvFillCode6.setVisibility(viewModelIsShowUserCodeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            // GONE while loading, so the scroll area and its contents take no space until loading
            // ends.
            this.mboundView1.setVisibility(viewModelIsLoadingViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            // Both views follow the same flag, so they always appear and disappear together.
            this.mboundView19.setVisibility(viewModelIsChangeCodeAvailableViewVISIBLEViewGONE);
            this.mboundView23.setVisibility(viewModelIsChangeCodeAvailableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            // View.setAlpha exists only from API level 11, so on older platforms only the progress
            // bar responds to the updating flag.
            if (getBuildSdkInt() >= 11) {
                this.mboundView20.setAlpha(viewModelIsUpdatingCodeFloat08fFloat10f);
            }
            this.pbCodeLoading.setVisibility(viewModelIsUpdatingCodeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            // Each text view has its own mask, so a change to one userCode field rewrites only its
            // own TextView unless a broad bit is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFillCode1, viewModelUserCode1Get);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFillCode2, viewModelUserCode2Get);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFillCode3, viewModelUserCode3Get);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFillCode4, viewModelUserCode4Get);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFillCode5, viewModelUserCode5Get);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFillCode6, viewModelUserCode6Get);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            // The text and the visibility come from the same string read, so the error view is
            // shown exactly when it holds at least one character.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUpdateUserCodeError, viewModelUpdateUserCodeErrorGet);
            this.tvUpdateUserCodeError.setVisibility(viewModelUpdateUserCodeErrorLengthInt0ViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ru.renrador.myalarm.ui.settings.ObjectSettingsViewModel viewModel = mViewModel;



        // Uses a local copy of mViewModel, so the null check and the call use the same object even
        // if setViewModel runs in between. sourceId is not checked because only one callback, id
        // 1, exists.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // With no view model the click does nothing.
            viewModel.showUserCode();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
