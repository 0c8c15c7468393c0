/*
 * Turns a loaded camera timeline into an export job. It checks that hq sources exist, names the
 * output after the camera and start time, and makes sure the noise clip is copied from assets into
 * the app's movies folder. It then picks a free file name, clears leftovers and hands the sources
 * and range to FfmpegHelper.exec. The chosen name travels in a Ref.ObjectRef shared with a kind-0
 * CameraCallback, which later posts the save result and clears the loading flag. An empty hq list
 * ends the export early with the error result instead.
 */
package app.camera.callbacks

import ru.renrador.myalarm.utils.FfmpegHelper

import android.os.Environment
import ru.renrador.myalarm.ui.HandledEvent
import app.media.FfmpegConcat
import kotlin.jvm.internal.Ref
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.CameraTimeline
import ru.renrador.myalarm.network.input.QualityTimeline
import ru.renrador.myalarm.ui.camera.CameraViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Kind 0 exports the timeline result: owner is the CameraViewModel, extra and extra2 the start and
 * end calendars, value the CameraTimeline; other kinds do nothing.
 */
class TimelineExportAction(
    private val owner: Any?,
    private val extra: Any?,
    private val kind: Int,
    private val extra2: Any?,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val vm = owner as CameraViewModel
                val start = extra as Calendar
                val end = extra2 as Calendar
                val result = value as CameraTimeline
                // With no hq sources nothing is written and no callback is handed on, so loading
                // is cleared here directly.
                if (result.hq.isEmpty()) {
                    vm.isLoading.set(false)
                    vm.snapshotEvents.postValue(
                        HandledEvent(SaveVideoResult(fileName = null, errorText = App.appResources!!.getString(R.string.error_snackbar_something_went_wrong)))
                    )
                    return Unit
                }

                val sdf = SimpleDateFormat("dd.MM.yyyy HH.mm", Locale.getDefault())
                // The name is only precise to the minute, so two exports of the same camera
                // starting within one minute get the same base name; the suffix loop below tells
                // them apart.
                val fileName = "${vm.currentCameraName.get()} ${sdf.format(start.time)}"

                val rootDir =
                    App.instance.getExternalFilesDir(Environment.DIRECTORY_MOVIES)!!
                if (!rootDir.exists()) rootDir.mkdirs()

                // The noise clip is copied from assets only once and is reused by later exports.
                val noiseMed = File(rootDir, "noise.mp4")
                if (!noiseMed.exists()) {
                    val inputStream: InputStream =
                        App.instance.assets.open("noise.mp4")
                    try {
                        inputStream.use {
                            FileOutputStream(noiseMed).use { out ->
                                val buff = ByteArray(1024)
                                var len: Int
                                // Copies in 1024-byte chunks until read returns -1 at the end of
                                // the stream.
                                while (inputStream.read(buff).also { len = it } != -1) {
                                    out.write(buff, 0, len)
                                }
                                out.flush()
                            }
                        }
                    } catch (e: IOException) {
                        // A partial copy is deleted before rethrowing, so the next export does not
                        // find a truncated noise.mp4 and skip the copy.
                        noiseMed.delete()
                        throw e
                    }
                }

                val output = File("${rootDir.path}/" + fileName + ".mp4")
                // Holds the name without its extension; it is a ref so that the CameraCallback
                // built below reads the final choice.
                val savedFile = Ref.ObjectRef<String>()
                savedFile.element = fileName
                // Pick a free name by appending (2), (3), ... when the file already exists
                if (output.exists()) {
                    // Example: if X.mp4 and X(2).mp4 both exist, count 2 is taken and count 3 is
                    // free, so the name becomes X(3).
                    var count = 2
                    var found = false
                    while (!found) {
                        val file = File("${rootDir.path}/$fileName($count).mp4")
                        if (!file.exists()) {
                            found = true
                            savedFile.element = "$fileName($count)"
                        } else {
                            count++
                        }
                    }
                }

                val startMillis = start.timeInMillis
                val endMillis = end.timeInMillis
                val sources: List<QualityTimeline> = result.hq
                val resourcePath = rootDir.toString()
                val outputFileName = savedFile.element
                // Kind 0 selects the export-result branch of CameraCallback, with this view model
                // as target and the name ref as state.
                val callback = CameraCallback(0, vm, savedFile)

                // Remove leftovers of a previous export (its temp clips and concat list), keeping
                // the noise clip and earlier exports
                FfmpegHelper.removeTempFiles(File(resourcePath))

                // Completion is reported through FfmpegConcat, which receives the chosen
                // name and the kind-0 CameraCallback.
                FfmpegHelper.exec(
                    resourcePath,
                    sources,
                    0,
                    start,
                    end,
                    Calendar.getInstance().timeInMillis,
                    FfmpegConcat(startMillis, sources, resourcePath, endMillis, outputFileName, callback),
                )
            }
        }
        return Unit
    }

}
