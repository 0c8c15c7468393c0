/*
 * Binds the main activity layout to a MainViewModel. The constructor collects the layout's views
 * into a 19-slot array, hands most of them to the superclass and schedules a full bind. Replacing
 * the view model, or changing its noData, phone or avatarUserUrl observable fields, sets bits in
 * mDirtyFlags. executeBindings then takes and clears those bits under the lock, reads only the
 * affected fields, re-registers their observers, and updates the photo, a frame's visibility and a
 * text view. A click on the view in slot 4 goes to _internalCallbackOnClick, which asks the
 * current view model to reload settings and objects.
 */
package ru.renrador.myalarm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.renrador.myalarm.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so the shared click callback, created with source id 1, can
 * call back into _internalCallbackOnClick.
 */
public class MainActivityBindingImpl extends MainActivityBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other binding layouts, so there is nothing to pass for included
        // layouts.
        sIncludes = null;
        // Maps view ids that carry no binding expression to fixed slots 5 to 18 of the bindings
        // array; slots 0 to 4 are filled from the views the layout tags for binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ru.renrador.myalarm.R.id.pbObjectDataLoading, 5);
        sViewsWithIds.put(ru.renrador.myalarm.R.id.banner, 6);
        sViewsWithIds.put(ru.renrador.myalarm.R.id.bg, 7);
        sViewsWithIds.put(ru.renrador.myalarm.R.id.logo, 8);
        sViewsWithIds.put(ru.renrador.myalarm.R.id.bgSelect, 9);
        sViewsWithIds.put(ru.renrador.myalarm.R.id.btnGo, 10);
        sViewsWithIds.put(ru.renrador.myalarm.R.id.btnNavBack, 11);
        sViewsWithIds.put(ru.renrador.myalarm.R.id.changeObjectLayout, 12);
        sViewsWithIds.put(ru.renrador.myalarm.R.id.clChangeObject, 13);
        sViewsWithIds.put(ru.renrador.myalarm.R.id.code, 14);
        sViewsWithIds.put(ru.renrador.myalarm.R.id.code_container, 15);
        sViewsWithIds.put(ru.renrador.myalarm.R.id.ivBell, 16);
        sViewsWithIds.put(ru.renrador.myalarm.R.id.ivPen, 17);
        sViewsWithIds.put(ru.renrador.myalarm.R.id.btnCancel, 18);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback71;

    public MainActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array size: the highest slot, 18, plus one, and the private constructor reads
        // every slot from 0 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private MainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable fields this binding watches, matching local field ids 0 to
        // 2 in onFieldChange. The views are passed in the superclass's parameter order, and each
        // slot must hold the cast type or a ClassCastException is thrown.
        super(bindingComponent, root, 3
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        // The views found through binding tags (slots 0 to 4) have those tags cleared once they
        // are captured.
        this.ivPhoto.setTag(null);
        this.main.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.textView4.setTag(null);
        // Stores this binding on the root view so the data binding library can find it again from
        // that view.
        setRootTag(root);
        // listeners
        mCallback71 = new OnClickListener(this, 1);
        // invalidateAll sets flag 0x10, which is part of every mask in executeBindings (0x19,
        // 0x1a, 0x1c). The first bind therefore attaches the click listener and reads all three
        // fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: any pending bits are replaced by 0x10 alone,
                // which still reaches every branch of executeBindings.
                mDirtyFlags = 0x10L;
        }
        // Schedules executeBindings instead of running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still pending; executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 29 is accepted; any other id returns false and changes nothing. A non-null
        // variable that is not a MainViewModel makes the cast throw.
        boolean variableSet = true;
        // 29: id of the viewModel variable
        if (29 == variableId) {
            setViewModel((ru.renrador.myalarm.ui.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.renrador.myalarm.ui.main.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Flag 0x8 is in all three read masks (0x19, 0x1a, 0x1c), so a new view model re-reads
        // noData, phone and avatarUserUrl. It is not in 0x10, so the click listener is not
        // attached again.
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Reports the viewModel property (id 29) as changed to this binding's own observers before
        // the rebind is scheduled.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 for noData,
        // 1 for phone, 2 for avatarUserUrl. Other ids return false, which schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNoData((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelAvatarUserUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNoData(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelNoData, int fieldId) {
        // Only fieldId 0, the catch-all id that ObservableField reports on set, marks noData
        // dirty; returning true lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(androidx.databinding.ObservableField<java.lang.String> ViewModelPhone, int fieldId) {
        // Same rule as for noData, marking flag 0x2 so the title text is rebuilt.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvatarUserUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelAvatarUserUrl, int fieldId) {
        // Same rule again, marking flag 0x4 so the photo is reloaded.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPhoneGetValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAvatarUserUrl = null;
        java.lang.Boolean viewModelNoDataGetValue = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelNoData = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;
        java.lang.String viewModelAvatarUserUrlGetValue = null;
        int viewModelNoDataBooleanVisibile = 0;
        ru.renrador.myalarm.ui.main.MainViewModel viewModel = mViewModel;
        java.lang.String javaLangStringViewModelPhone = null;

        // 0x1f covers flags 0 to 4 of the mapping below; when none of them is set, nothing is read
        // from the view model.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = noData (0x1) | viewModel (0x8) | full rebind (0x10): noData is re-read when
            // its value changed, when the view model was replaced, or on a full rebind.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.noData
                        viewModelNoData = viewModel.noData;
                    }
                    // Moves observer slot 0 to the current field object (or to none when it is
                    // null), so later set() calls on it come back through onFieldChange case 0.
                    updateRegistration(0, viewModelNoData);


                    // With no view model, both the field and its value stay null; safeUnbox below
                    // turns null into false, so the frame in slot 3 becomes GONE.
                    if (viewModelNoData != null) {
                        // read viewModel.noData.get()
                        viewModelNoDataGetValue = viewModelNoData.get();
                    }


                    // read ViewModel.noData.get()
                    boolean viewModelNoDataBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNoDataGetValue);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelNoDataBoolean) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read ViewModel.noData.get() ? View.VISIBLE : View.GONE
                    viewModelNoDataBooleanVisibile = ((viewModelNoDataBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1a = phone (0x2) | viewModel | full rebind.
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.phone;
                    }
                    updateRegistration(1, viewModelPhone);


                    // The title is formatted from the viewmodel_phone_title resource even when the
                    // phone value is null, so this path always produces a string for textView4.
                    if (viewModelPhone != null) {
                        // read viewModel.phone.get()
                        viewModelPhoneGetValue = viewModelPhone.get();
                    }


                    // read @java.lang.String/viewmodel_phone_title
                    javaLangStringViewModelPhone = textView4.getResources().getString(ru.renrador.myalarm.R.string.viewmodel_phone_title, viewModelPhoneGetValue);
            }
            // 0x1c = avatarUserUrl (0x4) | viewModel | full rebind.
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.avatarUserUrl
                        viewModelAvatarUserUrl = viewModel.avatarUserUrl;
                    }
                    // Observer slot 2 follows the current avatarUserUrl field, as slot 0 does for
                    // noData.
                    updateRegistration(2, viewModelAvatarUserUrl);


                    if (viewModelAvatarUserUrl != null) {
                        // read viewModel.avatarUserUrl.get()
                        viewModelAvatarUserUrlGetValue = viewModelAvatarUserUrl.get();
                    }
            }
        }
        // All view updates come after all reads, and each uses the same mask as its read, so a
        // view is touched only when its input may have changed. The URL passed here can be null.
        if ((dirtyFlags & 0x1cL) != 0) {

            ImageBindings.loadCircleImage(this.ivPhoto, viewModelAvatarUserUrlGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.mboundView3.setVisibility(viewModelNoDataBooleanVisibile);
        }
        // Only the full-rebind flag attaches the listener. The listener reads mViewModel at click
        // time, so replacing the view model needs no re-attach.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView4.setOnClickListener(mCallback71);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // TextViewBindingAdapter.setText returns early when the new text equals the current
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView4, javaLangStringViewModelPhone);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ru.renrador.myalarm.ui.main.MainViewModel viewModel = mViewModel;



        // mViewModel is read at click time, so a click before setViewModel, or after it was set to
        // null, does nothing. sourceId is not checked because only the callback with id 1 exists.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Settings are loaded before objects, in this order on every click.
            viewModel.loadSettings();
            viewModel.loadObjects();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.noData
        flag 1 (0x2L): viewModel.phone
        flag 2 (0x4L): viewModel.avatarUserUrl
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): ViewModel.noData.get() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): ViewModel.noData.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
