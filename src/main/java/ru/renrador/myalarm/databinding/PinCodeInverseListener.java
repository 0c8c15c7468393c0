/*
 * Copies text from one of five inputs in a PinCodeFragmentBindingImpl into the matching
 * ObservableField of its PinCodeViewModel, the view-to-model half of two-way binding. Index 0
 * serves the combined input etAllCode, which feeds pinInput. The per-digit inputs feed digit
 * fields numbered from 1, so etCode1 goes to digit1. Each call reads the view model from the
 * binding afresh and writes nothing when it or the target field is null.
 */
package ru.renrador.myalarm.databinding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.renrador.myalarm.ui.code.PinCodeViewModel;

// Writes the text of each PIN field back into the matching view model field.
public final class PinCodeInverseListener implements InverseBindingListener {
    /**
     * Fixed at construction: 0 is the combined input, 1 to 3 are etCode1 to etCode3, and every
     * other value, 4 or out of range, lands on etCode4 and digit4.
     */
    public final int index;
    public final PinCodeFragmentBindingImpl binding;

    public PinCodeInverseListener(PinCodeFragmentBindingImpl viewBinding,  int sourceId) {
        this.index = sourceId;
        this.binding = viewBinding;
    }
    @Override
    public final void onChange() {
        switch(index) {
            case 0: {
                // getTextString returns the whole current text, so on each change the full entered
                // value replaces pinInput rather than being appended to it.
                String text = TextViewBindingAdapter.getTextString(this.binding.etAllCode);
                PinCodeViewModel viewModel = this.binding.mViewModel;
                if (viewModel != null) {
                    ObservableField<String> viewModelPinInput = viewModel.pinInput;
                    if (viewModelPinInput != null) {
                        viewModelPinInput.set(text);
                    }
                }
                break;
            }
            case 1: {
                String text = TextViewBindingAdapter.getTextString(this.binding.etCode1);
                PinCodeViewModel viewModel = this.binding.mViewModel;
                if (viewModel != null) {
                    ObservableField<String> viewModelDigit1 = viewModel.digit1;
                    if (viewModelDigit1 != null) {
                        viewModelDigit1.set(text);
                    }
                }
                break;
            }
            case 2: {
                String text = TextViewBindingAdapter.getTextString(this.binding.etCode2);
                PinCodeViewModel viewModel = this.binding.mViewModel;
                if (viewModel != null) {
                    ObservableField<String> viewModelDigit2 = viewModel.digit2;
                    if (viewModelDigit2 != null) {
                        viewModelDigit2.set(text);
                    }
                }
                break;
            }
            case 3: {
                String text = TextViewBindingAdapter.getTextString(this.binding.etCode3);
                PinCodeViewModel viewModel = this.binding.mViewModel;
                if (viewModel != null) {
                    ObservableField<String> viewModelDigit3 = viewModel.digit3;
                    if (viewModelDigit3 != null) {
                        viewModelDigit3.set(text);
                    }
                }
                break;
            }
            // Any index above 3 ends up here, so digit4 receives etCode4's text.
            default: {
                String text = TextViewBindingAdapter.getTextString(this.binding.etCode4);
                PinCodeViewModel viewModel = this.binding.mViewModel;
                if (viewModel != null) {
                    ObservableField<String> viewModelDigit4 = viewModel.digit4;
                    if (viewModelDigit4 != null) {
                        viewModelDigit4.set(text);
                    }
                }
                break;
            }
        }
    }
}
