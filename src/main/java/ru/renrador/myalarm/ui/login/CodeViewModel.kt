/*
 * Holds the code-entry screen's state as observable fields for data binding and sends the code and
 * resend requests. inputDigit builds the code one digit at a time and posts it to sendAuthCode
 * once it reaches four characters. resendCode asks the helper's startAuth for a new code by the
 * given method, and startTimer replaces the countdown that runs before resend is allowed.
 * Navigation goes through the state LiveData, which the fragment observes, and many getters are
 * second names for the same fields. onCleared cancels the timer and disposes the network
 * subscriptions.
 */
package ru.renrador.myalarm.ui.login

import android.text.SpannableString
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dialog.ApiCallback
import auth.CodeState
import app.dialog.CountdownTimer
import app.dispatch.TaggedCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.network2.ApiClientFactory
import app.network.callbacks.AuthCodeHandler
import app.network.callbacks.ConsumerAdapter
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.AuthMethod
import ru.renrador.myalarm.network.output.AuthCodeRequest

class CodeViewModel() : ViewModel() {
    /** CodeActivity's screen: the phone the code was sent to and the seconds until it may be sent again. */
    constructor(phone: String, countdown: Int) : this() {
        mPhone = phone
        this.countdown = countdown
    }
    var countdown = 0
    val navigation get() = state
    /**
     * This always clears the resend text, because clearText is passed as true.
     */
    fun startCountdown(seconds: Int) = startTimer(seconds, true)
    fun onClickBack() = goToLogin()
    fun codeClick(digit: Int) = inputDigit(digit)
    fun goToLogin() { state.value = CodeState.Login }
    /**
     * A null authMethod resends by SMS.
     */
    fun onClickResend() = resendCode(true, authMethod ?: AuthMethod.SMS)
    fun onClickSelectCodeProvider() { state.value = CodeState.CodeProvider }
    val isLoading get() = loading
    val resendCodeText get() = methodLabel
    val isWaitingCall get() = isCallPending
    val isResendLoading get() = loading
    val isResend get() = showResend
    val allCode get() = code
    val textTimer get() = resendText
    val textTimerCount get() = timerText
    val textError get() = errorText
    val codeTitleText get() = subtitle
    val yourPhoneHintText get() = descriptionText
    val yourPhoneHintAltText get() = voiceHint

    val message = ObservableField<CharSequence?>()

    val hint = ObservableField<CharSequence?>()

    val resendText = ObservableField<CharSequence?>()

    val methodLabel = ObservableField<CharSequence?>()

    val descriptionText = ObservableField<CharSequence?>()

    val voiceHint = ObservableField<CharSequence?>()

    val subtitle = ObservableField<CharSequence?>()

    val timerText = ObservableField<CharSequence?>()

    val errorText = ObservableField<CharSequence?>()

    val isCallPending = ObservableField(false)

    val isSubmitEnabled = ObservableField(false)

    val resendEnabled = ObservableField(false)

    val loading = ObservableField(false)
    /**
     * isCodeProviderLoading is the same field as loading, so both change together.
     */
    @JvmField val isCodeProviderLoading = loading

    val showResend = ObservableField(false)

    val isVoiceCall = ObservableField(false)

    val showCodeError = ObservableField(false)

    val digit1 = ObservableField<CharSequence?>()

    val digit2 = ObservableField<CharSequence?>()

    val digit3 = ObservableField<CharSequence?>()

    val digit4 = ObservableField<CharSequence?>()

    val state = MutableLiveData<CodeState>()

    val phoneWrong = MutableLiveData<Boolean>()

    val code = ObservableField("")

    var timer: CountdownTimer? = null

    var authMethod: AuthMethod? = null

    /**
     * This must be set before inputDigit sends a code or resendCode runs; otherwise reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mPhone: String

    private val disposables = CompositeDisposable()

    fun inputDigit(digit: Int) {
        val value = code.get()!!
        // -1 deletes the last character and does nothing when the code is empty.
        if (digit == -1) {
            if (value.isNotEmpty()) code.set(value.substring(0, value.length - 1))
        } else {
            if (value.length < 4) {
                // value is the code before this append, so a length of 3 means the code now has
                // four characters. For example, "123" plus digit 7 gives "1237", which is sent.
                // Once four characters are stored, further digits are ignored until one is
                // deleted.
                code.set(value + digit)
                // The fourth digit completes the code and sends it
                if (value.length == 3) {
                    val fullCode = code.get()!!
                    // Stays true while the code is being checked; startTimer is one place that
                    // sets it back to false.
                    loading.set(true)
                    val helper = ApiClientFactory.getHelper()
                    val callback = TaggedCallback(this, 5)
                    disposables.add(
                                                        ApiClientFactory.getApi()
                            .sendAuthCode(
                                AuthCodeRequest(
                                    mPhone,
                                    fullCode,
                                    authMethod = authMethod
                                        ?: AuthMethod.SMS
                                )
                            )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                ConsumerAdapter(4, AuthCodeHandler(helper, callback, 0)),
                                ConsumerAdapter(5, AuthCodeHandler(helper, callback, 1))
                            )
                    )
                }
            }
        }
    }

    fun startTimer(seconds: Int, clearText: Boolean) {
        // Resend stays disabled while the new countdown runs, and loading is cleared.
        resendEnabled.set(false)
        loading.set(false)
        if (clearText) resendText.set(SpannableString(""))
        // Cancels the running timer so only one countdown drives the fields. Seconds become
        // milliseconds as a Long, so 90 gives 90 000 ms with no Int overflow.
        timer?.cancel()
        timer = CountdownTimer(this, seconds * 1000L).apply { start() }
    }

    /**
     * The title follows the chosen authMethod, the one that startAuth below sends.
     */
    fun resendCode(retry: Boolean, authMethod: AuthMethod) {
        showResend.set(true)
        resendEnabled.set(false)
        resendText.set(SpannableString(""))
        subtitle.set(
            if (authMethod === AuthMethod.VOICE_CALL) {
                App.appResources!!.getString(
                    R.string.enter_voice_call_title
                )
            } else {
                App.appResources!!.getString(
                    R.string.enter_by_sms_title
                )
            }
        )
        val helper = ApiClientFactory.getHelper()
        // startAuth returns a Disposable that goes into the same CompositeDisposable, so onCleared
        // disposes a pending resend too.
        disposables.add(
            helper
                .startAuth(
                    mPhone,
                    authMethod.method,
                    ApiCallback(this, retry, 0)
                )
        )
    }

    override fun onCleared() {
        super.onCleared()

        // The countdown is cancelled together with the disposal of the network subscriptions
        // below.
        timer?.cancel()

        disposables.dispose()
    }
}
