/*
 * Exports a time window of recorded video as one MP4 through FFmpegKit. saveVideo first deletes
 * leftovers, then exec cuts each timeline source into its own temp clip, starting the next cut
 * only from the completion callback of the previous one. When that chain succeeds, saveVideo
 * writes a concat list that fills uncovered seconds with noise.mp4 entries and joins everything by
 * stream copy. The session and operationInProgress fields track the current FFmpeg run so
 * cancelProcess can stop it.
 */
package ru.renrador.myalarm.utils

import android.util.Log
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.ReturnCode
import java.io.File
import java.io.FileWriter
import java.util.Calendar
import ru.renrador.myalarm.network.input.QualityTimeline

object FfmpegHelper {
    const val TAG = "FfmpegHelper"
    var session: FFmpegSession? = null;
    /**
     * True from the start of an async run until its completion callback begins.
     */
    var operationInProgress: Boolean = false;

    /**
     * Cuts source i and then recurses to i + 1, so func is called once: false on the first failed
     * cut, or true after the last source or when the end-time check stops the chain.
     */
    fun exec(
        resourceFolder: String,
        sources: List<QualityTimeline>,
        i: Int,
        calFrom: Calendar,
        calTo: Calendar,
        previousFrom: Long,
        func: (Boolean) -> Unit
    ) {
        // Start is calFrom when the source begins before it, otherwise the source start plus one
        // second; for example a source from 10:00:00 with calFrom 09:59:30 starts at 10:00:01.
        var startTime: String
        var fromCal: Calendar = Calendar.getInstance()
        fromCal.timeInMillis = DateUtil.getTimestampFullFromDateString(sources[i].from)
        if (fromCal.timeInMillis < calFrom.timeInMillis)
            startTime = DateUtil.convertDateToISO(calFrom.time)
        else {
            fromCal.add(Calendar.SECOND, 1)
            startTime = DateUtil.convertDateToISO(fromCal.time)
        }

        var toCal: Calendar = Calendar.getInstance()
        toCal.timeInMillis = DateUtil.getTimestampFullFromDateString(sources[i].to)
        // A segment is cut only when its end is later than previousFrom; otherwise the chain
        // stops here and reports success without cutting the remaining sources.
        if (toCal.timeInMillis > previousFrom) {
            val stopTime: String = if (toCal.timeInMillis > calTo.timeInMillis)
                DateUtil.convertDateToISO(calTo.time)
            else
                DateUtil.convertDateToISO(toCal.time)

            // Whole seconds between the ISO strings, truncated; 10:00:01 to 10:05:00 gives 299.
            val duration: Int =
                ((DateUtil.getTimestampFullFromDateString(stopTime) - DateUtil.getTimestampFullFromDateString(
                    startTime
                )) / 1000).toInt()

            // Requests the span from the playlist URL through from and to query parameters, limits
            // output to duration seconds and copies streams unchanged into temp<i>.mp4.
            val command: Array<String> = arrayOf(
                "-i", sources[i].playlist.url + "&from=" + startTime + "&to=" + stopTime,
                "-t", duration.toString(),
                "-c", "copy",
                "$resourceFolder/temp$i.mp4"
            )
            execFFmpegBinary(command) {
                if (it) {
                    if (i + 1 < sources.size)
                        // The next source is compared against this source's start value, including
                        // the one-second shift when it was applied.
                        exec(
                            resourceFolder,
                            sources,
                            i + 1,
                            calFrom,
                            calTo,
                            fromCal.timeInMillis,
                            func
                        )
                    else
                        func(true)
                } else {
                    func(false)
                }
            }
        } else {
            func(true)
        }
    }

