/*
 * Shows one alarm object's main screen: it binds the layout, observes two view models and fills a
 * numbered code-entry sheet digit by digit, auto-submitting when enough digits are entered.
 * onViewCreated does the setup in order. It reads the object from the arguments, starts two
 * network loads, applies any cached ObjectInfo and registers a network callback. It also computes
 * the bottom-sheet peek height and assigns the sheet callback that createBottomSheet later needs.
 * The lifecycle overrides then dismiss open dialogs on pause and stop, decide on resume whether to
 * show the notification-sound hint, and unregister the network callback on destroy.
 */
package ru.renrador.myalarm.ui.main

import by.kirich1409.viewbindingdelegate.viewBinding

import by.kirich1409.viewbindingdelegate.CreateMethod

import ru.renrador.myalarm.model.DataModel

import app.network2.ApiClientFactory
import app.camera.callbacks.CallbackConsumer
import app.camera.callbacks.CameraCallback
import app.camera.callbacks.FunctionObserver
import app.camera.callbacks.NetworkCallbackAdapter
import app.camera.callbacks.concat
import app.camera.callbacks.dimenToPixels
import ru.renrador.myalarm.ui.HandledEvent
import alarmui.CallbackDispatcher
import alarmui.FragmentRunnable
import alarmui.ObjectActionCallback
import alarmui.ObjectDataCallback
import alarmui.ObjectFragmentCallback
import alarmui.ObjectFragmentClickListener
import alarmui.SheetCallback
import alarmui.TaskCallback
import ru.renrador.myalarm.ui.main.objects.MenuHelper
import app.network.callbacks.GetOldCamerasHandler

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.MainFragmentBinding
import ru.renrador.myalarm.network.input.MyAlarmObject
import ru.renrador.myalarm.network.input.ObjectInfo
import ru.renrador.myalarm.network.input.PartsInfo
import ru.renrador.myalarm.ui.base.BaseFragment
import ru.renrador.myalarm.ui.main.objects.AlternativeGridLayout
import ru.renrador.myalarm.ui.main.select.SelectObjectAdapter
import ru.renrador.myalarm.ui.security_services.SecurityServicesActivity

/**
 * Most reactions are handed to small callback objects built with `this` and a number, so the
 * handling lives in those classes rather than here.
 */
class ObjectFragment : BaseFragment(R.layout.main_fragment) {

    /**
     * CreateMethod.BIND binds to the view the fragment already inflated from
     * R.layout.main_fragment, so binding is usable only while that view exists.
     */
    val binding: MainFragmentBinding by viewBinding(MainFragmentBinding::class.java, CreateMethod.BIND)
    lateinit var mainViewModel: MainViewModel
    lateinit var objectViewModel: ObjectViewModel
    private var menuHelper: MenuHelper? = null
    /**
     * Set true in onPause and false in onResume; it is public, so other classes can read it.
     */
    var isPaused = false
    private var isResumed = false
    /**
     * Both codeDialog and secondaryDialog are cancelled in onPause if showing, so an open code
     * sheet does not survive leaving the screen.
     */
    var codeDialog: BottomSheetDialog? = null
    var secondaryDialog: BottomSheetDialog? = null
    lateinit var ivFillCode1: ImageView
    lateinit var ivFillCode2: ImageView
    lateinit var ivFillCode3: ImageView
    lateinit var ivFillCode4: ImageView
    lateinit var ivFillCode5: ImageView
    lateinit var ivFillCode6: ImageView
    lateinit var flFillCodeLeft: FrameLayout
    lateinit var flFillCodeRight: FrameLayout
    /**
     * Digits typed so far; inputDigit grows it to at most codeLength characters.
     */
    var code = ""
    private val codeLength = 6
    var partsInfo: PartsInfo? = null
    lateinit var loading: ProgressBar
    lateinit var tvTitle: TextView
    var tvSubtitle: TextView? = null
    lateinit var llError: LinearLayout
    /**
     * Cancelled in onStop rather than onPause, unlike codeDialog and secondaryDialog.
     */
    var sheetDialog: BottomSheetDialog? = null
    val adapter = SelectObjectAdapter(ObjectFragmentCallback(this, 0))
    var items: ArrayList<MyAlarmObject> = ArrayList()
    var remoteConfigRequested = false
    lateinit var mKeyOk: ImageView
    /**
     * Zero until onViewCreated sets it, so a sheet built earlier with addPeekHeight gets a peek
     * height of 0.
     */
    private var peekHeight = 0
    var btnKeyOk: MaterialButton? = null
    var progressBar: ProgressBar? = null
    var tvError: TextView? = null
    var viewSheet: View? = null
    var isFirstLaunch: Boolean = true

