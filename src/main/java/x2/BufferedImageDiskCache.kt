package x2

import com.facebook.cache.common.CacheKey
import com.facebook.cache.disk.FileCache
import com.facebook.common.memory.PooledByteStreams
import com.facebook.imagepipeline.cache.StagingArea
import com.facebook.imagepipeline.image.EncodedImage

/**
 * The app's buffered disk cache of encoded images: images staged in [stagingArea] while
 * they wait are written by [writeToDisk] to [fileCache].
 */
class BufferedImageDiskCache(
    @JvmField val fileCache: FileCache,
    @JvmField val pooledByteStreams: PooledByteStreams,
) {
    /** The images waiting to be written, by key. */
    @JvmField
    val stagingArea: StagingArea = StagingArea.getInstance()

    /** Writes [image]'s bytes to the disk cache under [key]; a null image or one without bytes writes nothing. */
    fun writeToDisk(key: CacheKey, image: EncodedImage?) {
        val input = image?.inputStream ?: return
        fileCache.insert(key) { output -> input.use { pooledByteStreams.copy(it, output) } }
    }
}
