/*
 * Copies text from one of four code inputs in a LockFragmentBindingImpl into the matching
 * ObservableField of its LockViewModel, the view-to-model half of two-way binding. The index
 * chosen at construction fixes which input each instance serves. onChange reads the binding's view
 * model at call time, so a view model set or replaced later needs no new listener. Nothing is
 * written when the view model or its field is null.
 */
package ru.renrador.myalarm.databinding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.renrador.myalarm.ui.code.LockViewModel;

// Writes the text of each code field back into the matching view model field.
public final class LockCodeInverseListener implements InverseBindingListener {
    /**
     * 0 to 2 pick etCode1 to etCode3 and digit0 to digit2; every other value, including 3 and any
     * out-of-range number, picks etCode4 and digit3.
     */
    public final int index;
    public final LockFragmentBindingImpl binding;

    public LockCodeInverseListener(LockFragmentBindingImpl viewBinding,  int sourceId) {
        this.index = sourceId;
        this.binding = viewBinding;
    }
    @Override
    public final void onChange() {
        switch(index) {
            case 0: {
                String text = TextViewBindingAdapter.getTextString(this.binding.etCode1);
                LockViewModel viewModel = this.binding.mViewModel;
                // With no view model bound yet the typed text is dropped; the next change event
                // reads the input's full current text again, so nothing accumulates.
                if (viewModel != null) {
                    ObservableField<String> viewModelDigit0 = viewModel.digit0;
                    if (viewModelDigit0 != null) {
                        viewModelDigit0.set(text);
                    }
                }
                break;
            }
            case 1: {
                String text = TextViewBindingAdapter.getTextString(this.binding.etCode2);
                LockViewModel viewModel = this.binding.mViewModel;
                if (viewModel != null) {
                    ObservableField<String> viewModelDigit1 = viewModel.digit1;
                    if (viewModelDigit1 != null) {
                        viewModelDigit1.set(text);
                    }
                }
                break;
            }
            case 2: {
                String text = TextViewBindingAdapter.getTextString(this.binding.etCode3);
                LockViewModel viewModel = this.binding.mViewModel;
                if (viewModel != null) {
                    ObservableField<String> viewModelDigit2 = viewModel.digit2;
                    if (viewModelDigit2 != null) {
                        viewModelDigit2.set(text);
                    }
                }
                break;
            }
            default: {
                String text = TextViewBindingAdapter.getTextString(this.binding.etCode4);
                LockViewModel viewModel = this.binding.mViewModel;
                if (viewModel != null) {
                    ObservableField<String> viewModelDigit3 = viewModel.digit3;
                    if (viewModelDigit3 != null) {
                        viewModelDigit3.set(text);
                    }
                }
                break;
            }
        }
    }
}
