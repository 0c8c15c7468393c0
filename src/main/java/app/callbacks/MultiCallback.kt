package app.callbacks

import ru.renrador.myalarm.model.DataModel

import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.util.ObjectsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.dialog.EndpointType
import ru.renrador.myalarm.ui.HandledEvent
import app.helpers.Helpers
import app.network.callbacks.ResponseError
import app.network.callbacks.ResultCallback
import app.state.SelectedObjectNumber
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.facebook.crypto.cipher.NativeGCMCipher
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Collections
import java.util.concurrent.atomic.AtomicLong
import java.util.regex.Pattern
import ru.renrador.myalarm.App
import ru.renrador.myalarm.network.input.AuthMethod
import ru.renrador.myalarm.network.input.AuthResponse
import ru.renrador.myalarm.network.input.CameraInfo
import ru.renrador.myalarm.network.input.Events
import ru.renrador.myalarm.network.input.Objects
import ru.renrador.myalarm.network.input.SecurityServices
import ru.renrador.myalarm.network.input.Tariff
import ru.renrador.myalarm.ui.events.EventsViewModel
import ru.renrador.myalarm.ui.login.LoginViewModel
import ru.renrador.myalarm.ui.main.MainViewModel
import ru.renrador.myalarm.ui.mttask.RateTaskViewModel
import ru.renrador.myalarm.ui.mttask.TaskListViewModel
import ru.renrador.myalarm.ui.profile.DeleteAccountViewModel
import ru.renrador.myalarm.ui.security_services.SecurityServicesViewModel
import ru.renrador.myalarm.ui.settings.CameraSettingsViewModel
import ui.mttask.support.RateEvent
import ui.mttask.support.TaskEvent
import v.A_2
import v.D_2
import v.E_2
import v.p_2
import v.q_2
import v.x_2

/**
 * Shared implementation of many small callbacks and listeners; [kind] selects which behaviour
 * applies and [target] holds the object it works on.
 */
