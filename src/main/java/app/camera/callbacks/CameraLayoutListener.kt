/*
 * Runs once after the camera list lays out, then wires the item at position to the view model. It
 * publishes that item's player, controls, live indicator and texture views through the view
 * model's events, attaches click listeners to the previous and next buttons, and only then starts
 * live loading.
 */
package app.camera.callbacks

import android.view.TextureView
import android.view.View
import android.view.ViewTreeObserver
import ru.renrador.myalarm.ui.HandledEvent
import ru.renrador.myalarm.R
import ru.renrador.myalarm.ui.camera.CameraViewModel

class CameraLayoutListener(val viewModel: CameraViewModel, val position: Int) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {

        // Unregistering first stops this from running again on later layout passes; recyclerView
        // must be attached or the !! throws.
        viewModel.camerasAdapter.recyclerView!!.viewTreeObserver.removeOnGlobalLayoutListener(
            this
        )

        viewModel.waitingForLayout = false

        val holder =
            viewModel.camerasAdapter.recyclerView!!.findViewHolderForAdapterPosition(position)
        // If the item at position is not laid out yet, nothing is wired, and waitingForLayout
        // still stays false.
        if (holder == null) return

        viewModel.playerViewEvents.value = holder.itemView.findViewById(R.id.playerTextureView)

        viewModel.controlsViewEvents.value = holder.itemView.findViewById(R.id.controlsLayout)

        viewModel.liveIndicatorEvents.value =
            holder.itemView.findViewById(R.id.liveIndicator)

        val textureView: TextureView = holder.itemView.findViewById(R.id.playerView)
        val previousButton = holder.itemView.findViewById<View>(R.id.prevButton)
        val nextButton = holder.itemView.findViewById<View>(R.id.nextButton)
        previousButton.setOnClickListener(CameraClickListener(viewModel, 2))
        nextButton.setOnClickListener(CameraClickListener(viewModel, 3))
        viewModel.textureViewEvents.value = HandledEvent(textureView)

        viewModel.loadCameraLive()
    }
}
