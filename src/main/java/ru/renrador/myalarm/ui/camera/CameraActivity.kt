/*
 * Shows a pager of cameras passed in the launching intent, with a player area and a timeline
 * hosted as fragments, and lets the user step between cameras. onCreate sizes the player for the
 * orientation and builds a touch handler that reports a new index to CameraViewModel. It then
 * fills the view model's pager adapter from the intent's camera list and picks the starting index,
 * after which LiveData observers toggle the warning, arrows, controls and buttons. The view model
 * holds the shared state: its selectedIndex drives the arrows and the touch handler writes it. The
 * activity closes on any HandledEvent posted to the event bus, but listens for them only between
 * onStart and onStop.
 */
package ru.renrador.myalarm.ui.camera

import ru.renrador.myalarm.utils.DisplayUtil

import by.kirich1409.viewbindingdelegate.viewBinding

import by.kirich1409.viewbindingdelegate.CreateMethod

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.doOnLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import ru.renrador.myalarm.ui.HandledEvent
import app.media.ZoomAnimationBase
import app.media.ZoomGesture
import app.media.ZoomTouchHandler
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.renrador.myalarm.App
import ru.renrador.myalarm.BuildConfig
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.ActivityCameraBinding
import ru.renrador.myalarm.network.input.CameraObj
import ru.renrador.myalarm.ui.base.BaseActivity
import app.ui.listeners.SetupStrategy

class CameraActivity : BaseActivity(R.layout.activity_camera) {

    /**
     * CreateMethod.BIND binds the view already inflated from the layout given to BaseActivity
     * instead of inflating a second copy.
     */
    val binding by viewBinding(ActivityCameraBinding::class.java, CreateMethod.BIND)

    private lateinit var playerFragment: PlayerFragment
    private lateinit var timelineFragment: TimelineFragment

    lateinit var viewModel: CameraViewModel

    /**
     * Null until onCreate picks a handler for the orientation; while null, dispatchTouchEvent
     * passes nothing to it.
     */
    private var touchHandler: ZoomTouchHandler? = null
    /**
     * Cleared in portrait full-screen mode so that touches skip the zoom handler and go straight
     * to the views.
     */
    private var touchEnabled: Boolean = true

    /**
     * Replaced in onCreate by the intent's list; changeForwardBtnVisibility takes its upper bound
     * from this list's size.
     */
    var cameras: ArrayList<CameraObj> = arrayListOf()

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The handler sees the event first, and when it returns true the event is not dispatched
        // to the view hierarchy; a null event makes the !! throw.
        val consumed: Boolean = touchHandler?.takeIf { touchEnabled }?.handleTouch(ev!!) ?: false
        return consumed || super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        setupMode = SetupStrategy.PART_SETUP
        super.onCreate(savedInstanceState)
        // Assigning replaces every other system UI flag; the landscape immersive flags are applied
        // later in onWindowFocusChanged.
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR

        viewModel = ViewModelProvider(this)[CameraViewModel::class.java]

        binding.viewModel = viewModel
        binding.configuration = resources.configuration

        val playerLand = binding.flPlayerView
        val playerContainer = binding.flTimeline

