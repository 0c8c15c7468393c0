/*
 * Adapts handler objects to RxJava's Consumer. The adapter's kind only picks which handler class
 * target is cast to before its invoke runs. The handler's own kind separately chooses its success
 * or error branch. Each handler class is reached by two kinds, e.g. 24 and 25 both reach
 * ApiResponseHandler, while kind 28 and any unlisted kind reach DeleteObjectHandler2.
 */
package app.network.callbacks

import io.reactivex.functions.Consumer

// Erased lambda -> Consumer SAM adapter.
class ConsumerAdapter(
    val kind: Int,
    val target: Any,
) : Consumer<Any> {
    override fun accept(t: Any) {
        // If target's class does not match the kind, the cast throws ClassCastException inside the
        // subscriber; fetchObjectPreferences pairs kind 24 with ApiResponseHandler kind 0 and 25
        // with kind 1.
        when (kind) {
            0 -> (target as ChangePeopleHandler).invoke(t)
            1 -> (target as ChangePeopleHandler).invoke(t)
            2 -> (target as PreferenceZoneCallback).invoke(t)
            3 -> (target as ChangePeopleHandler).invoke(t)
            4 -> (target as AuthCodeHandler).invoke(t)
            5 -> (target as AuthCodeHandler).invoke(t)
            6 -> (target as ActuatorsHandler).invoke(t)
            7 -> (target as ActuatorsHandler).invoke(t)
            8 -> (target as UserCodeHandler).invoke(t)
            9 -> (target as UserCodeHandler).invoke(t)
            // Kinds 10 and 16 both cast to AuthParamsErrorHandler, and fetchAuthParams uses 16.
            10 -> (target as AuthParamsErrorHandler).invoke(t)
            11 -> (target as RevokeAccessHandler).invoke(t)
            12 -> (target as CheckUserObjectsHandler).invoke(t)
            13 -> (target as CheckUserObjectsHandler).invoke(t)
            14 -> (target as OperatorAccessHandler).invoke(t)
            15 -> (target as OperatorAccessHandler).invoke(t)
            16 -> (target as AuthParamsErrorHandler).invoke(t)
            17 -> (target as CameraInfoHandler).invoke(t)
            18 -> (target as CameraInfoHandler).invoke(t)
            19 -> (target as AddNewUserHandler).invoke(t)
            20 -> (target as RevokeAccessHandler).invoke(t)
            21 -> (target as AddNewUserHandler).invoke(t)
            22 -> (target as BackendsCallback).invoke(t)
            23 -> (target as BackendsCallback).invoke(t)
            24 -> (target as ApiResponseHandler).invoke(t)
            25 -> (target as ApiResponseHandler).invoke(t)
            26 -> (target as SendUserInfoHandler2).invoke(t)
            27 -> (target as SendUserInfoHandler2).invoke(t)
            28 -> (target as DeleteObjectHandler2).invoke(t)
            else -> (target as DeleteObjectHandler2).invoke(t)
        }
    }
}
