/*
 * Adapts an FFmpegKit completion callback to a one-argument function, passing true only for return
 * code 0 and false for every other outcome.
 */
package app.media

import ru.renrador.myalarm.utils.FfmpegHelper

import android.util.Log
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback

class FfmpegCallback : FFmpegSessionCompleteCallback {
    val callback : (Any?) -> Any?
    val type : Int

    constructor(type: Int, callback: (Any?) -> Any?) {
        this.type = type
        this.callback = callback
    }

    override fun apply(session: FFmpegSession) {
        // Cleared before the return code is checked, so the busy flag drops on success,
        // cancellation and failure alike, and before the callback may start another command.
        FfmpegHelper.operationInProgress = false

        val returnCode = session.returnCode
        if (returnCode != null && returnCode.value == 0) {
            Log.i("FfmpegHelper", "Async command execution completed successfully.")
            this.callback.invoke(true)
        } else if (returnCode != null && returnCode.value == 255) {
            Log.i("FfmpegHelper", "Async command execution cancelled by user.")
            this.callback.invoke(false)
        } else {
            // Also covers a null return code, which formats as "null".
            Log.i("FfmpegHelper", String.format("Async command execution failed with returnCode=%d.", returnCode?.value))
            this.callback.invoke(false)
        }
    }
}
