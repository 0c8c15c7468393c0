/*
 * Callback pair that receives either a typed result or a ResponseError.
 */
package ru.renrador.myalarm.model

interface RequestData<T> {
    fun onSuccess(data: T)
    fun onError(error: ResponseError)
}
