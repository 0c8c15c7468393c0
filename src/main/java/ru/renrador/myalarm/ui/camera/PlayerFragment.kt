/*
 * Plays an HLS video stream into a TextureView supplied through a CameraViewModel shared with the
 * hosting activity. It rebuilds the ExoPlayer each time a new stream URL arrives. onViewCreated
 * subscribes to the view model's events, builds the HLS source factory and a first player, records
 * orientation changes in shared preferences, and hides the system bars in landscape. The lifecycle
 * callbacks then build and release the player, in onStart/onStop on SDK above 23 and in
 * onResume/onPause otherwise. Because mediaSourceFactory and player are lateinit, every player
 * call relies on onViewCreated having run first.
 */
package ru.renrador.myalarm.ui.camera

import app.camera.callbacks.CameraViewState
import by.kirich1409.viewbindingdelegate.viewBinding

import by.kirich1409.viewbindingdelegate.CreateMethod

import app.media.AppConfig

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.TextureView
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.PlayerFragmentBinding
import ru.renrador.myalarm.ui.base.BaseFragment

class PlayerFragment : BaseFragment(R.layout.player_fragment) {
    companion object {}

    /**
     * Binds to the view already inflated from player_fragment instead of inflating a new one.
     */
    private val binding by viewBinding(PlayerFragmentBinding::class.java, CreateMethod.BIND)

    /**
     * Stays null until streamUrlEvents delivers a URL; while it is null, initializePlayer builds
     * nothing.
     */
    private var videoUrl: String? = null
    /**
     * Whatever is stored here when initializePlayer runs is bound to the new player, so the
     * texture view should arrive before the URL does.
     */
    private var videoTextureView: TextureView? = null
    private lateinit var viewModel: CameraViewModel
    private lateinit var mediaSourceFactory: HlsMediaSource.Factory
    /**
     * First assigned in onViewCreated, then replaced on every initializePlayer call that has a
     * URL.
     */
    private lateinit var player: ExoPlayer

