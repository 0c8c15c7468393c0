package app.network

import app.api.ResponseCallback
import app.network.callbacks.ResponseError
import ru.renrador.myalarm.ui.HandledEvent
import app.http.HttpProtocol
import app.users.ui.CipherKey
import app.users.ui.CipherParams
import java.net.ProtocolException
import ru.renrador.myalarm.App
import ru.renrador.myalarm.network.input.UpdateUserPreferencesResponse
import ru.renrador.myalarm.network.input.UserObject
import ru.renrador.myalarm.ui.users.UsersViewModel

/**
 * Depending on [kind], holds an HTTP response status line like "HTTP/1.1 200 OK" (2),
 * a scheme, host and port (3), or a pending part access update of a [UsersViewModel] (0).
 */
class StatusLine : ResponseCallback {

    /**
     * kind selects how protocol, code and message are read: 2 is a parsed status line, 3 a scheme,
     * host and port, 0 a part access update.
     */
    val kind: Int
    var protocol: Any? = null
    var code: Int = 0
    var message: Any? = null

    /**
     * Leaves protocol, message and code at their defaults, so they must be set before toString is
     * called for kind 3.
     */
    constructor() {
        kind = 3
    }

    constructor(code: Int, protocol: Any?, kind: Int, message: Any?) {
        this.kind = kind
        this.protocol = protocol
        this.code = code
        this.message = message
    }

    constructor(protocol: CipherKey, message: CipherParams, code: Int) {
        kind = 0
        this.protocol = protocol
        this.message = message
        this.code = code
    }

    /**
     * A 409 reply shows a fixed resource string, and any other error shows the server's message.
     * Loading is cleared before the () -> Any? in message runs.
     */
    override fun onError(error: ResponseError) {
        val viewModel = protocol as UsersViewModel
        val errorEvent = viewModel.errorEvent
        if (error.code == 409) {
            val string = App.appResources?.getString(2132017346)
            errorEvent.value = HandledEvent(string!!)
        } else {
            errorEvent.value = HandledEvent(error.message)
        }
        viewModel.isLoading.set(false)
        (message as () -> Any?).invoke()
    }

    /**
     * Sets has_access on the part whose number equals code. If no part matches, the same
     * UserObject is still written back.
     */
    override fun onSuccess(data: Any) {
        val response = data as UpdateUserPreferencesResponse
        val viewModel = protocol as UsersViewModel
        // A null user object means nothing is updated.
        val value = viewModel.userObject.value as UserObject?
        if (value != null) {
            val part = value.parts.firstOrNull { it.number == code }
            if (part != null) {
                part.has_access = response.access
            }
            viewModel.userObject.value = value
        }
    }

    override fun toString(): String = when (kind) {
        2 -> {
            val s = this.message as String?
            val sb = StringBuilder()
            // Any protocol other than HTTP_1_0 is printed as HTTP/1.1.
            sb.append(if ((this.protocol as HttpProtocol) == HttpProtocol.HTTP_1_0) "HTTP/1.0" else "HTTP/1.1")
            sb.append(' ')
            sb.append(this.code)
            // A null message drops the trailing space. An empty message does not: parse("HTTP/1.1
            // 200") prints as "HTTP/1.1 200 ".
            if (s != null) {
                sb.append(' ')
                sb.append(s)
            }
            sb.toString()
        }
        3 -> {
            val sb = StringBuilder()
            sb.append(this.protocol as String)
            sb.append("://")
            // A host containing a colon is bracketed, so host "a:b" prints as "[a:b]".
            val s = this.message as String
            // IPv6 hosts are wrapped in brackets
            if (s.indexOf(':') != -1) {
                sb.append('[')
                sb.append(s)
                sb.append(']')
            } else {
                sb.append(s)
            }
            var o = this.code
            if (o == -1) {
                o = when (this.protocol as String) {
                    "http" -> 80
                    "https" -> 443
                    else -> -1
                }
            }
            val id = when (this.protocol as String) {
                "http" -> 80
                "https" -> 443
                else -> -1
            }
            // The port is only written when it differs from the scheme's default
            if (o != id) {
                sb.append(':')
                sb.append(o)
            }
            sb.toString()
        }
        else -> super.toString()
    }

    companion object {
        /**
         * Parses a status line like "HTTP/1.1 200 OK" or "HTTP/1.1 200 OK". Status lines
         * are of the form `protocol status message`, where the message is
         * optional.
         */
        @JvmStatic
        @Throws(ProtocolException::class)
        fun parse(statusLine: String): StatusLine {
            // H T T P / 1 . 1   2 0 0   T e m p o r a r y   R e d i r e c t
            // 0 1 2 3 4 5 6 7 8 9 10 11
            val codeStart: Int
            var protocol: HttpProtocol

            if (statusLine.startsWith("HTTP/1.")) { // Regular HTTP response status line
                // Character 8 must be the space after "HTTP/1.x". Anything shorter than 9
                // characters is rejected.
                if (statusLine.length < 9 || statusLine[8] != ' ') { // a minimum well-formed response
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                // Character 7 is the minor version. Only 0 and 1 are accepted, so "HTTP/1.2 200"
                // throws.
                when (statusLine[7] - '0') {
                    0 -> protocol = HttpProtocol.HTTP_1_0
                    1 -> protocol = HttpProtocol.HTTP_1_1
                    else -> throw ProtocolException("Unexpected status line: $statusLine")
                }
                codeStart = 9
            } else if (statusLine.startsWith("ICY ")) {
                // An "ICY" line has no version number. It is treated as HTTP/1.0, and its code
                // starts right after "ICY ".
                protocol = HttpProtocol.HTTP_1_0
                codeStart = 4
            } else {
                throw ProtocolException("Unexpected status line: $statusLine")
            }

            // Parse response code like "200". Always 3 digits.
            if (statusLine.length < codeStart + 3) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            // The three characters after codeStart go through toInt. Non-numeric text throws
            // ProtocolException instead of NumberFormatException.
            val code: Int
            try {
                code = statusLine.substring(codeStart, codeStart + 3).toInt()
            } catch (_: NumberFormatException) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }

            // Parse an optional response message like "OK" or "Not Modified". If it
            // exists, it is separated from the response code by a space.
            val message: String
            // Anything after the code must start with a space, so "HTTP/1.1 2000" is rejected. The
            // rest of the line, spaces included, becomes the message.
            if (statusLine.length > codeStart + 3) {
                if (statusLine[codeStart + 3] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                message = statusLine.substring(codeStart + 4)
            } else {
                // Empty rather than null, so toString still writes the space before the message.
                message = ""
            }

            // Kind 2 marks the result as a status line for toString.
            return StatusLine(code, protocol, 2, message)
        }
    }
}
