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
import ru.renrador.myalarm.network.OuterApi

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
        server.enqueue(MockResponse().setBody("ok"))
        val outer = Retrofit.Builder()
            .baseUrl("http://we.dont.need.it")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClient.Builder().addNetworkInterceptor(DynamicHeadersInterceptor()).build())
            .build()
            .create(OuterApi::class.java)
        val body = byteArrayOf(1, 2, 3).toRequestBody("image/jpeg".toMediaType())
        val answer: Observable<okhttp3.ResponseBody> =
            outer.uploadImage(server.url("/upload/42").toString(), "Content-Type:image/jpeg, X-Amz-Acl:private", body)
        assertEquals("ok", answer.blockingFirst().string())
        val request = server.takeRequest()
        assertEquals("PUT", request.method)
        assertEquals("/upload/42", request.path)
        assertEquals("private", request.getHeader("X-Amz-Acl"))
        assertNull(request.getHeader("DynamicHeadersToIntercept"))
        assertEquals(3L, request.bodySize)
    }
}
