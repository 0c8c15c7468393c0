/*
 * Binds the landscape camera screen. It holds a CameraViewModel and a Configuration, watches three
 * observable fields of the view model, and turns them into visibility, text and click handlers on
 * the inflated views. Setters and field callbacks only OR bits into mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits, then updates only the views whose
 * mask overlaps them. Bits 0x1, 0x2 and 0x4 stand for the camera name, canGoNext and
 * canGoPrevious; 0x8 is the configuration, 0x10 the view model and 0x20 a full refresh. Clicks go
 * through _internalCallbackOnClick, which forwards by source id to the current view model.
 */
package ru.renrador.myalarm.databinding;

import android.content.res.Configuration;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.renrador.myalarm.generated.callback.OnClickListener;
import ru.renrador.myalarm.ui.camera.CameraViewModel;

/**
 * Implements OnClickListener.Listener so that the four click wrappers built in the constructor can
 * call back into _internalCallbackOnClick with their own source id.
 */
public class ActivityCameraBindingLandImpl extends ActivityCameraBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the bindings-array slot that the constructor casts for that key. For
        // example, the pair with value 14 fills bindings[14], which becomes the first LinearLayout
        // handed to the superclass. Values run from 8 to 23; slots 0 to 7 hold the root, the
        // control layout and the six views this class keeps for itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362268, 8);
        sViewsWithIds.put(2131362676, 9);
        sViewsWithIds.put(2131362258, 10);
        sViewsWithIds.put(2131362395, 11);
        sViewsWithIds.put(2131362238, 12);
        sViewsWithIds.put(2131362666, 13);
        sViewsWithIds.put(2131361963, 14);
        sViewsWithIds.put(2131362252, 15);
        sViewsWithIds.put(2131362264, 16);
        sViewsWithIds.put(2131362505, 17);
        sViewsWithIds.put(2131362506, 18);
        sViewsWithIds.put(2131362365, 19);
        sViewsWithIds.put(2131361996, 20);
        sViewsWithIds.put(2131362278, 21);
        sViewsWithIds.put(2131362012, 22);
        sViewsWithIds.put(2131362279, 23);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView2;
    @NonNull
    private final FrameLayout mboundView3;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final FrameLayout mboundView7;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback68;
    @Nullable
    private final View.OnClickListener mCallback69;
    @Nullable
    private final View.OnClickListener mCallback67;
    @Nullable
    private final View.OnClickListener mCallback70;

    public ActivityCameraBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 24-slot array, indices 0 to 23, which matches the highest index cast
        // in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityCameraBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, matching registration ids 0, 1 and 2 in
        // executeBindings and onFieldChange. Three view parameters receive null, so those
        // superclass fields stay null in this binding.
        super(bindingComponent, root, 3
            , (LinearLayout) bindings[14]
            , (ConstraintLayout) bindings[20]
            , (ConstraintLayout) bindings[22]
            , (ConstraintLayout) bindings[1]
            , (FrameLayout) bindings[12]
            , null
            , null
            , null
            , (FrameLayout) bindings[15]
            , (FrameLayout) bindings[10]
            , (ConstraintLayout) bindings[16]
            , (FrameLayout) bindings[8]
            , (ImageView) bindings[21]
            , (ImageView) bindings[23]
            , (ImageView) bindings[19]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[18]
            , (ProgressBar) bindings[13]
            , (FrameLayout) bindings[9]
            );
        // The control layout at slot 1 and the seven views below are the views executeBindings
        // writes to. Each one is kept in a field and has its tag cleared once mapping is done.
        this.controlLayout.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        // Tags the root with this binding so that the binding can later be found from the view.
        setRootTag(root);
        // listeners
        mCallback68 = new OnClickListener(this, 2);
        mCallback69 = new OnClickListener(this, 3);
        mCallback67 = new OnClickListener(this, 1);
        mCallback70 = new OnClickListener(this, 4);
        // Must run after the wrappers exist, because the first pass attaches them when bit 0x20 is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setConfiguration((Configuration) variable);
        }
        else if (29 == variableId) {
            setViewModel((CameraViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConfiguration(@Nullable Configuration Configuration) {
        this.mConfiguration = Configuration;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable CameraViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCameraName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsShowRightControl((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsShowLeftControl((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1 and reports a change; any other field id is ignored.
     */
    private boolean onChangeViewModelCameraName(ObservableField<String> ViewModelCameraName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowRightControl(ObservableField<Boolean> ViewModelIsShowRightControl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowLeftControl(ObservableField<Boolean> ViewModelIsShowLeftControl, int fieldId) {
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
        // Copies and zeroes the flags inside the lock. A change that arrives during this pass then
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals, so the whole pass sees a single configuration and a
        // single view model even if a setter runs meanwhile.
        Configuration configuration = mConfiguration;
        Boolean viewModelIsShowRightControlGet = false;
        CameraViewModel viewModel = mViewModel;
        Boolean viewModelIsShowLeftControlGet = false;
        String viewModelCameraNameGet = null;
        ObservableField<String> viewModelCameraName = null;
        boolean isLandscape = false;
        int landscapeVisibility = 0;
        ObservableField<Boolean> viewModelIsShowRightControl = null;
        ObservableField<Boolean> viewModelIsShowLeftControl = null;
        boolean isPortrait = false;
        int portraitVisibility = 0;

        // Orientation values 2 and 1 are Configuration's landscape and portrait constants. With no
        // configuration the orientation is 0, so both flags stay false.
        if ((dirtyFlags & 0x28L) != 0) {
                    // read configuration.orientation, 0 without a configuration
                    int orientation = (configuration != null) ? configuration.orientation : 0;
                    isLandscape = orientation == 2;
                    isPortrait = orientation == 1;
            if((dirtyFlags & 0x28L) != 0) {
                if(isLandscape) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x28L) != 0) {
                if(isPortrait) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

                // Example: orientation 2 makes landscapeVisibility VISIBLE and portraitVisibility
                // GONE, so mboundView5 shows and mboundView4 hides. With orientation 0 both views
                // are GONE.
                landscapeVisibility = isLandscape ? View.VISIBLE : View.GONE;
                portraitVisibility = isPortrait ? View.VISIBLE : View.GONE;
        }
        // 0x37 covers the three field bits, the view model bit and the full-refresh bit. Each
        // inner block reruns only for its own field bit, 0x10 or 0x20.
        if ((dirtyFlags & 0x37L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.currentCameraName
                            viewModelCameraName = viewModel.currentCameraName;
                        }
                        // Points slot 0 at the current field. When there is no view model, null is
                        // passed, so the old registration is dropped and a discarded model's field
                        // no longer triggers rebinds.
                        updateRegistration(0, viewModelCameraName);


                        if (viewModelCameraName != null) {
                            // read ViewModel.currentCameraName.get()
                            viewModelCameraNameGet = viewModelCameraName.get();
                        }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.canGoNext
                            viewModelIsShowRightControl = viewModel.canGoNext;
                        }
                        updateRegistration(1, viewModelIsShowRightControl);


                        // get() may return null. The safeUnbox call below maps null to false, so
                        // mboundView7 is hidden when canGoNext holds null or when no view model is
                        // set.
                        if (viewModelIsShowRightControl != null) {
                            // read ViewModel.canGoNext.get()
                            viewModelIsShowRightControlGet = viewModelIsShowRightControl.get();
                        }
                if((dirtyFlags & 0x32L) != 0) {
                    if(ViewDataBinding.safeUnbox(viewModelIsShowRightControlGet)) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.canGoNext.get())
                        viewModelIsShowRightControlGet = ViewDataBinding.safeUnbox(viewModelIsShowRightControlGet);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.canGoPrevious
                            viewModelIsShowLeftControl = viewModel.canGoPrevious;
                        }
                        updateRegistration(2, viewModelIsShowLeftControl);


                        // Same pattern as canGoNext, using slot 2. A null or false result hides
                        // mboundView2.
                        if (viewModelIsShowLeftControl != null) {
                            // read ViewModel.canGoPrevious.get()
                            viewModelIsShowLeftControlGet = viewModelIsShowLeftControl.get();
                        }
                if((dirtyFlags & 0x34L) != 0) {
                    if(ViewDataBinding.safeUnbox(viewModelIsShowLeftControlGet)) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.canGoPrevious.get())
                        viewModelIsShowLeftControlGet = ViewDataBinding.safeUnbox(viewModelIsShowLeftControlGet);
            }
        }
        // batch finished

        if ((dirtyFlags & 0x20L) != 0) {
            // Listeners are attached only on a full refresh. The wrappers never change, and they
            // read mViewModel when clicked, so a new view model needs no rewiring.
            this.controlLayout.setOnClickListener(mCallback67);
            this.mboundView2.setOnClickListener(mCallback68);
            this.mboundView3.setOnClickListener(mCallback69);
            this.mboundView7.setOnClickListener(mCallback70);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // mboundView2, whose click scrolls to the previous camera, is shown only when
            // canGoPrevious is true.
            this.mboundView2.setVisibility(((viewModelIsShowLeftControlGet) ? View.VISIBLE : View.GONE));
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.mboundView4.setVisibility(portraitVisibility);
            this.mboundView5.setVisibility(landscapeVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // When there is no view model or no name field, viewModelCameraNameGet stays null and
            // null is passed to setText.
            TextViewBindingAdapter.setText(this.mboundView6, viewModelCameraNameGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // mboundView7, whose click scrolls to the next camera, is shown only when canGoNext is
            // true.
            this.mboundView7.setVisibility(((viewModelIsShowRightControlGet) ? View.VISIBLE : View.GONE));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // localize variables for thread safety
        CameraViewModel viewModel = mViewModel;

        // With no view model, every case does nothing. Example: a tap on mboundView7 arrives with
        // source id 4 and calls scrollToNextCamera.
        switch(sourceId) {
            case 1: {
                if (viewModel != null) {
                    viewModel.stopRotateTimer();
                }
                break;
            }
            case 4: {
                if (viewModel != null) {
                    viewModel.scrollToNextCamera();
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.scrollToPreviousCamera();
                }
                break;
            }
            case 3: {
                if (viewModel != null) {
                    viewModel.onScreenRotated();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