    fun saveVideo(
        calFrom: Calendar,
        calTo: Calendar,
        from: Long,
        to: Long,
        sources: List<QualityTimeline>,
        resourcePath: String,
        fileName: String,
        callback: (Boolean) -> Unit
    ) {
        // Clears an earlier concat.txt and temp clips; noise.mp4 must survive because the concat
        // list points at it, and earlier exports stay.
        removeTempFiles(File(resourcePath))
        // Long.MIN_VALUE lets the first source always pass the end-time check in exec.
        exec(resourcePath, sources, 0, calFrom, calTo, Long.MIN_VALUE) {
            if (it) {
                // previous walks forward in milliseconds from from; each whole second between it
                // and a source start adds one noise.mp4 line, so a source at 12:00:04.5 after from
                // 12:00:00 gets four.
                var previous = from
                var concat = ""
                for (i in sources.indices) {
                    val diff: Int =
                        ((DateUtil.getTimestampFullFromDateString(sources[i].from) - previous) / 1000).toInt()
                    if (diff > 0) {
                        for (k in 0 until diff) {
                            if (concat.isNotEmpty())
                                concat += "\n"
                            concat += "file \'$resourcePath/noise.mp4\'"
                        }
                    }
                    // Only sources that produced a temp clip are listed, and only they move
                    // previous to their end time.
                    if (File("$resourcePath/temp$i.mp4").exists()) {
                        if (concat.isNotEmpty())
                            concat += "\n"
                        concat += "file \'$resourcePath/temp$i.mp4\'"
                        previous = DateUtil.getTimestampFullFromDateString(sources[i].to)
                    }
                }

                // Pads the tail up to to the same way.
                val diff = ((to - previous) / 1000).toInt()
                if (diff > 0) {
                    for (k in 0 until diff) {
                        if (concat.isNotEmpty())
                            concat += "\n"
                        concat += "file \'$resourcePath/noise.mp4\'"
                    }
                }

                // A write failure is only logged; the concat run below still starts.
                try {
                    val concats = File("$resourcePath/concat.txt")
                    val concatFileWriter = FileWriter(concats)
                    concatFileWriter.append(concat)
                    concatFileWriter.flush()
                    concatFileWriter.close()
                } catch (e: Exception) {
                    Log.e(TAG, "Error =" + e.message)
                }
                // -safe 0 lets the list hold absolute paths; stream copy joins the clips without
                // re-encoding into fileName.mp4.
                execFFmpegBinary(
                    arrayOf(
                        "-f", "concat",
                        "-safe", "0",
                        "-i", "$resourcePath/concat.txt",
                        "-c", "copy",
                        "$resourcePath/$fileName.mp4"
                    )
                ) {
                    callback(it)
                }
            } else {
                callback(false)
            }
        }
    }

    fun removeTempFiles(resourcePath: File) {
        if (resourcePath.isDirectory) {
            resourcePath.listFiles().forEach {
                if (it.name == "concat.txt" || it.name.matches(Regex("temp\\d+\\.mp4"))) {
                    it.delete()
                }
            }
        }
    }

    private fun execFFmpegBinary(command: String, callback: (Boolean) -> Unit) {
        execFFmpegBinary(FFmpegKitConfig.parseArguments(command), callback)
    }

    private fun execFFmpegBinary(arguments: Array<String>, callback: (Boolean) -> Unit) {
        operationInProgress = true
        session = FFmpegKit.executeWithArgumentsAsync(arguments) {
            operationInProgress = false
            // Cancellation and failure both report false, so callers see them alike; only the log
            // tells them apart.
            if (ReturnCode.isSuccess(it?.returnCode)) {
                Log.i(TAG, "Async command execution completed successfully.")
                callback(true)
            } else if (ReturnCode.isCancel(it?.returnCode)) {
                Log.i(
                    TAG,
                    "Async command execution cancelled by user."
                )
                callback(false)
            } else {
                Log.i(
                    TAG,
                    String.format(
                        "Async command execution failed with returnCode=%d.",
                        it?.returnCode?.value
                    )
                )
                callback(false)
            }
        }
    }

    fun cancelProcess() {
        // A cancelled run reaches its callback as false, which ends the exec chain or the
        // saveVideo callback with false.
        if (session != null && operationInProgress) {
            session?.cancel()
        }
    }
}
