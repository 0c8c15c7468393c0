/*
 * Exposes a SegmentedBuffer as a ReadableBody whose reads consume bytes from the buffer's head, so
 * each read advances past what it returns. EOFExceptions from the buffer are rethrown as
 * IndexOutOfBoundsException, take splits off a prefix into a new body, and writeTo drains bytes
 * straight from the segment chain into a stream.
 */
package app.buffer

import bytes.Checks
import bytes.SecurityCategory
import bytes.SegmentedBuffer
import readable.ReadableBody
import java.io.EOFException
import java.io.IOException
import java.io.OutputStream
import java.nio.ByteBuffer

internal class BufferBody(private val buffer: SegmentedBuffer): ReadableBody() {
    override fun size() = buffer.size.toInt()

    override fun readUnsignedByte(): Int {
        try {
            return buffer.readByte().toInt() and 0xff
        } catch (e: EOFException) {
            // the buffer reports missing data with EOFException, callers expect IndexOutOfBoundsException
            throw IndexOutOfBoundsException(e.message)
        }

    }

    override fun readFully(sink: ByteArray, offset: Int,
                           byteCount: Int) {
        var offset = offset
        var byteCount = byteCount
        // buffer.read may return fewer bytes than asked, so the loop runs until byteCount reaches
        // zero; -1 means the buffer ran dry first.
        while (byteCount > 0) {
            val read = buffer.read(sink, offset, byteCount)
            if (read == -1) {
                throw IndexOutOfBoundsException(
                    "EOF trying to read " + byteCount + " bytes")
            }
            byteCount -= read
            offset += read
        }
    }

    override fun readByteBuffer(dst: ByteBuffer) {
        throw UnsupportedOperationException()
    }

    override fun skipBytes(count: Int) {
        try {
            buffer.skip(count.toLong())
        } catch (e: EOFException) {
            // the buffer reports missing data with EOFException, callers expect IndexOutOfBoundsException
            throw IndexOutOfBoundsException(e.message)
        }

    }

    /**
     * The returned body holds the next byteCount bytes, written out of this buffer into a fresh
     * SegmentedBuffer, so this body no longer contains them.
     */
    override fun take(byteCount: Int): ReadableBody {
        val newData = SegmentedBuffer()
        newData.write(buffer, byteCount.toLong())
        return BufferBody(newData)
    }

    // writes the given number of bytes from the head of the buffer, recycling emptied segments
    @Throws(IOException::class)
    override fun writeTo(out: OutputStream, offset: Int) {
        var remaining = offset.toLong()
        Checks.checkBounds(buffer.size, 0L, remaining)

        var s = buffer.head
        while (remaining > 0) {
            // Copies at most the unread part of the head segment; e.g. pos 10, limit 30 and 50
            // remaining writes 20 bytes, empties the segment and leaves 30 for the next one.
            val length = Math.min(remaining, (s!!.limit - s.pos).toLong()).toInt()
            out.write(s.data, s.pos, length)
            s.pos += length
            // Bytes are taken from the segments directly rather than through read, so size is
            // lowered by hand to stay in step.
            buffer.size -= length.toLong()
            remaining -= length.toLong()
            if (s.pos == s.limit) {
                val toRecycle = s
                s = toRecycle.pop()
                buffer.head = s
                SecurityCategory.recycle(toRecycle)
            }
        }
    }
    override fun close() {
        buffer.clear()
    }
}
