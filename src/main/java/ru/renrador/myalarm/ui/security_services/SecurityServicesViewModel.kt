/*
 * Holds the security-services data as observable fields for data binding and loads it once, when
 * the view model is constructed. The init block raises the inherited isLoading flag and starts a
 * fetch through ApiClientFactory, passing a MultiCallback that receives this view model. The
 * resulting Disposable is kept in subscription and disposed in onCleared.
 */
package ru.renrador.myalarm.ui.security_services

import ru.renrador.myalarm.utils.ObjectUtil

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.network2.ApiClientFactory
import app.callbacks.MultiCallback
import io.reactivex.disposables.Disposable
import ru.renrador.myalarm.ui.base.BaseViewModel

class SecurityServicesViewModel : BaseViewModel() {
    /**
     * Each alias getter returns the same ObservableField instance as the field it names, so a
     * binding through either name sees the same value. Getters are evaluated on access, so
     * declaring them above the fields they read is fine.
     */
    val objectName get() = emailAddress
    val objectNumber get() = websiteAddress
    val balance get() = subtitle
    val contractNumber get() = title
    val balanceDate get() = phoneNumber
    val balancePrice get() = description
    val securityCompanyName get() = address
    val securityCompanyAddress get() = logo
    val securityCompanyEmail get() = schedule
    val securityCompanyPhone get() = contactName
    val securityCompanySite get() = statusText
    val securityCompanyImage get() = icon
    val message = MutableLiveData<Any>()

    val title           = ObservableField <String> ()
    val subtitle        = ObservableField <String> ()
    val emailAddress    = ObservableField <String> ()
    val websiteAddress  = ObservableField <String> ()
    val phoneNumber     = ObservableField <String> ()
    val description     = ObservableField <String> ()
    val statusText      = ObservableField <String> ()
    val address         = ObservableField <String> ()
    val schedule        = ObservableField <String> ()
    val contactName     = ObservableField <String> ()
    val icon            = ObservableField <String> ()
    val logo            = ObservableField <String> ()
    val messageEvents   = MutableLiveData <Any> ()

    var subscription: Disposable? = null
        private set

    init {
        isLoading.set (true)
        subscription?.dispose()
        // Requires a stored object center id; otherwise the !! throws while the view model is
        // being constructed.
        subscription = ApiClientFactory.getHelper().fetchSecurityServices (ObjectUtil.getPreferenceObjectCenterId()!!, ObjectUtil.getPreferenceObjectNumber(),
                MultiCallback (this, 10))
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here keeps the fetch result from being delivered to a view model that has
        // already been cleared.
        subscription?.dispose()
    }
}
