package app.network2

import backend.BackendStub
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.renrador.myalarm.network.MyAlarmApi
import ru.renrador.myalarm.network.input.AuthMethod
import ru.renrador.myalarm.network.input.ObjectState
import ru.renrador.myalarm.network.output.ArmAction
import ru.renrador.myalarm.network.output.ArmDisarmRequest
import ru.renrador.myalarm.network.output.AuthCodeRequest
import ru.renrador.myalarm.network.output.AuthRequest

@RunWith(RobolectricTestRunner::class)
class BackendLoginTest {
    private val backend = BackendStub()
    private var token = ""
    private val api = Retrofit.Builder()
        .baseUrl(backend.start() + "v3.2/")
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .client(OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("X-API-Token", token).build()) }.build())
        .build()
        .create(MyAlarmApi::class.java)

    @After
    fun stop() = backend.stop()

    @Test
    fun loginListsTheObjectsAndArmingShowsInTheList() {
        val phone = "+79001234567"
        api.startAuth(AuthRequest(phone, null, lang = "en", authMethod = null)).blockingFirst()
        val code = backend.log.last().substringAfterLast(": ")
        val wrong = runCatching { api.sendAuthCode(AuthCodeRequest(phone, "x$code", authMethod = AuthMethod.SMS)).blockingFirst() }
        assertEquals(400, (wrong.exceptionOrNull() as HttpException).code())
        token = api.sendAuthCode(AuthCodeRequest(phone, code, authMethod = AuthMethod.SMS)).blockingFirst().api_token.token

        val home = api.getObjects().blockingFirst().objects.first { it.name == "Home" }
        assertEquals(ObjectState.PARTIALLY_ARMED, home.state)
        assertTrue(api.armDisarm(home.id, ArmDisarmRequest(ArmAction.ARM, 2)).blockingFirst().objectData.parts!!.all { it.state.state == "armed" })
        assertEquals(ObjectState.ARMED, api.getObjects().blockingFirst().objects.first { it.id == home.id }.state)

        token = ""
        assertEquals(401, (runCatching { api.getObjects().blockingFirst() }.exceptionOrNull() as HttpException).code())
    }
}
