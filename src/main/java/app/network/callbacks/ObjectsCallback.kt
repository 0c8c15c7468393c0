/*
 * Delivers the outcome of a getObjects request to a UsersCallback, with the variant choosing the
 * UserObject result path or the Throwable error path. A result is logged and passed on after a
 * non-null assertion, and an error is logged and converted by repository.toResponseError.
 */
package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import android.util.Log
import app.users.ui.UsersCallback
import ru.renrador.myalarm.network.input.UserObject

/**
 * объекты юзера
 */
class ObjectsCallback(
    val repository: MyAlarmRepository,
    val callback: UsersCallback,
    val variant: Int
) : (Any?) -> Unit {

    // variant 0 handles the result, any other value the error
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> onResult(value as UserObject?)
            else -> onError(value as Throwable)
        }
    }

    fun onResult(input: UserObject?) {
        Log.v(repository.tag, "TRY getObjects result - $input")
        callback.onSuccess(input!!)
    }

    fun onError(it: Throwable) {
        LogHelper.logError("ERROR getObjects WITH CODE - ", it.message, repository.tag, it)
        callback.onError(repository.toResponseError(it))
    }

}
