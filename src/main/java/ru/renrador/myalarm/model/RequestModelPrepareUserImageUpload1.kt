/*
 * Same two-request upload for the current user's own image: imageFile goes to the url from
 * UserImageInfo with generated dynamic headers. It then flatMaps into
 * RequestModelPrepareUserImageUpload11, which reports image_id through notifyUserImageUploaded.
 * Unlike the person variant, no object or user identifiers are involved.
 */
package ru.renrador.myalarm.model

import io.reactivex.ObservableSource
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import ru.renrador.myalarm.network.DynamicHeadersInterceptor
import app.network2.ApiClientFactory
import ru.renrador.myalarm.network.input.UserImageInfo
import java.io.File

internal class RequestModelPrepareUserImageUpload1(
    private val imageFile: File
) : Function1<UserImageInfo, ObservableSource<out ResponseBody>> {
    override fun invoke(userImageInfo: UserImageInfo): ObservableSource<out ResponseBody> {
        val imageId = userImageInfo.image_id
        // The url and the generated headers use !!, so a null in either makes invoke throw
        // NullPointerException before anything is sent.
        return ApiClientFactory
            .outerApi
            .uploadImage(
                userImageInfo.url!!,
                DynamicHeadersInterceptor.generateDynamicHeaders(userImageInfo.headers)!!,
                imageFile.asRequestBody("image/*".toMediaTypeOrNull())
            )
            .flatMap(
                RequestModelPrepareUserImageUpload11(imageId)
            )
    }
}
