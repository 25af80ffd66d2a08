package app.media.mp4cache

import app.media.effect.Mp4DecryptedCache
import app.util2.MemoryUtils

/**
 * Holds the process's decrypted MP4 effect cache, created on first use. Its budget is in KB:
 * a tenth of the memory the app may use (MemoryUtils.getAppMemoryMb).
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
            cache ?: Mp4DecryptedCache(computeMaxSize()).also { cache = it }
        }

    /** The cache budget in KB, at least 1. */
    @JvmStatic
    fun computeMaxSize(): Int = (MemoryUtils.getAppMemoryMb() * 1024f * 0.1f).toInt().coerceAtLeast(1)
}
