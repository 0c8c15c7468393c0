/*
 * Runs the main screen: a ViewPager2 of objects fed by MainViewModel LiveData, plus startup work
 * for push tokens, the server language setting, backends and Play in-app updates. onCreate wires
 * observers and registers a network callback and an Rx subscription, and onDestroy releases both.
 * Each onResume asks for update info. startUpdateFlow starts a flexible or an immediate flow, and
 * onActivityResult reads its result by request code; when a flexible flow is refused,
 * updateFlowEnabled blocks later ones.
 */
package ru.renrador.myalarm.ui.main

import ru.renrador.myalarm.model.RequestModelUpdateParamsLang1

import by.kirich1409.viewbindingdelegate.viewBinding

import by.kirich1409.viewbindingdelegate.CreateMethod

import java.util.Locale

import ru.renrador.myalarm.App

import alarmui.ButtonClickListener
import alarmui.CallbackDispatcher
import alarmui.InstallStateListener
import alarmui.MainActivityCallback
import alarmui.MainMenuClickListener
import alarmui.MainViewModelCallback
import alarmui.StartupTask
import app.network.callbacks.AuthParamsErrorHandler
import app.network.callbacks.ConsumerAdapter
import app.network.callbacks.ConsumerDispatcher
import com.google.android.gms.tasks.OnCompleteListener
import app.network2.ApiClientFactory
import app.ui.listeners.SetupStrategy
import app.camera.callbacks.FunctionObserver
import app.camera.callbacks.NetworkCallbackAdapter
import app.camera.callbacks.CameraCallback
import app.dispatch.PushTokenStore
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.MainActivityBinding
import ru.renrador.myalarm.network.output.AuthParamsRequestLang
import ru.renrador.myalarm.ui.backend_selector.BackendSelectorViewModel
import ru.renrador.myalarm.ui.base.BaseActivity

class MainActivity : BaseActivity(R.layout.main_activity) {

    /**
     * Three days in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000 per day, times 3 gives
     * 259,200,000, which still fits in an Int.
     */
    private val tokenRefreshIntervalMs = 24 * 60 * 60 * 1000 * 3

    lateinit var viewPager: ViewPager2
    lateinit var viewModel: MainViewModel
    private lateinit var backendViewModel: BackendSelectorViewModel

    val disposables = CompositeDisposable()

    /**
     * The same instance is registered in onCreate and unregistered in onDestroy, and unregistering
     * needs that exact object.
     */
    private val networkCallback: NetworkCallbackAdapter = NetworkCallbackAdapter(this, 2)

    val binding by viewBinding(MainActivityBinding::class.java, CreateMethod.BIND)

