/*
 * Binds a temperature-sensor screen to a TemperatureSensorViewModel, pushing view-model state into
 * view text, colour, visibility and clickability. Edits typed into the sensor-name TextView are
 * pushed back into the view model. One long of dirty bits, guarded by synchronized(this), is
 * shared by every method: setters, field-change callbacks and invalidateAll set bits and request a
 * rebind. executeBindings takes and clears those bits, then touches only the views whose bits were
 * set. Five observable fields are registered in slots 0–4, and a change in any slot reaches its
 * own bit through onFieldChange.
 */
package ru.renrador.myalarm.databinding;

import ru.renrador.myalarm.model.DataModel;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.renrador.myalarm.network.input.TemperatureSensors;
import ru.renrador.myalarm.ui.sensors.temperature.TemperatureSensorViewModel;

public class TemperatureSensorActivityBindingImpl extends TemperatureSensorActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps two view ids to binding-array slots 14 and 15 so mapBindings can place those views
        // by id; the constructor casts these slots to Toolbar and ScrollView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362878, 14);
        sViewsWithIds.put(2131362811, 15);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Visibility follows canChangeThresholds, together with tvChangeThresholdText.
     */
    @NonNull
    private final TextView mboundView11;
    /**
     * Shown only while viewModel.isLoading holds true; GONE otherwise, including when the field or
     * view model is null.
     */
    @NonNull
    private final ProgressBar mboundView13;
    /**
     * Visibility follows canEdit, together with tvChange.
     */
    @NonNull
    private final ImageView mboundView4;
    /**
     * This view and mboundView7 are VISIBLE only when the sensor has a non-null value.
     */
    @NonNull
    private final ConstraintLayout mboundView5;
    @NonNull
    private final View mboundView7;
    // Inverse Binding Event Handlers
    private InverseBindingListener tvSensorNameandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the text of tvSensorName changes and copies the new text into
        // viewModel.sensorDataName. If the view model or that field is null, the edit is dropped.
        // executeBindings attaches this listener only on a full invalidation (bit 0x80).
        @Override
        public void onChange() {
            // Inverse of viewModel.sensorDataName
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvSensorName);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.sensorDataName
            ObservableField<String> viewModelSensorDataName = null;
            // viewModel.sensorDataName != null
            boolean viewModelSensorDataNameCallbackArg_0JavaLangObjectNull = false;
            // viewModel
            TemperatureSensorViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSensorDataName = viewModel.sensorDataName;

                viewModelSensorDataNameCallbackArg_0JavaLangObjectNull = (viewModelSensorDataName) != (null);
                if (viewModelSensorDataNameCallbackArg_0JavaLangObjectNull) {

                    viewModelSensorDataName.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Bit meanings: 0x1 isLoading, 0x2 hintText, 0x4 sensorDataName, 0x8 canEdit, 0x10
     * canChangeThresholds, 0x40 view model replaced, 0x80 full rebind. The constructor's
     * invalidateAll overwrites the initial value with 0x80 before any pass runs.
     */
    private long mDirtyFlags = -1L;

    public TemperatureSensorActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 16-slot array; views are placed by their tag, or
        // by id through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private TemperatureSensorActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, matching cases 0–4 in onFieldChange and the
        // slots used by updateRegistration.
        super(bindingComponent, root, 5
            , (ConstraintLayout) bindings[1]
            , (ScrollView) bindings[15]
            , (Toolbar) bindings[14]
            , (TextView) bindings[3]
            , (TextView) bindings[12]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[10]
            );
        // Tags are needed only to locate views during mapping, so each mapped view's tag is
        // cleared afterwards.
        this.layoutChangeTitle.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (ProgressBar) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (View) bindings[7];
        this.mboundView7.setTag(null);
        this.tvChange.setTag(null);
        this.tvChangeThresholdText.setTag(null);
        this.tvCurrentValue.setTag(null);
        this.tvHighThreshold.setTag(null);
        this.tvLowThreshold.setTag(null);
        this.tvSensorName.setTag(null);
        this.tvTemperatureNotificationHint.setTag(null);
        // setRootTag links the root view back to this binding; invalidateAll then schedules the
        // first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: pending bits are replaced with 0x80, which every group
                // mask in executeBindings contains, so every value is re-read and every view
                // rewritten.
                mDirtyFlags = 0x80L;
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
        // Variable id 5 takes a DataModel and 29 a TemperatureSensorViewModel; a value of the
        // wrong type throws ClassCastException. Any other id returns false, telling the caller
        // this layout has no such variable.
        if (5 == variableId) {
            setData((DataModel) variable);
        }
        else if (29 == variableId) {
            setViewModel((TemperatureSensorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable DataModel Data) {
        this.mData = Data;
    }
    @Override
    public void setViewModel(@Nullable TemperatureSensorViewModel ViewModel) {
        // Bit 0x40 appears in every group mask, so the next pass re-reads and re-registers all
        // fields from the new view model. notifyPropertyChanged(29) informs observers of this
        // binding itself.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. A true result
        // tells the base class the change affects views; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelHintText((ObservableField<Spanned>) object, fieldId);
            case 2 :
                return onChangeViewModelSensorDataName((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelCanEdit((ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelCanChangeThresholds((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(ObservableField<Boolean> ViewModelIsLoading, int fieldId) {
        // ObservableField reports a whole-value change with fieldId 0; any other id is ignored and
        // marks nothing dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHintText(ObservableField<Spanned> ViewModelHintText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSensorDataName(ObservableField<String> ViewModelSensorDataName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanEdit(ObservableField<Boolean> ViewModelCanEdit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanChangeThresholds(ObservableField<Boolean> ViewModelCanChangeThresholds, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are snapshotted and cleared under the lock. A change arriving mid-pass sets
        // fresh bits and causes another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TemperatureSensorViewModel viewModel = mViewModel;
        ObservableField<Boolean> viewModelIsLoading = null;
        Boolean viewModelIsLoadingGet = null;
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;
        ObservableField<Spanned> viewModelHintText = null;
        Spanned viewModelHintTextGet = null;
        ObservableField<String> viewModelSensorDataName = null;
        String viewModelSensorName = null;
        ObservableField<Boolean> viewModelCanEdit = null;
        Boolean viewModelCanEditGet = null;
        boolean viewModelCanEditGetAndroidDatabindingViewDataBindingSafeUnboxViewModelCanEditGet = false;
        int viewModelCanEditViewVISIBLEViewGONE = 0;
        ObservableField<Boolean> viewModelCanChangeThresholds = null;
        Boolean viewModelCanChangeThresholdsGet = null;
        int viewModelCanChangeThresholdsViewVISIBLEViewGONE = 0;
        TemperatureSensors viewModelApiTemperatureSensors = null;
        Float viewModelApiTemperatureSensorsDataViewModelHighThreshold = null;
        Float viewModelApiTemperatureSensorsDataViewModelValue = null;
        Float viewModelApiTemperatureSensorsDataViewModelLowThreshold = null;
        boolean viewModelMIsSensorHasHighLimit = false;
        boolean viewModelMIsSensorHasValue = false;
        boolean viewModelMIsSensorHasLowLimit = false;
        String viewModelValueText = null;
        int viewModelValueVisibility = 0;
        int viewModelHighLimitColor = 0;
        int viewModelLowLimitColor = 0;
        String viewModelHighThresholdText = null;
        String viewModelLowThresholdText = null;
        String viewModelHighLimitText = null;
        String viewModelLowLimitText = null;

        // 0xdf covers bits 0x1–0x10, 0x40 and 0x80, so it is non-zero whenever any
        // view-model-dependent group needs work.
        if ((dirtyFlags & 0xdfL) != 0) {

            // Example: an isLoading change sets only 0x1. 0x1 & 0xc1 is non-zero while 0xc2, 0xc4,
            // 0xc8, 0xd0 and 0xc0 all give zero, so only the progress bar is recomputed and
            // updated.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading;
                    }
                    // Moves slot 0's listener to the current isLoading field, or drops it when the
                    // field or view model is null, so a replaced view model stops driving this
                    // view.
                    updateRegistration(0, viewModelIsLoading);

                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.get()
                        viewModelIsLoadingGet = viewModelIsLoading.get();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.get())
                    boolean viewModelIsLoadingGetAndroidDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGet = ViewDataBinding.safeUnbox(viewModelIsLoadingGet);
                // safeUnbox turns a null Boolean into false, so a missing view model or unset
                // field yields View.GONE.
                if((dirtyFlags & 0xc1L) != 0) {
                        if(viewModelIsLoadingGetAndroidDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGet) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.get()) ? View.VISIBLE : View.GONE
                    viewModelIsLoadingViewVISIBLEViewGONE = ((viewModelIsLoadingGetAndroidDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hintText
                        viewModelHintText = viewModel.hintText;
                    }
                    // Registering in slot 1 makes later hintText changes arrive as bit 0x2.
                    updateRegistration(1, viewModelHintText);

                    if (viewModelHintText != null) {
                        // read viewModel.hintText.get()
                        viewModelHintTextGet = viewModelHintText.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sensorDataName
                        viewModelSensorDataName = viewModel.sensorDataName;
                    }
                    // Registering in slot 2 makes later sensorDataName changes arrive as bit 0x4,
                    // including ones caused by the inverse listener.
                    updateRegistration(2, viewModelSensorDataName);

                    if (viewModelSensorDataName != null) {
                        // read viewModel.sensorDataName.get()
                        viewModelSensorName = viewModelSensorDataName.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canEdit
                        viewModelCanEdit = viewModel.canEdit;
                    }
                    updateRegistration(3, viewModelCanEdit);

                    if (viewModelCanEdit != null) {
                        // read viewModel.canEdit.get()
                        viewModelCanEditGet = viewModelCanEdit.get();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canEdit.get())
                    viewModelCanEditGetAndroidDatabindingViewDataBindingSafeUnboxViewModelCanEditGet = ViewDataBinding.safeUnbox(viewModelCanEditGet);
                // A null canEdit unboxes to false, making the title layout neither clickable nor
                // focusable and hiding mboundView4 and tvChange.
                if((dirtyFlags & 0xc8L) != 0) {
                        if(viewModelCanEditGetAndroidDatabindingViewDataBindingSafeUnboxViewModelCanEditGet) {
                                dirtyFlags |= 0x802000L;
                        }
                        else {
                                dirtyFlags |= 0x401000L;
                        }
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canEdit.get()) ? View.VISIBLE : View.GONE
                    viewModelCanEditViewVISIBLEViewGONE = ((viewModelCanEditGetAndroidDatabindingViewDataBindingSafeUnboxViewModelCanEditGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canChangeThresholds
                        viewModelCanChangeThresholds = viewModel.canChangeThresholds;
                    }
                    updateRegistration(4, viewModelCanChangeThresholds);

                    if (viewModelCanChangeThresholds != null) {
                        // read viewModel.canChangeThresholds.get()
                        viewModelCanChangeThresholdsGet = viewModelCanChangeThresholds.get();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canChangeThresholds.get())
                    boolean viewModelCanChangeThresholdsGetAndroidDatabindingViewDataBindingSafeUnboxViewModelCanChangeThresholdsGet = ViewDataBinding.safeUnbox(viewModelCanChangeThresholdsGet);
                if((dirtyFlags & 0xd0L) != 0) {
                        if(viewModelCanChangeThresholdsGetAndroidDatabindingViewDataBindingSafeUnboxViewModelCanChangeThresholdsGet) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canChangeThresholds.get()) ? View.VISIBLE : View.GONE
                    viewModelCanChangeThresholdsViewVISIBLEViewGONE = ((viewModelCanChangeThresholdsGetAndroidDatabindingViewDataBindingSafeUnboxViewModelCanChangeThresholdsGet) ? (View.VISIBLE) : (View.GONE));
            }
            // The sensor object is not observable: its values are re-read only when bit 0x40 or
            // 0x80 is set. A change inside the sensor alone reaches the views only after
            // setViewModel or invalidateAll.
            if((dirtyFlags & 0xc0L) != 0) {
                if(viewModel != null) {
                    // read viewModel.sensor
                    viewModelApiTemperatureSensors = viewModel.getSensor();
                }
                // With no sensor, value and both thresholds stay null, which the checks below
                // treat as absent.
                if(viewModelApiTemperatureSensors != null) {
                    // read viewModel.sensor.high_threshold
                    viewModelApiTemperatureSensorsDataViewModelHighThreshold = viewModelApiTemperatureSensors.getHigh_threshold();
                    // read viewModel.sensor.value
                    viewModelApiTemperatureSensorsDataViewModelValue = viewModelApiTemperatureSensors.getValue();
                    // read viewModel.sensor.low_threshold
                    viewModelApiTemperatureSensorsDataViewModelLowThreshold = viewModelApiTemperatureSensors.getLow_threshold();
                }

                // read viewModel.sensor.high_threshold != null
                viewModelMIsSensorHasHighLimit = (viewModelApiTemperatureSensorsDataViewModelHighThreshold) != (null);
                // read viewModel.sensor.value != null
                viewModelMIsSensorHasValue = (viewModelApiTemperatureSensorsDataViewModelValue) != (null);
                // read String.format(tvCurrentValue.getResources().getString(...), viewModel.sensor.value)
                viewModelValueText = String.format(tvCurrentValue.getResources().getString(2132017813), viewModelApiTemperatureSensorsDataViewModelValue);
                // read viewModel.sensor.low_threshold != null
                viewModelMIsSensorHasLowLimit = (viewModelApiTemperatureSensorsDataViewModelLowThreshold) != (null);
                // A present high threshold sets 0x20000 among its bits, which lets the step at 437
                // format its text; an absent one sets 0x10000 instead, so formatting is skipped.
                if((dirtyFlags & 0xc0L) != 0) {
                        if(viewModelMIsSensorHasHighLimit) {
                                dirtyFlags |= 0x20200L;
                        }
                        else {
                                dirtyFlags |= 0x10100L;
                        }
                }
                if((dirtyFlags & 0xc0L) != 0) {
                        if(viewModelMIsSensorHasValue) {
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L;
                        }
                }
                // A present low threshold sets 0x80000, which gates formatting at 432; an absent
                // one sets 0x40000 instead.
                if((dirtyFlags & 0xc0L) != 0) {
                        if(viewModelMIsSensorHasLowLimit) {
                                dirtyFlags |= 0x88000L;
                        }
                        else {
                                dirtyFlags |= 0x44000L;
                        }
                }
                // Both absent cases use the same colour resource, 2131099728, while a present high
                // and a present low threshold each use their own colour.
                viewModelHighLimitColor = ((viewModelMIsSensorHasHighLimit) ? (getColorFromResource(tvHighThreshold, 2131099736)) : (getColorFromResource(tvHighThreshold, 2131099728)));
                // read viewModel.sensor.value != null ? View.VISIBLE : View.GONE
                viewModelValueVisibility = ((viewModelMIsSensorHasValue) ? (View.VISIBLE) : (View.GONE));
                viewModelLowLimitColor = ((viewModelMIsSensorHasLowLimit) ? (getColorFromResource(tvLowThreshold, 2131099709)) : (getColorFromResource(tvLowThreshold, 2131099728)));
            }
        }
        // Runs only when a low threshold exists, so the format string from string resource
        // 2132017813 is never applied to a null threshold here.
        if ((dirtyFlags & 0x80000L) != 0) {

                // read String.format(tvLowThreshold.getResources().getString(...), viewModel.sensor.low_threshold)
                viewModelLowThresholdText = String.format(tvLowThreshold.getResources().getString(2132017813), viewModelApiTemperatureSensorsDataViewModelLowThreshold);
        }
        if ((dirtyFlags & 0x20000L) != 0) {

                // read String.format(tvHighThreshold.getResources().getString(...), viewModel.sensor.high_threshold)
                viewModelHighThresholdText = String.format(tvHighThreshold.getResources().getString(2132017813), viewModelApiTemperatureSensorsDataViewModelHighThreshold);
        }
        // Must follow the format steps above, since it picks either the formatted threshold text
        // or, when absent, string resource 2132017812 for both thresholds.
        if ((dirtyFlags & 0xc0L) != 0) {

            viewModelHighLimitText = ((viewModelMIsSensorHasHighLimit) ? (viewModelHighThresholdText) : (tvHighThreshold.getResources().getString(2132017812)));
            viewModelLowLimitText = ((viewModelMIsSensorHasLowLimit) ? (viewModelLowThresholdText) : (tvLowThreshold.getResources().getString(2132017812)));
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.mboundView13.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
        }
        // Example: value 21.5, high 30.0, low null. mboundView5 and mboundView7 become VISIBLE,
        // and tvCurrentValue and tvHighThreshold show their formatted numbers. tvLowThreshold
        // shows the fallback string in the shared fallback colour.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.mboundView5.setVisibility(viewModelValueVisibility);
            this.mboundView7.setVisibility(viewModelValueVisibility);
            TextViewBindingAdapter.setText(this.tvCurrentValue, viewModelValueText);
            TextViewBindingAdapter.setText(this.tvHighThreshold, viewModelHighLimitText);
            this.tvHighThreshold.setTextColor(viewModelHighLimitColor);
            TextViewBindingAdapter.setText(this.tvLowThreshold, viewModelLowLimitText);
            this.tvLowThreshold.setTextColor(viewModelLowLimitColor);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            TextViewBindingAdapter.setText(this.tvSensorName, viewModelSensorName);
        }
        // The watcher wraps the fixed listener field, so it is attached on full rebinds only;
        // passes triggered by field changes leave it in place.
        if ((dirtyFlags & 0x80L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.tvSensorName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, tvSensorNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.layoutChangeTitle.setClickable(viewModelCanEditGetAndroidDatabindingViewDataBindingSafeUnboxViewModelCanEditGet);
            this.layoutChangeTitle.setFocusable(viewModelCanEditGetAndroidDatabindingViewDataBindingSafeUnboxViewModelCanEditGet);
            this.mboundView4.setVisibility(viewModelCanEditViewVISIBLEViewGONE);
            this.tvChange.setVisibility(viewModelCanEditViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.mboundView11.setVisibility(viewModelCanChangeThresholdsViewVISIBLEViewGONE);
            this.tvChangeThresholdText.setVisibility(viewModelCanChangeThresholdsViewVISIBLEViewGONE);
        }
        // Writes the current hint, or null when the view model or hintText is null.
        if ((dirtyFlags & 0xc2L) != 0) {

            TextViewBindingAdapter.setText(this.tvTemperatureNotificationHint, viewModelHintTextGet);
        }
    }
}
