package app.media.effect

import app.ui.dispatch3.AnalyticsEvent
import android.util.LruCache
import app.crypto.FetchProvider
import loader.MediaLoader
import app.log.LogUtil
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.FutureTask

/**
 * LRU cache of loaded media keyed by string. sizeOf measures entries in KB, so maxSize is a KB
 * budget.
 */
class Mp4DecryptedCache(maxSize: Int) : LruCache<String, CachedMedia>(maxSize) {

    @JvmField
    var hitCount = 0

    @JvmField
    var repeatCount = 0

    @JvmField
    var lastFlushTime = 0L

    // Current limit in KB, kept alongside the LruCache limit
    @JvmField
    var maxSize: Int = maxSize

    /**
     * Keys that missed at least once. The list survives analytics flushes and is emptied only by
     * clear(), so repeatCount counts misses on keys already seen.
     */
    @JvmField
    val seenKeys = ArrayList<String>()

    @JvmField
    val inflight = ConcurrentHashMap<String, FutureTask<CachedMedia?>>()

    fun describe(): String {
        return "used/max:${size()}/${maxSize}KB, count:${snapshot().size}, inflight:${inflight.size}"
    }

    fun getEntry(key: String): CachedMedia? {
        val entry = get(key)
        if (entry != null) {
            LogUtil.debug(
                TAG,
                "get hit, key:$key, bytes:${entry.bytes.size}, type:${entry.playbackType}, ${describe()}"
            )
        } else {
            LogUtil.debug(TAG, "get miss, key:$key, ${describe()}")
        }
        return entry
    }

    fun getOrLoad(key: String, loader: MediaLoader): CachedMedia? {
        // Fast path: already in memory cache
        val cached = get(key)
        if (cached != null) {
            LogUtil.debug(
                TAG,
                "getOrLoad memory hit, key:$key, bytes:${cached.bytes.size}, type:${cached.playbackType}, ${describe()}"
            )
            return cached
        }
        LogUtil.debug(TAG, "getOrLoad memory miss, key:$key, ${describe()}")

        // Deduplicate concurrent loads for the same key
        val task = FutureTask<CachedMedia?>(androidx.work.impl.MediaLoadTask(key, this, loader))
        // Only the caller whose task wins putIfAbsent runs the load. Later callers for the same
        // key wait in get() on that same task.
        val existing = inflight.putIfAbsent(key, task)
        val actualTask = existing ?: task
        if (existing != null) {
            LogUtil.debug(TAG, "getOrLoad join inflight load, key:$key")
        }
        if (actualTask === task) {
            try {
                actualTask.run()
            } finally {
                // Removes the entry only while it is still this task, so a newer load for the key
                // is left in place.
                inflight.remove(key, task)
            }
        }
        // A load that throws surfaces here from get(), so every caller sharing the task gets null.
        return try {
            actualTask.get()
        } catch (e: Exception) {
            LogUtil.logErrorWithTrace(TAG, "getOrLoad failed, key:$key, msg:${e.message}", e)
            null
        }
    }

    /**
     * The counters are read and reset together, so all updates are serialized.
     */
    @Synchronized
    fun recordMatch(cacheKey: String, isHit: Boolean) {
        if (lastFlushTime == 0L) {
            lastFlushTime = System.currentTimeMillis()
        }
        if (isHit) {
            hitCount++
        } else if (seenKeys.contains(cacheKey)) {
            repeatCount++
        } else {
            seenKeys.add(cacheKey)
        }
        // Flushes once at least 5 minutes (300000 ms) have passed since the last flush, then
        // starts a new window.
        val elapsed = System.currentTimeMillis() - lastFlushTime
        if (elapsed >= 5 * 60 * 1000L) {
            AnalyticsEvent("mp4_match_memory_cache", 7).apply {
                putInt(hitCount, "value")
                putInt(repeatCount, "quantity")
            }.report()
            hitCount = 0
            repeatCount = 0
            lastFlushTime = System.currentTimeMillis()
        }
    }

    public override fun sizeOf(
        key: String,
        value: CachedMedia?
    ): Int {
        if (value == null) return 0
        // Rounds up to whole KB with a floor of 1, so no entry is free. For example, 1025 bytes
        // gives 2 KB and 0 bytes gives 1.
        val kb = (value.bytes.size + 1023) / 1024
        return if (kb < 1) 1 else kb
    }

    /**
     * evicted is true for size-driven removal and false for replacement or explicit removal.
     */
    public override fun entryRemoved(
        evicted: Boolean,
        key: String,
        oldValue: CachedMedia?,
        newValue: CachedMedia?
    ) {
        super.entryRemoved(evicted, key, oldValue, newValue)
        val bytes = oldValue?.bytes?.size ?: 0
        LogUtil.debug(
            TAG,
            "entryRemoved, key:$key, evicted:$evicted, bytes:$bytes, ${describe()}"
        )
    }

    fun updateMaxSize() {
        val oldKb = maxSize
        maxSize = FetchProvider.fetchMaxSize()
        // Shrinking evicts least recently used entries until the total fits the new KB limit.
        resize(maxSize)
        LogUtil.debug(
            TAG,
            "resize, oldMax:${oldKb}KB, newMax:${maxSize}KB, ${describe()}"
        )
    }

    fun clear() {
        LogUtil.debug(TAG, "clear, count:${snapshot().size}, ${describe()}")
        evictAll()
        // Clearing also restarts repeat-miss tracking.
        seenKeys.clear()
    }

    companion object {
        private const val TAG = "Mp4DecryptedCache"

        @JvmField
        var instance: Mp4DecryptedCache? = null
    }
}
