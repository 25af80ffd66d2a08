package stream

import java.io.Closeable
import java.io.IOException
import java.io.InputStream

/**
 * Stream helpers.
 */
object StreamUtils {

    /**
     * Closes [closeable]; an IOException from close goes to the caller.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun close(closeable: Closeable) {
        closeable.close()
    }

    /**
     * Reads up to [length] bytes into [buffer] from [offset], looping until that many bytes have
     * arrived or the stream ends. Returns the number of bytes read, which is less than [length]
     * only at end of stream.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readFully(input: InputStream, buffer: ByteArray, offset: Int, length: Int): Int {
        var count = 0
        while (count != length) {
            val read = input.read(buffer, offset + count, length - count)
            if (read == -1) {
                break
            }
            count += read
        }
        return count
    }
}
