/*
 * Robolectric test that drives the app's login, object list and arming flow end to end against a
 * BackendStub server. Before each test it clears ApiClientFactory.api and stores the stub's
 * address under BACKEND_BASE_URL_KEY. After each test it clears the view model store and stops the
 * stub. Results posted to the main looper are delivered only when that looper runs, so waitFor
 * keeps idling it until a condition holds or ten seconds pass.
 */
package app.network2

import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.network.callbacks.ResponseError
import app.network.callbacks.ResultCallback
import backend.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.AuthResponse
import ru.renrador.myalarm.network.input.MyAlarmObject
import ru.renrador.myalarm.network.input.ObjectState
import ru.renrador.myalarm.ui.login.CodeViewModel
import ru.renrador.myalarm.ui.main.MainViewModel
import ru.renrador.myalarm.ui.main.ObjectViewModel
import ru.renrador.myalarm.utils.ObjectUtil
import alarmui.ObjectDataCallback
import auth.CodeState
import ru.renrador.myalarm.ui.main.objects.AlternativeGridLayout
import ru.renrador.myalarm.ui.main.objects.MenuHelper

/** The app's own network layer (ApiClientFactory, MyAlarmRepository, the screens' view models) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LiveNetworkLayerTest {
    private val backend = BackendStub()
    private val store = ViewModelStore()

    @Before
    fun pointTheAppAtTheBackend() {
        ApiClientFactory.api = null // a client an earlier test of this JVM built for its own server
        val app = App.instance
        // commit writes synchronously, so the address is stored before the test body makes any
        // call.
        app.getSharedPreferences(app.getString(R.string.preference_file_key), Context.MODE_PRIVATE).edit()
            .putString("BACKEND_BASE_URL_KEY", backend.start()).commit()
    }

    @After
    fun stop() {
        // Clearing the store calls onCleared on each view model the test got from the provider.
        store.clear()
        backend.stop()
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        // The deadline is ten seconds from now; once it passes, check throws IllegalStateException
        // naming what was awaited.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // Runs whatever is queued on the main looper so posted results get delivered; the
            // short sleep gives other threads time to progress.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Feeds the code one digit at a time: the character '7' minus '0' gives 7.
     */
    private fun enter(codeScreen: CodeViewModel, code: String) = code.forEach { codeScreen.inputDigit(it - '0') }

    @Test
    fun loginListsTheObjectsAndArmingShowsInTheList() {
        val phone = "+79001234567"
        var auth: Any? = null
        ApiClientFactory.getHelper().startAuth(phone, null, object : ResultCallback<Any> {
            override fun onSuccess(data: Any) { auth = data }
            override fun onError(error: ResponseError) { auth = error }
        })
        waitFor("the code request") { auth != null }
        assertTrue(auth is AuthResponse)
        // The stub's last log line is read up to its final ": ", so a line ending in ": 1234"
        // yields "1234".
        val code = backend.log.last().substringAfterLast(": ")

        val provider = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())
        val codeScreen = provider[CodeViewModel::class.java].apply { mPhone = phone }
        // Enters a code sure to differ from the real one: "1111" if the real one is "0000",
        // otherwise "0000".
        enter(codeScreen, if (code == "0000") "1111" else "0000")
        waitFor("the wrong code's error") { !codeScreen.errorText.get().isNullOrEmpty() }
        // After a wrong code, the screen's entered code is expected to be empty again.
        assertEquals("", codeScreen.code.get())
        enter(codeScreen, code)
        waitFor("the login") { codeScreen.state.value == CodeState.Main }

        val main = provider[MainViewModel::class.java]
        main.loadObjects()
        waitFor("the object list") { main.objectList.value != null }
        @Suppress("UNCHECKED_CAST")
        val home = (main.objectList.value as List<MyAlarmObject>).first { it.name == "Home" }
        // Home starts out partially armed in the stub's data, so the later ARMED state must come
        // from the toggle.
        assertEquals(ObjectState.PARTIALLY_ARMED, home.state)

        ObjectUtil.setPreferenceObjectCenterId(home.security_center_id)
        ObjectUtil.setPreferenceObjectNumber(home.number)
        val objectScreen = provider[ObjectViewModel::class.java].apply { alarmObject = home }
        // The object screen's grid, joined as ObjectFragment joins it.
        objectScreen.listView = MenuHelper(AlternativeGridLayout(App.instance, Robolectric.buildAttributeSet().build())).apply { setListener(ObjectDataCallback(objectScreen, 3)) }
        // refreshStatus fills objectInfo asynchronously; the parts are read only after the wait.
        objectScreen.refreshStatus()
        waitFor("the object's parts") { objectScreen.objectInfo != null }
        // The last assertion expects that arming part 2 leaves Home fully armed.
        objectScreen.toggleArm(objectScreen.objectInfo!!.parts!!.first { it.number == 2 })
        // The wait ends when requestInProgress is false, which marks the end of the arm request.
        waitFor("the arming") { !objectScreen.requestInProgress }

        // Nulled so the wait below sees only the reloaded list, not the previous one.
        main.objectList.value = null
        main.loadObjects()
        waitFor("the object list again") { main.objectList.value != null }
        // Matched by id rather than name, and only the state is compared.
        @Suppress("UNCHECKED_CAST")
        assertEquals(ObjectState.ARMED, (main.objectList.value as List<MyAlarmObject>).first { it.id == home.id }.state)
    }
}
