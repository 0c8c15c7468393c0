/*
 * Drives a sequential chain of FfmpegHelper.exec calls over sources: each successful step starts
 * the one at index + 1, and after the last one the FfmpegConcat step is invoked with true; any
 * failure stops the chain and passes false to it.
 */
package app.media

import ru.renrador.myalarm.utils.FfmpegHelper

import app.callbacks.ResultListener
import ru.renrador.myalarm.network.input.QualityTimeline
import java.util.Calendar

class ConcatNextStep(
    private val index: Int,
    private val sources: List<QualityTimeline>,
    private val resourceFolder: String,
    private val calFrom: Calendar,
    private val calTo: Calendar,
    private val nowCal: Calendar,
    private val func: FfmpegConcat) : ResultListener {

    override fun invoke(result: Any?) {
        if (result as Boolean) {
            if (index + 1 < sources.size) {
                FfmpegHelper.exec(resourceFolder, sources, index + 1, calFrom, calTo, nowCal.timeInMillis, func)
            } else {
                func.invoke(true)
            }
        } else {
            func.invoke(false)
        }
    }
}