    var pendingRestore = false
    var pageIndex = 0

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // If a flexible update is not accepted, updateFlowEnabled is cleared, so later results
            // with priority 2 or 3 start no flow while this instance lives.
            UPDATE_REQUEST_CODE -> if (resultCode != RESULT_OK) {
                updateFlowEnabled = false
            }
            // If an immediate update does not finish, the need-update panel is shown with its
            // button wired; a successful one hides the panel.
            UPDATE_RESOLUTION_REQUEST_CODE -> if (resultCode != RESULT_OK) {
                binding.clNeedUpdate.visibility = View.VISIBLE
                binding.btnUpdate.setOnClickListener(MainMenuClickListener(this, 0))
            } else {
                binding.clNeedUpdate.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so that it is already in place while BaseActivity.onCreate
        // runs.
        setupMode = SetupStrategy.PART_SETUP

        super.onCreate(savedInstanceState)

        // Created here because onResume and startUpdateFlow read this lateinit field, and onResume
        // always follows onCreate.
        appUpdateManager = AppUpdateManagerFactory.create(this)

        // Content is laid out behind the status bar, which the next line makes transparent.
        window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        window.statusBarColor = Color.TRANSPARENT

        binding.flPhoto.setOnClickListener(MainMenuClickListener(this, 3))

        viewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        backendViewModel = ViewModelProvider(this).get(BackendSelectorViewModel::class.java)
        binding.viewModel = viewModel

        // One adapter serves both the pager and the objectList observer, which reaches it through
        // CameraCallback.
        val adapter = ObjectPagerAdapter(this@MainActivity)
        viewPager = binding.vpObjects
        viewPager.adapter = adapter
        // Observing with this activity as lifecycle owner stops updates once it is destroyed; the
        // MainActivityCallback objects differ only by their index.
        viewModel.errorMessage.observe(this, FunctionObserver(3, MainActivityCallback(this, 1)))
        viewModel.errorEvent.observe(this, FunctionObserver(3, MainActivityCallback(this, 2)))
        viewModel.progressState.observe(this, FunctionObserver(3, MainActivityCallback(this, 3)))
        viewModel.objectList.observe(this, FunctionObserver(3, CameraCallback(1, this, adapter)))
        viewModel.selectedPosition.observe(this, FunctionObserver(3, MainActivityCallback(this, 4)))
        viewModel.loadSettings()

        // Push tokens are handled only when Play Services report SUCCESS; any other result shows
        // an error dialog instead.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
            == ConnectionResult.SUCCESS) {
            // The in-memory token is read first. If it is missing, the stored PUSH_TOKEN_KEY value
            // is loaded and cached, even when that value is null.
            var token = PushTokenStore.pushToken
            if (token == null) {
                token = App.instance.getSharedPreferences(App.instance.resources.getString(2132017824), 0)
                    .getString("PUSH_TOKEN_KEY", null)
                PushTokenStore.pushToken = token
            }
            // Request a new push token when none is stored or the last request is too old
            if (
                token.isNullOrEmpty() ||
                (System.currentTimeMillis() - App.instance
                    .getSharedPreferences(App.instance.resources.getString(2132017824), 0)
                    .getLong("PUSH_TOKEN_EXPIRED_DATE", 0L)) > tokenRefreshIntervalMs
            ) {
                // The time saved is when the request was made, not when a token arrived. When no
                // time is stored, the default 0 makes the difference the whole current time, far
                // above 259,200,000, so a request is made.
                val currentDate = System.currentTimeMillis()
                val editor = App.instance
                    .getSharedPreferences(App.instance.resources.getString(2132017824), 0).edit()
                editor.putLong("PUSH_TOKEN_EXPIRED_DATE", currentDate)
                editor.apply()

                // The listener is called once the task completes, whether it succeeded or failed.
                FirebaseMessaging.getInstance().token.addOnCompleteListener(CallbackDispatcher(this, 2) as OnCompleteListener<String>)
            }
        } else {
            MaterialAlertDialogBuilder(this, 0)
                .setTitle(R.string.push_token_error_title)
                .setMessage(R.string.push_token_error_message)
                .setPositiveButton(R.string.ok, ButtonClickListener(0))
                .show()
        }

        // onCreate runs on the main thread, so this is the main looper; StartupTask runs about a
        // second later, after onCreate has returned.
        Handler(Looper.myLooper()!!).also {
            it.postDelayed(StartupTask(this, 0), 1000)
        }

        val apiClient = ApiClientFactory.getHelper()
        val language = Locale.getDefault().language

