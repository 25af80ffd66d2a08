/*
 * Builds two media3 disk caches on first use and downloads media into them. cacheMedia answers at
 * once when a key is already fully cached. Otherwise it keeps one DownloadTask per key in
 * DownloadRegistry: the first caller posts a TransportRunnable to the IO handler, and later
 * callers only add their listener to the task that is already there. A key is the URL's last path
 * segment unless one is given. Players read through createCacheDataSourceFactory, which serves
 * cached bytes and fills the cache from HTTP. reportEffectCacheDuration sorts a duration into an
 * analytics label.
 */
package app.media.effect

import analytics.Analytics
import androidx.media3.database.StandaloneDatabaseProvider as CacheDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.ContentMetadata
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import app.util2.AppUtils
import app.dispatch2.TransportRunnable
import app.log.LogUtil
import app.threading.HandlerThreads
import com.bumptech.glide.load.engine.i_2
import com.telvilia.appbase.module.media.ExoCacheManager.DownloadListener
import java.io.File

object MediaCache {
    private const val TAG = "VgoMedia"

    @JvmField var defaultCache: SimpleCache? = null
    @JvmField var effectCache: SimpleCache? = null

    fun createCacheDataSourceFactory(cache: SimpleCache): CacheDataSource.Factory {
        val httpFactory = DefaultHttpDataSource.Factory().apply {
            setConnectTimeoutMs(5000)
            setReadTimeoutMs(5000)
        }
        return CacheDataSource.Factory().apply {
            setCache(cache)
            setCacheReadDataSourceFactory(FileDataSource.Factory())
            setUpstreamDataSourceFactory(httpFactory)
            // Upstream bytes are written into the same cache they are later read from.
            setCacheWriteDataSinkFactory(CacheDataSink.Factory().apply { setCache(cache) })
            // With this flag, a cache read error makes the source skip the cache and read upstream
            // instead of failing.
            setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        }
    }

    fun cacheMedia(cache: SimpleCache, mediaUrl: String, cacheKey: String?, listener: DownloadListener?) {
        // A null cacheKey falls back to the text after the last slash, so a URL ending in
        // /fx/b.mp4 gives b.mp4.
        val key = cacheKey ?: extractCacheKey(mediaUrl)
        LogUtil.info(TAG, "[c] cacheMediaResource, cacheKey:$key, medialUrl:$mediaUrl")

        // On a hit the listener is called on the caller's thread before any task exists, so that
        // key never enters the registry.
        if (isFullyCachedByKey(cache, key)) {
            listener?.onSuccess()
            LogUtil.info(TAG, "[c] cache hit, already cached, cacheKey:$key, medialUrl:$mediaUrl")
            return
        }

        // Requests for the same key share one task; only the first caller starts the download.
        val (task, isNew) = synchronized(DownloadRegistry.lock) {
            val existing = DownloadRegistry.downloads[key]
            if (existing != null) {
                existing to false
            } else {
                DownloadTask().also { DownloadRegistry.downloads[key] = it } to true
            }
        }
        // The listener is added outside the registry lock; if the task has already completed,
        // addListener drops the listener without calling it.
        task.addListener(listener)

        if (!isNew) {
            LogUtil.info(TAG, "[c] join existing download: $mediaUrl")
            return
        }

        // Only the caller that created the task posts the runnable, so each key is posted at most
        // once while its task stays registered.
        HandlerThreads.getIoHandler().post(TransportRunnable(mediaUrl, key, cache, task))
    }

    fun removeDownloadListener(mediaUrl: String, listener: DownloadListener) {
        // The key here always comes from the URL, so it matches only tasks whose key was derived
        // the same way.
        val key = extractCacheKey(mediaUrl)
        synchronized(DownloadRegistry.lock) {
            // Only the lookup holds the registry lock; removeListener then takes the task's own
            // lock.
            DownloadRegistry.downloads[key]
        }?.removeListener(listener)
    }

    fun isFullyCachedByKey(cache: SimpleCache, cacheKey: String): Boolean {
        return try {
            // An unknown content length comes back non-positive, which makes the result false.
            val total = ContentMetadata.getContentLength(cache.getContentMetadata(cacheKey))
            val cached = if (total > 0L) cache.getCachedBytes(cacheKey, 0L, total) else 0L
            // Up to 32 missing bytes still count as fully cached.
            val result = total > 0L && cached >= total - 32
            // getCachedBytes counts bytes from offset 0 up to total. For example, total 1000 with
            // 970 cached is true, since 970 >= 968, while 960 cached is false.
            LogUtil.info(TAG, "[c] isFullyCachedByKey, cachedLength=$cached, total=$total, result:$result")
            result
        } catch (e: Exception) {
            // Any exception during the check gives false.
            i_2.s("[", "c", "] isFullyCached error, msg:", e.message, TAG)
            false
        }
    }

    fun extractCacheKey(url: String): String {
        val lastSlash = url.lastIndexOf("/")
        // With no slash, lastIndexOf returns -1, so the substring starts at 0 and the whole URL
        // becomes the key.
        return url.substring(lastSlash + 1)
    }

    /**
     * Lazy and synchronized, so only one cache is built even when two threads call first at once.
     */
    @Synchronized
    fun getDefaultCache(): SimpleCache {
        if (defaultCache == null) {
            val dir = File(app.support.AppUtils.getCacheDirByType(10))
            // NoOpCacheEvictor never evicts, so the cache keeps every byte written to it.
            val lru = NoOpCacheEvictor()
            val dbProvider = CacheDatabaseProvider(AppUtils.appContext)
            // The new instance is stored before it is returned, so later calls reuse it.
            return SimpleCache(dir, lru, dbProvider).also { defaultCache = it }
        }
        return defaultCache!!
    }

    /**
     * Built the same way as the default cache but from its own directory type, and both getters
     * lock on the same MediaCache monitor.
     */
    @Synchronized
    fun getEffectCache(): SimpleCache {
        if (effectCache == null) {
            val dir = File(app.support.AppUtils.getCacheDirByType(11))
            val lru = NoOpCacheEvictor()
            val dbProvider = CacheDatabaseProvider(AppUtils.appContext)
            return SimpleCache(dir, lru, dbProvider).also { effectCache = it }
        }
        return effectCache!!
    }

    fun isFullyCachedByUrl(cache: SimpleCache, mediaUrl: String): Boolean = isFullyCachedByKey(cache, extractCacheKey(mediaUrl))

    fun reportEffectCacheDuration(elapsedMs: Long) {
        // Float division keeps fractions: 9999 ms is 9.999 s and gets label 0, while 10000 ms gets
        // label 1.
        val elapsedSec = elapsedMs / 1000f
        // The buckets widen from 10 s to 30 s. Negative durations and anything from 120 s up fall
        // through to label 7.
        val label = when {
            elapsedSec >= 0 && elapsedSec < 10 -> "0"
            elapsedSec >= 10 && elapsedSec < 20 -> "1"
            elapsedSec >= 20 && elapsedSec < 30 -> "2"
            elapsedSec >= 30 && elapsedSec < 45 -> "3"
            elapsedSec >= 45 && elapsedSec < 60 -> "4"
            elapsedSec >= 60 && elapsedSec < 90 -> "5"
            elapsedSec >= 90 && elapsedSec < 120 -> "6"
            else -> "7"
        }
        Analytics.logEvent("mp4_effect_cache_duration", "type", label)
    }
}