class MultiCallback : ResultCallback<Any>, E.o_2, J0.a_2, OnCompleteListener<Any?>,
    OnApplyWindowInsetsListener, r1.V0_2, s0.a_2, q_2, v.a_2, p.c, D_2 {

    @JvmField
    val kind: Int

    @JvmField
    val target: Any

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(registry: com.bumptech.glide.h_2) {
        kind = KIND_REGISTRY
        // The entries are copied into a new HashMap, so later changes to registry.a do not show
        // through this read-only view.
        target = Collections.unmodifiableMap(HashMap(registry.a))
    }

    constructor(context: Context) {
        kind = KIND_CONTEXT
        target = E.p_2(context, 1)
    }

    constructor(kind: Int) {
        this.kind = kind
        // Only these four kinds get their own target. Every other kind gets a nested pattern-cache
        // instance, which matchesPattern relies on when it casts target to MultiCallback.
        target = when (kind) {
            KIND_PATTERN_CACHE -> {
                val cache = O.a_2(15, false)
                cache.c = j1.a_2(cache, 134)
                cache
            }
            KIND_COUNTER -> AtomicLong()
            KIND_CACHED_LOADER -> A_2(7)
            KIND_MODEL_CACHE -> v.m_2(500L)
            else -> MultiCallback(KIND_PATTERN_CACHE)
        }
    }

    constructor(random: O.d, library: U.c, cipherId: Int) {
        kind = KIND_CRYPTO
        val keyChain = D.a_2()
        keyChain.c = random
        keyChain.b = cipherId
        target = P.a_2(library, keyChain, cipherId)
    }

    // Content URI fetcher factory
    override fun a(uri: Uri): com.bumptech.glide.load.data.e
            = com.bumptech.glide.load.data.a_2(target as ContentResolver, uri, 1)

    /** Reads the version and cipher header and the IV, then decrypts the rest of [data]. */
    fun decrypt(data: ByteArray, entity: P.b_2): ByteArray {
        // The input layout is fixed: byte 0 is the version, byte 1 the cipher id, bytes 2 to 13
        // the IV, and the rest is the ciphertext. encrypt writes exactly this layout.
        var length = data.size
        val inputStream = ByteArrayInputStream(data)
        val crypto = target as P.a_2
        val config = crypto.c
        val version = inputStream.read().toByte()
        val cipherId = inputStream.read().toByte()
        val versionMessage = Helpers.withPrefix(version, "Unexpected crypto version ")
        // Only version 1 is accepted, and encrypt always writes 1. Any other first byte fails with
        // an IOException before any key material is touched.
        if (version.toInt() != 1) {
            throw IOException(versionMessage)
        }
        val cipherMessage = Helpers.withPrefix(cipherId, "Unexpected cipher ID ")
        if (cipherId != Helpers.cipherId(config)) {
            throw IOException(cipherMessage)
        }
        val iv = ByteArray(12)
        DataInputStream(inputStream).readFully(iv)
        val cipher = NativeGCMCipher(crypto.d as U.a_2)
        cipher.b((crypto.e as D.a_2).c(), iv)
        val associatedData = entity.a
        // These three inputs must be given in the same order and with the same bytes as in
        // encrypt: the version, the cipher id, then entity.a. A different entity, or any change to
        // the order, makes decryption of existing data fail.
        cipher.i(byteArrayOf(version), 1)
        cipher.i(byteArrayOf(cipherId), 1)
        cipher.i(associatedData, associatedData.size)
        val decryptInputStream = T.b_2(inputStream, cipher)
        if (crypto.c == 0) {
            throw NullPointerException()
        }
        // 30 is the framing overhead: 2 header bytes, a 12-byte IV and a 16-byte GCM tag. For
        // example, a 130-byte input gives 100.
        length -= 30
        val output = T.a_2(length)
        val buf = ByteArray(1024)
        while (true) {
            val read = decryptInputStream.read(buf, 0, 1024)
            if (read == -1) {
                break
            }
            output.write(buf, 0, read)
        }
        decryptInputStream.close()
        return output.b()
    }

    /** Writes the version and cipher header and a fresh random IV, followed by the encrypted [data]. */
    fun encrypt(data: ByteArray, entity: P.b_2): ByteArray {
        var length = data.size
        val crypto = target as P.a_2
        if (crypto.c == 0) {
            throw NullPointerException()
        }
        // This is the same 30-byte overhead that decrypt subtracts. For example, 100 bytes of data
        // gives 130.
        length += 30
        val output = T.a_2(length)
        // The version byte must stay 1 so that decrypt accepts the output.
        output.write(1)
        val config = crypto.c
        output.write(Helpers.cipherId(config).toInt())
        val keyChain = crypto.e as D.a_2
        val random = keyChain.c as O.d
        if (random.a == 0) {
            throw NullPointerException()
        }
        val iv = ByteArray(12)
        // A new random 12-byte IV is drawn on every call and written in clear after the header, so
        // encrypting the same data twice gives different output.
        random.c.nextBytes(iv)
        if (keyChain.b == 0) {
            throw NullPointerException()
        }
        D.a_2.a("IV", 12, iv)
        val cipher = NativeGCMCipher(crypto.d as U.a_2)
        cipher.e(keyChain.c(), iv)
        output.write(iv)
        val associatedData = entity.a
        val cipherId = Helpers.cipherId(config)
        // This must mirror decrypt. The literal 1 here equals the version byte written above.
        cipher.i(byteArrayOf(1), 1)
        cipher.i(byteArrayOf(cipherId), 1)
        cipher.i(associatedData, associatedData.size)
        val encryptOutputStream = T.c(output, cipher)
        encryptOutputStream.write(data, 0, data.size)
        encryptOutputStream.close()
        return output.b()
    }

    override fun d(typeface: Typeface) {
        val helper = target as E0.d
        if (helper.o(typeface)) {
            helper.i(false)
        }
    }

    // Asset fetcher factory
    override fun e(manager: AssetManager, path: String): com.bumptech.glide.load.data.e
            = com.bumptech.glide.load.data.k_2(manager, path, 0)

    /** Returns the compiled pattern for [regex], compiling and caching it on a miss. */
    fun getPattern(regex: String): Pattern {
        val cache = target as O.a_2
        // Lookup and insert are locked separately. Two threads that miss at the same time may both
        // compile the regex. The later put replaces the earlier one, and either Pattern is
        // equivalent.
        val cached = synchronized(cache) {
            (cache.c as j1.a_2).get(regex)
        }
        val pattern = cached as Pattern?
        if (pattern == null) {
            val compiled = Pattern.compile(regex)
            val sameCache = target as O.a_2
            synchronized(sameCache) {
                (sameCache.c as j1.a_2).put(regex, compiled)
            }
            return compiled
        }
        return pattern
    }

    override fun onFailure(error: ResponseError) {
        when (kind) {
            KIND_EVENTS -> {
                val vm = target as EventsViewModel
                vm.errorLiveData.value = HandledEvent(error.message)
                vm.isProcessing.set(false)
                // Events already loaded stay in the adapter on failure. The empty state is shown
                // only when nothing has been loaded.
                if (vm.adapter.events.size == 0) {
                    vm.isEmpty.set(true)
                }
                App.CountingIdlingResourceSingleton.decrement()
            }
            KIND_LOGIN -> {
                val vm = target as LoginViewModel
                vm.isCodeEnabled.set(false)
                vm.isProcessing.set(true)
                val json = error.rawJson
                // For 409, a non-null error.retry gives a "try again later" text with that value.
                // An error object without retry gives its description. A body with no error object
                // falls back to the generic message. isNull is also true when retry is absent.
                if (error.code == 409) {
                    if (json.has("error") && !json.getJSONObject("error").isNull("retry")) {
                        val retry = json.getJSONObject("error").getInt("retry")
                        vm.code.set(App.appResources!!.getString(app.R.string.login_again_later, retry.toString()))
                    } else if (json.has("error")) {
                        vm.code.set(json.getJSONObject("error").getString("description").toString())
                    } else {
                        vm.code.set(error.message)
                    }
                } else {
                    vm.code.set(error.message)
                }
            }
            KIND_OBJECTS -> {
                val vm = target as MainViewModel
                MainViewModel.handleResult(vm, error)
                // onSuccess stores the object count in this field, so detail is set only while no
                // count is stored.
                if (vm.errorMessage.value == null) {
                    vm.detail.set(true)
                }
                vm.progressState.value = HandledEvent(false)
                App.CountingIdlingResourceSingleton.decrement()
            }
            KIND_RATE_TASK -> {
                val vm = target as RateTaskViewModel
                val bundle = Bundle()
                // The HTTP status is logged with the event under "error". 403, 409 and 412 map to
                // fixed strings, and any other status shows the server message.
                bundle.putInt("error", error.code)
                App.instance.logEventWithParams("send_mytech_task_rating_error", bundle)
                when (error.code) {
                    403 -> vm.errorLiveData.setValue(HandledEvent(App.appResources?.getString(2132017770)!!))
                    409 -> vm.errorLiveData.setValue(HandledEvent(App.appResources?.getString(2132017771)!!))
                    412 -> vm.errorLiveData.setValue(HandledEvent(App.appResources?.getString(2132017772)!!))
                    else -> vm.errorLiveData.setValue(HandledEvent(error.message))
                }
                vm.isProcessing.set(false)
            }
            KIND_TASK_LIST -> {
                val vm = target as TaskListViewModel
                val bundle = Bundle()
                bundle.putInt("error", error.code)
                App.instance.logEventWithParams("send_mytech_task_error", bundle)
                when (error.code) {
                    409 -> {
                        vm.errorLiveData.setValue(HandledEvent(App.appResources!!.getString(app.R.string.create_task_error_blocked)))
                    }
                    412 -> {
                        vm.errorLiveData.setValue(HandledEvent(App.appResources!!.getString(app.R.string.create_task_error_id_needed)))
                    }
                    else -> {
                        vm.errorLiveData.setValue(HandledEvent(error.message))
                    }
                }
                vm.isProcessing.set(false)
            }
            KIND_DELETE_ACCOUNT -> {
                val vm = target as DeleteAccountViewModel
                vm.isProcessing.set(false)
                // A 404 gets its own text; every other status shows the server message.
                vm.errorLiveData.value = if (error.code == 404) {
                    HandledEvent(App.appResources?.getString(app.R.string.delete_account_404)!!)
                } else HandledEvent(error.message)
            }
            KIND_SECURITY_SERVICES -> {
                val vm = target as SecurityServicesViewModel
                vm.errorLiveData.value = HandledEvent(error.message)
                vm.isProcessing.set(false)
            }
            else -> {
                val vm = target as CameraSettingsViewModel
                vm.errorLiveData.value = if (error.code == 403) {
                    HandledEvent(App.appResources?.getString(app.R.string.action_camera_settings_error)!!)
                } else HandledEvent(error.message)
                App.CountingIdlingResourceSingleton.decrement()
            }
        }
    }

    // Stream encoder: copies the input stream into the file through a pooled buffer
    override fun h(data: Any, file: File, options: p.i_2): Boolean {
        val input = data as InputStream
        val arrayPool = target as s.f
        // A 65536-byte buffer is taken from the pool. The finally block returns it to the pool on
        // every path, including failure.
        val buffer = arrayPool.c(ByteArray::class.java, 65536) as ByteArray
        var success = false
        var output: OutputStream? = null
        try {
            output = FileOutputStream(file)
            while (true) {
                val read = input.read(buffer)
                if (read == -1) {
                    break
                }
                output.write(buffer, 0, read)
            }
            // On success the stream is closed here and again in finally. An IOException from that
            // second close is ignored.
            output.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            if (output != null) {
                try {
                    output.close()
                } catch (ignored: IOException) {
                }
            }
            arrayPool.g(buffer)
        }
        return success
    }

    /** True when [sequence] fully matches the pattern held by [description]. */
    fun matchesPattern(sequence: CharSequence, description: i1.g_2): Boolean {
        val regex = description.c
        // An empty regex never matches. Otherwise the result is true only when the whole sequence
        // matches; a failed prefix match already rules that out.
        if (regex.length != 0) {
            val matcher = (target as MultiCallback).getPattern(regex).matcher(sequence)
            if (matcher.lookingAt()) {
                return matcher.matches()
            }
        }
        return false
    }

    fun onStateChanged(state: Boolean) {
        val owner = target as r1.O0_2
        owner.Y.d(owner.E, state)
    }

    // ModelLoaderFactory
    override fun n(factory: x_2): p_2 = when (kind) {
        KIND_ASSET_LOADER -> v.b_2(target as AssetManager, this)
        KIND_CACHED_LOADER -> v.c(target as A_2, 1)
        else -> E_2(this)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat = when (kind) {
        KIND_COLLAPSING_TOOLBAR -> {
            val toolbarLayout = target as CollapsingToolbarLayout
            // Insets are kept only when the layout fits system windows. A relayout is requested
            // only when the stored value actually changes.
            val newInsets = if (ViewCompat.getFitsSystemWindows(toolbarLayout)) insets else null
            if (!ObjectsCompat.equals(toolbarLayout.B, newInsets)) {
                toolbarLayout.B = newInsets
                toolbarLayout.requestLayout()
            }
            // The system window insets are consumed here, so views further down do not receive
            // them again.
            insets.consumeSystemWindowInsets()
        }
        else -> {
            val dialog = target as BottomSheetDialog
            val previous = dialog.j
            // The previous entry in dialog.j is removed from dialog.b.Y before a new one is
            // created, so repeated inset passes leave a single entry.
            if (previous != null) {
                dialog.b.Y.remove(previous)
            }
            if (insets != null) {
                dialog.j = r0.f(dialog.e, insets)
                dialog.j.e(dialog.window)
                dialog.b.e(dialog.j)
            }
            insets
        }
    }

    override fun onComplete(task: Task<Any?>) {
        val continuation = target as Y1.g_2
        val exception = task.exception
        // An exception wins over cancellation. Only a cancelled task without an exception goes to
        // continuation.m(null) instead of resumeWith.
        if (exception == null) {
            if (task.isCanceled) {
                continuation.m(null)
                return
            }
            continuation.resumeWith(Result.success(task.result))
            return
        }
        continuation.resumeWith(Result.failure<Any?>(exception))
    }

    /**
     * Kinds with no branch of their own fall through to the camera-settings branch and cast target
     * to CameraSettingsViewModel. onFailure does the same.
     */
    override fun onSuccess(data: Any) {
        when (kind) {
            KIND_EVENTS -> {
                val vm = target as EventsViewModel
                val body = data as Events
                vm.adapter.events.addAll(body.events)
                vm.adapter.notifyDataSetChanged()
                vm.nextPage = body.next
                if (vm.nextPage == null) {
                    vm.hasMore = true
                    if (vm.adapter.events.size == 0) {
                        vm.isEmpty.set(true)
                    }
                }
                vm.isProcessing.set(false)
                App.CountingIdlingResourceSingleton.decrement()
            }
            KIND_LOGIN -> {
                val vm = target as LoginViewModel
                val body = data as AuthResponse
                vm.isProcessing.set(true)
                vm.selectedIndex = body.retry
                vm.codeProviderPending = true
                vm.authMethod = body.authMethod ?: AuthMethod.SMS
                vm.availableAuthMethods = body.authMethods ?: listOf()
                vm.screenState.setValue(EndpointType.CODE)
                vm.isCodeEnabled.set(false)
            }
            KIND_OBJECTS -> {
                val vm = target as MainViewModel
                val body = data as Objects
                // The object count is stored in errorMessage. onFailure reads it: a null value
                // there means no count has been stored yet.
                vm.errorMessage.value = body.objects.size
                DataModel.objectCount = body.objects.size
                vm.detail.set(false)
                vm.progressState.value = HandledEvent(false)
                vm.objectList.value = ArrayList(body.objects)
                App.instance.setUserProperty("object_count", body.objects.size.toString())
                // After the first non-empty load, the saved selection is restored again only when
                // OBJECT_LIST_CHANGED_KEY is true. Otherwise the method returns early, still
                // reporting the response as handled.
                if (vm.initialized) {
                    val listChanged = App.instance.applicationContext?.run {
                        getSharedPreferences(resources.getString(app.R.string.camera_settings_pref_name), Context.MODE_PRIVATE)
                            .getBoolean("OBJECT_LIST_CHANGED_KEY", false)
                    } ?: false
                    if (!listChanged) {
                        App.CountingIdlingResourceSingleton.decrement()
                        return
                    }
                }
                // An empty list leaves initialized false, so the next successful load tries the
                // restore again.
                if (body.objects.isNotEmpty()) {
                    App.instance.applicationContext?.run {
                        val editor = getSharedPreferences(resources.getString(app.R.string.camera_settings_pref_name), Context.MODE_PRIVATE).edit()
                        editor.putBoolean("OBJECT_LIST_CHANGED_KEY", false)
                        editor.apply()
                    }
                    vm.initialized = true
                    // The object saved in preferences, matched by number and security center id
                    val savedObject = body.objects.firstOrNull { obj ->
                        obj.number == (App.instance.applicationContext?.run {
                            getSharedPreferences(resources.getString(app.R.string.camera_settings_pref_name), Context.MODE_PRIVATE)
                                .getInt("OBJECT_NUMBER", 0)
                        } ?: 0) && obj.security_center_id == (App.instance.applicationContext?.run {
                            getSharedPreferences(resources.getString(app.R.string.camera_settings_pref_name), Context.MODE_PRIVATE)
                                .getString("OBJECT_CENTER_ID", null)
                        })
                    }
                    if (savedObject != null) {
                        val index = body.objects.indexOf(savedObject)
                        // Index 0 is never passed to selectObject; only a later position triggers
                        // it.
                        if (index > 0) {
                            vm.selectObject(index, false)
                        }
                    }
                }
                // Every path through this branch calls onResponseHandled exactly once.
                App.CountingIdlingResourceSingleton.decrement()
            }
            KIND_RATE_TASK -> {
                App.instance.logEvent("send_mytech_task_rating_success")
                val vm = target as RateTaskViewModel
                vm.isProcessing.set(false)
                vm.submitResult.setValue(RateEvent.CLOSE_RATE_TASK)
            }
            KIND_TASK_LIST -> {
                App.instance.logEvent("send_mytech_task_success")
                val vm = target as TaskListViewModel
                vm.isProcessing.set(false)
                vm.successLiveData.setValue(TaskEvent.CLOSE_ADD_TASK)
            }
            KIND_DELETE_ACCOUNT -> {
                (target as DeleteAccountViewModel).isProcessing.set(false)
                App.instance.logout()
            }
            KIND_SECURITY_SERVICES -> {
                val vm = target as SecurityServicesViewModel
                val body = data as SecurityServices
                vm.emailAddress.set(DataModel.selectedObject!!.name)
                // The selected object number is shown with a "№" prefix.
                vm.websiteAddress.set("\u2116" + SelectedObjectNumber.get())
                vm.subtitle.set(body.contract.balance)
                vm.title.set(body.contract.contract_number)
                vm.phoneNumber.set(body.contract.payment_date)
                vm.description.set(body.contract.price)
                body.company?.run {
                    vm.address.set(name)
                    // A null or empty city adds no prefix.
                    val cityPrefix = if (city != null && city.length != 0) Helpers.concat("", city, ", ") else ""
                    vm.logo.set(cityPrefix + address)
                    vm.schedule.set(email)
                    vm.contactName.set(phone)
                    vm.messageEvents.value = phone
                    vm.statusText.set(site)
                    vm.icon.set(image_url)
                }
                vm.isProcessing.set(false)
            }
            else -> {
                val vm = target as CameraSettingsViewModel
                val body = data as CameraInfo
                val tariffText = vm.tariffText
                vm.isProcessing.set(false)
                // The live-only text is used when the object is not self-guarded and the camera
                // reports live_only. Otherwise the tariff decides the text.
                if (!DataModel.isSelfGuardObject.get()!! && body.live_only) {
                    tariffText.set(App.appResources!!.getString(app.R.string.action_camera_settings_tariff_live_only))
                } else {
                    if (DataModel.isSelfGuardObject.get()!!) {
                        vm.isSamboPromo.set(body.tariff == Tariff.SAMBO_PROMO)
                    }
                    // A missing tariff falls back to LIVE_ONLY or ALL_247_7, depending on
                    // live_only.
                    val tariff = body.tariff ?: if (body.live_only) Tariff.LIVE_ONLY else Tariff.ALL_247_7
                    tariffText.set(
                        App.appResources!!.getString(
                            when (tariff) {
                                Tariff.ALL_247_7 -> app.R.string.action_camera_settings_tariff_all_24_7
                                Tariff.DEMO -> app.R.string.action_camera_settings_tariff_demo
                                Tariff.LIVE_ONLY -> app.R.string.action_camera_settings_tariff_live_only
                                Tariff.SAMBO_PROMO -> app.R.string.action_camera_settings_tariff_sambo_promo
                                Tariff.STB_PROMO -> app.R.string.action_camera_settings_tariff_stb_promo
                                Tariff.TRIAL -> app.R.string.action_camera_settings_tariff_trial
                            }
                        )!!
                    )
                }
                vm.name.set(body.name)
                vm.operatorAccessWhenAlarm = body.operator_access_when_alarm == null
                        && body.operator_access_when_alarm != false
                vm.operatorAccessEvent.value = HandledEvent(body.operator_access_when_alarm)
                App.CountingIdlingResourceSingleton.decrement()
            }
        }
    }

    /**
     * Only the two fragment-node kinds add their fragment to the text.
     */
    override fun toString(): String = when (kind) {
        KIND_FRAGMENT_NODE -> {
            super.toString() + "{fragment=" + (target as E.l_2) + "}"
        }
        KIND_SUPPORT_FRAGMENT_NODE -> {
            super.toString() + "{fragment=" + (target as SupportRequestManagerFragment) + "}"
        }
        else -> super.toString()
    }

    /**
     * The values are not contiguous. onSuccess and onFailure treat any kind missing from their
     * when as camera settings.
     */
    companion object {
        private const val KIND_EVENTS = 1
        private const val KIND_FRAGMENT_NODE = 2
        private const val KIND_SUPPORT_FRAGMENT_NODE = 3
        private const val KIND_LOGIN = 5
        private const val KIND_OBJECTS = 6
        private const val KIND_RATE_TASK = 7
        private const val KIND_TASK_LIST = 8
        private const val KIND_DELETE_ACCOUNT = 9
        private const val KIND_SECURITY_SERVICES = 10
        private const val KIND_CRYPTO = 11
        private const val KIND_REGISTRY = 13
        private const val KIND_PATTERN_CACHE = 16
        private const val KIND_COLLAPSING_TOOLBAR = 18
        private const val KIND_COUNTER = 21
        private const val KIND_CONTEXT = 24
        private const val KIND_ASSET_LOADER = 25
        private const val KIND_CACHED_LOADER = 26
        private const val KIND_MODEL_CACHE = 27
    }
}
