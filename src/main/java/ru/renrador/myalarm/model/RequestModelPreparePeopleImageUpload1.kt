package ru.renrador.myalarm.model

import io.reactivex.ObservableSource
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import ru.renrador.myalarm.network.DynamicHeadersInterceptor
import app.network2.ApiClientFactory
import ru.renrador.myalarm.network.input.UserImageInfo
import java.io.File

internal class RequestModelPreparePeopleImageUpload1(
    private val imageFile: File,
    private val securityCenterId: String,
    private val number: Int,
    private val userId: String
) : Function1<UserImageInfo, ObservableSource<out ResponseBody>> {
    override fun invoke(userImageInfo: UserImageInfo): ObservableSource<out ResponseBody> {
        // The image id is taken from the upload info, not from the upload response, so the second
        // step can name the uploaded image.
        val imageId = userImageInfo.image_id

        // Both url and the generated headers are asserted non-null, so a null in either makes
        // invoke throw NullPointerException before any request is sent.
        return ApiClientFactory
            .outerApi
            .uploadImage(
                userImageInfo.url!!,
                DynamicHeadersInterceptor.generateDynamicHeaders(userImageInfo.headers)!!,
                imageFile.asRequestBody("image/*".toMediaTypeOrNull())
            )
            .flatMap(
                RequestModelPreparePeopleImageUpload11(
                    securityCenterId = securityCenterId,
                    number = number,
                    userId = userId,
                    imageId = imageId
                )
            )
    }
}
