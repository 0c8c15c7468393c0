package app.network.callbacks

/**
 * What a request of the live network layer reports back: the converted response, or the failure
 * as MyAlarmRepository.toResponseError shapes it.
 */
interface ResultCallback<in T> {
    fun onSuccess(data: T)
    fun onError(error: ResponseError)
}
