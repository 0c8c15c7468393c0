/*
 * Lets a caller choose headers per request by packing them into one DynamicHeadersToIntercept
 * header, which is unpacked into real headers and removed before the request is sent.
 */
package app.network2

import android.text.TextUtils
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class DynamicHeadersInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        // Requests without the control header pass through unchanged.
        val dynamicHeadersToIntercept =
            request.header("DynamicHeadersToIntercept") ?: return chain.proceed(request)
        val requestBuilder: Request.Builder = request.newBuilder()
        val headersBuilder: Headers.Builder = request.headers.newBuilder()
        // For "A:1, B:x:y" this sets A to 1 and B to x:y; entries without a colon are skipped, and
        // set replaces any existing header of that name.
        for (oneHeader in dynamicHeadersToIntercept.split(", ").toTypedArray()) {
            if (!TextUtils.isEmpty(oneHeader)) {
                val oneHeaderParts = oneHeader.split(":", limit = 2).toTypedArray()
                if (oneHeaderParts.size == 2) {
                    headersBuilder[oneHeaderParts[0]] = oneHeaderParts[1]
                }
            }
        }
        headersBuilder.removeAll("DynamicHeadersToIntercept")
        requestBuilder.headers(headersBuilder.build())
        return chain.proceed(requestBuilder.build())
    }
}
