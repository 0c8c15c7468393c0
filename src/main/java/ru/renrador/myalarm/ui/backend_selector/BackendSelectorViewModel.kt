/*
 * Loads the list of selectable backends, selects the one whose URL equals the saved base URL,
 * stores its status URL in shared preferences and pushes the list to BackendAdapter.
 * loadBackends(true) queries a fixed server through a Retrofit client built once and cached in
 * ApiClientFactory.backendsApi, and loadBackends(false) queries the API from
 * ApiClientFactory.getApi(). Replies reach onSuccess, and failures pass through the factory helper
 * to onError, which shows the message and may schedule a retry against the other source. onCleared
 * releases the subscriptions and pending retries.
 */
package ru.renrador.myalarm.ui.backend_selector

import ru.renrador.myalarm.App

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.network2.ApiClientFactory
import app.network2.AppHeadersInterceptor
import app.network.callbacks.ResponseError
import app.media.AppConfig
import ru.renrador.myalarm.ui.HandledEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.MyAlarmApi
import ru.renrador.myalarm.network.input.Backends
import ru.renrador.myalarm.ui.base.BaseViewModel

class BackendSelectorViewModel : BaseViewModel(), BackendListener {

    lateinit var backends: Backends
    var selectedIndex = 0

    /**
     * Read once when the model is created, so later changes to the configured URL are not seen by
     * applyBackends.
     */
    var savedUrl = AppConfig.getBackendBaseUrl()
    @JvmField
    val adapter = BackendAdapter(this)
    /**
     * Records which source the last load used; switchBackend flips it so retries alternate
     * sources.
     */
    var autoRefresh: Boolean = true

    private val disposables = CompositeDisposable()
    /**
     * Created on the first error that schedules a retry and reused after that, so onCleared can
     * drop every pending retry with one call.
     */
    private var retryHandler: Handler? = null
    val navigationEvents = MutableLiveData<HandledEvent<String>>()

    fun loadBackends(autoRefresh: Boolean) {
        this.autoRefresh = autoRefresh
        if (autoRefresh) {
            val helper = ApiClientFactory.getHelper()
            // The list of backends is requested from the default server
            if (ApiClientFactory.backendsApi == null) {
                // Built only while the shared field is null, so later loads reuse the same client.
                ApiClientFactory.backendsApi = Retrofit.Builder()
                        // The system property "backends.url" points this fixed server elsewhere (the backend stand-in).
                        .baseUrl(System.getProperty("backends.url", "https://backend.example/api/v3.2/"))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(ApiClientFactory.createClient(AppHeadersInterceptor(), AppConfig.settings.response_timeout))
                        .build()
                        .create(MyAlarmApi::class.java)
            }
            // The request runs on the io scheduler and its callbacks run on the main thread, which
            // lets onSuccess touch the adapter and onError set LiveData value directly.
            val disposable = ApiClientFactory.backendsApi!!
                    .getBackends()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ onSuccess(it) }, { helper.handleError(it, this) })
            // Kept so that onCleared can cancel a request that is still in flight.
            disposables.add(disposable)
        } else {
            val helper = ApiClientFactory.getHelper()
            val disposable = ApiClientFactory.getApi()
                    .getBackends()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ onSuccess(it) }, { helper.handleError(it, this) })
            disposables.add(disposable)
        }
    }

    fun applyBackends(backends: Backends) {
        // If several URLs match savedUrl, the last one wins. If none match, selectedIndex keeps
        // its previous value (0 at start), or 0 if that value is past the end of the list.
        for (i in 0 until backends.backends.size) {
            if (backends.backends[i].URL == savedUrl) {
                selectedIndex = i
            }
        }

        if (selectedIndex >= backends.backends.size) selectedIndex = 0

        // Remember the status URL of the selected backend
        val statusURL = backends.backends.getOrNull(selectedIndex)?.statusURL
        // The status URL is stored only when the list is not empty and an application context is
        // available. The list is shown either way.
        if (statusURL != null && App.instance.applicationContext != null) {
            val applicationContext = App.instance.applicationContext
            val editor = applicationContext.getSharedPreferences(
                    applicationContext.resources.getString(R.string.preference_file_key),
                    Context.MODE_PRIVATE
            ).edit()
            editor.putString("STATUS_URL_KEY", statusURL)
            editor.apply()
        }

        // The selection is set before the items are replaced, so the rebind draws the right row:
        // if savedUrl matches item 2 of 4, row 2 is highlighted.
        adapter.selectedPosition = selectedIndex
        adapter.items.clear()
        adapter.items.addAll(backends.backends)
        adapter.notifyDataSetChanged()
        adapter.notifyDataSetChanged()
    }

    override fun onError(error: ResponseError) {
        navigationEvents.value = HandledEvent(error.message)

        // Each failure schedules another retry while this stays empty, so loads keep alternating
        // between the two sources every five seconds.
        if (AppConfig.getStatusUrl().isEmpty()) {
            // Errors arrive on the main thread, so myLooper() gives the main looper there; on a
            // thread without a looper the !! throws.
            val handler = retryHandler ?: Handler(Looper.myLooper()!!).also { retryHandler = it }
            handler.postDelayed(this::switchBackend, 5000)
        }
    }

    private fun switchBackend() {
        // Example: a failed load with autoRefresh true retries with false, which uses getApi(); if
        // that also fails, the next retry goes back to the fixed server.
        loadBackends(!autoRefresh)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling in-flight requests keeps callbacks off a cleared model, and removing
        // callbacks stops a switchBackend that is already queued.
        disposables.dispose()
        retryHandler?.removeCallbacksAndMessages(null)
    }

    override fun onSuccess(data: Backends) {
        // backends is lateinit and is assigned only here, so reading it before the first
        // successful reply throws.
        backends = data
        applyBackends(data)
    }
}
