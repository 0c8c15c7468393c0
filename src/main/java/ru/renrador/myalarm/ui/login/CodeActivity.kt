package ru.renrador.myalarm.ui.login

import ru.renrador.myalarm.utils.clearNumber

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan

import androidx.databinding.DataBindingUtil

import b0.b_2

import m3.c_2

import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.utils.ConfigUtil
import ru.renrador.myalarm.databinding.CodeFragmentBinding
import ru.renrador.myalarm.network.ApiRequests
import ru.renrador.myalarm.ui.base.BaseActivity
import ru.renrador.myalarm.ui.main.MainActivity

import v3.m_2

import com.android.volley.toolbox.Volley

class CodeActivity : BaseActivity() {
    lateinit var phone: String

    lateinit var binding: CodeFragmentBinding
    lateinit var viewModel: CodeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The phone extra is required; a missing extra throws here.
        phone = intent.getStringExtra(VALUE_PHONE)!!//get phone
        binding = DataBindingUtil.setContentView(
            this, R.layout.code_fragment
        )
        // A missing countdown extra starts the countdown from 0.
        val countdown = intent.getIntExtra(VALUE_COUNTDOWN, 0)
        viewModel = CodeViewModel(phone, countdown)
        binding.viewModel = viewModel

        viewModel.navigation.observe(this) { navigationTarget ->
            if (navigationTarget == CodeViewModel.NavigationTarget.Login) {
                finish()
            } else if (navigationTarget == CodeViewModel.NavigationTarget.Main) {
                val intent = Intent(this, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // Cleared before MainActivity starts so it launches with the flag already false.
                ConfigUtil.isFirstLaunch = false
                startActivity(intent)
                overridePendingTransition(
                    R.anim.pop_enter, R.anim.popup_enter
                )
                b_2.b_3.a(this@CodeActivity)
            }
        }

        viewModel.startCountdown(viewModel.countdown)

        //placeholder
        var ssb = SpannableString("_")
        var unicodeEmoji = R.drawable.ic_code_placeholder
        val span_1 = ImageSpan(viewModel.app, unicodeEmoji)
        ssb.setSpan(span_1, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        viewModel.digit1.e(ssb)
        viewModel.digit2.e(ssb)
        viewModel.digit3.e(ssb)
        viewModel.digit4.e(ssb)

        // Runs only for this exact normalized number and only while the stored backend URL still
        // equals the default. If the application context is null, biBaseUrl stays empty and the
        // request is skipped.
        if (phone.clearNumber() == "70000000000") {
            var biBaseUrl = ""

            val app = App
            if (app.instance.applicationContext != null) {
                val applicationContext = app.instance.applicationContext
                val sharedPreferences = applicationContext.getSharedPreferences(
                    applicationContext.resources.getString(R.string.sharedPreferences_config), MODE_PRIVATE
                )
                biBaseUrl = sharedPreferences.getString(
                    "BACKEND_BASE_URL_KEY", "https://backend.example/api/"
                )!!
            }

            if (biBaseUrl == "https://backend.example/api/") {
                val listener = m_2(this, 8)
                val jsonObjectRequest = Volley.newRequestQueue(App.instance.applicationContext)

                jsonObjectRequest.add(ApiRequests.CallbackRequest(c_2(listener, 8)))
            }
        }
    }

    companion object {
        const val VALUE_PHONE = "VALUE_PHONE"
        const val VALUE_COUNTDOWN = "VALUE_COUNTDOWN"
    }
}
