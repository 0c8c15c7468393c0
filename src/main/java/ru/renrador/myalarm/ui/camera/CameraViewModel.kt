/*
 * Drives a camera screen that pages between cameras, plays either a live stream or an archive
 * playlist, and lets the user scrub a vertical timeline of 170 hourly slots built around the
 * server clock. Lifecycle ON_START checks the environment, requests the camera list and, on the
 * first start, the server time; setServerTime then rebases the clock, fills the timeline slots and
 * starts loadTimeline, which chains through loadTimelineEvents to loadCameraEvents. Page selection
 * picks a camera and calls loadCameraLive, whose cached result goes to handleCameraLive and then
 * to refreshPlayback, the method that chooses which stream URL to emit. The shared calendar holds
 * the playback position: timeline scrolling moves it two seconds per pixel, the event seek methods
 * turn distances into pixel steps, and goLive resets it to server time. Most methods dereference
 * timelineAdapter, selectedIndex and DataModel.selectedObject with !!, so these must be set before
 * scrolling, seeking or refreshing.
 */
package ru.renrador.myalarm.ui.camera

import ru.renrador.myalarm.model.DataModel

import ru.renrador.myalarm.model.RequestModelGetCamerasWithRepeat1

import ru.renrador.myalarm.utils.DateUtil

import ru.renrador.myalarm.utils.DisplayUtil

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.view.TextureView
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.network2.ApiClientFactory
import app.network.callbacks.ActuatorCallback
import app.camera.callbacks.TimelineIntervals
import app.camera.callbacks.CallbackConsumer
import app.camera.callbacks.CameraClickListener
import app.camera.callbacks.CameraLayoutListener
import app.camera.callbacks.CameraTimer
import app.network.callbacks.CamerasCallback
import app.camera.callbacks.PlaybackStartTask
import app.camera.callbacks.EventsLoadHandler
import app.camera.callbacks.CallbackFunction
import app.camera.callbacks.LoadEventsErrorHandler
import app.camera.callbacks.PlayerState
import app.camera.callbacks.CameraViewState
import app.camera.callbacks.PlaylistInterval
import app.camera.callbacks.StateUpdate
import app.camera.callbacks.TimelineLoadHandler
import app.camera.callbacks.TimeRange
import app.camera.callbacks.TimelineErrorHandler
import app.camera.callbacks.TimelineLoader
import app.camera.callbacks.dimenToPixels
import app.camera.callbacks.appendInt
import app.camera.callbacks.appendLong
import app.camera.callbacks.ConfirmListener
import app.camera.callbacks.CamerasLoadCallback
import app.network.callbacks.GetCameraLiveHandler
import app.media.AppConfig
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import ru.renrador.myalarm.ui.HandledEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.network.callbacks.MyAlarmRepository
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.MyAlarmApi
import ru.renrador.myalarm.network.input.CameraEventsEventObj
import ru.renrador.myalarm.network.input.CameraLive
import ru.renrador.myalarm.network.input.CameraObj
import ru.renrador.myalarm.network.input.Cameras
import ru.renrador.myalarm.network.input.MyAlarmObject
import ru.renrador.myalarm.network.input.PlaylistTimeline
import ru.renrador.myalarm.network.input.Quality
import ru.renrador.myalarm.network.input.SettingsApp
import ru.renrador.myalarm.ui.base.BaseViewModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

/**
 * Besides being a ViewModel, the class is a Player.Listener and a LifecycleEventObserver, so
 * onPlayerError, onPlayerStateChanged and onStateChanged run only once the host registers this
 * instance with the player and with a lifecycle owner.
 */
class CameraViewModel : BaseViewModel(), Player.Listener, LifecycleEventObserver {
    /**
     * Called after a rotation; records the time, reports the new orientation and stops the rotate
     * timer through resetOrientationState.
     */
    fun onScreenRotated() = resetOrientationState()
    val controlUpActive = ObservableField(true)
    val controlDownActive = ObservableField(true)
    /**
     * The read-only properties from here to pagerCurrentPosition return the very same
     * ObservableField and LiveData objects as the fields they name, so a binding through either
     * name observes one object.
     */
    val timelineOffset get() = zoomMargin
    val zoomLevel get() = zoomWidth
    val isFullHour get() = zoomLimitReached
    val isBusy get() = isLoading
    val selectionLabel get() = zoomDurationText
    val rewindStepSeconds get() = rewindStep
    val seekEvents get() = rewindEvents
    val pageChangeListener get() = onPageChangeCallback
    val pagerCurrentPosition get() = selectedIndexObservable
    /**
     * Incremented once per camera request in loadTimelineNew when isForward is true;
     * forwardLoadCount is incremented in the other case.
     */
    var cacheWriteErrors = 0
    var isCacheBuffering = false
    /** Half-width of an event marker on the timeline, in dp (ConfirmListener). */
    val eventMarkerWidth = 3
    var cameraCount = 0
    val cameraIdEvents = MutableLiveData<HandledEvent<String>>()
    val viewState = MutableLiveData<CameraViewState>()
    var isSoundMuted = true
    val showPlayerStub = MutableLiveData<Boolean>()
    val fullScreenMode = MutableLiveData<Boolean>()
    val callPlayerView = MutableLiveData<Boolean>()
    val updateBtnLeftVisibility = MutableLiveData<HandledEvent<Boolean>>()
    val updateBtnRightVisibility = MutableLiveData<HandledEvent<Boolean>>()
    val navButtonsState = MutableLiveData<Any>()
    /**
     * Set together with selectedIndex and selectedIndexData in setSelectedIndex;
     * pagerCurrentPosition exposes it.
     */
    val selectedIndexObservable = ObservableField<Int>()
    val liveOnlyCamerasCount = MutableLiveData<HandledEvent<Int>>()
    val unusedData2 = MutableLiveData<Any>()
    val unusedData3 = MutableLiveData<Any>()
    val unusedEvent = MutableLiveData<Any>()
    var tickCount = 0
    var zoomTickCount = 0
    var refreshTickCount = 0
    /**
     * A getter, so every read goes back to AppConfig.settings and picks up a changed refresh
     * period.
     */
    val refreshTickLimit get() = AppConfig.settings.regular_refresh_period
    /**
     * Set to the calendar time by goLive and by the first setServerTime call; this class only
     * writes it.
     */
    var playbackPosition = 0L
    val tickEvents = MutableLiveData<Any>()
    val refreshEvents = MutableLiveData<Any>()
    var unusedFlag = false

    val logTag: String = CameraViewModel::class.java.name
    // Максимальная длительность зум-окна тайм-линии, в минутах
    val maxZoom = 5
    val knownEventIds = HashSet<String>()
    val windowMinutes = 45
    val retryLimit = 5
    val maxErrorRetries = 5
    /**
     * Keyed by camera id; loadCameraLive reuses an entry instead of calling the network only when
     * its hq quality exists and its valid_until lies after currentServerTime.
     */
    val cameraLiveCache = HashMap<String, CameraLive>()

    // Внутренние флаги состояния UI/загрузки
    var initialLoad = true
    /**
     * While true, onPageSelected cannot rely on the page's view holder existing, so it hands the
     * page to a CameraLayoutListener and returns; setServerTime sets it again after a rotation so
     * the next selection waits for layout.
     */
    var waitingForLayout = true
    val requestTimeoutMs = 10000
    val loadingEvents = MutableLiveData<Any>()
    val zoomDurationText = ObservableField<String>()
    val messageEvents = MutableLiveData<Any>()
    /**
     * Holds the server-time, event and timeline subscriptions, which all live until onCleared
     * disposes them; the camera list and live-stream subscriptions are kept in their own fields so
     * ON_STOP and a new live request can dispose them alone.
     */
    val disposables = CompositeDisposable()
    /**
     * Read by both seek methods, which parse each datetime with DateUtil and compare it against
     * the timeline slot and the current position.
     */
    val eventsList = ArrayList<CameraEventsEventObj>()
    /**
     * Together with hasPreviousEvent, a null value means not yet known: the seek methods return
     * early only when their flag is explicitly false, and refreshPlayback, goLive, the scroll
     * listener and the seek methods themselves set the flags.
     */
    val hasNextEvent = MutableLiveData<Boolean>()
    val hasPreviousEvent = MutableLiveData<Boolean>()
    val archiveAvailableEvents = MutableLiveData<HandledEvent<Boolean>>()
    /**
     * Set to true when a seek starts and back to false when a target is found or all slots are
     * exhausted; if the search stops to load an unloaded slot, the flag stays true.
     */
    val searchingPrevious = ObservableField(false)
    val searchingNext = ObservableField(false)
    /**
     * Written by timeRange with the clamped range boundary and by setTimelineZoom, which sets it
     * to the position or null.
     */
    var visibleRangeStart: Long? = 0L
    /**
     * The position at the moment zoom was enabled, or null once setTimelineZoom(false) runs; the
     * zoom arithmetic and timeRange dereference it with !!, so they may only run while
     * timelineZoomed is true.
     */
    var zoomAnchor: Long? = 0L
    val defaultZoomMargin = dimenToPixels(App.appResources, 1, 0).toInt()
    val zoomPadding = dimenToPixels(App.appResources, 1, 4).toInt()
    val defaultZoomWidth = dimenToPixels(App.appResources, 1, 54).toInt()
    /**
     * Half the zoom window in 2-second timeline steps: the scroll code multiplies it by 2000 ms,
     * giving 300000 ms, the same five minutes as maxZoom, and also uses it as the upper bound for
     * zoomMargin.
     */
    val defaultZoom = 150
    /**
     * zoomMargin and zoomWidth start at the defaults, are reset to them by setTimelineZoom and are
     * otherwise changed only by the zoom arithmetic in onScrolled and scrollTimelineBy.
     */
    val zoomMargin = ObservableField(defaultZoomMargin)
    val zoomWidth = ObservableField(defaultZoomWidth)
    val zoomLimitReached = ObservableField(false)
    /**
     * Both timers are cancelled only while their flags (rotateTimerActive, rewinding) are set, and
     * each flag is cleared at the same moment, so one start leads to at most one cancel.
     */
    val rotateTimer = CameraTimer(this, 2)
    val rewindTimer = CameraTimer(this, 0)
    /**
     * Its time zone, like the calendar's, is reset to the device default in setServerTime so the
     * labels follow zone changes.
     */
    val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
    // Текущая позиция просмотра на тайм-линии
    val calendar: Calendar = Calendar.getInstance()
    /**
     * Two taps closer than this, measured on currentServerTime, count as a double tap in
     * showControls; the single-tap task is posted with the same 250 ms delay.
     */
    val doubleTapWindowMs = 250
    /**
     * Looper.myLooper()!! throws when the ViewModel is created on a thread without a Looper, so
     * construction has to happen on a thread that has one, normally the main thread.
     */
    val uiHandler = Handler(Looper.myLooper()!!)
    /**
     * showControls emits half of it per double tap: 10 / 2 = 5 steps backward, or 10 * -1 / 2 = -5
     * steps forward.
     */
    val rewindStep = 10
    /**
     * Its recyclerView is dereferenced with !! by onPageSelected and both scrollTo methods, so
     * those run only after the adapter is attached to the pager.
     */
    val camerasAdapter = CamerasPagerAdapter()
    val selectedIndexData = MutableLiveData<HandledEvent<Int>>()
    val dialogEvents = MutableLiveData<Any>()
    val errorEvents = MutableLiveData<HandledEvent<Boolean>>()
    val navigationEvents = MutableLiveData<Any>()
    val currentTimeText = ObservableField<String>()
    val subtitleText = ObservableField<String>()
    val streamUrlEvents = MutableLiveData<HandledEvent<String?>>()
    val currentDateText = ObservableField<String>()
    /**
     * Starts true and is never set to null in this class, which the many isLiveMode.value!! reads
     * rely on.
     */
    val isLiveMode = MutableLiveData(true)
    val infoEvents = MutableLiveData<Any>()
    val playerStateEvents = MutableLiveData<HandledEvent<PlayerState>>()
    val textureViewEvents = MutableLiveData<HandledEvent<TextureView>>()
    val playerViewEvents = MutableLiveData<View>()
    val controlsViewEvents = MutableLiveData<View>()
    val liveIndicatorEvents = MutableLiveData<View>()
    val orientationEvents = MutableLiveData<HandledEvent<Int>>()
    val fullscreenEvents = MutableLiveData<HandledEvent<Boolean>>()
    @JvmField
    val canGoPrevious = ObservableField(true)
    @JvmField
    val canGoNext = ObservableField(true)
    @JvmField
    val currentCameraName = ObservableField<String>()
    /**
     * Starts true, so buffering is shown until a READY, ENDED, live-only or missing-stream case
     * clears it.
     */
    val isBuffering = MutableLiveData(true)
    val seekStepEvents = MutableLiveData<HandledEvent<Int>>()
    val rewindEvents = MutableLiveData<HandledEvent<Int>>()
    val snapshotEvents = MutableLiveData<Any>()
    /**
     * Index space for selectedIndex; getCameraAt bounds-checks against it, and an entry with
     * liveOnly set gets no timeline request and no archive playlist.
     */
    var cameras: List<CameraObj> = ArrayList()

