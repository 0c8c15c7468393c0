package app.camera.callbacks

import ru.renrador.myalarm.ui.HandledEvent
import ru.renrador.myalarm.ui.camera.CameraViewModel

class PlaybackStartTask(
    private val viewModel: CameraViewModel,
    private val kind: Int,
) : Runnable {

    override fun run() {
        val vm = viewModel
        when (kind) {
            0 -> {
                // Clearing the flag first makes a repeated run a no-op until tapPending is
                // set again; the timer starts only if it is not already running.
                if (vm.tapPending) {
                    vm.tapPending = false
                    if (!vm.rotateTimerActive) {
                        vm.rotateTimerActive = true
                        vm.rotateTimer.start()
                    }
                    vm.fullscreenEvents.value = HandledEvent(true)
                }
            }
            else -> {
                // Assigning value uses setValue, which LiveData requires on the main thread.
                vm.orientationEvents.value = HandledEvent(4)
            }
        }
    }

}