    /**
     * Adds one digit to the code sheet, shows its filled indicator, clears any visible error,
     * updates the OK key and may schedule a submit; it assumes codeDialog and the indicator views
     * are already set.
     */
    fun inputDigit(text: String) {
        view?.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        // A seventh digit is dropped before any UI change, so the indicators and submit logic see
        // at most six characters.
        if (code.length < codeLength) {
            code = concat(code, text)
        } else {
            return
        }
        // The new length picks the indicator: after "12" the length is 2 and ivFillCode2 becomes
        // visible; earlier indicators stay as they were.
        when (code.length) {
            1 -> ivFillCode1.visibility = View.VISIBLE
            2 -> ivFillCode2.visibility = View.VISIBLE
            3 -> ivFillCode3.visibility = View.VISIBLE
            4 -> ivFillCode4.visibility = View.VISIBLE
            5 -> ivFillCode5.visibility = View.VISIBLE
            6 -> ivFillCode6.visibility = View.VISIBLE
        }
        // Throws if codeDialog is null or lacks the design_bottom_sheet container, so this may run
        // only while the code sheet exists.
        val container = codeDialog!!.findViewById<View>(R.id.design_bottom_sheet)!! as ViewGroup
        if (llError.visibility == View.VISIBLE) {
            // The delayed transition animates the sheet's change in size as the error row
            // disappears over 200 ms.
            val transition: TransitionSet = AutoTransition()
            transition.setDuration(200L)
            TransitionManager.beginDelayedTransition(container, transition)
            llError.visibility = View.GONE
        }
        if (mKeyOk.visibility == View.VISIBLE) {
            // The OK key is enabled only for 4 to 6 digits: "123" disables it and "1234" enables
            // it.
            mKeyOk.isEnabled = (code.length in 4..6)
        }
        // Submits automatically once the required number of digits has been entered
        if (DataModel.userCodeLength > 0) {
            // With userCodeLength 4, the fourth digit triggers a submit; a length of 0 or less
            // turns auto-submit off.
            if (code.length >= DataModel.userCodeLength) {
                // The loading check keeps extra digits from queuing a second delayed runnable
                // while one is pending.
                if (loading.visibility != View.VISIBLE) {
                    loading.visibility = View.VISIBLE
                    // The runnable runs on the main looper 500 ms later, so the spinner shows
                    // briefly before it acts.
                    val loadingHandler = Handler(requireActivity().mainLooper)
                    loadingHandler.postDelayed(FragmentRunnable(this, 0), 500L)
                }
            }
        }
    }

    /**
     * Does nothing when the fragment is detached or its activity is finishing, and a null dialog
     * is ignored.
     */
    fun dismissDialog(dialog: BottomSheetDialog?) {
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        if (dialog != null) {
            dialog.cancel()
        }
    }

    /**
     * Assigned in onViewCreated; calling createBottomSheet earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bottomSheetCallback: SheetCallback

    /**
     * Builds a dialog around contentView with the given theme; the caller shows it, usually
     * through showDialog.
     */
    fun createBottomSheet(
        contentView: View,
        dialogTheme: Int,
        addPeekHeight: Boolean,
    ): BottomSheetDialog {
        val dialog = BottomSheetDialog(requireContext(), dialogTheme)
        dialog.setContentView(contentView)
        dialog.dismissWithAnimation = true
        val bottomSheet: View? = dialog.findViewById(R.id.design_bottom_sheet)
        // Throws if the theme's layout has no design_bottom_sheet view; wrap-content lets the
        // sheet size itself to its content.
        bottomSheet!!.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        val behavior = BottomSheetBehavior.from(bottomSheet)
        if (addPeekHeight) {
            behavior.peekHeight = peekHeight
        }
        behavior.addBottomSheetCallback(bottomSheetCallback)

        return dialog
    }

    /**
     * True only for a non-null intent that some activity can handle with MATCH_DEFAULT_ONLY, so
     * starting it would not fail for lack of a handler.
     */
    fun isIntentResolvable(intent: Intent?): Boolean {
        return intent != null && requireContext().packageManager.resolveActivity(
            intent, PackageManager.MATCH_DEFAULT_ONLY
        ) != null
    }

