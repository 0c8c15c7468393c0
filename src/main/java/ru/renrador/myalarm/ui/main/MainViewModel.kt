/*
 * Holds the main screen's state and loads its data: loadSettings and loadObjects call
 * ApiClientFactory's API on the io scheduler and pass results and errors to handler objects on the
 * main thread. As a LifecycleEventObserver it starts loadObjects on every ON_RESUME and disposes
 * the running requests on ON_PAUSE, as onCleared also does. objectsDisposable keeps only the
 * latest objects stream, while the settings request lives in disposables.
 */
package ru.renrador.myalarm.ui.main

import ru.renrador.myalarm.model.RequestModelGetObjectsWithRepeat1

import ru.renrador.myalarm.App

import alarmui.MainViewModelCallback
import android.os.Bundle
import androidx.databinding.ObservableField
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.network2.ApiClientFactory
import app.callbacks.MultiCallback
import ru.renrador.myalarm.ui.HandledEvent
import app.camera.callbacks.CallbackFunction
import app.network.callbacks.GetObjectsHandler
import app.network.callbacks.GetSettingsHandler
import app.network.callbacks.ResponseError
import app.network.callbacks.RxConsumerAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.renrador.myalarm.network.input.MyAlarmObject
import ru.renrador.myalarm.ui.base.BaseViewModel

open class MainViewModel(): BaseViewModel(), LifecycleEventObserver {

    val title = ObservableField("")
    /**
     * phone is the very same ObservableField as title, not a copy, so both names always show one
     * value; avatarUserUrl and noData alias subtitle and detail likewise.
     */
    @JvmField val phone = title

    val subtitle = ObservableField("")
    @JvmField val avatarUserUrl = subtitle

    val errorMessage: MutableLiveData<Any> = MutableLiveData()

    val errorEvent: MutableLiveData<Any> = MutableLiveData()

    var objectsDisposable: Disposable? = null

    val detail = ObservableField<Boolean>()
    @JvmField val noData = detail

    val objectList: MutableLiveData<Any> = MutableLiveData()

    val selectedPosition = MutableLiveData<Int>()

    val progressState: MutableLiveData<Any> = MutableLiveData()

    var initialized: Boolean = false

    val disposables = CompositeDisposable()

    init
    {
     // Observers of progressState get a progress event set to true as soon as they attach, before
     // any request has finished.
     progressState.value = HandledEvent(true)
    }

    companion object {
        /**
         * Обработка ошибки
         */
        @JvmStatic
        fun handleResult(model: MainViewModel, error: ResponseError) {
            // Codes 410 and 423 are dropped silently; any other code, for example 500, posts a
            // HandledEvent with the error message to errorEvent.
            when(error.code) {
                410, 423 -> { /*do nothing*/ }
                else -> model.errorEvent.value = HandledEvent(error.message)
            }
        }
    }

    // Получение настроек
    fun loadSettings() {
        App.CountingIdlingResourceSingleton.increment("firstInit")
        // Отмечаем, что пользователь авторизован
        App.instance.setUserProperty("is_logged_in", "true")
        val helper = ApiClientFactory.getHelper()
        val callback = MainViewModelCallback(this, 0)
        // Success and error both go to a GetSettingsHandler built on the same helper and callback,
        // told apart only by the last argument, 0 or 1.
        val subscr = ApiClientFactory.getApi().getSettings()  //API
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                RxConsumerAdapter(13, GetSettingsHandler(helper, callback, 0)),
                RxConsumerAdapter(14, GetSettingsHandler(helper, callback, 1))
            )
        disposables.add(subscr)
    }

    // выбор объекта; needLog - отправлять ли событие о смене объекта
    fun selectObject(position: Int, needLog: Boolean)
    {
        if (needLog){
            // When needLog is true, objectList must already hold an ArrayList with an entry at
            // position, or the cast or the lookup throws before selectedPosition changes.
            val obj: MyAlarmObject = (objectList.value as ArrayList<MyAlarmObject>).get(position)
            val params = Bundle()
            params.putString("state", obj.state.state)
            App.instance.logEventWithParams("object_changed", params)
        }
        selectedPosition.value = position
    }

    // Загрузка объектов
    fun loadObjects(){
        App.CountingIdlingResourceSingleton.increment("loadObjectsWithRepeat")
        // Cancels the previous objects stream first, so repeated resumes never leave two
        // getObjects subscriptions running.
        objectsDisposable?.dispose()
        val helper = ApiClientFactory.getHelper()
        val callback = MultiCallback(this, 6)
        // retry(3L) sits after repeatWhen, so an error in any repeat cycle resubscribes the whole
        // chain, up to three times, before the error consumer is reached.
        objectsDisposable = ApiClientFactory.getApi().getObjects()  //API
            .subscribeOn(Schedulers.io())
            .repeatWhen(CallbackFunction(RequestModelGetObjectsWithRepeat1, 16))
            .retry(3L)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                RxConsumerAdapter(11, GetObjectsHandler(helper, callback, 0)),
                RxConsumerAdapter(12, GetObjectsHandler(helper, callback, 1))
            )
    }

    override fun onCleared() {
        //Настраиваем закрытие обращения к loadObjects()
        super.onCleared()
        objectsDisposable?.dispose()
        disposables.dispose()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event){
        if (event === Lifecycle.Event.ON_RESUME) {
            // Перезагрузка объектов
            loadObjects()
        } else if(event === Lifecycle.Event.ON_PAUSE){
            //перезагрузка закрыта
            objectsDisposable?.dispose()
            disposables.dispose()
        }
    }
}
