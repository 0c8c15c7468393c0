/*
 * Loads the selected object's events page by page and polls the first page in the background,
 * delivering both kinds of response to callback objects on the main thread. The constructor starts
 * the first page load and then sets isLoading, so later loadEvents calls are dropped until
 * something clears it. Both request chains live in one CompositeDisposable, which onCleared
 * disposes. Requests go out only while DataModel.selectedObject is set, and they use the center id
 * and object number stored in ObjectUtil preferences.
 */
package ru.renrador.myalarm.ui.events

import ru.renrador.myalarm.utils.ObjectUtil

import ru.renrador.myalarm.App

import ru.renrador.myalarm.model.DataModel

import androidx.databinding.ObservableField
import app.callbacks.MultiCallback
import app.dispatch.TaggedCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.network2.ApiClientFactory
import app.network.callbacks.ConsumerDispatcher
import app.network.callbacks.EventsCallback
import app.network.callbacks.TaskEventsCallback
import ru.renrador.myalarm.ui.base.BaseViewModel
import ru.renrador.myalarm.ui.main.events.EventAdapter

class EventsViewModel : BaseViewModel() {
    private val disposables = CompositeDisposable()

    val progress = ObservableField(false)
    /**
     * noItems is the same ObservableField instance as progress, so setting either one changes
     * both.
     */
    @JvmField val noItems = progress
    @JvmField
    val adapter = EventAdapter(this)

    /**
     * loadEvents reads this as the cursor for its request. It starts as null.
     */
    var cursor: String? = null
    var loading = false
    private val pageSize = 10

    init {
        loadEvents()

        // loadEvents must run before isLoading is set, because it returns early once isLoading is true.
        isLoading.set(true)
        if (DataModel.selectedObject != null) {
            val helper = ApiClientFactory.getHelper()
            // The !! throws if an object is selected but no center id is stored.
            val securityCenterId = ObjectUtil.getPreferenceObjectCenterId()!!
            val securityCenterNumber = ObjectUtil.getPreferenceObjectNumber()
            val callback = TaggedCallback(this, 3)
            // Polls the first page of events every 10 seconds
            disposables.add(
                ApiClientFactory.getApi()
                    .getEvents(securityCenterId, securityCenterNumber.toString(), null, 10)
                .subscribeOn(Schedulers.io())
                    .delaySubscription(10, TimeUnit.SECONDS)
                .repeatWhen {
                    // A successful poll is repeated ten seconds after it completes, and the first
                    // subscription waits ten seconds. After an error, the chain resubscribes up to
                    // three times before the error consumer runs.
                    it.delay(10, TimeUnit.SECONDS)
                }
                    .retry(3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ConsumerDispatcher(19, EventsCallback(helper, callback, 0)),
                    ConsumerDispatcher(20, EventsCallback(helper, callback, 1))
                )
            )
        }
    }

    fun loadEvents() {
        // Drops the call while a request is in flight. This method sets isLoading itself, so repeated
        // calls do nothing until isLoading is cleared.
        if (isLoading.get()!! || loading) return
        if (DataModel.selectedObject == null) return

        // Marks the idling resource busy under the loadEvents key. The getEvents key is
        // incremented separately when the request is built.
        App.CountingIdlingResourceSingleton.increment("loadEvents")

        progress.set(false)
        isLoading.set(true)
        val cursor: String?
        if (DataModel.selectedObject != null) {
            val helper = ApiClientFactory.getHelper()
            val securityCenterId = ObjectUtil.getPreferenceObjectCenterId()!!
            val securityCenterNumber = ObjectUtil.getPreferenceObjectNumber()
            // The field is copied into a local before the request is built, so the request uses
            // the cursor value held at call time.
            cursor = this.cursor
            val callback = MultiCallback(this, 1)
            disposables.add(
                App.CountingIdlingResourceSingleton.increment("getEvents").let {
                    ApiClientFactory.getApi()
                        .getEvents(securityCenterId, securityCenterNumber.toString(), cursor, pageSize)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ConsumerDispatcher(23, TaskEventsCallback(helper, callback, 0)),
                    ConsumerDispatcher(24, TaskEventsCallback(helper, callback, 1))
                )
            )
        }
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

}
