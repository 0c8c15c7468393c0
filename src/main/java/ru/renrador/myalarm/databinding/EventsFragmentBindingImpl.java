/*
 * Binds an EventsViewModel to the events screen. It hands the model's adapter to the list, shows a
 * progress bar while isLoading is true, and shows an empty-list text while noItems is true.
 * Changes to either observable field, or a new model, set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits and refreshes only the affected views.
 * Bits: 0x1 noItems changed, 0x2 isLoading changed, 0x4 new model, 0x8 full invalidation.
 */
package ru.renrador.myalarm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.renrador.myalarm.R;

public class EventsFragmentBindingImpl extends EventsFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar is located by id and stored in slot 4 of the bindings array.
        sViewsWithIds.put(R.id.toolbar, 4);
    }
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    /**
     * All bits set, so the first executeBindings treats every view as dirty until invalidateAll
     * narrows it.
     */
    private long mDirtyFlags = -1L;

    public EventsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root FrameLayout, 1 RecyclerView, 2 ProgressBar, 3 empty-list TextView, 4
        // toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private EventsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable fields are tracked: noItems in registration slot 0 and isLoading in slot
        // 1.
        super(bindingComponent, root, 2
                , (android.widget.FrameLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (androidx.appcompat.widget.Toolbar) bindings[4]
        );
        this.flEventsMain.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.rvEvents.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 falls inside the 0xd, 0xe and 0xc masks, so a full invalidation refreshes the
            // text, the bar and the adapter.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 29 matches the notifyPropertyChanged call in setViewModel. Any other id returns
        // false.
        if (29 == variableId) {
            setViewModel((ru.renrador.myalarm.ui.events.EventsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.renrador.myalarm.ui.events.EventsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 is in all three masks, so a new model rereads both fields and the adapter.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 was registered with noItems and slot 1 with isLoading in executeBindings; the
        // cases must keep that pairing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNoItems((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNoItems(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelNoItems, int fieldId) {
        // Only a fieldId of 0 marks noItems dirty; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        // Sets 0x2, which passes only the 0xe mask, so only the progress bar is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The copy and clear happen under the same lock the setters use, so no bit set meanwhile
        // is lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingBoolean0 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelNoItemsBoolean0 = false;
        java.lang.Boolean viewModelIsLoadingGet = null;
        int pbViewModelAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingBoolean10Int8016Int8 = 0;
        java.lang.Boolean viewModelNoItemsGet = null;
        int tvViewModelAndroidxDatabindingViewDataBindingSafeUnboxViewModelNoItemsBoolean10Int80400 = 0;
        androidx.databinding.ObservableField viewModelIsLoading = null;
        androidx.databinding.ObservableField viewModelNoItems = null;
        ru.renrador.myalarm.ui.events.EventsViewModel viewModel = mViewModel;
        ru.renrador.myalarm.ui.main.events.EventAdapter viewModelAdapter = null;

        // 0xf is the union of all four bits; with none set, no view is touched.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is noItems, a new model or a full invalidation. For example, a noItems-only
            // change (0x1) passes here but fails the 0xe and 0xc tests.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.noItems
                    viewModelNoItems = viewModel.noItems;
                }
                // Re-registers slot 0 on each pass, so a new model's noItems field replaces the
                // old one.
                updateRegistration(0, viewModelNoItems);

                if (viewModelNoItems != null) {
                    // read viewModel.noItems.get()
                    viewModelNoItemsGet = (java.lang.Boolean) viewModelNoItems.get();
                }
                // safeUnbox maps a null Boolean to false, so the empty-list text is hidden when
                // the model or its value is missing.
                androidxDatabindingViewDataBindingSafeUnboxViewModelNoItemsBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNoItemsGet);
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelNoItemsBoolean0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.noItems.get()) ? View.VISIBLE : View.GONE
                tvViewModelAndroidxDatabindingViewDataBindingSafeUnboxViewModelNoItemsBoolean10Int80400 = ((androidxDatabindingViewDataBindingSafeUnboxViewModelNoItemsBoolean0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xe is isLoading, a new model or a full invalidation.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading;
                }
                // Slot 1 must match case 1 in onFieldChange.
                updateRegistration(1, viewModelIsLoading);

                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.get()
                    viewModelIsLoadingGet = (java.lang.Boolean) viewModelIsLoading.get();
                }
                // A null value becomes false here, which sets the bar to GONE.
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingGet);
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingBoolean0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.get()) ? View.VISIBLE : View.GONE
                pbViewModelAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingBoolean10Int8016Int8 = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingBoolean0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The adapter is read only for a new model or a full invalidation; a field change
            // alone never resets the list.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // read viewModel.adapter
                viewModelAdapter = viewModel.adapter;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView2.setVisibility(pbViewModelAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingBoolean10Int8016Int8);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView3.setVisibility(tvViewModelAndroidxDatabindingViewDataBindingSafeUnboxViewModelNoItemsBoolean10Int80400);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // With a null model, viewModelAdapter stays null and the list is left without an
            // adapter.
            this.rvEvents.setAdapter(viewModelAdapter);
        }
    }
}
