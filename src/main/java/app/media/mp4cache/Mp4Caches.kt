package app.media.mp4cache

import app.media.effect.Mp4DecryptedCache
import app.crypto.FetchProvider

/**
 * Holds the process's decrypted MP4 effect cache, created on first use with the KB budget
 * FetchProvider.fetchMaxSize gives.
 */
object Mp4Caches {
    @Volatile
    private var cache: Mp4DecryptedCache? = null

    /** Whether the cache was created; onTrimMemory trims only an existing one. */
    @JvmStatic
    fun isInitialized(): Boolean = cache != null

    @JvmStatic
    fun getCache(): Mp4DecryptedCache =
        cache ?: synchronized(this) {
            cache ?: Mp4DecryptedCache(FetchProvider.fetchMaxSize()).also { cache = it }
        }
}