    /**
     * Kept in step with selectedIndex by onPageSelected; getSelectedCameraId returns it only while
     * a camera with that id is still in cameras.
     */
    var selectedCameraId: String? = null
    var selectedIndex: Int? = null
    /**
     * Set when a single tap hides the controls and cleared whenever refreshPlayback(true)
     * reselects the camera; the live-only branch of refreshPlayback shows the controls only while
     * it is false.
     */
    var controlsHidden = false
    /**
     * loadTimeline sets it before starting a request and starts nothing while it is true;
     * timelineIndex still records each requested position.
     */
    var timelineLoading = false
    /**
     * Set by the seek methods just before they emit a scroll, so the idle callback that follows
     * keeps the chosen event instead of clearing selectedEventId and selectedEventTime; that
     * callback consumes it.
     */
    var suppressScrollReset = false
    var backwardLoadCount = 0
    var forwardLoadCount = 0
    /**
     * Written by onScrolled and used by timelineIndexAt as the only range of slots it searches.
     */
    var previousFirstVisibleItem = 0
    var previousLastVisibleItem = 0
    /**
     * While it is SELECTING, a READY report from the player only clears isErrorState; the timer,
     * indicator and view handling are skipped.
     */
    var currentPlayerState: PlayerState? = null
    /**
     * With selectedEventTime, the last seek target: either an event id from eventsList or a motion
     * end time; the seek methods skip it, and motions within 5000 ms of it, so repeated presses
     * move on.
     */
    var selectedEventId: String? = null
    /**
     * The hq URL from the last handleCameraLive call, or null when the camera had none; goLive and
     * the live branch of refreshPlayback emit it as is.
     */
    var liveUrl: String? = null
    var selectedEventTime: Long? = null
    var timelineZoomed = false
    var pendingPosition = 0
    /**
     * The position last passed to loadTimeline, before clamping.
     */
    var timelineIndex = 0
    /**
     * 56 dp converted to pixels at the first ON_START; a different value at a later start emits an
     * error event and stops the start sequence.
     */
    var lastDimension = 0
    var pendingReload = false
    /**
     * A server timestamp and, in elapsedAtSync, the elapsedRealtime reading taken when it was
     * stored; currentServerTime adds the time elapsed since then, so it advances with the
     * monotonic clock rather than the device wall clock.
     */
    var serverTime = 0L
    var elapsedAtSync = 0L
    /**
     * The locale language seen at the first ON_START; a later start with another language emits an
     * error event and stops.
     */
    var appLanguage: String? = null
    /**
     * The archive playlist URL without its query, or the live URL after goLive; refreshPlayback
     * compares against it to avoid re-emitting the same playlist, and clearing it forces the next
     * emit.
     */
    var currentUrl: String? = null
    /**
     * Guards the reload of a slot whose playlist expired; once refreshPlayback sets it, that
     * method starts no further such reload while it stays true.
     */
    var expiredReloadStarted = false
    var selectedTab = 0
    var hideControlsTimer: CameraTimer? = null
    /**
     * Set by the first player error and cleared when the player reaches READY; it decides whether
     * a second error shows the indicator and whether refreshPlayback(false) may re-emit the live
     * stream.
     */
    var isErrorState = false
    /**
     * Counts refreshPlayback(false) calls made in error state in live mode; the call that finds it
     * at maxErrorRetries re-emits the live URL and resets it.
     */
    var errorRetryCount = 0
    var scrollState = 0
    var scrollDy = 0
    var camerasSubscription: Disposable? = null
    var liveSubscription: Disposable? = null
    @Volatile
    var controlsTimerActive = false
    var rotateTimerActive = false
    /**
     * Server-clock time of the previous tap in showControls, set on every call.
     */
    var lastTapTime = 0L
    var rewinding = false
    var tapPending = false
    /**
     * Reset to 1 by a single tap and incremented by each archive double tap, so the count sent
     * with camera_rewind grows along a run of double taps.
     */
    var rewindCount = 0
    /**
     * Millisecond expiry of the URL being played, or null when nothing with an expiry is playing;
     * in live mode refreshPlayback refetches the stream once it lies before currentServerTime.
     */
    var streamExpiry: Long? = null
    var playbackOffset = 0L
    /**
     * valid_until of the last hq stream, kept even in archive mode so goLive can restore it as
     * streamExpiry.
     */
    var hqValidUntil: Long? = null
    /**
     * Must be set before the first setServerTime call and before scrolling, seeking or
     * refreshPlayback, all of which use it with !!.
     */
    var timelineAdapter: TimelineAdapter? = null

