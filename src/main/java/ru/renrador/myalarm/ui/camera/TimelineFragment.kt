/*
 * Shows the camera timeline list and a share menu for exporting video, both driven by the
 * CameraViewModel that CameraActivity owns. onViewCreated connects the shared view model, routes
 * its LiveData updates back into this fragment through TimelineUpdateAction action codes, and
 * installs a custom layout manager and the view model's scroll listener on the RecyclerView.
 * toggleShareMenu uses isShareMenuOpen to pick a direction, animates the bottom bar and three
 * floating buttons in or out, and switches the view model's timeline zoom; closing the menu also
 * cancels a running FFmpeg export. shareVideo hands a finished file to other apps through a
 * FileProvider URI, and a granted storage permission toggles the menu.
 */
package ru.renrador.myalarm.ui.camera

import ru.renrador.myalarm.network.input.CameraObj
import ru.renrador.myalarm.utils.FfmpegHelper

import by.kirich1409.viewbindingdelegate.viewBinding

import by.kirich1409.viewbindingdelegate.CreateMethod

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arthenica.ffmpegkit.FFmpegKit
import app.camera.callbacks.FunctionObserver
import app.camera.callbacks.IconAnimationListener
import app.camera.callbacks.TimelineClickHandler
import app.camera.callbacks.TimelineUpdateAction
import app.camera.callbacks.dimenToPixels
import java.io.File
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.TimelineFragmentBinding
import ru.renrador.myalarm.ui.base.BaseFragment

class TimelineFragment : BaseFragment(R.layout.timeline_fragment) {
    /**
     * Binds to the view already created from the layout passed to BaseFragment rather than
     * inflating a new one, so it can only be used while that view exists.
     */
    val binding: TimelineFragmentBinding by viewBinding(TimelineFragmentBinding::class.java, CreateMethod.BIND)
    /**
     * Assigned in onViewCreated from viewModel.scrollListener; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scrollListener: RecyclerView.OnScrollListener
    /**
     * Assigned in onViewCreated and scoped to the activity, so toggleShareMenu must not run before
     * the view is created.
     */
    lateinit var viewModel: CameraViewModel
    /**
     * Stays empty until onViewCreated replaces it with the activity's cameras list.
     */
    var selectedCameras: ArrayList<CameraObj> = ArrayList()
    /**
     * toggleShareMenu reads this to choose a direction and flips it as the last step of each
     * branch.
     */
    var isShareMenuOpen = false
    /**
     * onRequestPermissionsResult handles only this code and passes every other code to super.
     */
    val storagePermissionRequestCode = 950

