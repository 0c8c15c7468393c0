/*
 * Binds the camera screen's views to a CameraViewModel and the current Configuration, and sends
 * the screen's clicks back to the view model. Setters and observable-field callbacks only set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, then updates only the views whose inputs changed. Three observable fields of the view
 * model (camera name, canGoNext, canGoPrevious) are registered as local fields 0, 1 and 2, so
 * changes to them come back in through onFieldChange. Clicks go through four listeners that the
 * constructor creates once and that the first full binding pass attaches.
 */
package ru.renrador.myalarm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.renrador.myalarm.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so all four click listeners route through the single switch in
 * _internalCallbackOnClick.
 */
public class ActivityCameraBindingImpl extends ActivityCameraBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has nothing extra to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // view ids without bindings, mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362258, 8);
        sViewsWithIds.put(2131362268, 9);
        sViewsWithIds.put(2131362676, 10);
        sViewsWithIds.put(2131362395, 11);
        sViewsWithIds.put(2131362238, 12);
        sViewsWithIds.put(2131362666, 13);
        sViewsWithIds.put(2131361963, 14);
        sViewsWithIds.put(2131362252, 15);
        sViewsWithIds.put(2131362264, 16);
        sViewsWithIds.put(2131362505, 17);
        sViewsWithIds.put(2131362506, 18);
        sViewsWithIds.put(2131362365, 19);
        sViewsWithIds.put(2131362012, 20);
        sViewsWithIds.put(2131362279, 21);
    }
    /**
     * Bit map of pending work: 0x1 camera name, 0x2 canGoNext, 0x4 canGoPrevious, 0x8
     * configuration, 0x10 view model, 0x20 full rebind. The constructor's invalidateAll call
     * replaces this all-ones start value with 0x20.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    /**
     * mboundView4 and mboundView5 are the two orientation indicators; executeBindings shows the
     * first only in portrait and the second only in landscape.
     */
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    /**
     * Receives the current camera name through TextViewBindingAdapter.setText.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Each listener carries the source id that _internalCallbackOnClick switches on: mCallback2 is
     * 1, mCallback3 is 2, mCallback4 is 3, mCallback5 is 4.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ActivityCameraBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the number of slots in the bindings array: indices 0 to 7 are views bound by this
        // class and 8 to 21 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observable local fields, matching registration ids 0 to 2 in
        // executeBindings; the two null arguments fill clCameraWarning and flag, which have no
        // view in this layout.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) null
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.FrameLayout) bindings[10]
            );
        // Clears the tags that mapBindings used to locate these bound views.
        this.controlLayout.setTag(null);
        this.flCameraMain.setTag(null);
        this.flControlLeft.setTag(null);
        this.flControlRight.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        mCallback5 = new OnClickListener(this, 4);
        mCallback4 = new OnClickListener(this, 3);
        mCallback3 = new OnClickListener(this, 2);
        // Sets only the 0x20 bit, which is part of every mask tested in executeBindings, so the
        // first pass computes and applies every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x20 alone already selects every update.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the full-rebind bit, means executeBindings still has
            // work to apply.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match the ones the two setters pass to notifyPropertyChanged; any other id
        // leaves both variables untouched and yields false.
        if (4 == variableId) {
            setConfiguration((android.content.res.Configuration) variable);
        }
        else if (29 == variableId) {
            setViewModel((ru.renrador.myalarm.ui.camera.CameraViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConfiguration(@Nullable android.content.res.Configuration Configuration) {
        this.mConfiguration = Configuration;
        synchronized(this) {
            // Marks only the orientation-dependent views for refresh, then notifies observers of
            // property 4 before scheduling the pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ru.renrador.myalarm.ui.camera.CameraViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is part of the camera name, canGoNext and canGoPrevious masks, so a new
            // view model makes the next pass re-read and re-register all three fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings; each case casts
        // to the field type registered under that id.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCameraName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsShowRightControl((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsShowLeftControl((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCameraName(androidx.databinding.ObservableField<java.lang.String> ViewModelCameraName, int fieldId) {
        // Only fieldId 0 counts as a change here; any other id leaves the flags untouched and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowRightControl(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsShowRightControl, int fieldId) {
        // Same rule as above, setting 0x2 so that only the right control's visibility is
        // recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowLeftControl(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsShowLeftControl, int fieldId) {
        // Same rule again, setting 0x4 for the left control's visibility.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means changes that arrive during
            // this pass set fresh bits for a later pass and are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.content.res.Configuration configuration = mConfiguration;
        ru.renrador.myalarm.ui.camera.CameraViewModel viewModel = mViewModel;
        boolean isShowRightControl = false;
        int viewModelIsShowLeftControlViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsShowRightControl = null;
        int viewModelIsShowRightControlViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsShowLeftControl = null;
        boolean isShowLeftControl = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelCameraName = null;
        java.lang.String camera_name = null;
        int configurationOrientationInt1ViewVISIBLEViewGONE = 0;
        int configurationOrientation = 0;
        boolean configurationOrientationInt1 = false;
        boolean configurationOrientationInt2 = false;
        int configurationOrientationInt2ViewVISIBLEViewGONE = 0;

            // 0x28 covers a configuration change or a full rebind. A null configuration reads as
            // orientation 0, so both indicators become GONE. Orientation 1 (portrait) shows
            // mboundView4 and orientation 2 (landscape) shows mboundView5.
            if ((dirtyFlags & 0x28L) != 0) {

                    // read configuration.orientation
                    configurationOrientation = ((configuration != null) ? configuration.orientation : 0);
                    // read configuration.orientation == 2
                    configurationOrientationInt2 = configurationOrientation == 2;
                    // read configuration.orientation == 1
                    configurationOrientationInt1 = configurationOrientation == 1;
                if((dirtyFlags & 0x28L) != 0) {
                        if(configurationOrientationInt2) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                }
                if((dirtyFlags & 0x28L) != 0) {
                        if(configurationOrientationInt1) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                }

                    // read (configuration.orientation == 2) ? View.VISIBLE : View.GONE
                    configurationOrientationInt2ViewVISIBLEViewGONE = ((configurationOrientationInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read (configuration.orientation == 1) ? View.VISIBLE : View.GONE
                    configurationOrientationInt1ViewVISIBLEViewGONE = ((configurationOrientationInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x37 matches any of the three field bits, the view model bit or the full-rebind bit;
            // a configuration change alone skips this block.
            if ((dirtyFlags & 0x37L) != 0) {

                if ((dirtyFlags & 0x31L) != 0) {

                        // read (viewModel != null) ? viewModel.currentCameraName : null
                        viewModelCameraName = ((viewModel != null) ? viewModel.currentCameraName : null);
                        // Points registration slot 0 at the current field, or at nothing when
                        // viewModel is null; camera_name stays null when either the view model or
                        // its field is missing.
                        updateRegistration(0, viewModelCameraName);

                        if (viewModelCameraName != null) {
                            // read viewModel.currentCameraName.get()
                            camera_name = viewModelCameraName.get();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        // read (viewModel != null) ? viewModel.canGoNext : null
                        viewModelIsShowRightControl = ((viewModel != null) ? viewModel.canGoNext : null);
                        // A missing view model or field unboxes to false, so the right control
                        // gets GONE; for example, canGoNext holding true gives VISIBLE.
                        updateRegistration(1, viewModelIsShowRightControl);

                        // read viewModel.canGoNext.get()
                        isShowRightControl = ViewDataBinding.safeUnbox((viewModelIsShowRightControl != null) ? viewModelIsShowRightControl.get() : null);
                    if((dirtyFlags & 0x32L) != 0) {
                            if(isShowRightControl) {
                                    dirtyFlags |= 0x80L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                            }
                    }

                    // read viewModel.canGoNext.get() ? View.VISIBLE : View.GONE
                    viewModelIsShowRightControlViewVISIBLEViewGONE = ((isShowRightControl) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        // read (viewModel != null) ? viewModel.canGoPrevious : null
                        viewModelIsShowLeftControl = ((viewModel != null) ? viewModel.canGoPrevious : null);
                        // Same handling for canGoPrevious under slot 2: null or false hides the
                        // left control with GONE.
                        updateRegistration(2, viewModelIsShowLeftControl);

                        // read viewModel.canGoPrevious.get()
                        isShowLeftControl = ViewDataBinding.safeUnbox((viewModelIsShowLeftControl != null) ? viewModelIsShowLeftControl.get() : null);
                    if((dirtyFlags & 0x34L) != 0) {
                            if(isShowLeftControl) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                    }

                    // read viewModel.canGoPrevious.get() ? View.VISIBLE : View.GONE
                    viewModelIsShowLeftControlViewVISIBLEViewGONE = ((isShowLeftControl) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            // Listeners are attached only on a full rebind, since they never change after
            // construction; each one forwards its own source id to _internalCallbackOnClick.
            if ((dirtyFlags & 0x20L) != 0) {

                this.controlLayout.setOnClickListener(mCallback2);
                this.flControlLeft.setOnClickListener(mCallback3);
                this.flControlRight.setOnClickListener(mCallback5);
                this.mboundView3.setOnClickListener(mCallback4);
            }
            // Each view is touched only when a bit feeding its value is set, so an unrelated
            // change such as a new camera name leaves the controls' visibility alone.
            if ((dirtyFlags & 0x34L) != 0) {

                this.flControlLeft.setVisibility(viewModelIsShowLeftControlViewVISIBLEViewGONE);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                this.flControlRight.setVisibility(viewModelIsShowRightControlViewVISIBLEViewGONE);
            }
            if ((dirtyFlags & 0x28L) != 0) {

                this.mboundView4.setVisibility(configurationOrientationInt1ViewVISIBLEViewGONE);
                this.mboundView5.setVisibility(configurationOrientationInt2ViewVISIBLEViewGONE);
            }
            // Runs for a camera name change, a new view model or a full rebind; camera_name is
            // null unless both the view model and its field are present.
            if ((dirtyFlags & 0x31L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, camera_name);
            }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every case reads mViewModel at click time and does nothing while it is null. Source 1
        // comes from controlLayout, 2 from flControlLeft, 3 from mboundView3 and 4 from
        // flControlRight, as wired in executeBindings.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ru.renrador.myalarm.ui.camera.CameraViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // A tap on controlLayout stops the view model's rotate timer.
                    viewModel.stopRotateTimer();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ru.renrador.myalarm.ui.camera.CameraViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {


                    // The left control moves to the previous camera; executeBindings hides it with
                    // GONE while canGoPrevious is false or missing.
                    viewModel.scrollToPreviousCamera();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ru.renrador.myalarm.ui.camera.CameraViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Tapping mboundView3 reports a rotation to the view model.
                    viewModel.onScreenRotated();
                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ru.renrador.myalarm.ui.camera.CameraViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {


                    // The right control advances to the next camera and is hidden the same way
                    // when canGoNext is false or missing.
                    viewModel.scrollToNextCamera();
                }
                break;
            }
        }
    }
}