    /**
     * Connects the pager to the player: for the selected page it publishes the page's views
     * through LiveData, wires the previous and next buttons, and then either switches the camera
     * or, for the same position, only refreshes playback.
     */
    val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            val model = this@CameraViewModel
            val playerTextureView = model.playerViewEvents
            val adapter = model.camerasAdapter
            // The adapter's items are cast to CameraObj, so every pager item has to be one.
            model.currentCameraName.set((adapter.items[position] as CameraObj).name)
            // The page's view holder may not exist before the first layout, so the same work is
            // deferred to a CameraLayoutListener on the pager's view tree and nothing else runs
            // now.
            if (model.waitingForLayout) {
                val pager: View = adapter.recyclerView!!
                pager.viewTreeObserver.addOnGlobalLayoutListener(CameraLayoutListener(model, position))
                return
            }
            val recyclerView = adapter.recyclerView!!
            // Returns null for a position that is not laid out; the callback then does nothing at
            // all.
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
            if (viewHolder != null) {
                // The previous page's player view is made visible again before the LiveData
                // switches to the new page's view, so the old page is not left with it hidden.
                playerTextureView.value?.visibility = View.VISIBLE
                playerTextureView.value = viewHolder.itemView.findViewById<View>(R.id.playerTextureView)
                model.controlsViewEvents.value = viewHolder.itemView.findViewById<View>(R.id.controlsLayout)
                model.liveIndicatorEvents.value = viewHolder.itemView.findViewById<View>(R.id.liveIndicator)
                // The view with id playerView must be a TextureView, or this cast throws.
                val textureView = viewHolder.itemView.findViewById<View>(R.id.playerView) as TextureView
                val prevButton = viewHolder.itemView.findViewById<View>(R.id.prevButton)
                val nextButton = viewHolder.itemView.findViewById<View>(R.id.nextButton)
                // The previous button gets argument 0 and the next button argument 1.
                prevButton.setOnClickListener(CameraClickListener(model, 0))
                nextButton.setOnClickListener(CameraClickListener(model, 1))
                model.textureViewEvents.value = HandledEvent(textureView)
                val bundle = Bundle()
                val current = model.selectedIndex
                // A different position means a camera switch; the same position only refreshes
                // playback at the bottom.
                if (current == null || position != current) {
                    // The direction comes from comparing position with the old index, and the new
                    // index is the old index plus or minus one with wraparound: with three
                    // cameras, next from 2 gives 0 and previous from 0 gives 2.
                    if (position > model.selectedIndex!!) {
                        bundle.putString("direction", "next")
                        // cancelHideControlsTimer(false) only cancels outside live mode, so a
                        // timer running in live mode continues across the switch.
                        model.cancelHideControlsTimer(false)
                        var newIndex = model.selectedIndex!! + 1
                        if (newIndex >= model.cameras.size) {
                            newIndex = 0
                        }
                        val next = model.getCameraAt(newIndex)
                        if (next != null) {
                            model.selectedCameraId = next.id
                        }
                        model.setSelectedIndex(newIndex)
                        model.updateNavButtons()
                        // loadCameraLive reaches refreshPlayback through handleCameraLive when a
                        // valid cached stream exists, and this branch returns before the refresh
                        // at the bottom.
                        model.loadCameraLive()
                    } else {
                        bundle.putString("direction", "previous")
                        model.cancelHideControlsTimer(false)
                        var newIndex = model.selectedIndex!! - 1
                        if (newIndex < 0) {
                            newIndex = model.cameras.size - 1
                        }
                        val previous = model.getCameraAt(newIndex)
                        if (previous != null) {
                            model.selectedCameraId = previous.id
                        }
                        model.setSelectedIndex(newIndex)
                        model.updateNavButtons()
                        model.loadCameraLive()
                    }
                    // lastSwipeTime comes from the app's private preferences; when it lies less
                    // than 1000 ms before currentServerTime the change is reported as
                    // "button_press", otherwise as "swipe".
                    val lastSwipeTime = App.instance.getSharedPreferences(
                        App.instance.resources.getString(R.string.KEY_APP), Context.MODE_PRIVATE
                    ).getLong("lastSwipeTime", 0L)
                    bundle.putString(
                        "reason",
                        if (model.currentServerTime() - lastSwipeTime < 1000L) "button_press" else "swipe"
                    )
                    val app = App.instance
                    // Each event gets its own bundle filled by addTimeAttributes; "camera_changed"
                    // also carries direction and reason, "camera_screen_closed" only the time
                    // attributes.
                    model.addTimeAttributes(bundle)
                    app.logEventWithParams("camera_changed", bundle)
                    val app1 = App.instance
                    val closedBundle = Bundle()
                    model.addTimeAttributes(closedBundle)
                    app1.logEventWithParams("camera_screen_closed", closedBundle)
                    return
                }
                model.refreshPlayback(true)
            }
        }
    }

    /**
     * Handles the vertical timeline: onScrolled moves the position and loads missing slots,
     * onScrollStateChanged refreshes playback once scrolling stops.
     */
    val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val model = this@CameraViewModel
            // At idle the new position is final, so the selection reset and refreshPlayback(true)
            // run once per gesture rather than once per pixel.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Дошли до верхнего края тайм-линии — возвращаемся в прямой эфир
                if (!recyclerView.canScrollVertically(-1)) {
                    model.isLiveMode.value = true
                }
                // Slot indices grow into the past, so being able to scroll further in direction 1
                // means older slots remain and a previous event may exist.
                model.hasPreviousEvent.value = recyclerView.canScrollVertically(1)
                // After a seek the flag is consumed and the chosen event kept; after a manual
                // scroll the selection is cleared so the seek methods start afresh.
                if (model.suppressScrollReset) {
                    model.suppressScrollReset = false
                } else {
                    model.selectedEventId = null
                    model.selectedEventTime = null
                }
                model.refreshPlayback(true)
                return
            }
            // Dragging or settling: the scroll is reported, the controls timer is cancelled
            // outside live mode, buffering is cleared and SELECTING makes onPlayerStateChanged
            // skip its READY handling until another state is set.
            val scrollEvent = Bundle()
            val app = App.instance
            model.addTimeAttributes(scrollEvent)
            app.logEventWithParams("camera_timeline_scroll", scrollEvent)
            model.cancelHideControlsTimer(false)
            model.isBuffering.value = false
            model.setPlayerState(PlayerState.SELECTING)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val model = this@CameraViewModel
            // Starts at defaultZoom (150) and may be lowered to the display offset before being
            // stored in zoomMargin.
            var defaultIndex = model.defaultZoom
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val visibleItemCount = layoutManager.childCount
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            // childCount plus the first position can be one past the last visible item, so the
            // slot just below the screen counts as visible; it is capped at 169, the last of the
            // 170 slots built in setServerTime.
            var lastVisibleItemPosition = visibleItemCount + firstVisibleItemPosition
            if (lastVisibleItemPosition > 169) {
                lastVisibleItemPosition = 169
            }
            // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when nothing is
            // laid out, and the whole update is skipped then.
            if (firstVisibleItemPosition >= 0) {
                val isFirstVisibleItemLoaded =
                    model.timelineAdapter!!.getItem(firstVisibleItemPosition).ready
                val isLastVisibleItemLoaded =
                    model.timelineAdapter!!.getItem(lastVisibleItemPosition).ready
                // A zero dy, as in a layout pass, changes neither the position nor the loading.
                if (dy != 0) {
                    // Positive dy moves the position back: dy = 10 subtracts 20 seconds from
                    // calendar and gives invertedDy = -10, which leaves live mode below; negative
                    // dy moves it forward.
                    val invertedDy = dy * -1
                    val isLive = model.isLiveMode
                    val current = model.calendar
                    // Один пиксель прокрутки — две секунды
                    current.add(Calendar.SECOND, dy * -2)
                    // The zoom geometry is only updated while zoom is on, because zoomAnchor is
                    // null otherwise.
                    if (model.timelineZoomed) {
                        if (invertedDy < 0) {
                            // candidate is the position before this step; the |invertedDy| steps
                            // are split by where they fell: leftMetric above zoomAnchor + 5 min,
                            // centerMetric between the anchor and that bound, rightMetric between
                            // anchor - 5 min and the anchor, outsideRightMetric the rest, each
                            // clamped so the four sum to |invertedDy|.
                            val candidate = current.timeInMillis + abs(invertedDy) * 2000
                            val anchorDiff = candidate - model.zoomAnchor!!
                            // Example: candidate = anchor + 4000 and invertedDy = -5 give
                            // leftMetric (4000 - 300000) / 2000 = -148 clamped to 0, centerMetric
                            // 2, rightMetric 152 - 2 = 150 clamped to 3, outsideRightMetric 0, so
                            // zoomWidth shrinks by 0 + 3 + 0 = 3.
                            val zoomMillis = (defaultIndex * 2000).toLong()
                            val slotMillis = 2000L
                            var leftMetric = ((anchorDiff - zoomMillis) / slotMillis).toInt()
                            if (leftMetric < 0) {
                                leftMetric = 0
                            } else if (leftMetric > abs(invertedDy)) {
                                leftMetric = abs(invertedDy)
                            }
                            var centerMetric = ((candidate - model.zoomAnchor!!) / slotMillis).toInt() - leftMetric
                            if (centerMetric < 0) {
                                centerMetric = 0
                            } else if (centerMetric > abs(invertedDy) - leftMetric) {
                                centerMetric = abs(invertedDy) - leftMetric
                            }
                            var rightMetric =
                                ((candidate - (model.zoomAnchor!! - zoomMillis)) / slotMillis).toInt() -
                                        leftMetric - centerMetric
                            if (rightMetric < 0) {
                                rightMetric = 0
                            } else if (rightMetric > abs(invertedDy) - leftMetric - centerMetric) {
                                rightMetric = abs(invertedDy) - leftMetric - centerMetric
                            }
                            val outsideRightMetric = abs(invertedDy) - leftMetric - centerMetric - rightMetric
                            // Steps between the anchor and the new position minus zoomPadding;
                            // when it is at most 150 it becomes the margin, floored at 0,
                            // otherwise the margin stays 150.
                            val displayOffset =
                                abs((model.zoomAnchor!! - current.timeInMillis) / slotMillis).toInt() - model.zoomPadding
                            if (displayOffset <= defaultIndex) {
                                defaultIndex = if (displayOffset < 0) 0 else displayOffset
                            }
                            model.zoomMargin.set(defaultIndex)
                            model.zoomWidth.set(model.zoomWidth.get()!! - leftMetric - rightMetric - outsideRightMetric)
                        } else {
                            // Forward movement (invertedDy > 0) goes to scrollTimelineBy, which
                            // grows zoomWidth instead of shrinking it.
                            model.scrollTimelineBy(invertedDy)
                        }
                        val range = model.timeRange()
                        // formatDuration takes the absolute value, so the order of the two range
                        // ends does not matter; the call also updates zoomLimitReached.
                        model.zoomDurationText.set(model.formatDuration(range.start - range.end))
                    }
                    // Only movement into the past leaves live mode; live mode comes back only at
                    // the top in onScrollStateChanged or through goLive.
                    if (invertedDy < 0) {
                        if (isLive.value!!) {
                            isLive.value = false
                        }
                    }
                    model.updateTimeLabels()
                    // At most one slot load per callback: the first visible slot if not ready,
                    // else the last, else the slot just past the last, which preloads ahead of the
                    // scroll; loadTimeline itself ignores calls while a load runs.
                    if (!isFirstVisibleItemLoaded) {
                        model.loadTimeline(firstVisibleItemPosition)
                    } else if (!isLastVisibleItemLoaded) {
                        model.loadTimeline(lastVisibleItemPosition)
                    } else if (lastVisibleItemPosition != 169) {
                        val nextPosition = lastVisibleItemPosition + 1
                        if (!model.timelineAdapter!!.getItem(nextPosition).ready) {
                            model.loadTimeline(nextPosition)
                        }
                    }
                }
                // Stored even when dy is 0, so timelineIndexAt always searches the latest visible
                // window.
                model.previousFirstVisibleItem = firstVisibleItemPosition
                model.previousLastVisibleItem = lastVisibleItemPosition
            }
        }
    }

    /** Пересчитывает зум-окно при прокрутке тайм-линии в сторону прошлого. */
    fun scrollTimelineBy(invertedDy: Int) {
        val current = calendar
        // preShift is the position before this forward step, since calendar was already moved by
        // invertedDy * 2 s; metricA counts steps below anchor - 5 min, metricB steps between that
        // and the anchor, metricC steps between the anchor and anchor + 5 min, metricD the rest.
        val preShift = current.timeInMillis - invertedDy * 2000
        val anchorDiff = zoomAnchor!! - preShift
        var zoom = defaultZoom
        val zoomMillis = (zoom * 2000).toLong()
        val slotMillis = 2000L
        // Example: preShift = anchor - 4000 and invertedDy = 5 give metricA 0, metricB 2, metricC
        // 150 clamped to 3 and metricD 0, so zoomWidth grows by 0 + 2 + 0 = 2; metricC steps do
        // not change the width.
        var metricA = ((anchorDiff - zoomMillis) / slotMillis).toInt()
        if (metricA < 0) {
            metricA = 0
        } else if (metricA > invertedDy) {
            metricA = invertedDy
        }
        var metricB = ((zoomAnchor!! - preShift) / slotMillis).toInt() - metricA
        if (metricB < 0) {
            metricB = 0
        } else if (metricB > abs(invertedDy) - metricA) {
            metricB = abs(invertedDy) - metricA
        }
        var metricC = ((zoomAnchor!! - (preShift - zoomMillis)) / slotMillis).toInt() - metricA - metricB
        if (metricC < 0) {
            metricC = 0
        } else if (metricC > abs(invertedDy) - metricA - metricB) {
            metricC = abs(invertedDy) - metricA - metricB
        }
        val metricD = invertedDy - metricA - metricB - metricC
        // Same margin rule as in onScrolled: steps from the anchor to the position minus
        // zoomPadding, used when at most 150 and floored at 0.
        val displayOffset = abs((zoomAnchor!! - current.timeInMillis) / slotMillis).toInt() - zoomPadding
        if (displayOffset <= zoom) {
            zoom = if (displayOffset < 0) 0 else displayOffset
        }
        zoomMargin.set(zoom)
        zoomWidth.set(zoomWidth.get()!! + metricA + metricB + metricD)
    }

    /** Обработка нажатия на плеер: одиночное скрывает контролы, двойное перематывает. */
    fun showControls(isBackward: Boolean) {
        Log.d(logTag, "showControls")
        val app = App.instance
        val bundle = Bundle()
        addTimeAttributes(bundle)
        app.logEventWithParams("camera_controls_opened", bundle)
        val now = currentServerTime()
        val sinceLastTap = now - lastTapTime
        val controlsView = controlsViewEvents
        if (sinceLastTap < doubleTapWindowMs) {
            // A forward double tap in live mode is ignored since there is nothing after live; only
            // lastTapTime is updated.
            if (!isBackward) {
                if (isLiveMode.value!!) {
                    lastTapTime = now
                    return
                }
            }
            // selectedIndex must be set here, or the !! throws.
            val camera = getCameraAt(selectedIndex!!)
            if (camera != null) {
                // A live-only camera has no archive to rewind: any rewind stops and the controls
                // are shown only when some camera in the list has an archive.
                if (camera.liveOnly) {
                    tapPending = false
                    stopRewind()
                    val archiveCamera = cameras.firstOrNull { !it.liveOnly }
                    if (archiveCamera != null) {
                        controlsView.value?.visibility = View.VISIBLE
                    }
                } else {
                    rewindCount++
                    val rewindBundle = Bundle()
                    rewindBundle.putInt("count", rewindCount)
                    rewindBundle.putString("direction", if (isBackward) "backward" else "forward")
                    val app1 = App.instance
                    addTimeAttributes(rewindBundle)
                    app1.logEventWithParams("camera_rewind", rewindBundle)
                    tapPending = false
                    stopRewind()
                    // stopRewind has just cleared rewinding, so this branch always runs and every
                    // archive double tap restarts rewindTimer.
                    if (!rewinding) {
                        rewinding = true
                        rewindTimer.start()
                    }
                    // Example: a backward double tap emits 5 steps and a forward one -5; positive
                    // steps move the position into the past, the same sign the seek methods use.
                    val step = if (isBackward) rewindStep / 2 else rewindStep * -1 / 2
                    seekStepEvents.value = HandledEvent(step)
                    rewindEvents.value = HandledEvent(step)
                }
            }
        } else {
            // tapPending is set here and cleared by a following double tap before the 250 ms task
            // runs; rewindCount starts again at 1.
            tapPending = true
            rewindCount = 1
            uiHandler.postDelayed(PlaybackStartTask(this, 0), 250L)
            // controlsViewEvents.value!! throws until a page has been selected and its controls
            // view published.
            if (controlsView.value!!.visibility == View.VISIBLE) {
                controlsHidden = true
                controlsView.value?.visibility = View.GONE
            }
        }
        // Reached by every path except the early live return, which sets the same value itself.
        lastTapTime = now
    }

    /**
     * Does nothing until setSelectedIndex has stored a value; then with three cameras index 0
     * gives previous false and next true, index 2 gives previous true and next false, and a single
     * camera disables both.
     */
    fun updateNavButtons() {
        if (selectedIndexData.value == null) {
            return
        }
        if (selectedIndex!! > 0) {
            canGoPrevious.set(true)
        } else {
            canGoPrevious.set(false)
        }
        if (selectedIndex!! < cameras.size - 1) {
            canGoNext.set(true)
            return
        }
        canGoNext.set(false)
    }

    /**
     * A new CameraTimer(this, 1) is created per start; the flag keeps a second one from starting
     * while the first is active.
     */
    fun startHideControlsTimer() {
        if (!controlsTimerActive) {
            controlsTimerActive = true
            CameraTimer(this, 1).also { hideControlsTimer = it }.start()
        }
    }

    /**
     * Cancels rewindTimer only while a rewind is running, so repeated calls cancel at most once.
     */
    fun stopRewind() {
        if (rewinding) {
            rewinding = false
            rewindTimer.cancel()
        }
    }

    /**
     * In live mode only a forced call, as from onCleared and ON_STOP, cancels the timer; other
     * callers leave it running.
     */
    fun cancelHideControlsTimer(force: Boolean) {
        if (controlsTimerActive) {
            if (!isLiveMode.value!! || force) {
                hideControlsTimer?.cancel()
                controlsTimerActive = false
            }
        }
    }

    /**
     * Both labels derive from calendar, so it is called after each position change; timeFormat
     * uses the zone set in setServerTime.
     */
    fun updateTimeLabels() {
        val currentTime = calendar
        // Формируем строку времени текущей позиции
        val timeString = timeFormat.format(currentTime.time)
        currentTimeText.set(timeString)
        // Формируем строку с датой текущей позиции
        val timeInMillis = currentTime.timeInMillis
        // The first branch applies when the position is today by DateUtil.isToday. The
        // second applies when adding one day would make it today.
        val datePrefix: String = if (DateUtil.isToday(timeInMillis)) {
            App.appResources!!.getString(2132017869)
        } else if (DateUtil.isToday(86400000L + timeInMillis)) {
            App.appResources!!.getString(2132017872)
        } else {
            // Other days are shown as day, short month and short weekday in the default locale.
            SimpleDateFormat("dd MMM, E", Locale.getDefault()).format(timeInMillis)
        }
        currentDateText.set(datePrefix)
    }

    /**
     * Orientation 0 is sent for portrait and 1 for anything else; lastRotateScreenTime is stored
     * from the device clock and compared with the device clock in setServerTime.
     */
    fun resetOrientationState() {
        val now = Calendar.getInstance().timeInMillis
        App.instance.getSharedPreferences(App.instance.resources.getString(R.string.KEY_APP), Context.MODE_PRIVATE).edit()
            .putLong("lastRotateScreenTime", now).apply()
        val orientation = App.appResources!!.configuration.orientation
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            orientationEvents.value = HandledEvent(0)
        } else {
            orientationEvents.value = HandledEvent(1)
        }
        // Any running rotate timer is cancelled before a new follow-up may be posted below.
        stopRotateTimer()
        // The follow-up task is posted only when system auto-rotation is on, 4 seconds later,
        // through a fresh Handler on the current looper rather than uiHandler.
        if (Settings.System.getInt(
                App.instance.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0
            ) == 1
        ) {
            Handler(Looper.myLooper()!!).postDelayed(PlaybackStartTask(this, 1), 4000L)
        }
    }

    /** Ищет ближайшее событие в прошлом от текущей позиции и прокручивает к нему. */
    fun seekToPreviousEvent() {
        val hasPrevious = hasPreviousEvent
        if (hasPrevious.value != null) {
            if (!hasPrevious.value!!) {
                return
            }
        }
        val searching = searchingPrevious
        searching.set(true)
        hasNextEvent.value = true
        val current = calendar
        // startIndex is the slot holding the position within the last visible window; outside that
        // window no slot is searched and hasPreviousEvent becomes false at the end. The loop walks
        // to older slots up to index 168.
        val startIndex = timelineIndexAt(current.timeInMillis)
        if (startIndex != null) {
            for (i in startIndex until 169) {
                val slot = timelineAdapter!!.getItem(i)
                val isLoaded = slot.ready
                val slotEnd = slot.endTime
                val motions = slot.motionsIntervals
                // An unloaded slot stops the search after requesting it; the seek has to be
                // started again once the slot has loaded, and searchingPrevious stays true
                // meanwhile.
                if (!isLoaded) {
                    loadTimeline(i)
                    return
                }
                var bestEventTime = 0L
                var bestTime: Long? = null
                // Motion candidates are the selected camera's segments whose end time lies
                // strictly before the position, not equal to or within 5000 ms of
                // selectedEventTime and not equal to the slot's endTime; the latest wins.
                // getSelectedCameraId runs per key and emits an error event whenever the id is
                // missing.
                if (motions.isNotEmpty()) {
                    for ((key, segments) in motions) {
                        if (key == getSelectedCameraId()) {
                            for (j in segments.size - 1 downTo 0) {
                                if (current.timeInMillis > segments[j].endTime) {
                                    val segmentTime = segments[j].endTime
                                    val lastTime = selectedEventTime
                                    if (lastTime == null || segmentTime != lastTime) {
                                        val skipTime = selectedEventTime
                                        if (skipTime != null && abs(skipTime - segments[j].endTime) <= 5000L) {
                                            continue
                                        }
                                        if (slotEnd != segments[j].endTime && segments[j].endTime > bestEventTime) {
                                            bestEventTime = segments[j].endTime
                                            bestTime = segments[j].endTime
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Event candidates must lie strictly inside the slot, more than 5000 ms before the
                // position, differ from selectedEventId and be later than the best motion;
                // selectedEventId is overwritten for each better candidate while the loop runs.
                var eventTime: Long? = null
                for (item in eventsList) {
                    val eventDatetime = DateUtil.getTimestampFullFromDateString(item.datetime)
                    if (eventDatetime > slotEnd && eventDatetime < slot.startTime &&
                        eventDatetime < current.timeInMillis && item.id != selectedEventId &&
                        current.timeInMillis - eventDatetime > 5000L && eventDatetime > bestEventTime
                    ) {
                        selectedEventId = item.id
                        eventTime = eventDatetime
                        bestEventTime = eventDatetime
                    }
                }
                // The later of the two candidates wins and a tie goes to the motion; a motion
                // target clears selectedEventId and records selectedEventTime, an event target
                // clears selectedEventTime.
                if (bestTime == null && eventTime != null) {
                    selectedEventTime = null
                } else if (bestTime != null && eventTime == null) {
                    selectedEventTime = bestTime
                    selectedEventId = null
                    eventTime = bestTime
                } else if (bestTime == null && eventTime == null) {
                    eventTime = null
                } else {
                    if (eventTime!! > bestTime!!) {
                        selectedEventTime = null
                    } else {
                        selectedEventTime = bestTime
                        selectedEventId = null
                        eventTime = bestTime
                    }
                }
                if (eventTime != null) {
                    searching.set(false)
                    suppressScrollReset = true
                    // Steps are 2-second pixels: an event 60 seconds back gives 60000 / 2000 = 30,
                    // a positive value that scrolls into the past.
                    val steps = (current.timeInMillis - eventTime) / 2000
                    seekStepEvents.value = HandledEvent(steps.toInt())
                    return
                }
            }
        }
        // No candidate in any slot from startIndex to 168: hasPreviousEvent false blocks further
        // calls until something sets it again.
        searching.set(false)
        hasPrevious.value = false
    }

    /** Ищет ближайшее событие в будущем; если его нет — переключает в прямой эфир. */
    fun seekToNextEvent() {
        val hasNext = hasNextEvent
        if (hasNext.value != null) {
            if (!hasNext.value!!) {
                return
            }
        }
        val searching = searchingNext
        searching.set(true)
        hasPreviousEvent.value = true
        val current = calendar
        val startIndex = timelineIndexAt(current.timeInMillis)
        // Without a known slot the search starts at 168 and walks toward index 0, the newest slot,
        // so it moves forward in time.
        var i = startIndex ?: 168
        while (-1 < i) {
            val slot = timelineAdapter!!.getItem(i)
            val isLoaded = slot.ready
            val slotEnd = slot.endTime
            val motions = slot.motionsIntervals
            if (!isLoaded) {
                loadTimeline(i)
                return
            }
            // The device clock starts as the upper bound, so only targets before now qualify; each
            // better candidate lowers it so the earliest one wins.
            var eventMinTime = Calendar.getInstance().timeInMillis
            var bestTime: Long? = null
            if (motions.isNotEmpty()) {
                for ((key, segments) in motions) {
                    if (key == getSelectedCameraId()) {
                        for (motion in segments) {
                            val currentMillis = current.timeInMillis
                            val motionTime = motion.endTime
                            if (currentMillis < motionTime) {
                                val lastTime = selectedEventTime
                                if (lastTime == null || motionTime != lastTime) {
                                    val skipTime = selectedEventTime
                                    if (skipTime != null && abs(skipTime - motionTime) <= 5000L) {
                                        continue
                                    }
                                    if (slotEnd != motionTime && motionTime < eventMinTime) {
                                        bestTime = motionTime
                                        eventMinTime = motionTime
                                    }
                                }
                            }
                        }
                    }
                }
            }
            var bestEventTime: Long? = null
            // Event candidates must lie inside the slot, more than 5000 ms after the position,
            // differ from selectedEventId and come before the earliest motion found;
            // selectedEventId is set for each better candidate and cleared below if a motion wins.
            for (j in eventsList.size - 1 downTo 0) {
                val eventMillis = DateUtil.getTimestampFullFromDateString(eventsList[j].datetime)
                if (eventMillis > slotEnd && eventMillis < slot.startTime && eventMillis > current.timeInMillis &&
                    eventsList[j].id != selectedEventId &&
                    eventMillis - current.timeInMillis > 5000L && eventMillis < eventMinTime
                ) {
                    selectedEventId = eventsList[j].id
                    bestEventTime = eventMillis
                    eventMinTime = eventMillis
                }
            }
            // The earlier target wins and a tie goes to the event; when only an event exists, the
            // outer else branch takes it.
            if (bestTime != null || bestEventTime == null) {
                if (bestTime != null && bestEventTime == null) {
                    selectedEventTime = bestTime
                    selectedEventId = null
                } else if (bestTime == null && bestEventTime == null) {
                    bestTime = null
                } else {
                    if (bestEventTime!! <= bestTime!!) {
                        selectedEventTime = null
                        bestTime = bestEventTime
                    } else {
                        selectedEventTime = bestTime
                        selectedEventId = null
                    }
                }
            } else {
                selectedEventTime = null
                bestTime = bestEventTime
            }
            if (bestTime != null) {
                searching.set(false)
                suppressScrollReset = true
                // The result is negative for a later target: 60 seconds ahead gives -30 steps.
                val steps = (current.timeInMillis - bestTime) / 2000
                seekStepEvents.value = HandledEvent(steps.toInt())
                return
            }
            i--
        }
        // With no later target anywhere, the position jumps to live through goLive, which also
        // keeps hasNextEvent false.
        searching.set(false)
        hasNext.value = false
        goLive()
    }

    /**
     * Example: a position 90061000 ms behind server time gives days 1, a remainder of 3661000,
     * hours 1 and minutes 1; seconds are dropped. is_live falls back to false when isLiveMode is
     * null, and is_fullscreen means landscape orientation.
     */
    fun addTimeAttributes(bundle: Bundle) {
        val diff = currentServerTime() - calendar.timeInMillis
        val daysAgo = (diff / 86400000).toInt()
        val remainder = diff - 86400000 * daysAgo
        val hoursAgo = (remainder / 3600000).toInt()
        val minutesAgo = ((remainder - 3600000 * hoursAgo) / 60000).toInt()
        bundle.putInt("days_ago", daysAgo)
        bundle.putInt("hours_ago", hoursAgo)
        bundle.putInt("minutes_ago", minutesAgo)
        val isLive = if (isLiveMode.value != null) isLiveMode.value!! else false
        bundle.putBoolean("is_live", isLive)
        bundle.putBoolean(
            "is_fullscreen",
            App.appResources!!.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        )
    }

    /**
     * Sets buffering first, then either serves the cached stream or requests it; with no valid
     * selected camera only the buffering flag and the error event from getSelectedCameraId result.
     */
    fun loadCameraLive() {
        Log.d(logTag, "getCameraInfo")
        isBuffering.value = true
        val selectedCameraId = getSelectedCameraId()
        if (selectedCameraId != null) {
            val cachedLive = cameraLiveCache[selectedCameraId]
            // Берём закэшированный поток, пока он не истёк
            if (cachedLive != null && cachedLive.hq != null &&
                DateUtil.getTimestampFullFromDateString(cachedLive.hq!!.valid_until) > currentServerTime()
            ) {
                handleCameraLive(cachedLive)
                return
            }
            Log.d(logTag, "getCameraInfo")
            // Disposing the previous subscription drops a pending answer for an earlier camera, so
            // only the latest request can reach the handlers.
            liveSubscription?.dispose()
            val repository: MyAlarmRepository = ApiClientFactory.getHelper()
            val currentObject: MyAlarmObject = DataModel.selectedObject!!
            val objectId = currentObject.id
            // The success and error handlers share one ActuatorCallback bound to this camera id,
            // and observeOn delivers both on the main thread.
            val callback = ActuatorCallback(1, this, selectedCameraId)
            val observable = ApiClientFactory.getApi().getCameraLive(objectId, selectedCameraId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            liveSubscription = observable.subscribe(
                CallbackConsumer(GetCameraLiveHandler(repository, callback, 0), 20),
                CallbackConsumer(GetCameraLiveHandler(repository, callback, 1), 22)
            )
        }
    }

    /**
     * The property selectedCameraId already compiles to a getSelectedCameraId() getter with the
     * same JVM signature, so this function needs another JVM name; Java callers use
     * findSelectedCameraId.
     */
    @JvmName("findSelectedCameraId")
    fun getSelectedCameraId(): String? {
        // Each call whose id is not in cameras emits an error event as well as returning null.
        val cam = cameras.firstOrNull { it.id == selectedCameraId }
        if (cam == null) {
            errorEvents.value = HandledEvent(true)
            return null
        }
        return cam.id
    }

    /**
     * Only slots from previousFirstVisibleItem to previousLastVisibleItem, plus one more when that
     * is below 168, are checked; a slot matches when time lies strictly between its endTime and
     * its startTime. Null means the time is outside that window; refreshPlayback and
     * seekToNextEvent then fall back to 168 and seekToPreviousEvent gives up.
     */
    fun timelineIndexAt(time: Long): Int? {
        val tag = logTag
        Log.d(tag, "getCurrentTimelineItemIndex")
        Log.d(tag, appendInt(previousFirstVisibleItem, "mPreviousFirstVisibleItem = "))
        Log.d(tag, appendInt(previousLastVisibleItem, "mPreviousLastVisibleItem = "))
        var windowHigh = previousLastVisibleItem
        if (windowHigh < 168) {
            windowHigh++
        }
        var index = previousFirstVisibleItem
        var result: Int? = null
        // If the first index is already past windowHigh, no slot is checked and null is returned.
        if (index <= windowHigh) {
            while (true) {
                val item = timelineAdapter!!.getItem(index)
                if (item.endTime < time && time < item.startTime) {
                    result = index
                    break
                }
                if (index == windowHigh) {
                    break
                }
                index++
            }
        }
        Log.d(tag, "result = $result")
        return result
    }

    /**
     * Example: synced to 1000000000000 at an elapsedRealtime of 50000, a call at 65000 returns
     * 1000000015000.
     */
    fun currentServerTime(): Long {
        val base = serverTime
        return SystemClock.elapsedRealtime() - elapsedAtSync + base
    }

    /**
     * An empty list or an index at or past its size yields null together with an error event.
     */
    fun getCameraAt(index: Int): CameraObj? {
        val list = cameras
        val cam = if (list.isNotEmpty() && list.size > index) list[index] else null
        if (cam == null) {
            errorEvents.value = HandledEvent(true)
        }
        return cam
    }

    /**
     * Example with the 300000 ms limit: a position 420000 ms before zoomAnchor gives rangeStart =
     * zoomAnchor - 300000 and TimeRange(zoomAnchor, zoomAnchor - 300000); within five minutes the
     * position itself is the boundary. The later time is passed first, and rangeStart is also
     * stored in visibleRangeStart.
     */
    fun timeRange(): TimeRange {
        val current = calendar
        val distance = abs(zoomAnchor!! - current.timeInMillis)
        val limit = (maxZoom * 60000).toLong()
        val rangeStart: Long = if (distance <= limit) {
            current.timeInMillis
        } else if (zoomAnchor!! > current.timeInMillis) {
            zoomAnchor!! - limit
        } else {
            zoomAnchor!! + limit
        }
        visibleRangeStart = rangeStart
        return if (zoomAnchor!! > rangeStart) {
            TimeRange(zoomAnchor!!, rangeStart)
        } else {
            TimeRange(rangeStart, zoomAnchor!!)
        }
    }

    /**
     * Example: -125000 becomes 125000, 2 minutes and 5 seconds, giving "2:05"; 300000 gives "5:00"
     * plus a resource suffix and sets zoomLimitReached. Any duration from 5:00 to 5:59 has 5 whole
     * minutes and is flagged the same way.
     */
    fun formatDuration(duration: Long?): String {
        if (duration == null) {
            return "0:00"
        }
        val absolute = if (duration < 0L) duration * -1 else duration
        val minutes = absolute / 60000
        val seconds = (absolute - 60000 * minutes) / 1000
        val secondsText = if (seconds < 10L) appendLong("0", seconds) else seconds.toString()
        val suffix: String
        if (minutes.toInt() == maxZoom) {
            zoomLimitReached.set(true)
            suffix = App.appResources!!.getString(2132017823)
        } else {
            zoomLimitReached.set(false)
            suffix = ""
        }
        return "$minutes:$secondsText$suffix"
    }

    /**
     * The two calendars are widened in place, by 10 minutes on each side for forward loads and 30
     * minutes otherwise, and then passed on with the unchanged headerDate and serverNow; the
     * selected event id sent is null.
     */
    fun loadTimelineEvents(
        leftWindow: Calendar,
        rightWindow: Calendar,
        headerDate: Date,
        serverNow: Date,
        position: Int,
        isForward: Boolean
    ) {
        Log.d(logTag, "getTimelineEvents")
        if (isForward) {
            rightWindow.add(Calendar.MINUTE, 10)
            leftWindow.add(Calendar.MINUTE, -10)
        } else {
            rightWindow.add(Calendar.MINUTE, 30)
            leftWindow.add(Calendar.MINUTE, -30)
        }
        loadCameraEvents(
            leftWindow, rightWindow, null, headerDate, serverNow, position, isForward
        )
    }

    /**
     * Sets the event flags for the newest position, hides indicator and controls, moves the
     * position to server time and re-emits liveUrl; a null liveUrl brings the indicator back, and
     * streamExpiry takes hqValidUntil so refreshPlayback refetches the stream after it expires.
     */
    fun goLive() {
        hasNextEvent.value = false
        hasPreviousEvent.value = true
        val bundle = Bundle()
        val app = App.instance
        addTimeAttributes(bundle)
        app.logEventWithParams("camera_live_button_tapped", bundle)
        isLiveMode.value = true
        liveIndicatorEvents.value?.visibility = View.GONE
        controlsViewEvents.value?.visibility = View.GONE
        val now = currentServerTime()
        calendar.timeInMillis = now
        playbackPosition = calendar.timeInMillis
        updateTimeLabels()
        streamUrlEvents.value = HandledEvent(liveUrl)
        currentUrl = liveUrl
        if (currentUrl == null) {
            liveIndicatorEvents.value?.visibility = View.VISIBLE
        }
        streamExpiry = hqValidUntil
    }

    /**
     * fullscreenEvents(false) is emitted on every call, even when no rotate timer was running.
     */
    fun stopRotateTimer() {
        if (rotateTimerActive) {
            rotateTimerActive = false
            rotateTimer.cancel()
        }
        fullscreenEvents.value = HandledEvent(false)
    }

    /**
     * Disposes every subscription and stops the timers; the forced cancel bypasses the live-mode
     * rule of cancelHideControlsTimer. The close event is reported here as well as on each camera
     * switch.
     */
    public override fun onCleared() {
        camerasSubscription?.dispose()
        liveSubscription?.dispose()
        disposables.dispose()
        cancelHideControlsTimer(true)
        if (rotateTimerActive) {
            rotateTimerActive = false
            rotateTimer.cancel()
        }
        stopRewind()
        val bundle = Bundle()
        val app = App.instance
        addTimeAttributes(bundle)
        app.logEventWithParams("camera_screen_closed", bundle)
    }

    /**
     * Without a network connection the error only hides visible controls; controlsViewEvents must
     * hold a view, as its value is dereferenced with !!.
     */
    override fun onPlayerError(error: PlaybackException) {
        if (!App.instance.isNetworkConnected()) {
            val controls = controlsViewEvents
            if (controls.value!!.visibility == View.VISIBLE) {
                controls.value?.visibility = View.GONE
            }
            return
        }
        // The first error re-emits the live URL through goLive when in live mode and sets
        // isErrorState; a second error before READY clears it shows the indicator and stops the
        // buffering display.
        if (isErrorState) {
            liveIndicatorEvents.value?.visibility = View.VISIBLE
            isBuffering.value = false
        } else {
            if (isLiveMode.value!!) {
                goLive()
            }
            isErrorState = true
        }
        startHideControlsTimer()
    }

    /**
     * BUFFERING shows buffering and cancels the hide timer outside live mode; READY clears the
     * error flag and, unless the user is scrubbing, hides the indicator and the view in
     * playerViewEvents and emits a zero rewind step; ENDED clears URL and expiry so the next
     * refreshPlayback emits again; IDLE cancels the hide timer only when no error is pending.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (playbackState != Player.STATE_IDLE) {
            val buffering = isBuffering
            if (playbackState == Player.STATE_BUFFERING) {
                if (!buffering.value!!) {
                    buffering.value = true
                }
                setPlayerState(PlayerState.BUFFERING)
                cancelHideControlsTimer(false)
                return
            }
            if (playbackState != Player.STATE_READY) {
                if (playbackState == Player.STATE_ENDED) {
                    buffering.value = false
                    setPlayerState(PlayerState.ENDED)
                    currentUrl = null
                    streamExpiry = null
                    return
                }
            } else {
                isErrorState = false
                if (currentPlayerState != PlayerState.SELECTING) {
                    startHideControlsTimer()
                    liveIndicatorEvents.value?.visibility = View.GONE
                    buffering.value = false
                    setPlayerState(PlayerState.READY)
                    playerViewEvents.value?.visibility = View.GONE
                    rewindEvents.value = HandledEvent(0)
                    return
                }
            }
        } else {
            setPlayerState(PlayerState.IDLE)
            if (!isErrorState) {
                cancelHideControlsTimer(false)
            }
        }
    }

    /**
     * ON_STOP drops the camera list subscription and force-cancels the hide timer; ON_START runs
     * the checks and loads below, and other events are ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_STOP) {
            camerasSubscription?.dispose()
            cancelHideControlsTimer(true)
            return
        }
        if (event == Lifecycle.Event.ON_START) {
            Log.d("camera_bug", "ON_START")
            val newDimension = DisplayUtil.dpToPx(56)
            val oldDimension = lastDimension
            val errors = errorEvents
            // A changed pixel size for 56 dp or a changed language emits an error event and ends
            // the start; the first start only records both values.
            if (oldDimension != 0 && oldDimension != newDimension) {
                errors.value = HandledEvent(true)
                return
            } else {
                lastDimension = newDimension
            }
            val language = App.appResources!!.configuration.locale.language
            if (appLanguage == null) {
                appLanguage = language
            }
            if (appLanguage != language) {
                errors.value = HandledEvent(true)
                return
            }
            // Without a selected object nothing can be requested, so only the error event is
            // emitted.
            if (DataModel.selectedObject == null) {
                errors.value = HandledEvent(true)
                return
            }
            val repository: MyAlarmRepository = ApiClientFactory.getHelper()
            val currentObject: MyAlarmObject = DataModel.selectedObject!!
            val objectId = currentObject.id
            val callback = CamerasLoadCallback(this)
            val camerasRequest: Observable<Cameras> = ApiClientFactory.getApi().getCameras(objectId)
            val repeatHandler = RequestModelGetCamerasWithRepeat1
            // repeatWhen resubscribes after each completion according to
            // RequestModelGetCamerasWithRepeat1, and retry(3) resubscribes up to three times after
            // an error before the error handler receives it.
            val observable = camerasRequest.repeatWhen(CallbackFunction(repeatHandler, 4))
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .observeOn(AndroidSchedulers.mainThread())
            camerasSubscription = observable.subscribe(
                CallbackConsumer(CamerasCallback(repository, callback, 0), 18),
                CallbackConsumer(CamerasCallback(repository, callback, 1), 19)
            )
            // The rotation check compares device clock times: a start within 500 ms of the stored
            // lastRotationTime, after the first load, only re-runs setServerTime with the current
            // clock value and isScreenRotated true, which sets waitingForLayout.
            val currentMillis = System.currentTimeMillis()
            val appSettings: SettingsApp? = AppConfig.settings
            val lastRotation = App.instance.getSharedPreferences(
                App.instance.resources.getString(R.string.KEY_APP), Context.MODE_PRIVATE
            ).getLong("lastRotationTime", 0L)
            // Возврат после поворота экрана — только пересинхронизируем часы
            if (currentMillis - lastRotation < 500L && !initialLoad) {
                setServerTime(currentServerTime(), true)
                return
            }
            // On the first start the server time is computed by StateUpdate on the io scheduler
            // and handed to TimelineLoadHandler on the main thread.
            if (initialLoad) {
                val timeRequest = Observable.fromCallable(StateUpdate())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                val timeDisposable = timeRequest.subscribe(CallbackConsumer(TimelineLoadHandler(this, 1), 4))
                disposables.add(timeDisposable)
                return
            }
            // Any other start refreshes playback for the current camera and position.
            refreshPlayback(true)
        }
    }

    /**
     * Storing serverTime and elapsedAtSync together keeps currentServerTime continuous, and the
     * adapter receives the same pair so both compute the same clock.
     */
    fun setServerTime(newServerTime: Long, isScreenRotated: Boolean) {
        serverTime = newServerTime
        elapsedAtSync = SystemClock.elapsedRealtime()
        val elapsed = elapsedAtSync
        val adapter = timelineAdapter
        if (adapter != null) {
            adapter.baseTimeMillis = serverTime
            adapter.baseElapsedRealtime = elapsed
            adapter.timeZone = Calendar.getInstance().timeZone
        }

        // Адаптируем таймзону форматтера и календаря под текущую таймзону
        val cal = Calendar.getInstance()
        timeFormat.timeZone = cal.timeZone
        val timeZone = cal.timeZone
        calendar.timeZone = timeZone
        // Only the first call moves the position to server time; later calls keep the user's
        // place.
        if (initialLoad) {
            calendar.timeInMillis = newServerTime
            playbackPosition = newServerTime
        }
        updateTimeLabels()

        val context: Context = App.instance
        val preferencesName = App.instance.resources.getString(R.string.KEY_APP)
        val lastRotateTime = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
            .getLong("lastRotateScreenTime", 0L)
        // reason is "button_press" when lastRotateScreenTime was stored less than 1000 ms ago,
        // else "device_rotation"; the event name follows the current orientation.
        val bundle = Bundle()
        bundle.putString(
            "reason",
            if (Calendar.getInstance().timeInMillis - lastRotateTime < 1000L) "button_press" else "device_rotation"
        )
        val app = App.instance
        val eventName = if (App.appResources!!.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            "camera_exits_fullscreen"
        } else {
            "camera_enters_fullscreen"
        }
        addTimeAttributes(bundle)
        app.logEventWithParams(eventName, bundle)

        if (initialLoad) {
            initialLoad = false
            // Заполняем тайм-линию часовыми слотами, начиная с ближайшей половины часа
            val timeline = timelineAdapter!!
            val items = timeline.items
            items.clear()
            val startCal = Calendar.getInstance()
            // Slot times use the adapter's base set just above, which equals currentServerTime.
            startCal.timeInMillis =
                SystemClock.elapsedRealtime() - timeline.baseElapsedRealtime + timeline.baseTimeMillis
            // The start is pushed ahead by twice the pixel size of 56 dp, counted in seconds: if
            // dpToPx(56) returns 168, that is 336 seconds, before rounding to a half hour.
            startCal.add(Calendar.SECOND, DisplayUtil.dpToPx(56) * 2)
            val endCal = Calendar.getInstance()
            endCal.timeInMillis =
                SystemClock.elapsedRealtime() - timeline.baseElapsedRealtime + timeline.baseTimeMillis
            // Rounding example: 14:55:36 is 3336 seconds past the hour, at least 1800, so the
            // start becomes 15:30:00; 14:15:36 becomes 14:30:00.
            val minuteSeconds = startCal.get(Calendar.MINUTE) * 60
            if (startCal.get(Calendar.SECOND) + minuteSeconds >= 1800) {
                startCal.add(Calendar.HOUR_OF_DAY, 1)
                startCal.set(Calendar.MINUTE, 30)
                startCal.set(Calendar.SECOND, 0)
                startCal.set(Calendar.MILLISECOND, 0)
            } else {
                startCal.set(Calendar.MINUTE, 30)
                startCal.set(Calendar.SECOND, 0)
                startCal.set(Calendar.MILLISECOND, 0)
            }
            // The first slot ends one hour and one millisecond before its start, for example start
            // 15:30:00.000 and end 14:29:59.999.
            endCal.timeInMillis = startCal.timeInMillis
            endCal.add(Calendar.HOUR_OF_DAY, -1)
            endCal.add(Calendar.MILLISECOND, -1)

            val data = ArrayList<TimelineIntervals>()
            // Slot i spans its start minus i hours down to its end minus i hours, so index 0 is
            // newest, 169 oldest, and neighbouring slots do not overlap.
            for (i in 0 until 170) {
                data.add(
                    TimelineIntervals(
                        startCal.timeInMillis, endCal.timeInMillis, HashMap(), HashMap(), ArrayList(), HashMap()
                    )
                )
                startCal.add(Calendar.HOUR_OF_DAY, -1)
                endCal.add(Calendar.HOUR_OF_DAY, -1)
            }
            items.addAll(data)
            timeline.notifyDataSetChanged()

            val now = currentServerTime()
            // Example with the 336-second push: at 14:29 the start becomes 15:30 and slot 0 ends
            // at 14:29:59.999, later than now, so slot 1 is loaded first; at 14:50 slot 0 is
            // loaded.
            loadTimeline(if (now < timelineAdapter!!.getItem(0).endTime) 1 else 0)
            return
        }
        // After the first call, a rotation only makes the next page selection wait for layout.
        if (isScreenRotated) {
            waitingForLayout = true
        }
    }

    /**
     * Both calendars are sent as ISO strings; the response is mapped on the computation scheduler
     * through ConfirmListener, and the main-thread handlers receive a, b, the position and the
     * direction, the success handler also both calendars. The subscription lives in disposables
     * until onCleared.
     */
    fun loadCameraEvents(
        cameraEvents: Calendar,
        eventRight: Calendar,
        selectedEventId: String?,
        a: Date,
        b: Date,
        position: Int,
        isForward: Boolean
    ) {
        Log.d(logTag, "loadEventsNew")
        val api: MyAlarmApi = ApiClientFactory.getApi()
        val currentObject: MyAlarmObject = DataModel.selectedObject!!
        val objectId = currentObject.id
        val from = DateUtil.convertDateToISO(cameraEvents.time)
        val request = api.getCameraEvents(objectId, from, DateUtil.convertDateToISO(eventRight.time), selectedEventId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
        val mapped = request.map(CallbackFunction<Any, Any>(ConfirmListener(isForward, position, this), 1))
            .observeOn(AndroidSchedulers.mainThread())
        val disposable = mapped.subscribe(
            CallbackConsumer(EventsLoadHandler(this, a, b, position, isForward, cameraEvents, eventRight), 5),
            CallbackConsumer(LoadEventsErrorHandler(this, a, b, position, isForward), 6)
        )
        disposables.add(disposable)
    }

    /**
     * Positions are clamped to 0..166 for the lookup while timelineIndex keeps the raw value.
     * Example: for a slot from 14:29:59.999 to 15:30:00 the Dates passed on are 12:29:59.999 and
     * 15:30:00, and loadTimelineEvents widens the calendars to 11:59:59.999 and 16:00:00.
     */
    fun loadTimeline(position: Int) {
        Log.d(logTag, "loadTimeline")
        var adjustedPosition = position
        if (position < 0) {
            adjustedPosition = 0
        } else if (position > 166) {
            adjustedPosition = 166
        }
        timelineIndex = position
        if (!timelineLoading) {
            timelineLoading = true
            val currentTimeMillis = currentServerTime()
            // Both calendars are overwritten from the slot below, so the server time only serves
            // as their initial value.
            val rightDate = Calendar.getInstance().apply {
                timeInMillis = currentTimeMillis
            }
            val leftDate = Calendar.getInstance().apply {
                timeInMillis = currentTimeMillis
            }
            val headerDate = timelineAdapter!!.getItem(adjustedPosition)
            rightDate.timeInMillis = headerDate.startTime
            leftDate.timeInMillis = headerDate.endTime
            leftDate.add(Calendar.HOUR_OF_DAY, -2) // для загрузки таймлайнов
            val leftToDate = leftDate.time
            val rightToDate = rightDate.time
            this.loadTimelineEvents(
                leftDate, rightDate, leftToDate, rightToDate, adjustedPosition, false
            )
        }
    }

    /**
     * One request per camera with an archive; when no object is selected the counters still
     * increase but nothing is requested.
     */
    fun loadTimelineNew(
        timelineStart: Date,
        timelineEnd: Date,
        position: Int,
        isForward: Boolean
    ) {
        Log.d(logTag, "loadTimelineNew")
        for (camera in cameras) {
            // Архивных записей у камер только с прямым эфиром нет — пропускаем их таймлайн
            if (camera.liveOnly) continue
            if (isForward) {
                cacheWriteErrors++
            } else {
                forwardLoadCount++
            }
            val cameraId = camera.id
            val formattedStartDate = DateUtil.convertDateToISO(timelineStart)
            val formattedEndDate = DateUtil.convertDateToISO(timelineEnd)
            if (DataModel.selectedObject != null) {
                val api: MyAlarmApi = ApiClientFactory.getApi()
                val currentObject: MyAlarmObject = DataModel.selectedObject!!
                // Each response is transformed by TimelineLoader for its own camera id on the
                // computation scheduler and delivered to ConfirmListener on the main thread;
                // errors go to TimelineErrorHandler with the direction.
                disposables.add(api
                    .getCameraTimeline(
                        currentObject.id,
                        cameraId,
                        formattedStartDate,
                        formattedEndDate
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation())
                    .map(
                        CallbackFunction<Any, Any>(
                            TimelineLoader(
                                position,
                                isForward,
                                this,
                                cameraId
                            ), 0
                        )
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        CallbackConsumer(
                            ConfirmListener(
                                isForward, this, position
                            ), 0
                        ),
                        CallbackConsumer(TimelineErrorHandler(isForward, this), 1)
                    ))
            }
        }
    }

    /**
     * Stops at the last camera with no wraparound, unlike the page callback; scrollToPosition
     * jumps without animation.
     */
    fun scrollToNextCamera() {
        currentServerTime().apply {
            Log.d(logTag, "currentServerTime $this")
        }
        if (selectedIndex!! + 1 < cameras.size) {
            camerasAdapter.recyclerView!!.scrollToPosition(selectedIndex!! + 1)
        }
    }

    /**
     * Without an hq stream, live mode stops buffering, shows the indicator and emits a null URL,
     * while archive mode refreshes the archive source.
     */
    fun handleCameraLive(data: CameraLive) {
        Log.d(logTag, "onCameraLiveReceived")
        val hq: Quality? = data.hq
        val liveMode = isLiveMode
        if (hq == null) {
            liveUrl = null
            if (liveMode.value!!) {
                isBuffering.value = false
                liveIndicatorEvents.value?.visibility = View.VISIBLE
                streamUrlEvents.value = HandledEvent(null)
                return
            }
            refreshPlayback(true)
            return
        }
        liveUrl = data.hq!!.url
        hqValidUntil = DateUtil.getTimestampFullFromDateString(data.hq!!.valid_until)
        // streamExpiry is updated only in live mode so an archive playlist's expiry stays in
        // place; hqValidUntil keeps the value for goLive.
        if (liveMode.value!!) {
            streamExpiry = hqValidUntil
        }
        refreshPlayback(true)
    }

    /** Выбирает источник для плеера: прямой эфир или плейлист архива на текущей позиции. */
    fun refreshPlayback(selectCamera: Boolean) {
        val camera = getCameraAt(selectedIndex!!)
        val tag = logTag
        if (camera != null) {
            val liveMode = isLiveMode
            // With selectCamera true the call also reselects the camera: the controls may be shown
            // again, archive availability is published and the event flags are reset for live or
            // archive mode.
            if (selectCamera) {
                controlsHidden = false
                archiveAvailableEvents.value = HandledEvent(!camera.liveOnly)
                val isLive = liveMode.value!!
                val nextEvent = hasNextEvent
                if (isLive) {
                    nextEvent.value = false
                    hasPreviousEvent.value = true
                } else {
                    nextEvent.value = true
                }
            }
            Log.d(tag, "isLive == ${liveMode.value}")
            val isLive = liveMode.value!!
            val controls = controlsViewEvents
            val streamUrl = streamUrlEvents
            val indicator = liveIndicatorEvents
            if (isLive) {
                // An expired live URL is not emitted; loadCameraLive is asked for a fresh one
                // instead.
                val expiry = streamExpiry
                if (expiry != null) {
                    if (expiry < currentServerTime()) {
                        loadCameraLive()
                        return
                    }
                }
                Log.d(tag, "isLive = true, isError = $isErrorState")
                // Without selectCamera the URL is only re-emitted after errors: each error-state
                // call raises errorRetryCount, and the sixth, finding it at 5, falls through and
                // re-emits; a call with no error returns at once.
                if (!selectCamera) {
                    val hasError = isErrorState
                    if (!hasError || errorRetryCount < maxErrorRetries) {
                        if (hasError) {
                            errorRetryCount++
                            return
                        }
                        return
                    }
                }
                errorRetryCount = 0
                controls.value?.visibility = View.GONE
                indicator.value?.visibility = View.GONE
                streamUrl.value = HandledEvent(liveUrl)
                return
            }
            // Live-only cameras have no archive, so in archive mode the player gets a null URL and
            // the indicator is shown.
            val liveOnly = camera.liveOnly
            val buffering = isBuffering
            if (liveOnly) {
                if (!controlsHidden) {
                    controls.value?.visibility = View.VISIBLE
                }
                indicator.value?.visibility = View.VISIBLE
                buffering.value = false
                currentUrl = null
                streamExpiry = null
                streamUrl.value = HandledEvent(null)
                streamExpiry = null
                if (selectCamera) {
                    startHideControlsTimer()
                    return
                }
            } else {
                controls.value?.visibility = View.GONE
                val current = calendar
                val timeInMillis = current.timeInMillis
                // When no visible slot holds the position, slot 168 is used.
                var index = timelineIndexAt(timeInMillis)
                if (index == null) {
                    index = 168
                }
                Log.d(tag, "index = $index")
                val item = timelineAdapter!!.getItem(index)
                var playlist: PlaylistInterval? = null
                // A playlist is only looked up in a loaded slot, for the selected camera, and must
                // strictly contain the position between its endTime and startTime.
                if (item.ready) {
                    val cameraId = getSelectedCameraId()
                    if (cameraId != null) {
                        val segments = item.intersections[cameraId]
                        if (segments != null) {
                            for (segment in segments) {
                                if (timeInMillis < segment.startTime && timeInMillis > segment.endTime) {
                                    playlist = segment
                                    break
                                }
                            }
                        }
                    }
                }
                val timeInMillis1 = current.timeInMillis
                Log.d(tag, "playlist = $playlist ($timeInMillis1)")
                // No recording at the position: a null URL is emitted and the indicator shown.
                if (playlist == null) {
                    indicator.value?.visibility = View.VISIBLE
                    buffering.value = false
                    currentUrl = null
                    streamExpiry = null
                    streamUrl.value = HandledEvent(null)
                    if (selectCamera) {
                        startHideControlsTimer()
                        return
                    }
                } else {
                    val timeline: PlaylistTimeline = playlist.playlist
                    // An expired playlist clears the URL and, while expiredReloadStarted is false,
                    // marks its slot unloaded, clears its intersections and reloads only that
                    // slot's timeline.
                    if (DateUtil.getTimestampFullFromDateString(timeline.valid_until) < currentServerTime()) {
                        Log.d(tag, "EXPIRED!")
                        currentUrl = null
                        streamExpiry = null
                        val expiredIndex = timelineIndexAt(current.timeInMillis)
                        if (expiredIndex != null) {
                            val expiredItem = timelineAdapter!!.getItem(expiredIndex)
                            val itemStart = expiredItem.startTime
                            val itemEnd = expiredItem.endTime
                            Log.d(tag, "item.start = $itemStart")
                            Log.d(tag, "item.end = $itemEnd")
                            // Плейлист истёк — перезагружаем таймлайн этого слота один раз
                            if (expiredItem.ready && !expiredReloadStarted) {
                                expiredReloadStarted = true
                                val fromCal = Calendar.getInstance()
                                fromCal.timeInMillis = itemEnd
                                val toCal = Calendar.getInstance()
                                toCal.timeInMillis = expiredItem.startTime
                                expiredItem.ready = false
                                expiredItem.intersections.clear()
                                timelineAdapter!!.setItem(expiredIndex, expiredItem)
                                loadTimelineNew(fromCal.time, toCal.time, expiredIndex, true)
                            }
                        }
                        if (selectCamera) {
                            startHideControlsTimer()
                            return
                        }
                    } else {
                        Log.d(tag, "playlist active")
                        indicator.value?.visibility = View.GONE
                        // The query part is dropped only for comparing with currentUrl, so a new
                        // query for the same playlist does not re-emit; the emitted URL keeps the
                        // full original.
                        val baseUrl: String = if (timeline.url.indexOf("?") != -1) {
                            timeline.url.substring(0, timeline.url.indexOf("?"))
                        } else {
                            timeline.url
                        }
                        // Emitting only on reselection, after an error or for another playlist
                        // keeps repeated refreshes inside one playlist from restarting playback.
                        if (selectCamera || isErrorState || currentUrl != baseUrl) {
                            currentUrl = baseUrl
                            streamExpiry = DateUtil.getTimestampFullFromDateString(timeline.valid_until)
                            val toCal = Calendar.getInstance()
                            toCal.timeInMillis = playlist.startTime
                            val fromParam: String
                            // from is added only when the position is more than one second away
                            // from the playlist's endTime, its earlier edge.
                            if (abs(current.timeInMillis - playlist.endTime) > 1000L) {
                                val fromTime = current.time
                                val fromFormat: DateFormat =
                                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                                fromFormat.timeZone = TimeZone.getTimeZone("UTC")
                                // Both bounds use yyyy-MM-dd'T'HH:mm:ss in UTC with a literal Z
                                // and are appended with & to the URL as received.
                                fromParam = "&from=" + fromFormat.format(fromTime) + "Z"
                            } else {
                                fromParam = ""
                            }
                            val playlistUrl = timeline.url
                            val toTime = toCal.time
                            val toFormat: DateFormat =
                                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                            toFormat.timeZone = TimeZone.getTimeZone("UTC")
                            val fullUrl = playlistUrl + fromParam + "&to=" + toFormat.format(toTime) + "Z"
                            streamUrl.value = HandledEvent(fullUrl)
                            return
                        }
                    }
                }
            }
            return
        }
        // Reached only when getCameraAt returned null, which has already emitted an error event.
        Log.d(tag, "selectedCameraObj == null")
    }

    /**
     * Stops at index 0 with no wraparound, unlike the page callback.
     */
    fun scrollToPreviousCamera() {
        currentServerTime().apply {
            Log.d(logTag, "currentServerTime $this")
        }
        if (selectedIndex!! - 1 >= 0) camerasAdapter.recyclerView!!.scrollToPosition(
            selectedIndex!!
                    - 1
        )
    }

    /**
     * updateNavButtons checks selectedIndexData, so it does nothing until this has run once.
     */
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        selectedIndexData.value = HandledEvent(index)
        // The pager's bound position, so a rebind keeps the selected camera.
        selectedIndexObservable.set(index)
    }

    /**
     * onPlayerStateChanged reads currentPlayerState back to skip READY handling while it is
     * SELECTING.
     */
    fun setPlayerState(state: PlayerState) {
        currentPlayerState = state
        playerStateEvents.value = HandledEvent(state)
    }

    /**
     * Turning zoom on or off resets the zoom geometry and the duration label; enabling anchors the
     * zoom at the current position, disabling nulls zoomAnchor, so the zoom code that reads it
     * with !! must stay behind timelineZoomed.
     */
    fun setTimelineZoom(enabled: Boolean) {
        zoomMargin.set(defaultZoomMargin)
        zoomWidth.set(defaultZoomWidth)
        timelineZoomed = enabled
        val current = calendar
        visibleRangeStart = if (enabled) current.timeInMillis else null
        zoomAnchor = if (enabled) current.timeInMillis else null
        zoomDurationText.set("0:00")
        // The adapter is asked to relayout after every zoom change, with argument false.
        timelineAdapter!!.requestRelayout(false)
    }
}
