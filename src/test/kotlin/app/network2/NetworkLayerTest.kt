/*
 * Robolectric tests of two Retrofit interfaces against a MockWebServer that is started before each
 * test and shut down after it. One test builds OuterApi with DynamicHeadersInterceptor as a
 * network interceptor and checks an upload's method, path, headers and body size. The other builds
 * MyAlarmApi over Gson and checks how the start-auth request is serialized and how its answer is
 * parsed.
 */
package app.network2

import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.renrador.myalarm.network.MyAlarmApi
import ru.renrador.myalarm.network.OuterApi
import ru.renrador.myalarm.network.input.AuthMethod
import ru.renrador.myalarm.network.output.AuthRequest

@RunWith(RobolectricTestRunner::class)
class NetworkLayerTest {
    private val server = MockWebServer()

    @Before
    fun start() = server.start()

    @After
    fun stop() = server.shutdown()

    /** The photo upload: the URL the backend handed out and the headers it asked for. */
    @Test
    fun uploadSendsTheDynamicHeadersAndDropsTheControlHeader() {
        // One queued answer, which the server returns to the first request.
        server.enqueue(MockResponse().setBody("ok"))
        // The base URL goes unused: the request still reaches the mock server at /upload/42,
        // because uploadImage is given the full URL.
        val outer = Retrofit.Builder()
            .baseUrl("http://we.dont.need.it")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClient.Builder().addNetworkInterceptor(DynamicHeadersInterceptor()).build())
            .build()
            .create(OuterApi::class.java)
        // Three bytes, which come back below as a bodySize of 3.
        val body = byteArrayOf(1, 2, 3).toRequestBody("image/jpeg".toMediaType())
        // The header argument lists name:value pairs separated by ", "; the interceptor is
        // expected to turn them into real request headers, such as X-Amz-Acl: private.
        val answer: Observable<okhttp3.ResponseBody> =
            outer.uploadImage(server.url("/upload/42").toString(), "Content-Type:image/jpeg, X-Amz-Acl:private", body)
        // blockingFirst waits for the Observable's first item; the body reads back as the queued
        // "ok".
        assertEquals("ok", answer.blockingFirst().string())
        val request = server.takeRequest()
        assertEquals("PUT", request.method)
        assertEquals("/upload/42", request.path)
        assertEquals("private", request.getHeader("X-Amz-Acl"))
        // The header that carried the list is expected to be removed before the request is sent.
        assertNull(request.getHeader("DynamicHeadersToIntercept"))
        assertEquals(3L, request.bodySize)
    }

    /** Log in, first step: the request body and the answer as the app's Gson models carry them. */
    @Test
    fun startAuthSendsThePhoneAndReadsTheDeliveryMethods() {
        // "pigeon" is a method that AuthMethod has no constant for, which the null in the expected
        // list below shows.
        server.enqueue(MockResponse().setBody(
            """{"retry": 60, "auth_method": "sms", "auth_methods": ["sms", "voice_call", "whatsapp", "pigeon"]}"""))
        val api = Retrofit.Builder()
            .baseUrl(server.url("/api/v3.2/"))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(MyAlarmApi::class.java)

        // Only phone, a null second argument, lang and authMethod are given; the other JSON fields
        // checked below come from AuthRequest itself.
        val answer = api.startAuth(AuthRequest("+79001234567", null, lang = "ru", authMethod = "telegram")).blockingFirst()

        assertEquals(60, answer.retry)
        // The string "sms" is read back as the enum constant SMS.
        assertEquals(AuthMethod.SMS, answer.authMethod)
        // An unknown method is read as null, so the code choice screen has to skip it.
        assertEquals(listOf(AuthMethod.SMS, AuthMethod.VOICE_CALL, AuthMethod.WHATSAPP, null), answer.authMethods)
        val request = server.takeRequest()
        // The request path is the base URL's /api/v3.2/ plus "auth".
        assertEquals("/api/v3.2/auth", request.path)
        val body = com.google.gson.JsonParser.parseString(request.body.readUtf8()).asJsonObject
        assertEquals("+79001234567", body["phone"].asString)
        // push_type, push_provider and use_default_method were never passed above, so AuthRequest
        // supplies these values on its own.
        assertEquals("android", body["push_type"].asString)
        assertEquals("firebase", body["push_provider"].asString)
        assertEquals("ru", body["lang"].asString)
        assertEquals("telegram", body["auth_method"].asString)
        assertEquals(false, body["use_default_method"].asBoolean)
    }
}