    /**
     * The rated flag is stored before the review flow is requested, so it is set even if the flow
     * fails or shows nothing.
     */
    fun requestReview() {
        if (!isAdded) {
            return
        }
        // Uses a commit-later apply, so the flag write does not block the main thread.
        App.instance.getAppPreferences().edit().putBoolean("IS_ALREADY_RATED", true).apply()
        val manager = ReviewManagerFactory.create(requireContext())
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener(TaskCallback(this, manager, 1, request))
    }

    /**
     * Fades the shadow layer in to full alpha before showing the dialog; hiding it again is left
     * to other code.
     */
    fun showDialog(dialog: BottomSheetDialog) {
        binding.bgShadow.visibility = View.VISIBLE
        binding.bgShadow.animate().alpha(1.0f)
        dialog.show()
    }

    /**
     * Registered once in onViewCreated and unregistered in onDestroy.
     */
    private val networkCallback = NetworkCallbackAdapter(this, 3)
    private var isNetworkCallbackRegistered = false

    override fun onDestroy() {
        super.onDestroy()
        val connectivityManager =
            requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    /**
     * Only dialogs that are showing are dismissed, and dismissDialog still skips them if the
     * activity is finishing.
     */
    override fun onPause() {
        super.onPause()
        isPaused = true
        if (codeDialog != null) {
            if (codeDialog!!.isShowing) {
                dismissDialog(codeDialog)
            }
        }
        if (secondaryDialog != null) {
            if (secondaryDialog!!.isShowing) {
                dismissDialog(secondaryDialog)
            }
        }
    }

    /**
     * Decides on each resume whether to show the notification-sound hint and binds its two
     * buttons.
     */
    override fun onResume() {
        super.onResume()
        isPaused = false

        // A missing preference counts as enabled; a null application context counts as disabled
        // and skips the hint logic.
        val isNotificationEnabled: Boolean
        isNotificationEnabled =
            if (App.instance.applicationContext != null) {
                App.instance.applicationContext!!.getSharedPreferences(
                    App.instance.applicationContext!!.resources.getString(R.string.shared_preferences),
                    Context.MODE_PRIVATE
                ).getBoolean("checkNotificationSound", true)
            } else {
                false
            }
        if (isNotificationEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channelImportance = notificationManager.importance
            // Importance 0 to 2 covers the none, min and low levels, for which the hint is shown.
            val isImportanceLow = channelImportance in 0..2
            // The hint is hidden when notifications are loud enough and no MIUI autostart or battery settings screen exists
            if (!isImportanceLow
                && !isIntentResolvable(
                    Intent("miui.intent.action.OP_AUTO_START").addCategory(Intent.CATEGORY_DEFAULT)
                )
                && !isIntentResolvable(
                    Intent().setComponent(
                        ComponentName(
                            "com.miui.securitycenter",
                            "com.miui.permcenter.autostart.AutoStartManagementActivity"
                        )
                    )
                )
                && !isIntentResolvable(
                    Intent("miui.intent.action.POWER_HIDE_MODE_APP_LIST").addCategory(Intent.CATEGORY_DEFAULT)
                )
                && !isIntentResolvable(
                    Intent().setComponent(
                        ComponentName(
                            "com.miui.securitycenter",
                            "com.miui.powercenter.PowerSettings"
                        )
                    )
                )
            ) {
                // Returning here leaves the hint's buttons without listeners, which is fine
                // because the hint is hidden.
                binding.llSoundNotification.visibility = View.GONE
                return
            }
            // Shown when importance is low or any of the four intents resolves.
            binding.llSoundNotification.visibility = View.VISIBLE
            binding.btnGoToSoundNotification.setOnClickListener(ObjectFragmentClickListener(this, 2))
            binding.btnCloseSoundNotification.setOnClickListener(ObjectFragmentClickListener(this, 12))
        }
    }

    /**
     * The activity-finishing check matches dismissDialog.
     */
    override fun onStop() {
        super.onStop()
        if (activity != null && !requireActivity().isFinishing) {
            if (sheetDialog != null) {
                sheetDialog!!.cancel()
            }
        }
    }

    /**
     * Setup order matters: the sheet callback and peek height must be set before any bottom sheet
     * is built, and alarmObject before the network requests read it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // From Q on, the status-bar spacer matches the top cutout's safe inset when insets exist;
        // otherwise it uses what dimenToPixels returns for 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (requireActivity().window.decorView.rootWindowInsets != null) {
                val displayCutout = requireActivity().window.decorView.rootWindowInsets.displayCutout
                binding.statusBar.layoutParams.height =
                    if (displayCutout != null) displayCutout.safeInsetTop
                    else dimenToPixels(App.appResources, 1, 24).toInt()
            } else {
                binding.statusBar.layoutParams.height = dimenToPixels(App.appResources, 1, 24).toInt()
            }
        } else {
            binding.statusBar.layoutParams.height = dimenToPixels(App.appResources, 1, 24).toInt()
        }
        // mainViewModel is scoped to MainActivity and shared with its other screens;
        // objectViewModel belongs to this fragment alone.
        mainViewModel = ViewModelProvider(
            (requireActivity() as MainActivity)
        )[MainViewModel::class.java]
        objectViewModel = ViewModelProvider(
            this
        )[ObjectViewModel::class.java]
        binding.mainViewModel = mainViewModel
        binding.objectViewModel = objectViewModel
        // Each observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // is not stacked when the view is recreated.
        mainViewModel.objectList.observe(
            viewLifecycleOwner, FunctionObserver(4, ObjectFragmentCallback(this, 2))
        )
        mainViewModel.progressState.observe(
            viewLifecycleOwner, FunctionObserver(4, ObjectFragmentCallback(this, 3))
        )
        objectViewModel.loading.observe(
            viewLifecycleOwner, FunctionObserver(4, ObjectFragmentCallback(this, 4))
        )
        objectViewModel.refreshEvent.observe(
            viewLifecycleOwner, FunctionObserver(4, ObjectFragmentCallback(this, 5))
        )
        objectViewModel.partNotFoundEvent.observe(
            viewLifecycleOwner, FunctionObserver(4, ObjectFragmentCallback(this, 6))
        )
        mainViewModel.errorMessage.observe(
            viewLifecycleOwner, FunctionObserver(4, ObjectFragmentCallback(this, 7))
        )
        objectViewModel.dialogEvent.observe(
            viewLifecycleOwner, FunctionObserver(4, ObjectFragmentCallback(this, 8))
        )
        objectViewModel.armEvent.observe(
            viewLifecycleOwner, FunctionObserver(4, ObjectFragmentCallback(this, 9))
        )
        objectViewModel.resultEvent.observe(
            viewLifecycleOwner, FunctionObserver(4, CameraCallback(2, view, this))
        )
        objectViewModel.actionEvent.observe(
            viewLifecycleOwner, FunctionObserver(4, ObjectFragmentCallback(this, 11))
        )
        objectViewModel.statusEvent.observe(
            viewLifecycleOwner, FunctionObserver(4, ObjectFragmentCallback(this, 12))
        )
        objectViewModel.alarmList.observe(
            viewLifecycleOwner, FunctionObserver(4, ObjectFragmentCallback(this, 13))
        )
        objectViewModel.setupEvent.observe(
            viewLifecycleOwner, FunctionObserver(4, ObjectFragmentCallback(this, 14))
        )
        objectViewModel.alarmClickEvent.observe(
            viewLifecycleOwner, FunctionObserver(4, ObjectFragmentCallback(this, 15))
        )
        binding.clChangeObject.setOnClickListener(ObjectFragmentClickListener(this, 0))
        objectViewModel.errorEvent.observe(
            viewLifecycleOwner, FunctionObserver(4, ObjectFragmentCallback(this, 1))
        )
        binding.flUserProfile.setOnClickListener(ObjectFragmentClickListener(this, 1))
        val gridLayout: AlternativeGridLayout = binding.gridLayout
        // The grid helper is also given to the view model as listView, so the view model can
        // update the grid directly.
        menuHelper = MenuHelper(gridLayout)
        val helper = menuHelper!!
        objectViewModel.listView = helper
        helper.setListener(ObjectDataCallback(objectViewModel, 3))
        bottomSheetCallback = SheetCallback(this, 0)
        // Throws if the arguments are missing or hold no MyAlarmObject under OBJECT_ARG, because
        // the cast is non-null.
        val myAlarmObject = arguments?.getSerializable("OBJECT_ARG") as MyAlarmObject
        objectViewModel.alarmObject = myAlarmObject
        objectViewModel.selfGuardObservable.set(myAlarmObject.name)
        // Reloads the object's cameras through the old API
        objectViewModel.pendingDisposable?.dispose()
        val camerasRepository = ApiClientFactory.getHelper()
        val securityCenterId = objectViewModel.alarmObject!!.security_center_id
        val number = objectViewModel.alarmObject!!.number
        val camerasCallback = ObjectActionCallback(objectViewModel, 1)
        // The old API client is created on first use and shared through ApiClientFactory.
        if (ApiClientFactory.oldApi == null) {
            ApiClientFactory.oldApi = ApiClientFactory.createOldApi()
        }
        // The request runs on the IO scheduler and both success and error are delivered on the
        // main thread.
        objectViewModel.pendingDisposable = ApiClientFactory.oldApi!!
            .getOldCameras(securityCenterId, number.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallbackConsumer(GetOldCamerasHandler(camerasRepository, camerasCallback, 0), 27),
                CallbackConsumer(GetOldCamerasHandler(camerasRepository, camerasCallback, 1), 28)
            )
        objectViewModel.extraDisposable?.dispose()
        val syncRepository = ApiClientFactory.getHelper()
        objectViewModel.extraDisposable = syncRepository.fetchSecurityServices(
            objectViewModel.alarmObject!!.security_center_id,
            objectViewModel.alarmObject!!.number,
            ObjectActionCallback(objectViewModel, 0)
        )
        // Seeds setupEvent with the object's setup value; the observer above then handles it.
        objectViewModel.setupEvent.value = HandledEvent(myAlarmObject.setup)
        lifecycle.addObserver(objectViewModel)
        val size = Point()
        val windowManager =
            requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getRealSize(size)
        // For a 2400 px tall screen and 63 px from dimenToPixels, the peek height is 2337 px,
        // nearly the full screen.
        peekHeight = size.y - dimenToPixels(App.appResources, 1, 24).toInt()
        val builder = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        val connectivityManager = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The flag stops a second registration within this fragment instance.
        if (!isNetworkCallbackRegistered) {
            connectivityManager.registerNetworkCallback(builder.build(), networkCallback)
            isNetworkCallbackRegistered = true
        }
        // One-shot flag: it is cleared before SecurityServicesActivity starts, so the jump happens
        // only once per time it is set.
        val b: Boolean = if (App.instance.applicationContext != null) {
            App.instance.applicationContext!!.getSharedPreferences(
                App.instance.applicationContext!!.resources.getString(R.string.shared_preferences),
                Context.MODE_PRIVATE
            ).getBoolean("GO_TO_SECURITY_CENTER_KEY", false)
        } else {
            false
        }
        if (b) {
            if (App.instance.applicationContext != null) {
                App.instance.applicationContext!!.getSharedPreferences(
                    App.instance.applicationContext!!.resources.getString(R.string.shared_preferences),
                    Context.MODE_PRIVATE
                ).edit().putBoolean("GO_TO_SECURITY_CENTER_KEY", false)
                    .apply()
            }
            val intent = Intent(
                requireActivity(),
                SecurityServicesActivity::class.java
            )
            startActivity(intent)
        }
        // Signals the counting idling resource that this screen has finished its setup.
        App.CountingIdlingResourceSingleton.decrement()
        val currentObject = objectViewModel.alarmObject!!
        // For security_center_id 5 and number 12 the key is "object_info_cache_5_12", so each
        // object has its own cache entry.
        val cacheKey = "object_info_cache_${currentObject.security_center_id}_${currentObject.number}"

// Попытка загрузить кэш
        val sharedPreferences = if (App.instance.applicationContext != null) {
            App.instance.applicationContext!!.getSharedPreferences(
                App.instance.applicationContext!!.resources.getString(R.string.shared_preferences),
                Context.MODE_PRIVATE
            )
        } else null

        val cachedJson = sharedPreferences?.getString(cacheKey, null)
        // Cached JSON is parsed with Gson; if the parse fails, an exception is thrown here.
        val cachedObjectInfo = if (cachedJson != null) {
            Gson().fromJson(cachedJson, ObjectInfo::class.java)
        } else null

// Если кэш существует - использовать его
        if (cachedObjectInfo != null) {
            // The cached info is applied straight away with the flag true, before any fresh data
            // comes in.
            objectViewModel.applyObjectInfo(cachedObjectInfo, true)
        }

        // Assumes the host is MainActivity; an ObjectFragmentCallback receives the update info
        // when the query succeeds.
        val appUpdateManager = (requireActivity() as MainActivity).appUpdateManager
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener(CallbackDispatcher(ObjectFragmentCallback(this, 10), 3))
    }

    companion object {
    }

    /** Remote Config's settings entry for this object, kept by ConfigUtil; no field of it is read yet. */
    class ObjectSettings
}
