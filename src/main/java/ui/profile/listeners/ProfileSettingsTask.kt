/*
 * Runnable that carries a kind, an untyped target and a boolean. Kind 0 treats the target as
 * ProfileSettingsActivity and handles the biometric switch. Without a password it opens PIN setup
 * with biometrics requested. Turning the switch on saves the flag, and turning it off opens the
 * PIN screen to clear biometrics. Kind 1 treats the target as ObjectSettingsViewModel and requests
 * the user code for the selected object on an IO thread, with results delivered on the main
 * thread. Kinds other than 0 and 1 do nothing.
 */
package ui.profile.listeners

import com.github.rtoshiro.secure.SecureSharedPreferences

import ru.renrador.myalarm.utils.LockUtil

import ru.renrador.myalarm.model.DataModel

import ru.renrador.myalarm.App

import android.content.Intent
import app.dialog.ApiCallback
import app.network.callbacks.ConsumerAdapter
import app.network.callbacks.UserCodeHandler
import app.network2.ApiClientFactory
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.renrador.myalarm.ui.code.PinFragmentType
import ru.renrador.myalarm.ui.code.PinCodeActivity
import ru.renrador.myalarm.ui.profile.ProfileSettingsActivity
import ru.renrador.myalarm.ui.settings.ObjectSettingsViewModel

class ProfileSettingsTask(kind: Int, discriminator: Any, state: Boolean) :
    Runnable {
    @JvmField
    val kind: Int

    /**
     * discriminator has to match kind, because run casts it and throws ClassCastException on a
     * mismatch.
     */
    @JvmField
    val discriminator: Any

    /**
     * For kind 0 this is the switch's new checked value. For kind 1 it is passed on to
     * ApiCallback.
     */
    @JvmField
    val state: Boolean

    init {
        this.kind = kind
        this.discriminator = discriminator
        this.state = state
    }

    override fun run() {
        val state = this.state
        // kind selects which task this instance runs
        when (kind) {
            0 -> {
                val activity = this.discriminator as ProfileSettingsActivity
                // A finishing activity is skipped, because the task can run after a delay and the
                // screen may already be closing.
                if (!activity.isFinishing) {
                    // Example: with no password set, a tap in either direction opens PIN setup.
                    // Only when a password exists does state choose between saving true and the
                    // clear flow.
                    if (!LockUtil.getPasswordIsEnabled()) {
                        activity.startActivity(
                            Intent(activity.baseContext, PinCodeActivity::class.java)
                                .putExtra("PIN_FRAGMENT_TYPE", PinFragmentType.SET)
                                .putExtra("PIN_ENABLE_BIOMETRIC", true)
                        )
                    } else if (state) {
                        // Only the enable path writes BIOMETRIC directly. Disabling goes through
                        // PinCodeActivity instead of writing false here.
                        App.instance
                            .setUserProperty("biometric_enabled", state.toString())
                        val editor = SecureSharedPreferences(App.instance).edit()
                        editor.putBoolean("BIOMETRIC", state)
                        editor.apply()
                    } else {
                        activity.startActivity(
                            Intent(activity.baseContext, PinCodeActivity::class.java)
                                .putExtra("PIN_FRAGMENT_TYPE", PinFragmentType.CLEAR_BIOMETRIC)
                        )
                    }
                }
            }

            1 -> {
                val model = this.discriminator as ObjectSettingsViewModel
                val disposables = model.disposables
                val repository = ApiClientFactory.getHelper()
                // selectedObject is asserted non-null, so this throws if no object is chosen.
                val id = DataModel.selectedObject!!.id
                val callback = ApiCallback(model, state, 2)
                val observable = ApiClientFactory.getApi().getUserCode(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                // Success and error both pass through ConsumerAdapter and UserCodeHandler with the
                // same repository and callback, and differ only in their numeric selectors.
                val disposable = observable.subscribe(
                    ConsumerAdapter(8, UserCodeHandler(repository, callback, 0)),
                    ConsumerAdapter(9, UserCodeHandler(repository, callback, 1))
                )
                // The subscription is stored in the view model's disposables, so it can be
                // disposed together with them.
                disposables.add(disposable)
            }

        }
    }
}
