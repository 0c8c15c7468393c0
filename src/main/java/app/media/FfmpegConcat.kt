/*
 * Runs as the final step of a per-source chain: on success it writes an ffmpeg concat list that
 * lays out the sources' temp clips in time order, filling gaps with repeated noise.mp4 entries,
 * then starts an asynchronous stream-copy concatenation into fileName.mp4. The outcome reaches the
 * CameraCallback through ActionDispatcher and FfmpegCallback; a false input or a failed list write
 * reports false directly.
 */
package app.media

import ru.renrador.myalarm.utils.FfmpegHelper

import android.util.Log
import app.callbacks.ResultListener
import app.camera.callbacks.CameraCallback
import utils.toMillis
import app.util.collections.ActionDispatcher
import com.arthenica.ffmpegkit.FFmpegKit
import ru.renrador.myalarm.network.input.QualityTimeline
import java.io.File
import java.io.FileWriter

class FfmpegConcat(
    private val startMillis: Long,
    private val sources: List<QualityTimeline>,
    private val resourcePath: String,
    private val endMillis: Long,
    private val fileName: String,
    private val callback: CameraCallback
) : ResultListener {

    override fun invoke(result: Any?) {
        if (result as Boolean) {
            var lastTemp = ""
            var lastTime = startMillis

            for((index, source) in sources.iterator().withIndex()) {
                // Gap in whole seconds from the end of the last included clip to this source's
                // start, truncated, one noise entry per second; e.g. lastTime 0 and from 3500 give
                // 3 entries, while an overlap gives a negative count and none.
                val noiseCnt : Int = ((sources[index].from.toMillis() - lastTime) / 1000).toInt()
                if (noiseCnt > 0) {
                    for (i in 0 until noiseCnt) {
                        if (lastTemp.isNotEmpty()) lastTemp += "\n"
                        lastTemp += "file '$resourcePath/noise.mp4'"
                    }
                }

                val path = "$resourcePath/temp$index.mp4"
                val file = File(path)

                // A source without a temp file is skipped and lastTime stays put, so its span is
                // filled with noise before the next existing clip.
                if(file.exists()) {
                    if (lastTemp.isNotEmpty()) lastTemp += "\n"
                    lastTemp += "file '$path'"
                    lastTime = sources[index].to.toMillis()
                }
            }

            // Same gap rule up to endMillis: a last clip ending at 8000 with endMillis 10500 adds
            // 2 entries.
            val endNoiseCnt = ((endMillis - lastTime) / 1000).toInt()
            if (endNoiseCnt > 0) {
                for (i in 0 until endNoiseCnt) {
                    if (lastTemp.isNotEmpty()) lastTemp += "\n"
                    lastTemp += "file '$resourcePath/noise.mp4'"
                }
            }

            // A write failure is logged and reported to the callback, and ffmpeg is not run.
            try {
                val writer = FileWriter(File("$resourcePath/concat.txt"))
                writer.append(lastTemp)
                writer.flush()
                writer.close()
            } catch (e: Exception) {
                Log.e("FfmpegHelper", "Error =" + e.message)
                this.callback.invoke(false)
                return
            }

            val builder = StringBuilder()
            // -safe 0 lets the list hold absolute paths; -c copy joins the clips without
            // re-encoding.
            builder.append("-f concat -safe 0 -i '$resourcePath/concat.txt' ")
            builder.append("-c copy '$resourcePath/")
            builder.append("$fileName.mp4'")

            val command = builder.toString()
            val cb = ActionDispatcher(
                callback,
                12
            )
            FfmpegHelper.operationInProgress = true
            FfmpegHelper.session = FFmpegKit.executeAsync(
                command,
                FfmpegCallback(
                    0,
                    cb
                )
            )
        } else {
            this.callback.invoke(false)
        }
    }
}
