/*
 * Zip combiner that turns the emitted array into a list cast to ObjectPreferences, keeping source
 * order.
 */
package ru.renrador.myalarm.model

import ru.renrador.myalarm.network.input.ObjectPreferences

internal object RequestModelCheckUserObjectsBeforeDelete12 : Function1<Array<Any>, List<ObjectPreferences>> {
    override fun invoke(sources: Array<Any>): List<ObjectPreferences> {
        return sources.toList() as List<ObjectPreferences>
    }
}
