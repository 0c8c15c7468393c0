/*
 * Routes the results of several requests to one ResultCallback<Any>, with kind choosing both the
 * expected result type and whether it is a success or a failure. Those requests are object
 * preferences, auth, object info, user info and security services. Kinds 0, 2, 4, 6 and 7 are
 * successes, kinds 1, 3, 5 and 8 are failures, and every other value is handled as a getUserInfo
 * failure. Each invocation logs under client.tag and calls exactly one of onSuccess or onError.
 */
package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import ru.renrador.myalarm.App

import android.util.Log
import ru.renrador.myalarm.network.input.AuthResponse
import ru.renrador.myalarm.network.input.ObjectInfo
import ru.renrador.myalarm.network.input.ObjectPreferences
import ru.renrador.myalarm.network.input.SecurityServices
import ru.renrador.myalarm.network.input.UserInfo

class ApiResponseHandler(
    val client: MyAlarmRepository,
    val callback: ResultCallback<Any>,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Kinds 0, 1, 6, 7, 8 and any unlisted kind decrement App.CountingIdlingResourceSingleton
     * before reporting. Kinds 2 to 5 leave it untouched, so only the preferences, user-info and
     * security-services paths change that counter.
     */
    override fun invoke(result: Any?): Any? {
        when (kind) {
            0 -> {
                val success = result as ObjectPreferences?
                App.CountingIdlingResourceSingleton.decrement()
                // The counter has already been lowered at this point, so a null response still
                // lowers it even though the !! below then throws NullPointerException.
                Log.v(
                    client.tag,
                    "TRY getObjectPreferences result - $success",
                )
                callback.onSuccess(success!!)
            }

            1 -> {
                // The decrement follows this cast, so a result that is not a Throwable throws
                // ClassCastException and leaves the counter unchanged.
                val error = result as Throwable
                App.CountingIdlingResourceSingleton.decrement()
                LogHelper.logError(
                    "ERROR getObjectPreferences WITH CODE - ",
                    error.message,
                    client.tag,
                    error,
                )
                callback.onError(client.toResponseError(error))
            }

            2 -> {
                val success = result as AuthResponse?
                // The auth response carries credentials, so its content is not logged
                Log.v(client.tag, "TRY auth result received")
                // The full response object still reaches the callback; only the log line leaves it
                // out.
                callback.onSuccess(success!!)
            }

            3 -> {
                val error = result as Throwable
                LogHelper.logError(
                    "ERROR auth WITH CODE - ",
                    error.message,
                    client.tag,
                    error,
                )
                callback.onError(client.toResponseError(error))
            }

            4 -> {
                val success = result as ObjectInfo?
                Log.v(client.tag, "TRY getObjectInfo result - $success")
                callback.onSuccess(success!!)
            }

            5 -> {
                val error = result as Throwable
                LogHelper.logError(
                    "ERROR getObjectInfo WITH CODE - ",
                    error.message,
                    client.tag,
                    error,
                )
                callback.onError(client.toResponseError(error))
            }

            // Kind 6 is the getUserInfo success; that request's failure has no number of its own
            // and falls through to the else branch.
            6 -> {
                val success = result as UserInfo?
                App.CountingIdlingResourceSingleton.decrement()
                Log.v(client.tag, "TRY getUserInfo result - $success")
                callback.onSuccess(success!!)
            }

            // Success and failure kinds stop alternating here: 7 is a success and 8 its failure,
            // unlike the odd-numbered failures 1, 3 and 5.
            7 -> {
                val success = result as SecurityServices?
                App.CountingIdlingResourceSingleton.decrement()
                Log.v(
                    client.tag,
                    "TRY getSecurityServices result - $success",
                )
                callback.onSuccess(success!!)
            }

            8 -> {
                val error = result as Throwable
                App.CountingIdlingResourceSingleton.decrement()
                LogHelper.logError(
                    "ERROR getSecurityServices WITH CODE - ",
                    error.message,
                    client.tag,
                    error,
                )
                callback.onError(client.toResponseError(error))
            }

            else -> {
                // Every kind outside 0 to 8, including negative values, ends here and is logged
                // under the getUserInfo failure message.
                val error = result as Throwable
                App.CountingIdlingResourceSingleton.decrement()
                LogHelper.logError(
                    "ERROR getUserInfo WITH CODE - ",
                    error.message,
                    client.tag,
                    error,
                )
                callback.onError(client.toResponseError(error))
            }
        }
        // The returned Unit is the same for every kind; results reach the caller only through the
        // callback.
        return Unit
    }
}