    fun toggleShareMenu() {
        if (isShareMenuOpen) {
            // The closing branch moves every view back to offset 0; toInt().toFloat() drops the
            // fractional pixel from dimenToPixels.
            binding.llBottomButtons.animate().translationY(dimenToPixels(App.appResources, 1, 0f).toInt().toFloat()).setDuration(200).start()
            animateShareMenu(false)
            viewModel.setTimelineZoom(false)
            binding.clShareVideo.visibility = View.GONE
            binding.fabVideoPlus.animate().translationY(dimenToPixels(App.appResources, 1, 0f).toInt().toFloat()).alpha(0f).setDuration(150).start()
            binding.fabVideoMinus.animate().translationY(dimenToPixels(App.appResources, 1, 0f).toInt().toFloat()).alpha(0f).setDuration(200).start()
            binding.fabVideoShare.animate().translationY(dimenToPixels(App.appResources, 1, 0f).toInt().toFloat()).alpha(0f).setDuration(200).start()
            // Buttons stay in the layout after fading to alpha 0, so clicks are turned off to keep
            // invisible buttons from reacting.
            binding.fabVideoMinus.isClickable = false
            binding.fabVideoPlus.isClickable = false
            binding.fabVideoShare.isClickable = false
            isShareMenuOpen = false
            viewModel.isLoading.set(false)
            // Cancel a video export that is still running
            val session = FfmpegHelper.session
            // The session is read once into a local, so the null check, the state check and the
            // cancel all use the same object even if FfmpegHelper.session is replaced in between.
            if (session != null && FfmpegHelper.operationInProgress && session.state == 2)
                FFmpegKit.cancel(session.sessionId)
        }
        else {
            // The opening branch places the buttons at 62, 122 and 182, so each one sits 60 units
            // further along than the one before.
            binding.llBottomButtons.animate().translationY(dimenToPixels(App.appResources, 1, 100f).toInt().toFloat()).setDuration(200).start()
            animateShareMenu(true)
            viewModel.setTimelineZoom(true)
            binding.clShareVideo.visibility = View.VISIBLE
            binding.fabVideoPlus.animate().translationY(dimenToPixels(App.appResources, 1, 62f).toInt().toFloat()).alpha(1f).setDuration(150).start()
            binding.fabVideoMinus.animate().translationY(dimenToPixels(App.appResources, 1, 122f).toInt().toFloat()).alpha(1f).setDuration(150).start()
            binding.fabVideoShare.animate().translationY(dimenToPixels(App.appResources, 1, 182f).toInt().toFloat()).alpha(1f).setDuration(150).start()
            binding.fabVideoMinus.isClickable = true
            binding.fabVideoPlus.isClickable = true
            binding.fabVideoShare.isClickable = true
            isShareMenuOpen = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws ClassCastException under any other activity; scoping to the activity
        // shares one view model instance with that activity's other fragments.
        viewModel = ViewModelProvider(requireActivity() as CameraActivity).get(CameraViewModel::class.java)
        binding.viewModel = viewModel
        binding.ivCalendar.setOnClickListener(TimelineClickHandler(this, TimelineClickHandler.MODE_CALENDAR))
        // Each LiveData goes through FunctionObserver to a TimelineUpdateAction tied to this
        // fragment and an action code, and is observed with viewLifecycleOwner so updates stop
        // when the view is destroyed.
        viewModel.snapshotEvents.observe(viewLifecycleOwner, FunctionObserver(2, TimelineUpdateAction(this, TimelineUpdateAction.ACTION_SHARE_RESULT)))
        viewModel.unusedData2.observe(viewLifecycleOwner, FunctionObserver(2, TimelineUpdateAction(this, TimelineUpdateAction.ACTION_STORE_VISIBLE_RANGE)))
        viewModel.hasNextEvent.observe(viewLifecycleOwner, FunctionObserver(2, TimelineUpdateAction(this, TimelineUpdateAction.ACTION_NEXT_EVENT_AVAILABLE)))
        viewModel.liveOnlyCamerasCount.observe(viewLifecycleOwner, FunctionObserver(2, TimelineUpdateAction(this, TimelineUpdateAction.ACTION_LIVE_ONLY_COUNT)))
        viewModel.hasPreviousEvent.observe(viewLifecycleOwner, FunctionObserver(2, TimelineUpdateAction(this, 10)))
        viewModel.archiveAvailableEvents.observe(viewLifecycleOwner, FunctionObserver(2, TimelineUpdateAction(this, TimelineUpdateAction.ACTION_CALENDAR_ENABLED)))
        binding.fabVideoShare.setOnClickListener(TimelineClickHandler(this, TimelineClickHandler.MODE_SHARE))
        binding.llShareVideo.setOnClickListener(TimelineClickHandler(this, 2))
        viewModel.messageEvents.observe(viewLifecycleOwner, FunctionObserver(2, TimelineUpdateAction(this, TimelineUpdateAction.ACTION_SHOW_MESSAGE)))
        viewModel.isLiveMode.observe(viewLifecycleOwner, FunctionObserver(2, TimelineUpdateAction(this, TimelineUpdateAction.ACTION_LIVE_MODE_CHANGED)))
        viewModel.unusedData3.observe(viewLifecycleOwner, FunctionObserver(2, TimelineUpdateAction(this, TimelineUpdateAction.ACTION_SCROLL_BOTTOM)))
        viewModel.rewindEvents.observe(viewLifecycleOwner, FunctionObserver(2, TimelineUpdateAction(this, TimelineUpdateAction.ACTION_SCROLL_BY)))
        viewModel.selectedIndexData.observe(viewLifecycleOwner, FunctionObserver(2, TimelineUpdateAction(this, TimelineUpdateAction.ACTION_CAMERA_INDEX_CHANGED)))
        // The view model observes the fragment's own lifecycle, not the view's, so it is added
        // once per onViewCreated call.
        lifecycle.addObserver(viewModel)
        scrollListener = viewModel.scrollListener
        selectedCameras = (requireActivity() as CameraActivity).cameras
        // Null attrs and zero style values build a plain vertical list without reading XML
        // attributes.
        binding.recyclerView.layoutManager = CustomLinearLayoutManager(requireContext(), null, 0, 0)
        // Scroll handling lives in the view model; the fragment only attaches its listener.
        binding.recyclerView.addOnScrollListener(scrollListener)
        binding.tvTimer.setBackgroundResource(R.drawable.timer_background)
    }

    fun shareVideo(dir: String) {
        // The path must lie under a location configured for this provider authority, or
        // getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(requireActivity(), "ru.renrador.myalarm.fileprovider", File(dir))
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "video/mp4"
            putExtra(Intent.EXTRA_STREAM, uri)
        }
        startActivity(Intent.createChooser(intent, getString(R.string.share_video)))
    }

    /**
     * The menu is toggled only when exactly one result arrives and it is granted; a denial does
     * nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == storagePermissionRequestCode) {
            if (grantResults.size == 1 && grantResults.get(0) == PackageManager.PERMISSION_GRANTED)
                toggleShareMenu()
        }
        else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * With predictive item animations off, RecyclerView skips the pre-layout pass and uses simple
     * change animations.
     */
    class CustomLinearLayoutManager(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
        LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {
        override fun supportsPredictiveItemAnimations(): Boolean {
            return false
        }

        // Logs RecyclerView inconsistency errors instead of crashing
        override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
            try {
                super.onLayoutChildren(recycler, state)
            }
            catch (e: IndexOutOfBoundsException) {
                // Only a fixed message is logged, not the exception, and the layout pass stops
                // where it failed.
                Log.e("TimelineFragment", "Inconsistency detected")
            }
        }
    }

    /**
     * Fades the share icon out over 200 ms; IconAnimationListener receives the fade-in animation
     * and isExpanded, so the step after the fade-out is decided there.
     */
    fun animateShareMenu(isExpanded: Boolean) {
        val fadeOutAnimation = AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_out).apply {
            duration = 200
        }
        val fadeInAnimation = AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_in).apply {
            duration = 200
        }
        fadeOutAnimation.setAnimationListener(IconAnimationListener(this, isExpanded, fadeInAnimation, 1))
        binding.ivShareVideo.startAnimation(fadeOutAnimation)
    }
}
