package app.support

import app.cachekeys.AnimationEndListener
import app.callbacks.MultiCallback
import ru.renrador.myalarm.ui.HandledEvent
import app.headerparsers.SensorClickListener
import app.headerparsers.SettingsRoute
import app.modelloaders.ClickListener
import app.modelloaders.DelayedRunnable
import app.modelloaders.DismissListener
import app.network.callbacks.ResponseError
import app.network.callbacks.ResultCallback
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.security.MessageDigest
import ru.renrador.myalarm.network.input.GetActuatorUsersResponse
import ru.renrador.myalarm.ui.actuator.ActuatorListViewModel
import ru.renrador.myalarm.ui.base.BaseViewModel

/**
 * Each method casts target to the type it needs, so an instance serves only the interfaces that
 * match what it was built with.
 */
class DelegatingCallback : DismissListener, SettingsRoute, AnimationEndListener, ResultCallback<Any> {
    val target: Any

    constructor(target: Any) {
        this.target = target
    }

    // Kind 2 holds a digest buffer, any other kind a MultiCallback.
    constructor(kind: Int) {
        target = when (kind) {
            2 -> ByteBuffer.allocate(4) // Integer.BYTES
            else -> MultiCallback(27)
        }
    }

    override fun updateDigest(bytes: ByteArray, value: Any?, messageDigest: MessageDigest) {
        // A null value returns before anything is added, so the digest does not receive the bytes
        // either.
        val num = value as Int? ?: return
        messageDigest.update(bytes)
        // The buffer is shared by every call on this object, so the rewind and write happen under
        // its lock to keep concurrent digests from mixing values.
        synchronized(target) {
            (target as ByteBuffer).position(0)
            // putInt advances the position to 4, so the rewind above is needed before each value
            // or the next putInt overflows. The bytes are big-endian: 1 gives 00 00 00 01.
            messageDigest.update((target as ByteBuffer).putInt(num).array())
        }
    }

    override fun onError(error: ResponseError) {
        // The loading flag is cleared on both the error and success paths.
        val viewModel: BaseViewModel = target as ActuatorListViewModel
        viewModel.navigationEvent.setValue(HandledEvent(error.message))
        viewModel.loading.set(false)
    }

    @Throws(IOException::class)
    override fun getUInt16(): Int {
        // The first byte read is the high byte: 0x12 then 0x34 gives 0x1234 (4660).
        return getUInt8().toInt() shl 8 or getUInt8().toInt()
    }

    @Throws(IOException::class)
    override fun getUInt8(): Short {
        // The end of the stream throws rather than returning -1.
        val read: Int = (target as InputStream).read()
        if (read != -1) {
            return read.toShort()
        }
        throw SensorClickListener()
    }

    override fun createWrapper(runnable: DelayedRunnable): ClickListener {
        // target must be a MultiCallback, built with any kind other than 2.
        return ImageBinder(target as MultiCallback)
    }

    override fun onSuccess(data: Any?) {
        data as GetActuatorUsersResponse
        target as ActuatorListViewModel
        target.settingsUpdated.value = data.users
        target.loading.set(false)
    }

    @Throws(IOException::class)
    override fun read(buffer: ByteArray, byteCount: Int): Int {
        var totalRead = 0
        var lastRead = 0
        // One read may return fewer bytes than asked, so this loops until byteCount is filled or
        // the stream ends. A zero byteCount returns 0 without reading.
        while (totalRead < byteCount && lastRead != -1) {
            lastRead = (target as InputStream).read(buffer, totalRead, byteCount - totalRead)
            if (lastRead != -1) {
                totalRead += lastRead
            }
        }
        // A short count is returned if the stream ends after some bytes. The exception is thrown
        // only when nothing was read.
        if (totalRead != 0 || lastRead != -1) {
            return totalRead
        }
        throw SensorClickListener()
    }

    @Throws(IOException::class)
    override fun skip(byteCount: Long): Long {
        val inputStream: InputStream = target as InputStream
        // A negative count skips nothing and returns 0.
        if (byteCount >= 0) {
            var skipped = 0L
            var remaining = byteCount
            while (remaining > 0) {
                skipped = inputStream.skip(remaining)
                // skip can return 0 before the end of the stream, so reading one byte tells a
                // stall from the end. The result is below byteCount only at the end of the stream.
                if (skipped <= 0) {
                    if (inputStream.read() == -1) {
                        break
                    }
                    skipped = 1L
                }
                remaining -= skipped
            }
            return byteCount - remaining
        }
        return 0
    }
}