    /**
     * Called from a lifecycle callback and again from the stream URL observer, so each call
     * discards the current player and starts playback of videoUrl from scratch.
     */
    private fun initializePlayer() {
        Log.d("CameraViewModel", "initializePlayer")
        videoUrl?.let {
            // release the existing player before building a new one
            releasePlayer()
            player = ExoPlayer.Builder(requireContext()).build().apply {
                setVideoTextureView(videoTextureView)
                // The view model gets the state callbacks of each newly built player.
                addListener(viewModel)
            }
            // creating an HLS media source from the stream URI and handing it to the player instance
            val hlsMediaSource = mediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(it)))
            player.setMediaSource(hlsMediaSource)
            // Preparing the player and setting it to play as soon as it is ready
            player.prepare()
            player.playWhenReady = true
        } ?: run {
            // Without a URL, the current player is released only while it is playing.
            if (player.isPlaying) {
                releasePlayer()
            }
        }
    }

    /**
     * The field keeps pointing at the released instance until initializePlayer builds another one.
     */
    private fun releasePlayer() {
        player.release()
    }

    /**
     * The framework calls this only when the activity handles configuration changes itself; the
     * method shows a toast naming the new orientation and does nothing else.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Toast.makeText(requireContext(), "ORIENTATION_LANDSCAPE", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(requireContext(), "ORIENTATION_PORTRAIT", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onStart() {
        super.onStart()
        // API level 24 and above: initialize the player once the fragment is started
        if (Util.SDK_INT > 23) {
            initializePlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        // API level 23 and below: initialize the player on resume
        if (Util.SDK_INT <= 23) {
            initializePlayer()
        }
    }

    override fun onPause() {
        super.onPause()
        // API level 23 and below: release the player on pause
        if (Util.SDK_INT <= 23) {
            releasePlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        // API level 24 and above: release the player on stop
        if (Util.SDK_INT > 23) {
            releasePlayer()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoping to the activity shares one view model instance with the activity's other
        // components; the cast throws if the host is not a CameraActivity.
        viewModel = ViewModelProvider(requireActivity() as CameraActivity)[CameraViewModel::class.java]
        viewModel.viewState.observe(viewLifecycleOwner, Observer { viewState ->
            when (viewState) {
                CameraViewState.Play -> {

                }
                CameraViewState.Pause -> {

                }
                CameraViewState.Start -> {

                }
                CameraViewState.Reset -> {

                }
                CameraViewState.Resume -> {

                }
                CameraViewState.End -> {

                }
                CameraViewState.Stop -> {

                }
                else -> {
                }
            }
        })
        viewModel.streamUrlEvents.observe(viewLifecycleOwner, { event ->
            event.getContentIfNotHandled()?.let { result ->
                // Another stream (live, or the archive from the moment asked) plays at once; the
                // one already playing goes on.
                if (result != videoUrl) {
                    // The field must be set before initializePlayer, because that method reads it.
                    videoUrl = result
                    initializePlayer()
                }
            }
        })
        viewModel.textureViewEvents.observe(viewLifecycleOwner, { event ->
            event.getContentIfNotHandled()?.let { result ->
                videoTextureView = result
            }
        })

        // The delivered value is ignored; every orientation event unmutes the sound.
        viewModel.orientationEvents.observe(viewLifecycleOwner, { event ->
            event.getContentIfNotHandled()?.let { result ->
                viewModel.isSoundMuted = false
            }
        })

        viewModel.playerStateEvents.observe(viewLifecycleOwner, { event ->
            event.getContentIfNotHandled()?.let { result ->

                binding.viewModel = viewModel

            }
        })
        // Assigned here so the layout has the view model before any playerStateEvents arrive.
        binding.viewModel = viewModel

        // remember the orientation and the time of the last rotation
        val orientation = resources.configuration.orientation
        val settings = AppConfig.settings
        val app = App.instance
        // The default 0 equals Configuration.ORIENTATION_UNDEFINED, so 0 means nothing was stored
        // yet.
        val lastKnownOrientation =
            App.instance.getSharedPreferences(
                App.instance.resources.getString(R.string.ALARM_PACKAGE),
                Context.MODE_PRIVATE
            ).getInt(
                "lastKnownOrientation",
                0
            )
        // Written after the read, so lastKnownOrientation above still holds the previous value.
        App.instance.getSharedPreferences(
            App.instance.resources.getString(R.string.ALARM_PACKAGE),
            Context.MODE_PRIVATE
        ).edit().putInt("lastKnownOrientation", orientation).apply()
        // Example: stored 1 (portrait), now 2 (landscape) records a timestamp; a first run with
        // stored 0 records nothing.
        if (lastKnownOrientation != 0 && lastKnownOrientation != orientation) {
            val currentTimeStamp = System.currentTimeMillis()
            App.instance.getSharedPreferences(
                App.instance.resources.getString(R.string.ALARM_PACKAGE),
                Context.MODE_PRIVATE
            ).edit().putLong("lastRotationTime", currentTimeStamp).apply()
        }

        // The HLS playlist and its segments are fetched through this factory, with a user agent
        // built from the app name.
        val playerDataSourceFactory = DefaultDataSourceFactory(
            requireContext(),
            Util.getUserAgent(requireContext(), this.getString(R.string.app_name))
        )
        mediaSourceFactory = HlsMediaSource.Factory(playerDataSourceFactory)
        // Built here so that release and the isPlaying check have an instance before any URL has
        // arrived.
        player = ExoPlayer.Builder(requireContext()).build()

        // Check the device orientation and act accordingly
        val currentOrientation = this.requireActivity().resources.configuration.orientation
        // An undefined orientation is treated as landscape.
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE
            || currentOrientation == Configuration.ORIENTATION_UNDEFINED
        ) { // Landscape or undefined
            // Hide the system bars
            val decorView = requireActivity().window.decorView
            // In portrait these flags are not touched, so any flags set earlier stay in force.
            decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE)
        }
    }
}
