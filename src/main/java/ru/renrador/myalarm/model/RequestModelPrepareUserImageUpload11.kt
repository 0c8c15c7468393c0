/*
 * Runs once the upload emits its response body, which it ignores. It wraps the stored image id in
 * ChangeUserImageRequest and returns the notifyUserImageUploaded stream as the final result.
 */
package ru.renrador.myalarm.model

import io.reactivex.ObservableSource
import okhttp3.ResponseBody
import app.network2.ApiClientFactory
import ru.renrador.myalarm.network.output.ChangeUserImageRequest

internal class RequestModelPrepareUserImageUpload11(
    private val imageId: String
) : Function1<ResponseBody, ObservableSource<out ResponseBody>> {
    override fun invoke(it: ResponseBody): ObservableSource<out ResponseBody> {
        val changeUserImageRequest = ChangeUserImageRequest(imageId)
        return ApiClientFactory
            .getApi()
            .notifyUserImageUploaded(changeUserImageRequest)
    }
}
