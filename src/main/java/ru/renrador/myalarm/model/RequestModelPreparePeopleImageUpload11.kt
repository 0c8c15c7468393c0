/*
 * Second step, run once the upload emits; its response body is ignored. It sends
 * notifyPeopleImageUploaded with the security center id, the object number as a string and the
 * user id, and wraps imageId in ChangePeopleImageRequest.
 */
package ru.renrador.myalarm.model

import io.reactivex.ObservableSource
import okhttp3.ResponseBody
import app.network2.ApiClientFactory
import ru.renrador.myalarm.network.output.ChangePeopleImageRequest

internal class RequestModelPreparePeopleImageUpload11(
    val securityCenterId: String,
    val number: Int,
    val userId: String,
    val imageId: String
) : Function1<ResponseBody, ObservableSource<out ResponseBody>> {
    override fun invoke(it: ResponseBody): ObservableSource<out ResponseBody> {
        val changeUserImageRequest = ChangePeopleImageRequest(imageId)

        // The stream returned here becomes the result of the whole upload chain. The number is
        // passed as a decimal string, for example 10000123 becomes "10000123".
        return ApiClientFactory
            .getApi()
            .notifyPeopleImageUploaded(
                securityCenterId,
                number.toString(),
                userId,
                changeUserImageRequest
            )
    }
}
