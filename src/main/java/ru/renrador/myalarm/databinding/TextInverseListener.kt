/*
 * Copies text typed into a bound view back into the matching view-model observable, with one
 * listener class serving nine bindings. The data-binding runtime calls onChange after the view's
 * text changes, and kind selects the concrete binding class, the view to read and the field to
 * set. Every branch follows the same steps: cast the binding, read the text, then set it only when
 * both the view model and its field are non-null. Otherwise the edit is dropped.
 */
package ru.renrador.myalarm.databinding

import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter

/**
 * kind must match the binding's concrete class, or the cast in that branch throws
 * ClassCastException. For example, kind 0 needs an EditActuatorFragmentBindingImpl. Any value
 * outside 0 to 7 goes to the temperature-sensor branch.
 */
class TextInverseListener(
    val binding: ViewDataBinding,
    val kind: Int,   // selects which binding and view model field are updated
) : InverseBindingListener {

    override fun onChange() {
        when (kind) {
            0 -> {
                val b = binding as EditActuatorFragmentBindingImpl
                val newValue = TextViewBindingAdapter.getTextString(b.edtName)
                val vm = b.mViewModel
                if (vm != null) {
                    val holder = vm.actuatorNameTemp
                    holder?.set(newValue)
                }
            }
            1 -> {
                val b = binding as EditCameraFragmentBindingImpl
                val newValue = TextViewBindingAdapter.getTextString(b.edtName)
                val vm = b.mViewModel
                if (vm != null) {
                    val field = vm.tempCameraName
                    field?.set(newValue)
                }
            }
            2 -> {
                val b = binding as EditObjectFragmentBindingImpl
                val newValue = TextViewBindingAdapter.getTextString(b.edtName)
                val vm = b.mViewModel
                if (vm != null) {
                    val field = vm.searchText
                    field?.set(newValue)
                }
            }
            3 -> {
                val b = binding as EditZoneFragmentBindingImpl
                val newValue = TextViewBindingAdapter.getTextString(b.edtName)
                val vm = b.mViewModel
                if (vm != null) {
                    val field = vm.tempZoneName
                    field?.set(newValue)
                }
            }
            4 -> {
                val b = binding as InviteUserFragmentBindingImpl
                // Branches 4 and 5 read the formatted field's text property directly rather than
                // through TextViewBindingAdapter.getTextString.
                val newValue = b.formattedEdt.text
                val vm = b.mViewModel
                if (vm != null) {
                    val field = vm.filterText
                    field?.set(newValue)
                }
            }
            5 -> {
                val b = binding as LoginFragmentBindingImpl
                val newValue = b.formattedEdt.text
                val vm = b.mViewModel
                if (vm != null) {
                    val field = vm.phone
                    field?.set(newValue)
                }
            }
            6 -> {
                val b = binding as TaskAddFragmentBindingImpl
                val newValue = TextViewBindingAdapter.getTextString(b.edtTaskText)
                val vm = b.mViewModel
                if (vm != null) {
                    val field = vm.searchQuery
                    field?.set(newValue)
                }
            }
            7 -> {
                val b = binding as TaskRateFragmentBindingImpl
                val newValue = TextViewBindingAdapter.getTextString(b.edtTaskComment)
                val vm = b.mViewModel
                if (vm != null) {
                    val field = vm.selectedRatingField
                    field?.set(newValue)
                }
            }
            else -> {
                // This default branch covers kind 8 and also any other unlisted value. It writes
                // the sensor-name text.
                val b = binding as TemperatureSensorActivityBindingImpl
                val newValue = TextViewBindingAdapter.getTextString(b.tvSensorName)
                val vm = b.mViewModel
                if (vm != null) {
                    val field = vm.sensorName
                    field?.set(newValue)
                }
            }
        }
    }
}
