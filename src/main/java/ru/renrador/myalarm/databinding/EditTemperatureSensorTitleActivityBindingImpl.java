/*
 * Binds a TemperatureSensorViewModel to a sensor-name editing screen. It shows a progress bar
 * while the model's isLoading field holds true and writes the sensor's name into the edit text.
 * Setting the model, or a change in isLoading, sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views the
 * set bits touch. Bit 0x1 marks an isLoading change, 0x2 a new view model and 0x4 a full
 * invalidation.
 */
package ru.renrador.myalarm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.renrador.myalarm.R;

public class EditTemperatureSensorTitleActivityBindingImpl extends EditTemperatureSensorTitleActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar is found by its id and stored in slot 3 of the bindings array, where the
        // private constructor casts it.
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    @NonNull
    private final android.widget.ProgressBar mboundView2;

    /**
     * Starts with every bit set, so every mask test in executeBindings passes until invalidateAll
     * in the constructor narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public EditTemperatureSensorTitleActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 4 slots: 0 the root FrameLayout, 1 the EditText, 2 the ProgressBar, 3
        // the toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private EditTemperatureSensorTitleActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding listens to, here only isLoading,
        // registered in slot 0 by executeBindings.
        super(bindingComponent, root, 1
                , (android.widget.EditText) bindings[1]
                , (android.widget.FrameLayout) bindings[0]
                , (androidx.appcompat.widget.Toolbar) bindings[3]
        );
        this.edtSensorTemperatureEditName.setTag(null);
        this.flEditTempSensorNameMain.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views reflect the model as soon as one is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, but 0x4 lies inside both the 0x7 and 0x6 masks, so every
            // view is refreshed regardless of what was pending.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is still waiting for executeBindings to consume it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 29 is the same id setViewModel passes to notifyPropertyChanged. Any other id returns
        // false so the caller knows the variable does not belong to this layout.
        if (29 == variableId) {
            setViewModel((ru.renrador.myalarm.ui.sensors.temperature.TemperatureSensorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.renrador.myalarm.ui.sensors.temperature.TemperatureSensorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 makes the next bind reread both isLoading and the sensor name from the new
            // model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Only slot 0 (isLoading) is
        // registered, so every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        // On fieldId 0, bit 0x1 is set. That bit passes the 0x7 mask but not 0x6, so only the
        // progress bar is refreshed and the name is left as typed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing the flags in one locked step means a change that arrives during the
        // bind sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingBoolean0 = false;
        java.lang.String viewModelSensorDataName = null;
        androidx.databinding.ObservableField viewModelIsLoading = null;
        ru.renrador.myalarm.ui.sensors.temperature.TemperatureSensorViewModel viewModel = mViewModel;
        ru.renrador.myalarm.network.input.TemperatureSensors viewModelSensorData = null;
        int pbViewModelAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingBoolean01Int80 = 0;

        // 0x7 covers all three bits. For example, an isLoading-only change gives 0x1: it passes
        // here but fails the 0x6 test below.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading;
                }
                // Runs on every pass so that a new model's isLoading replaces the previous one in
                // registration slot 0.
                updateRegistration(0, viewModelIsLoading);


                // With a null model or a null field, the boolean stays false and the bar becomes
                // GONE. safeUnbox likewise turns a null Boolean into false.
                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) viewModelIsLoading.get());
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingBoolean0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.get()) ? View.VISIBLE : View.GONE
                pbViewModelAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingBoolean01Int80 = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingBoolean0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x6 means a new model or a full invalidation. Only then is the sensor name reread.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.sensorData
                    viewModelSensorData = viewModel.getSensorData();
                }


                // Null sensor data leaves the name null, and that null is passed on to setText.
                if (viewModelSensorData != null) {
                    // read viewModel.sensorData.name
                    viewModelSensorDataName = viewModelSensorData.getName();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView2.setVisibility(pbViewModelAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingBoolean01Int80);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtSensorTemperatureEditName, viewModelSensorDataName);
        }
    }
}
