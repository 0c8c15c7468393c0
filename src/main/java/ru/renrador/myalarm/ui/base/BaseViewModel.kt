package ru.renrador.myalarm.ui.base

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

@Suppress("MemberVisibilityCanBePrivate")
open class BaseViewModel : ViewModel() {

    /**
     * isLoading starts false, and signal starts with no value.
     */
    @JvmField
    val isLoading: ObservableField<Boolean> = ObservableField(false)

    @JvmField
    val signal: MutableLiveData<Any?> = MutableLiveData()
}
