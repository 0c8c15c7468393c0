/*
 * Holds the login form's data-binding fields and the screenState LiveData that LoginActivity
 * dispatches on. A callback registered in init watches phone: each change clears code and
 * recomputes isPhoneValid. onCleared unregisters the callback and disposes pending subscriptions.
 */
package ru.renrador.myalarm.ui.login

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ru.renrador.myalarm.utils.clearNumber
import io.reactivex.disposables.CompositeDisposable
import loginflow.LoginScreenState
import ru.renrador.myalarm.network.input.AuthMethod

class LoginViewModel : ViewModel() {
    val errorMessage = ObservableField("")
    /**
     * isLoading and isCodeSent return the very same ObservableField objects as isProcessing and
     * isCodeEnabled, so binding to either name sees the same value.
     */
    val isLoading get() = isProcessing
    val isCodeSent get() = isCodeEnabled

    val isProcessing = ObservableField(false)
    val code = ObservableField("")
    val phone = ObservableField("")
    val isCodeEnabled = ObservableField(false)
    val isPhoneValid = ObservableField(false)
    val screenState = MutableLiveData<LoginScreenState>()

    // code provider
    var codeProviderPending = true
    var selectedIndex = 0
    var availableAuthMethods = listOf<AuthMethod>()
    var authMethod: AuthMethod? = null

    val disposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        phone.removeOnPropertyChangedCallback(callback)
        disposables.dispose()
    }

    /**
     * Declared before init because property initializers run in order; placed below init, a null
     * callback would be registered.
     */
    val callback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(observable: Observable, propertyId: Int) {
            code.set("")
            // A phone containing +7 needs at least 11 characters after clearNumber, others 7. A
            // cleared +7 number of 10 characters is invalid, and one of 11 is valid.
            val minLength = if (phone.get().orEmpty().contains("+7")) 11 else 7
            isPhoneValid.set(phone.get()!!.clearNumber().length >= minLength)
        }
    }

    init {
        phone.addOnPropertyChangedCallback(callback)
    }
}
