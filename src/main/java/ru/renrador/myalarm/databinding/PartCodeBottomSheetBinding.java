/*
 * Binding type for part_code_bottom_sheet, whose layout keeps no views by id, so the type holds
 * nothing beyond the root. The static inflate and bind methods resolve the layout through
 * ViewDataBinding with the default binding component and cast the result to this type.
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import ru.renrador.myalarm.R;

/**
 * Abstract base for part_code_bottom_sheet: the views its layout names and the bound -.
 */
public abstract class PartCodeBottomSheetBinding extends ViewDataBinding {

    protected PartCodeBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static PartCodeBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PartCodeBottomSheetBinding>inflateInternal(inflater, R.layout.part_code_bottom_sheet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PartCodeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToRoot false, the caller must add the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PartCodeBottomSheetBinding bind(@NonNull View view) {
        // The cast assumes the view's layout is part_code_bottom_sheet.
        return (PartCodeBottomSheetBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.part_code_bottom_sheet);
    }
}