        val orientation = resources.configuration.orientation
        // Any orientation other than undefined or landscape, square included, takes the portrait
        // layout below.
        if (orientation != Configuration.ORIENTATION_UNDEFINED && orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // The status bar height comes from the platform dimen resource; if it is not found
            // (identifier 0), the top of the visible window frame is used instead.
            val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
            val statusBarHeight =
                if (identifier > 0) {
                    resources.getDimensionPixelSize(identifier)
                } else Rect().let {
                    window.decorView.getWindowVisibleDisplayFrame(it)
                    it.top
                }

            // Player takes a 16:9 area of the short screen side below the status bar
            val totalPlayerHeight = getMinScreenSide() * 9 / 16 + statusBarHeight
            getMinScreenSide()
            // For example, a 1080 px short side and a 63 px status bar give 1080 * 9 / 16 = 607
            // (integer division drops the .5) plus 63, so 670 px for the handler and both
            // containers.
            touchHandler = ZoomTouchHandler(totalPlayerHeight)

            // Both frames get the same height so the player fills the area under the status bar,
            // and the close button is pushed below the bar by 8 dp.
            binding.playerContainer.layoutParams.height = totalPlayerHeight
            binding.flPlayerView.layoutParams.height = totalPlayerHeight
            (binding.ivClose.layoutParams as FrameLayout.LayoutParams).topMargin = DisplayUtil.dpToPx(8) + statusBarHeight
        } else {
            // The longer side comes from the real display size, which includes the system bars.
            val minSide = getMinScreenSide()
            val point = Point()
            (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(point)
            val maxSide = if (point.x > point.y) point.x else point.y
            touchHandler = ZoomAnimationBase(minSide, maxSide, viewModel)
        }
        // Whichever handler was built, a chosen index goes straight to the view model, and the
        // arrows follow from there.
        touchHandler!!.setListener { index ->
            viewModel.setSelectedIndex(index)
        }
        touchHandler?.container = playerLand

        // Fragments are created only on a first launch; after recreation the fragment manager
        // restores them, so the two lateinit fields stay unset in that case and reading them would
        // throw.
        if (savedInstanceState == null) {
            playerFragment = PlayerFragment()
            supportFragmentManager.beginTransaction().replace(playerLand.id, playerFragment).commit()
            timelineFragment = TimelineFragment()
            supportFragmentManager.beginTransaction().replace(playerContainer.id, timelineFragment).commit()
        }

        // The binding fields are nullable, so these views exist only in some layout variants and
        // the safe calls skip them elsewhere.
        viewModel.showPlayerStub.observe(this, Observer { visible ->
            if (visible) {
                binding.clCameraWarning?.visibility = View.VISIBLE
                binding.flag?.visibility = View.VISIBLE
            } else {
                binding.clCameraWarning?.visibility = View.GONE
                binding.flag?.visibility = View.GONE
            }
        })

        binding.flGoToCameraSettings.setOnClickListener {
            // Opens the system details page for this app's own package, started as a new task.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + BuildConfig.APPLICATION_ID))
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }

        // Each event is acted on only once; if the root has not been laid out yet, the update
        // waits until layout, and below Lollipop it is skipped.
        viewModel.updateBtnLeftVisibility.observe(this, Observer {
            it.getContentIfNotHandled()?.let { _ ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (!binding.root.isLaidOut) {
                        binding.root.doOnLayout {
                            changeBackwardBtnVisibility()
                        }
                    } else {
                        changeBackwardBtnVisibility()
                    }
                }
            }
        })
        viewModel.updateBtnRightVisibility.observe(this, Observer {
            it.getContentIfNotHandled()?.let { _ ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (!binding.root.isLaidOut) {
                        binding.root.doOnLayout {
                            changeForwardBtnVisibility()
                        }
                    } else {
                        changeForwardBtnVisibility()
                    }
                }
            }
        })
        // Unlike the one-shot events above, this updates both arrows at once without waiting for
        // layout.
        viewModel.navButtonsState.observe(this, Observer {
            changeBackwardBtnVisibility()
            changeForwardBtnVisibility()
        })
        binding.ivClose.setOnClickListener {
            finish()
        }

        // Only portrait reacts: the controls and timeline fade out and zoom touches stop while
        // full screen, and in landscape the flag changes nothing here.
        viewModel.fullScreenMode.observe(this, Observer { isFullScreen ->
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                fadeVisibility(binding.controlLayout, !isFullScreen)
                fadeVisibility(binding.flTimeline, !isFullScreen)
                val touchEnabled = !isFullScreen
                this.touchEnabled = touchEnabled
            }
        })

        viewModel.callPlayerView.observe(this, Observer { display ->
            when (display) {
                true -> fadeVisibility(binding.buttons, true)
                false -> fadeVisibility(binding.buttons, false)
            }
        })

        // Matches networks that have internet over Wi-Fi or cellular; the callback registered here
        // is unregistered in onDestroy.
        val activeNetworkRequest = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build()

        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.registerNetworkCallback(activeNetworkRequest, networkCallback)

        val bundle = this.intent.extras
        // Both extras are required: with no extras the cast of null fails, and a missing camera id
        // makes the !! throw.
        cameras = bundle?.getSerializable("EXTRA_OBJECT_CAMERAS") as ArrayList<CameraObj>
        val selectedCameraId = this.intent.getStringExtra("EXTRA_CAMERA_ID")!!

        viewModel.cameras = cameras
        // The view model survives recreation, so its timeline adapter is built only once.
        if (viewModel.timelineAdapter == null) {
            viewModel.timelineAdapter = TimelineAdapter(cameras)
        }

        val analyticsParams = Bundle()
        viewModel.addTimeAttributes(analyticsParams)
        App.instance.logEventWithParams("camera_button_tapped", analyticsParams)

        val pagerItems = ArrayList<CameraObj>()
        // For example, three cameras with one marked liveOnly post HandledEvent(1).
        var liveOnlyCount = 0
        for (camera in cameras) {
            pagerItems.add(camera)
            if (camera.liveOnly) {
                liveOnlyCount++
            }
        }
        viewModel.liveOnlyCamerasCount.value = HandledEvent(liveOnlyCount)

        val pagerAdapter = viewModel.camerasAdapter
        // The adapter lives in the view model and outlives recreation, so its list is replaced
        // rather than appended to; the URLs seeded here give the offline fallback a value.
        pagerAdapter.items.clear()
        pagerAdapter.items.addAll(pagerItems)
        for (camera in pagerItems) {
            pagerAdapter.imageUrls[camera.id] = camera.imageUrl
        }
        pagerAdapter.notifyDataSetChanged()

        // On first start the index is found by matching ids, the last match winning and none being
        // set if nothing matches; after recreation the stored index, which must already be set, is
        // applied again.
        if (viewModel.selectedCameraId == null) {
            viewModel.selectedCameraId = selectedCameraId
            if (viewModel.selectedIndexData.value == null) {
                for (index in 0 until cameras.size) {
                    if (cameras[index].id == selectedCameraId) {
                        viewModel.setSelectedIndex(index)
                    }
                }
            }
            viewModel.loadCameraLive()
        } else {
            viewModel.setSelectedIndex(viewModel.selectedIndex!!)
        }
        // Mirrors the index into the observable field used by data binding.
        viewModel.selectedIndexObservable.set(viewModel.selectedIndex)
        // The arrows show for the camera opened, as they do after each move.
        viewModel.updateNavButtons()

        if (!App.instance.isNetworkConnected()) {
            runOnUiThread { }
        }
    }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {}

    /**
     * Pairs with the registration in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    /**
     * Runs on the main thread for any HandledEvent posted to the default bus while the activity is
     * started.
     */
    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: HandledEvent<*>) {
        finish()
    }

    private fun changeBackwardBtnVisibility(){
        with(binding){
            // Index 0 hides the back arrow; index 1 or more shows it.
            if(this@CameraActivity.viewModel.selectedIndex!!<=0)
                flControlLeft?.visibility = View.GONE
            else flControlLeft?.visibility = View.VISIBLE
        }
    }

    private fun changeForwardBtnVisibility(){
        with(binding){
            // With four cameras, index 3 is at least 4 - 1, so the forward arrow is hidden.
            if(this@CameraActivity.viewModel.selectedIndex!!>=cameras.size-1)
                flControlRight?.visibility = View.GONE
            else flControlRight?.visibility = View.VISIBLE
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered only while started, so a HandledEvent closes this screen only while it is
        // visible.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onStart.
        EventBus.getDefault().unregister(this)
    }

    /**
     * In landscape the immersive flags are applied again each time the window gains focus, since
     * the system may reset them while the window is in the background.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val orientation = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_UNDEFINED || orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (hasFocus) {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            }
        }
    }

    companion object {
        @SuppressLint("ObjectAnimatorBinding")
        fun fadeVisibility(group: ViewGroup, visible: Boolean) {
            when {
                visible -> {
                    if (group.visibility != View.VISIBLE || group.alpha < 1f) {
                        group.alpha = 0f
                        group.visibility = View.VISIBLE
                        group.animate().alpha(1f)
                            .setDuration(200)
                            .setListener(null)
                            .setListener(object : AnimatorListenerAdapter() {})
                    }
                }
                group.visibility == View.VISIBLE -> {
                    group.alpha = 1f
                    group.animate().alpha(0f)
                        .setDuration(200)
                        .setListener(
                            object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    group.visibility = View.GONE
                                }
                            }
                        )
                }
            }
        }
    }
}
