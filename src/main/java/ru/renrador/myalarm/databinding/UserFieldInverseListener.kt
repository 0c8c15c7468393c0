/*
 * Copies text edited on the user-edit screen back into its view model. Kind 0 copies the
 * first-name field into editFirstName, kind 1 copies the last name into editLastName, and every
 * other kind copies the formatted phone text into editPhone. Nothing is written while the view
 * model or the target field is null.
 */
package ru.renrador.myalarm.databinding

import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter

class UserFieldInverseListener(
    val binding: EditUserFragmentBindingImpl,
    val kind: Int,   // selects which EditText getter to read
) : InverseBindingListener {

    override fun onChange() {
        when (kind) {
            0 -> {
                val b = binding
                val newValue = TextViewBindingAdapter.getTextString(b.edtFirstName)
                val vm = b.mViewModel
                if (vm != null) {
                    val field = vm.editFirstName
                    field?.set(newValue)
                }
            }
            1 -> {
                val b = binding
                val newValue = TextViewBindingAdapter.getTextString(b.edtLastName)
                val vm = b.mViewModel
                if (vm != null) {
                    val field = vm.editLastName
                    field?.set(newValue)
                }
            }
            else -> {
                val b = binding
                // The phone is read through the formatted view's text property, not through
                // getTextString.
                val newValue = b.formattedUserPhone.text
                val vm = b.mViewModel
                if (vm != null) {
                    val field = vm.editPhone
                    field?.set(newValue)
                }
            }
        }
    }
}
