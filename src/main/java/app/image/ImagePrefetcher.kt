package app.image

import android.net.Uri
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest

/**
 * Loads a set of images into the disk cache ahead of their use; [reset] forgets which were
 * already fetched, so the next [prefetch] fetches them all again.
 */
class ImagePrefetcher(private val urls: List<String>) {

    private val fetched = HashSet<String>()

    fun reset() {
        synchronized(fetched) { fetched.clear() }
    }

    suspend fun prefetch() {
        val pipeline = Fresco.getImagePipeline()
        urls.forEach { url ->
            val first = synchronized(fetched) { fetched.add(url) }
            if (first) {
                pipeline.prefetchToDiskCache(ImageRequest.fromUri(Uri.parse(url)), null)
            }
        }
    }

    companion object {
        /** The prefetcher of the screen that set one, if any. */
        @JvmField
        var instance: ImagePrefetcher? = null
    }
}
