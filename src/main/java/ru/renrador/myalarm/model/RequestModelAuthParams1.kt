/*
 * Receives a response body and ignores it, returning Unit.
 */
package ru.renrador.myalarm.model

import okhttp3.ResponseBody

internal object RequestModelAuthParams1 : Function1<ResponseBody, Unit> {
    // Ответ не используется
    override fun invoke(body: ResponseBody) {
    }
}
