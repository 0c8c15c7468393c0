/*
 * Turns an Objects response into one stream that emits a single list of ObjectPreferences. A
 * getObjectPreferences request is built only for each object numbered above 10000000. The requests
 * are then zipped, so the list is emitted once every request has emitted, and any single failure
 * fails the whole stream.
 */
package ru.renrador.myalarm.model

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers
import app.network2.ApiClientFactory
import ru.renrador.myalarm.network.input.ObjectPreferences
import ru.renrador.myalarm.network.input.Objects

internal object RequestModelCheckUserObjectsBeforeDelete1 : Function1<Objects, ObservableSource<out List<ObjectPreferences>>> {
    override fun invoke(response: Objects): ObservableSource<out List<ObjectPreferences>> {
        // Запрашиваем настройки только для объектов с номером больше 10000000
        val observables = mutableListOf<Observable<ObjectPreferences>>()
        for (myAlarmObject in response.objects) {
            if (myAlarmObject.number > 10000000) {
                // Subscribing each request on the io scheduler lets zip run them at the same time
                // rather than one after another.
                observables.add(
                    ApiClientFactory
                        .getApi()
                        .getObjectPreferences(myAlarmObject.security_center_id, myAlarmObject.number.toString())
                        .subscribeOn(Schedulers.io())
                )
            }
        }

        // Подходящих объектов нет
        if (observables.isEmpty())
            // Zip over no sources would complete without emitting, so an empty list is emitted
            // here instead. For example, objects numbered 500 and 10000000 both fail the strict
            // check and lead to this branch.
            return Observable.just(listOf())

        // Зипуем в ОДИН observable
        return Observable.zip(observables) { RequestModelCheckUserObjectsBeforeDelete12(it) }
    }
}
