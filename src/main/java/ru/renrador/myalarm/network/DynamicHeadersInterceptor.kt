/*
 * Lets a caller pass arbitrary headers by packing them into one marker header. The companion
 * encodes a list of single-pair maps as "name1:value1, name2:value2". intercept looks for the
 * marker on each request, unpacks it into real headers and removes the marker before proceeding.
 * Requests without the marker pass through untouched.
 */
package ru.renrador.myalarm.network

import android.text.TextUtils

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response

class DynamicHeadersInterceptor : Interceptor {
    companion object {
        const val DYNAMIC_HEADERS = "DynamicHeadersToIntercept" // Header with dynamic headers mapped in format below
        const val HEADERS_SEPARATOR = ", "
        const val NAME_VALUE_SEPARATOR = ":"

        /**
         * Null or empty input returns null, so the caller can skip the marker header entirely. For
         * example, [{"A":"1"},{"B":"2"}] becomes "A:1, B:2", with no separator after the last
         * pair.
         */
        fun generateDynamicHeaders(headerMapsList: List<Map<String, String>>?): String? {
            if (headerMapsList.isNullOrEmpty()) {
                return null
            }
            val headersBuilder = StringBuilder(headerMapsList.size)
            for ((i, headers) in headerMapsList.withIndex()) {
                // Only the first entry of each map is encoded, and any other entries in it are
                // dropped.
                val header = headers.entries.toTypedArray()[0]
                headersBuilder.append(header.key).append(NAME_VALUE_SEPARATOR).append(header.value)
                if (i < headerMapsList.size - 1) {
                    headersBuilder.append(HEADERS_SEPARATOR)
                }
            }
            // Headers format name1:value1, nameN:valueN
            return headersBuilder.toString()
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Read dynamic headers from request
        val dynamicHeaders = request.header(DYNAMIC_HEADERS)
        // The headers are rebuilt from the request's own headers, so the originals survive unless
        // a dynamic one overrides them.
        return if (dynamicHeaders != null) {
            val updatedRequest = request.newBuilder()
            val headers = parseHeaders(dynamicHeaders, request.headers.newBuilder())
            updatedRequest.headers(headers)
            chain.proceed(updatedRequest.build())
        } else {
            chain.proceed(request)
        }
    }

    /**
     * @param headersBuilder must be created from base headers in request
     */
    private fun parseHeaders(dynamicHeaders: String, headersBuilder: Headers.Builder): Headers {
        // A value that itself contains ", " is split into separate pieces here.
        val headers = dynamicHeaders.split(HEADERS_SEPARATOR).toTypedArray()
        // Parse dynamic headers from format name1:value1, nameN:valueN
        // to set/override in base header builder
        for (header in headers) {
            if (!TextUtils.isEmpty(header)) {
                // A limit of 2 keeps any later colons inside the value, so "X:a:b" gives the name
                // "X" and the value "a:b".
                val headerNameValue = header.split(NAME_VALUE_SEPARATOR, limit = 2).toTypedArray()
                // The set operator replaces every existing header with this name rather than
                // appending one.
                headersBuilder[headerNameValue[0]] = headerNameValue[1]
            }
        }
        // The marker is dropped so it never reaches the server.
        headersBuilder.removeAll(DYNAMIC_HEADERS)
        return headersBuilder.build()
    }
}
