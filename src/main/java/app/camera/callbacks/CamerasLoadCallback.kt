/*
 * Handles the result of a camera list request: errors become user messages, and a successful list
 * becomes CameraObj items that replace viewModel.cameras. Depending on the list and the current
 * selection, it reports an empty list, picks a camera id to show, or refreshes preview images in
 * the existing adapter in place.
 */
package app.camera.callbacks

import android.util.Log
import ru.renrador.myalarm.ui.HandledEvent
import app.network.callbacks.ResponseError
import app.network.callbacks.ResultCallback
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.CameraObj
import ru.renrador.myalarm.network.input.Cameras
import ru.renrador.myalarm.ui.camera.CameraViewModel

class CamerasLoadCallback(val viewModel: CameraViewModel) : ResultCallback<Any> {
    override fun onError(error: ResponseError) {
        // A 403 shows a fixed localized token message; any other error shows its own message text.
        if (error.code == 403) {
            viewModel.messageEvents.value =
                HandledEvent(App.appResources!!.getString(R.string.video_token_message))
        } else {
            viewModel.messageEvents.value = HandledEvent(error.message)
        }
    }

    override fun onSuccess(data: Any) {
        // data must be a Cameras or the cast throws.
        val loadedCameras = data as Cameras

        val cameraItems = mutableListOf<CameraObj>()

        var fastClips = 0
        loadedCameras.cameras.forEach {
            // Names come from the stored camera with the same id, which works because the lookup
            // runs before cameras is replaced at the end; a new camera gets an empty name.
            val storedCamera = viewModel.cameras.find { cameraObj -> cameraObj.id == it.id }
            cameraItems.add(
                CameraObj(
                    it.id,
                    storedCamera?.name ?: "",
                    it.image.url,
                    it.online,
                    it.live_only,
                    it.tariff
                )
            )
            if (it.live_only) fastClips++
        }

        Log.d("camera_bug", "currentCameraIndexValue != null " + (viewModel.selectedIndex != null))
        // The count of live_only cameras is published on every successful load, whichever branch
        // follows.
        viewModel.liveOnlyCamerasCount.value =
            HandledEvent(fastClips)
        if (loadedCameras.cameras.isEmpty()) {
            viewModel.errorEvents.value = HandledEvent(true)
        } else if (viewModel.selectedIndex == null ||
            (viewModel.cameraCount != 0 && loadedCameras.cameras.size != viewModel.cameraCount)
        ) {
            // Reached when nothing is selected yet or the count changed from the stored one (a
            // stored 0 skips the check). The selected id is kept if it is still listed, otherwise
            // the first camera's; getSelectedCameraId must not return null.
            val selectedId = viewModel.getSelectedCameraId()!!
            val selectedCamera = loadedCameras.cameras.find {
                it.id == selectedId
            }
            val nextId = if (selectedCamera == null) {
                loadedCameras.cameras[0].id
            } else {
                selectedId
            }
            viewModel.cameraIdEvents.value =
                HandledEvent(
                    nextId
                )
        } else {
            // Same cameras as before: image URLs are copied by index, so cameraItems must be at
            // least as long as the adapter list.
            val endCameras = viewModel.selectedIndex!!
            viewModel.camerasAdapter.items.forEachIndexed { index, item ->
                item.imageUrl = cameraItems[index].imageUrl
            }
            // Notifies the items on both sides of selectedIndex but not the selected one: with 5
            // items and index 2 it notifies 0..1, then 3..4.
            viewModel.camerasAdapter.notifyItemRangeChanged(0, endCameras)
            if (endCameras + 1 < viewModel.camerasAdapter.items.size)
                viewModel.camerasAdapter.notifyItemRangeChanged(
                    endCameras + 1,
                    viewModel.camerasAdapter.items.size - endCameras - 1
                )
            // cameraCount is updated only in this branch, so it keeps its last value in the other
            // two.
            viewModel.cameraCount = loadedCameras.cameras.size
        }

        viewModel.cameras = cameraItems
    }
}
