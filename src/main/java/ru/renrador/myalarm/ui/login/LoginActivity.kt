/*
 * Runs the login screen: it creates the activity-scoped login and backend-selector view models,
 * sends each screenState change to an ActionDispatcher, positions the splash logo and form, and
 * connects the on-screen keyboard to the phone field. Back presses go through screenState, from
 * the code-provider step to the code step and from the code step to login. Any other step closes
 * the activity. That choice depends on step, which starts at BACKEND. On later resumes it refills
 * an empty phone. Every resume refocuses the field and asks for the phone-state permission.
 */
package ru.renrador.myalarm.ui.login

import by.kirich1409.viewbindingdelegate.viewBinding

import by.kirich1409.viewbindingdelegate.CreateMethod

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.WindowInsets
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import ru.renrador.myalarm.utils.CountryCodeUtil
import loginflow.LoginScreenState.BACKEND
import loginflow.LoginScreenState.CODE
import loginflow.LoginScreenState.CODE_PROVIDER
import loginflow.LoginScreenState.LOGIN
import app.livedata.FunctionObserver
import app.util.collections.ActionDispatcher
import app.dialog.SplashAnimationRunner
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.LoginFragmentBinding
import ru.renrador.myalarm.ui.backend_selector.BackendSelectorViewModel
import ru.renrador.myalarm.ui.base.BaseActivity
import app.ui.listeners.SetupStrategy
import app.camera.callbacks.dimenToPixels

class LoginActivity : BaseActivity(R.layout.login_fragment) {

    lateinit var viewModel: LoginViewModel
    lateinit var backendViewModel: BackendSelectorViewModel
    val binding: LoginFragmentBinding by viewBinding(LoginFragmentBinding::class.java, CreateMethod.BIND)
    /**
     * Stays true until the first onResume, so the phone reset there is skipped for the resume that
     * directly follows onCreate.
     */
    var firstResume = true
    /**
     * Set when the permission is requested directly, so later resumes of this instance do not ask
     * again; the rationale dialog path does not set it.
     */
    private var phoneStateRequested = false

    var step = BACKEND

    /**
     * CODE_PROVIDER clears codeProviderPending before going back to CODE. Any step other than CODE
     * or CODE_PROVIDER finishes the activity, and super is never called.
     */
    override fun onBackPressed() {
        if (step == CODE) {
            viewModel.screenState.value = LOGIN
        } else if (step == CODE_PROVIDER) {
            viewModel.codeProviderPending = false
            viewModel.screenState.value = CODE
        } else {
            finish()
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the value is already in place while the base class
        // runs its own onCreate.
        setupMode = SetupStrategy.PART_SETUP
        super.onCreate(savedInstanceState)
        // Both view models are scoped to this activity, so its fragments that use the activity as
        // owner get these same instances.
        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        backendViewModel = ViewModelProvider(this).get(BackendSelectorViewModel::class.java)
        binding.let {
            it.viewModel = viewModel
            // With this activity as lifecycle owner, state changes reach the dispatcher only while
            // the activity is at least started.
            viewModel.screenState.observe(this, FunctionObserver(ActionDispatcher(this, 3)))
        }

        // top margin of the splash logo equals the navigation bar height
        val lp =
            (binding.splashLogo.layoutParams as ConstraintLayout.LayoutParams)
        val manager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // From API 30 the bottom navigation-bar inset is read directly from the current window
        // metrics.
        lp.topMargin = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            manager.currentWindowMetrics.windowInsets.getInsets(
                WindowInsets.Type.navigationBars()
            ).bottom
        } else {
            // Older APIs take the gap between real and usable display size. A width gap means a
            // side bar; otherwise the height gap is used. For example, heights of 2340 and 2214
            // with equal widths give 126, and no gap gives 0.
            val display = manager.defaultDisplay
            val realDisplayMetrics = Point()
            val screenSizeDisplayMetrics = Point()
            display?.getSize(screenSizeDisplayMetrics)
            display?.getRealSize(realDisplayMetrics)
            if (screenSizeDisplayMetrics.x < realDisplayMetrics.x) {
                realDisplayMetrics.x - screenSizeDisplayMetrics.x
            } else {
                if (screenSizeDisplayMetrics.y < realDisplayMetrics.y) {
                    realDisplayMetrics.y - screenSizeDisplayMetrics.y
                } else {
                    0
                }
            }
        }

        backendViewModel.loadBackends(false)

        // The system keyboard is suppressed for this field; customKeyboard writes through an
        // InputConnection that the field itself creates.
        binding.formattedEdt.mainEdt.showSoftInputOnFocus = false
        binding.customKeyboard.setInputConnection(
            binding.formattedEdt.mainEdt.onCreateInputConnection(
                EditorInfo()
            )
        )

        // shift the form up by the screen height minus 422 dp
        val y =
            (Resources.getSystem().displayMetrics.heightPixels - dimenToPixels(App.appResources,
                TypedValue.COMPLEX_UNIT_DIP,
                422f
            )
                .toInt()) * -1f
        // For example, a 2340 px tall screen at density 3 gives (2340 − 1266) × −1 = −1074, so the
        // form starts 1074 px above its laid-out place. The same y is passed to the splash runner.
        binding.constraintLayout.translationY = y

        // The !! needs a Looper on the calling thread. The splash animation starts 500 ms after
        // creation.
        Handler(Looper.myLooper()!!).postDelayed(SplashAnimationRunner(this, y), 500)
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
        } else {
            // an empty or placeholder phone falls back to the default code
            viewModel.phone.apply {
                // Uses substring containment, so any phone of up to seven zeros, such as "000",
                // also counts as a placeholder.
                if (get().isNullOrEmpty() || get()!! in "0000000")
                    set(CountryCodeUtil.countryCode)
            }
        }

        // Repeated on every resume, half a second later, so focus lands after the screen settles.
        Handler(mainLooper).postDelayed({ binding.formattedEdt.mainEdt.requestFocus() }, 500)

        // The request code 1001 matches SelectCodeProviderFragment.permissionRequestCode.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
            != PackageManager.PERMISSION_GRANTED
        ) {
            // This dialog reappears on each resume while a rationale is warranted, and its
            // negative button only dismisses it.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.READ_PHONE_STATE
                )
            ) {
                // обоснуй необходимость подозрительному пользователю
                AlertDialog.Builder(this)
                    .setTitle(getString(R.string.permission_required))
                    .setMessage(getString(R.string.message_for_permission_read_state))
                    .setPositiveButton(getString(R.string.give_permission)) { _, _ ->
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(Manifest.permission.READ_PHONE_STATE),
                            1001
                        )
                    }
                    .setNegativeButton(getString(R.string.not_now), null)
                    .create().show()
            } else if (!phoneStateRequested) {
                phoneStateRequested = true
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.READ_PHONE_STATE),
                    1001
                )
            }
        }
    }
}
