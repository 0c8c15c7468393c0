/*
 * Runs the verification-code screen. onCreate takes the phone number and countdown from the
 * intent, gets a CodeViewModel from the activity's store and binds it to the layout. It then
 * observes the view model's navigation target: Login closes this screen, while Main clears the
 * first-launch flag, opens MainActivity and finishes every activity in the task's affinity. The
 * countdown starts only when the view model has no timer. The four digits get an image
 * placeholder, and for one fixed phone number on the default backend URL, a code is fetched and
 * its digits are entered automatically.
 */
package ru.renrador.myalarm.ui.login

import ru.renrador.myalarm.utils.clearNumber

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan

import androidx.databinding.DataBindingUtil
import auth.CodeState

import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.android.volley.Response

import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.utils.ConfigUtil
import ru.renrador.myalarm.databinding.CodeFragmentBinding
import ru.renrador.myalarm.network.SlackApi
import ru.renrador.myalarm.ui.base.BaseActivity
import ru.renrador.myalarm.ui.main.MainActivity


class CodeActivity : BaseActivity() {
    lateinit var phone: String

    lateinit var binding: CodeFragmentBinding
    lateinit var viewModel: CodeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The phone extra is required; !! throws if it is absent.
        phone = intent.getStringExtra(VALUE_PHONE)!!//get phone
        binding = DataBindingUtil.setContentView(
            this, R.layout.code_fragment
        )
        // Defaults to 0 when the extra is absent.
        val countdown = intent.getIntExtra(VALUE_COUNTDOWN, 0)
        // Kept by the activity's store, so a rotation finds the same view model and countdown.
        viewModel = ViewModelProvider(this, viewModelFactory { initializer { CodeViewModel(phone, countdown) } })[CodeViewModel::class.java]
        binding.viewModel = viewModel

        viewModel.navigation.observe(this) { navigationTarget ->
            if (navigationTarget == CodeState.Login) {
                finish()
            } else if (navigationTarget == CodeState.Main) {
                val intent = Intent(this, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                ConfigUtil.isFirstLaunch = false
                startActivity(intent)
                overridePendingTransition(
                    R.anim.pop_enter, R.anim.popup_enter
                )
                ActivityCompat.finishAffinity(this@CodeActivity)
            }
        }

        // The timer is null only for a newly created view model, so after a rotation the running
        // countdown continues instead of restarting.
        if (viewModel.timer == null) viewModel.startCountdown(viewModel.countdown)

        //placeholder
        var ssb = SpannableString("_")
        var unicodeEmoji = R.drawable.ic_code_placeholder
        val span_1 = ImageSpan(this, unicodeEmoji)
        ssb.setSpan(span_1, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        viewModel.digit1.set(ssb)
        viewModel.digit2.set(ssb)
        viewModel.digit3.set(ssb)
        viewModel.digit4.set(ssb)

        if (phone.clearNumber() == "70000000000") {
            // Keeps its initial value when there is no application context, so the URL comparison
            // below fails and nothing is fetched.
            var biBaseUrl = ""

            val app = App
            if (app.instance.applicationContext != null) {
                val applicationContext = app.instance.applicationContext
                val sharedPreferences = applicationContext.getSharedPreferences(
                    applicationContext.resources.getString(R.string.sharedPreferences_config), MODE_PRIVATE
                )
                // The default equals the compared URL, so an unset key also passes the check.
                biBaseUrl = sharedPreferences.getString(
                    "BACKEND_BASE_URL_KEY", "https://backend.example/api/"
                )!!
            }

            if (biBaseUrl == "https://backend.example/api/") {
                // The test account's code is read from the chat it is posted to, and entered.
                val listener = Response.Listener<String> { code -> code.forEach { viewModel.inputDigit(it - '0') } }
                // The listener maps each character through it - '0', so "1234" calls inputDigit
                // with 1, 2, 3 and 4 in order.
                SlackApi.getSlackCode(listener)
            }
        }
    }

    companion object {
        const val VALUE_PHONE = "VALUE_PHONE"
        const val VALUE_COUNTDOWN = "VALUE_COUNTDOWN"
    }
}
