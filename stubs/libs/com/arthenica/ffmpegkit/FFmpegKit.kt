// Stand-in for FFmpegKit (a native media engine, not served by a registry here): only the members
// the app calls. A command runs through an `ffmpeg` on the PATH when the machine has one; without
// it the session ends at once with return code 1, which the app reports as a failed export.
package com.arthenica.ffmpegkit

import kotlin.concurrent.thread

class ReturnCode(val value: Int) {
    companion object {
        const val SUCCESS = 0
        const val CANCEL = 255

        @JvmStatic fun isSuccess(code: ReturnCode?) = code?.value == SUCCESS
        @JvmStatic fun isCancel(code: ReturnCode?) = code?.value == CANCEL
    }
}

fun interface FFmpegSessionCompleteCallback {
    fun apply(session: FFmpegSession)
}

class FFmpegSession(private val arguments: Array<String>) {
    val sessionId = nextId++
    /** 1 created, 2 running, 3 completed. */
    @Volatile var state = 1
        private set
    @Volatile var returnCode: ReturnCode? = null
        private set
    @Volatile private var process: Process? = null
    @Volatile private var cancelled = false

    internal fun run(): ReturnCode {
        state = 2
        val code = try {
            process = ProcessBuilder(listOf("ffmpeg") + arguments).redirectErrorStream(true).start()
            process!!.inputStream.readBytes()
            process!!.waitFor()
        } catch (e: java.io.IOException) {
            1
        }
        state = 3
        return ReturnCode(if (cancelled) ReturnCode.CANCEL else code).also { returnCode = it }
    }

    fun cancel() {
        cancelled = true
        process?.destroy()
    }

    companion object {
        private var nextId = 1L
        internal val sessions = HashMap<Long, FFmpegSession>()
    }
}

object FFmpegKitConfig {
    /** Splits a command line at spaces, keeping text inside single or double quotes together. */
    @JvmStatic fun parseArguments(command: String): Array<String> {
        val out = ArrayList<String>()
        val current = StringBuilder()
        var quote: Char? = null
        for (c in command) {
            when {
                quote != null && c == quote -> quote = null
                quote == null && (c == '\'' || c == '"') -> quote = c
                quote == null && c == ' ' -> if (current.isNotEmpty()) { out.add(current.toString()); current.clear() }
                else -> current.append(c)
            }
        }
        if (current.isNotEmpty()) out.add(current.toString())
        return out.toTypedArray()
    }
}

object FFmpegKit {
    @JvmStatic fun executeWithArgumentsAsync(arguments: Array<String>, callback: FFmpegSessionCompleteCallback): FFmpegSession {
        val session = FFmpegSession(arguments)
        FFmpegSession.sessions[session.sessionId] = session
        thread(isDaemon = true) { session.run(); FFmpegSession.sessions.remove(session.sessionId); callback.apply(session) }
        return session
    }

    @JvmStatic fun cancel(sessionId: Long) {
        FFmpegSession.sessions.remove(sessionId)?.cancel()
    }

    @JvmStatic fun executeAsync(command: String, callback: FFmpegSessionCompleteCallback) =
        executeWithArgumentsAsync(FFmpegKitConfig.parseArguments(command), callback)
}
