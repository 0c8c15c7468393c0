/*
 * Writes error and info messages to logcat and appends them, with a timestamp, to log.file in the
 * app's files directory. logResult goes to logcat only. Before appending, saveLogToFile creates
 * the file if it is missing. If the file has grown past MAX_FILE_SIZE kilobytes, it rewrites the
 * file without its first tenth of characters.
 */
package ru.renrador.myalarm.utils

import android.util.Log
import ru.renrador.myalarm.App
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object LogHelper {
    /**
     * This value is in kilobytes, because the check divides the file length by 1024. The limit is
     * 5120 KB, and with integer division trimming starts at 5121 KB.
     */
    private const val MAX_FILE_SIZE = 5 * 1024

    fun logError(tag: String, message: String) {
        Log.e(tag, message)
        saveLogToFile("E/$tag", message)
    }

    /**
     * A failed request: the prefix names it, the message is the failure's.
     */
    fun logError(prefix: String, message: String?, tag: String, error: Throwable?) {
        // The error argument is not used. A null message is appended as the text "null".
        logError(tag, prefix + message)
    }

    /**
     * A request's answer, logged verbosely and not kept in the log file.
     */
    fun logResult(prefix: String, result: Any?, tag: String, data: Any?) {
        Log.v(tag, prefix + result)
    }

    fun logInfo(tag: String, message: String) {
        Log.i(tag, message)
        saveLogToFile("I/$tag", message)
    }

    private val path: String?
        get() = App.instance.filesDir?.absolutePath

    fun getLogFile(): File? = path?.plus("/${"log.file"}")?.let { File(it) }

    private fun saveLogToFile(tag: String, log: String) {
        if (path != null) {
            val file = getLogFile()
            // success is cleared when the file can't be obtained or created, and that skips the
            // append below.
            var success = true

            if (file != null) {
                if (!file.exists()) {
                    try {
                        file.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        success = false
                    }
                } else if (file.length() / 1024 > MAX_FILE_SIZE) {

                    try {
                        // Drop the oldest 10% of the log to keep the file under the size limit
                        val content = FileInputStream(file).readTextAndClose()
                        // Example: content of 1000 characters is cut at index 100, and the last
                        // 900 characters are kept.
                        val substring = content.substring((content.length * 0.1).toInt())
                        file.delete()
                        file.writeBytes(substring.toByteArray())
                    } catch (oom: OutOfMemoryError) {
                        // When memory runs out, the whole log is dropped. success stays true, so
                        // the append below starts a new file.
                        file.delete()
                    }
                }
            } else {
                success = false
            }

            if (success) {
                try {
                    // FileWriter in append mode creates the file again if it was deleted above.
                    // Each entry is one line holding the date, the level/tag and the message.
                    val buf = BufferedWriter(FileWriter(file, true))
                    buf.append("${SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(
                            Calendar.getInstance().time)} $tag $log \n")
                    buf.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun FileInputStream.readTextAndClose(charset: Charset = Charsets.UTF_8): String {
        return InputStreamReader(this, charset).buffered().use { it.readText() }
    }
}
