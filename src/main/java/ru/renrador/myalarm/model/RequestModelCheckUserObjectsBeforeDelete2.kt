/*
 * Filter step applied to the fetched preference lists, keeping the order of the items that pass.
 */
package ru.renrador.myalarm.model

import ru.renrador.myalarm.network.input.ObjectPreferences
import ru.renrador.myalarm.network.input.UserRole

/**
 * оставляем объекты, на которых текущий пользователь является администратором
 */
internal object RequestModelCheckUserObjectsBeforeDelete2 : Function1<List<ObjectPreferences>, List<ObjectPreferences>> {
    override fun invoke(resultList: List<ObjectPreferences>): List<ObjectPreferences> {
        return resultList
            .filter {
                // An object with an empty users list is dropped, because any returns false on
                // empty input.
                it.users.any { userPreferences ->
                    val isUserEqual =
                        userPreferences.role == UserRole.ADMIN &&
                                userPreferences.phone == DataModel.currentUserPhone.get()

                    isUserEqual
                }
            }
    }
}