        // Sends the device language code, such as "en", on the io scheduler and handles the reply
        // on the main thread, while errors go to AuthParamsErrorHandler. The disposable is kept so
        // that onDestroy can cancel it.
        disposables.add(ApiClientFactory.getApi().updateParamLang(AuthParamsRequestLang(language))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ConsumerDispatcher(0, RequestModelUpdateParamsLang1 as (Any?) -> Any?),
                ConsumerAdapter(10, AuthParamsErrorHandler(apiClient, 0))
            )
        )

        lifecycle.addObserver(viewModel)

        backendViewModel.loadBackends(false)

        // Shift the splash logo by the navigation bar size
        val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        (binding.splashLogo.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // From API 30 on, the bottom inset of the navigation bars is read directly from
                // the current window metrics.
                windowManager
                    .currentWindowMetrics
                    .windowInsets.getInsets(WindowInsets.Type.navigationBars())
                    .bottom
            } else {
                // Before API 30, the bar size is the gap between the usable and the real display
                // size. A real size of 1080×2400 with a usable size of 1080×2274 gives 126; a bar
                // at the side makes the widths differ, and then the width gap is used.
                @Suppress("DEPRECATION") val displayMetrics = windowManager.defaultDisplay
                val size = Point()
                val fullSize = Point()
                displayMetrics?.getSize(size)
                displayMetrics?.getRealSize(fullSize)
                when {
                    size.x < fullSize.x -> fullSize.x - size.x
                    size.y < fullSize.y -> fullSize.y - size.y
                    else -> 0
                }
            }

        // finish() only asks for the activity to close. The rest of onCreate still runs, and
        // onDestroy later releases the callback registered below.
        if (App.instance.pendingSplash) {
            finish()
        }

        // When a request lists several transport types, a network on any one of them matches, so
        // Wi-Fi and cellular networks with internet capability are both reported.
        val request: NetworkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()

        val connectivityManager = this.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.registerNetworkCallback(request, networkCallback)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Disposing cancels the language update if it is still running, so its callbacks cannot
        // reach a destroyed activity.
        disposables.dispose()

        val connectivityManager = this.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    override fun onResume() {
        super.onResume()

        // The idling resource counter is raised under "loadUserInfo" before the user info request
        // starts.
        App.CountingIdlingResourceSingleton.increment("loadUserInfo")
        val networkHelper = ApiClientFactory.getHelper()
        networkHelper.fetchUserInfo(MainViewModelCallback(viewModel, 1))

        // Update info is requested on every resume, and on success it is passed to
        // MainActivityCallback(this, 5).
        appUpdateManager.appUpdateInfo.addOnSuccessListener(
            CallbackDispatcher(MainActivityCallback(this, 5), 0)
        )
    }

    // Priority 2..3 prefers a flexible update, 4..5 asks for an immediate one
    fun startUpdateFlow(updatePriority: Int, appUpdateInfo: AppUpdateInfo) {
        // Priority 1 returns at once; values outside 1..5 match neither branch below and start
        // nothing.
        if (updatePriority == 1) return

        // The range 2 until 4 covers 2 and 3, and if a flexible update is not allowed the
        // immediate flow is tried. With updateFlowEnabled false, priority 2 or 3 also fails the
        // next range test and starts nothing.
        if (updatePriority in 2 until 4 && updateFlowEnabled) {
            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                // The install state listener is registered before the flexible flow starts, so
                // progress reaches this activity.
                updateListener = InstallStateListener(this)
                appUpdateManager.registerListener(updateListener!!)
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.FLEXIBLE,
                    this,
                    UPDATE_REQUEST_CODE
                )
            } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    this,
                    UPDATE_RESOLUTION_REQUEST_CODE
                )
            }
        } else if (updatePriority in 4 until 6) {
            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    this,
                    UPDATE_RESOLUTION_REQUEST_CODE
                )
            }
        }
    }

    fun showUpdateSnackbar() {
        val notificationText = getString(R.string.update_status_succeed)
        val snackbar = Snackbar
            .make(findViewById(R.id.rlMainContent), notificationText, Snackbar.LENGTH_INDEFINITE)

        val installText = getString(R.string.install)
        snackbar.setAction(installText, MainMenuClickListener(this, 1))

        val actionTextColor = resources.getColor(R.color.a50_230_colorPrimary)
        // The action text color is set through the snackbar view's first child, a
        // SnackbarContentLayout, and its actionView.
        val snackbarView = (snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout
        snackbarView.actionView.setTextColor(actionTextColor)

        snackbar.show()
    }

    var updateListener: InstallStateListener? = null
    lateinit var appUpdateManager: AppUpdateManager
    /**
     * A field initializer runs during construction, before the activity is STARTED, as
     * registerForActivityResult requires.
     */
    val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        // The answer is not read: the notifications are set up either way.
        { }
    )

    fun openMarketOrStore() {
        App.instance.logEvent("update_available_button_tapped")
        // The market: URI needs an app that can handle it; without one, ActivityNotFoundException
        // falls back to the same package's page on the web.
        try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$packageName")
            )
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            )
            startActivity(intent)
        }
    }

    /**
     * Starts as true in every new instance and is cleared only in onActivityResult; it is not
     * saved when the activity is recreated.
     */
    private var updateFlowEnabled = true

    companion object {
        private const val UPDATE_REQUEST_CODE = 1001
        private const val UPDATE_RESOLUTION_REQUEST_CODE = 1002
    }

}
