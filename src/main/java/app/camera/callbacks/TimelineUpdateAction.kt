/*
 * Applies view-model updates to TimelineFragment's views. Each instance acts as a function taking
 * one emitted value, and its action code is fixed when it is built. Most actions unwrap a
 * HandledEvent, do nothing when its value is null, and otherwise change tint, clickability,
 * visibility, scroll position or animations on the fragment's binding. The scrolling actions
 * remove the fragment's scroll listener around programmatic scrolls, so that listener gets no
 * callbacks for them. A live-mode change hands the status icon swap to IconAnimationListener,
 * which runs between a fade-out and a fade-in.
 */
package app.camera.callbacks

import android.animation.ObjectAnimator
import android.graphics.PorterDuff
import android.os.Environment
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import ru.renrador.myalarm.ui.HandledEvent
import ru.renrador.myalarm.App
import ru.renrador.myalarm.ui.camera.TimelineFragment

/**
 * TimelineFragment'taki gozlemciler; action hangi olayin islenecegini secer.
 */
class TimelineUpdateAction(
    val fragment: TimelineFragment,
    val action: Int
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(evt: Any?): Any? {
        // action decides what evt is cast to, and a mismatched type throws ClassCastException.
        // Actions 2 and 8 and the else branch expect a raw Boolean, and the rest expect a
        // HandledEvent. Every branch returns Unit.
        return when (action) {
            ACTION_CALENDAR_ENABLED -> {
                evt as HandledEvent<Boolean>
                val enabled = evt.value
                // A null value leaves the calendar icon exactly as it was.
                if (enabled != null) {
                    if (enabled) {
                        // The enabled state clears the tint filter. The disabled state tints with
                        // a MULTIPLY color filter and also stops the icon from taking clicks.
                        fragment.binding.ivCalendar.setColorFilter(null)
                        fragment.binding.ivCalendar.isClickable = true
                    } else {
                        fragment.binding.ivCalendar.setColorFilter(ContextCompat.getColor(fragment.requireContext(), 2131099720), PorterDuff.Mode.MULTIPLY)
                        fragment.binding.ivCalendar.isClickable = false
                    }
                }
                Unit
            }
            ACTION_SHOW_MESSAGE -> {
                evt as HandledEvent<String>
                val message = evt.value
                if (message != null) {
                    fragment.showMessage(message)
                }
                Unit
            }
            ACTION_LIVE_MODE_CHANGED -> {
                val online = evt as Boolean
                if (online) {
                    // Going live stops any fling and jumps to position 0 while the scroll listener
                    // is removed, so the jump reaches no scroll callback. The listener is added
                    // back afterwards.
                    fragment.binding.recyclerView.stopScroll()
                    fragment.binding.recyclerView.removeOnScrollListener(fragment.scrollListener)
                    fragment.binding.recyclerView.scrollToPosition(0)
                    fragment.binding.recyclerView.addOnScrollListener(fragment.scrollListener)
                }
                val fadeOutAnim = AnimationUtils.loadAnimation(fragment.requireContext(), android.R.anim.fade_out)
                val fadeInAnim = AnimationUtils.loadAnimation(fragment.requireContext(), android.R.anim.fade_in)
                // Mode 0 makes the listener swap ivCameraOnline's bitmap according to online when
                // the fade-out ends, and then run fadeInAnim.
                fadeOutAnim.setAnimationListener(IconAnimationListener(fragment, online, fadeInAnim, 0))
                fragment.binding.ivCameraOnline.startAnimation(fadeOutAnim)
                Unit
            }
            ACTION_SHARE_RESULT -> {
                evt as HandledEvent<SaveVideoResult>
                val result = evt.value
                if (result != null) {
                    val filename = result.fileName
                    val error = result.errorText
                    // An open share menu is closed before either outcome is shown.
                    if (fragment.isShareMenuOpen) {
                        fragment.toggleShareMenu()
                    }
                    // Any error text, or a null or empty file name, counts as a failure and is
                    // shown as a toast.
                    if (error != null || filename == null || filename.isEmpty()) {
                        Toast.makeText(fragment.requireContext(), error, Toast.LENGTH_SHORT).show()
                    } else {
                        try {
                            val filesDir = App.instance.getExternalFilesDir(Environment.DIRECTORY_MOVIES).toString()
                            // The path is the app's external Movies directory plus the file name
                            // plus .mp4. For example, a name of clip1 becomes that directory
                            // followed by /clip1.mp4.
                            fragment.shareVideo(filesDir + "/" + filename + ".mp4")
                        } catch (ex: Exception) {
                            // Any exception from resolving the directory or sharing is replaced by
                            // a fixed message.
                            Toast.makeText(fragment.requireContext(), fragment.getString(2132017378), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                Unit
            }
            ACTION_CAMERA_INDEX_CHANGED -> {
                evt as HandledEvent<Int>
                val position = evt.value
                if (position != null) {
                    if (fragment.isShareMenuOpen) {
                        fragment.toggleShareMenu()
                    }
                    // The offset is the dimension in pixels times the camera position. For
                    // example, with 40 px and position 2, the indicator animates to 80 px over 200
                    // ms.
                    val maxScrollDistance = fragment.resources.getDimensionPixelSize(2131166037)
                    val translationXIndicator = (maxScrollDistance * position).toFloat()
                    val animatorIndicator = ObjectAnimator.ofFloat(fragment.binding.ivTimelineIndicator, "translationX", translationXIndicator)
                    animatorIndicator.setDuration(200L)
                    animatorIndicator.interpolator = AccelerateDecelerateInterpolator()
                    animatorIndicator.start()
                    // The share container jumps to the same offset with zero duration, so it stays
                    // aligned with the indicator.
                    val animatorShare = ObjectAnimator.ofFloat(fragment.binding.clShareVideo, "translationX", translationXIndicator)
                    animatorShare.setDuration(0L)
                    animatorShare.start()
                    // The indicator row is rebuilt from scratch. Each selected camera gets one
                    // inflated layout, and the camera matching the selected id gets a different
                    // layout.
                    fragment.binding.llLiveOnlyIndicators.removeAllViews()
                    val cameraId = fragment.viewModel.getSelectedCameraId()
                    for (camera in fragment.selectedCameras) {
                        if (camera.id == cameraId) {
                            fragment.layoutInflater.inflate(2131558506, fragment.binding.llLiveOnlyIndicators, true)
                        } else {
                            fragment.layoutInflater.inflate(2131558505, fragment.binding.llLiveOnlyIndicators, true)
                        }
                    }
                }
                Unit
            }
            ACTION_LIVE_ONLY_COUNT -> {
                evt as HandledEvent<Int>
                val count = evt.value
                if (count != null) {
                    // A count of 1 hides the indicator row. scrollLiveOnly is shown only when the
                    // count equals the number of selected cameras, for example 3 of 3.
                    if (count == 1) {
                        fragment.binding.llLiveOnlyIndicators.visibility = View.GONE
                    } else {
                        fragment.binding.llLiveOnlyIndicators.visibility = View.VISIBLE
                    }
                    if (count == fragment.selectedCameras.size) {
                        fragment.binding.scrollLiveOnly.visibility = View.VISIBLE
                    } else {
                        fragment.binding.scrollLiveOnly.visibility = View.GONE
                    }
                }
                Unit
            }
            ACTION_SCROLL_BY -> {
                evt as HandledEvent<Int>
                val scrollY1 = evt.value
                if (scrollY1 != null) {
                    // A distance of zero, or a detached fragment, skips the smooth scroll.
                    if (scrollY1 != 0 && !fragment.isDetached) {
                        fragment.binding.recyclerView.smoothScrollBy(0, scrollY1)
                    }
                }
                Unit
            }
            ACTION_NEXT_EVENT_AVAILABLE -> {
                val b = evt as Boolean
                if (b) {
                    // A true value restores ivControlDown's normal tint. A false value dims it,
                    // but its clickability is left unchanged.
                    fragment.binding.ivControlDown.setColorFilter(null)
                } else {
                    fragment.binding.ivControlDown.setColorFilter(ContextCompat.getColor(fragment.requireContext(), 2131099720), PorterDuff.Mode.MULTIPLY)
                }
                Unit
            }
            ACTION_STORE_VISIBLE_RANGE -> {
                evt as HandledEvent<Boolean>
                if (evt.value != null) {
                    // The cast assumes a LinearLayoutManager. Either position can be
                    // RecyclerView.NO_POSITION (-1) when no item is visible.
                    val layoutManager = fragment.binding.recyclerView.layoutManager as LinearLayoutManager
                    val viewModel = fragment.viewModel
                    val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                    // The positions are saved on the view model so they outlive this call.
                    viewModel.previousFirstVisibleItem = firstVisibleItem
                    viewModel.previousLastVisibleItem = lastVisibleItem
                }
                Unit
            }
            ACTION_SCROLL_BOTTOM -> {
                // The event's value is never read, so any HandledEvent triggers the nudge.
                evt as HandledEvent<*>
                if (!fragment.isDetached) {
                    fragment.binding.recyclerView.removeOnScrollListener(fragment.scrollListener)
                    // A 1 px upward scroll made while the listener is removed moves the list
                    // without notifying that listener.
                    fragment.binding.recyclerView.scrollBy(0, -1)
                    fragment.binding.recyclerView.addOnScrollListener(fragment.scrollListener)
                }
                Unit
            }
            else -> {
                // Every code without a named branch, including 10 and above, lands here and must
                // be a Boolean. It controls ivControlUp's tint.
                val s = evt as Boolean
                if (s) {
                    fragment.binding.ivControlUp.setColorFilter(null)
                } else {
                    fragment.binding.ivControlUp.setColorFilter(ContextCompat.getColor(fragment.requireContext(), 2131099720), PorterDuff.Mode.MULTIPLY)
                }
                Unit
            }
        }
    }

    /**
     * One instance handles only the code it was built with, so each observed stream needs its own
     * instance.
     */
    companion object {
        const val ACTION_CALENDAR_ENABLED: Int = 0
        const val ACTION_SHOW_MESSAGE: Int = 1
        const val ACTION_LIVE_MODE_CHANGED: Int = 2
        const val ACTION_SCROLL_BOTTOM: Int = 3
        const val ACTION_SCROLL_BY: Int = 4
        const val ACTION_CAMERA_INDEX_CHANGED: Int = 5
        const val ACTION_SHARE_RESULT: Int = 6
        const val ACTION_STORE_VISIBLE_RANGE: Int = 7
        const val ACTION_NEXT_EVENT_AVAILABLE: Int = 8
        const val ACTION_LIVE_ONLY_COUNT: Int = 9
    }
}
