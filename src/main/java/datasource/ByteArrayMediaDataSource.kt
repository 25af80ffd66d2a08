package datasource

import android.media.MediaDataSource

/**
 * A [MediaDataSource] over bytes held in memory, so a media retriever can read a file that was
 * never written to disk. [kind] tells the sites apart (1: the decrypted bytes of a cached effect
 * file); all read the same way.
 */
class ByteArrayMediaDataSource(private val data: ByteArray, @JvmField val kind: Int) : MediaDataSource() {

    /** Copies up to [size] bytes from [position]; -1 once [position] is at or past the end. */
    override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
        if (position >= data.size) {
            return -1
        }
        val count = minOf(size.toLong(), data.size - position).toInt()
        System.arraycopy(data, position.toInt(), buffer, offset, count)
        return count
    }

    override fun getSize(): Long = data.size.toLong()

    override fun close() {
    }
}
