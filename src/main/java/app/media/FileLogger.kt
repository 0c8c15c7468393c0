/*
 * Logs a message to Logcat and appends it, with a timestamp, to log.file in the app's files
 * directory. Before each append, an existing file over 5 MB is rewritten without its first tenth
 * of characters. If reading it runs out of memory, the file is deleted instead. IOExceptions from
 * creating or writing the file are printed and swallowed, so the caller gets no such error.
 */
package app.media

import ru.renrador.myalarm.App

import android.util.Log
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object FileLogger {
    private fun readStream(inputStream: FileInputStream): String {
        return inputStream.bufferedReader().use {
            it.readText()
        }
    }

    fun writeLog(text: String) {
        Log.i("MyFirebaseMsgService", text)
        // The log file lives in the app's files directory
        if (App.instance?.filesDir?.absolutePath == null) return
        val logFile = App.instance?.filesDir?.absolutePath?.let { File(it + "/log.file") } ?: return
        if (!logFile.exists()) {
            try {
                logFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
                return
            }
        } else {
            // The length is whole KB from integer division, compared with 5120 KB: a
            // 5,243,904-byte file is 5121 KB and gets trimmed.
            val size = Integer.parseInt((logFile.length() / 1024).toString())
            if (size > 1024 * 5) {
                try {
                    val oldText = readStream(FileInputStream(logFile))
                    // Drops the first 10 percent of characters, which may cut into the middle of a
                    // line: 6,000,000 characters leave the last 5,400,000.
                    val newText = oldText.substring((oldText.length * 0.1).toInt())

                    logFile.delete()
                    FileOutputStream(logFile).use { fos ->
                        fos.write(newText.toByteArray())
                        fos.flush()
                    }
                } catch (e: OutOfMemoryError) {
                    // The append below reopens the path in append mode, so logging continues in a
                    // fresh file.
                    logFile.delete()
                }

            }
        }

        try {
            val buf = BufferedWriter(FileWriter(logFile, true))
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            // Each entry reads as the formatted local time, the fixed tag, the text, then a space
            // and newline.
            val prefix = "${dateFormat.format(Calendar.getInstance().time)} I/MyFirebaseMsgService "
            buf.append(prefix).append(text)
                    .append(" \n")
            buf.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }


}
