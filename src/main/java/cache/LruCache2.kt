package cache

import android.os.SystemClock
import androidx.media3.exoplayer.audio.AudioTrackReleaseState
import java.util.concurrent.TimeUnit

// Depending on the constructor, [map] holds the access-ordered entry map, a time unit,
// a timed value or a pending exception.
open class LruCache2<T> {
    var map: Any? = null
    var size = 0L
    var maxSize: Long = 0L

    /**
     * Timed mode: map holds the unit, maxSize the lifetime and size the start time read by
     * getIfFresh.
     */
    constructor(maxSize: Long, size: Long, timeUnit: TimeUnit) {
        this.map = timeUnit
        this.maxSize = maxSize
        this.size = size
    }

    constructor() {
        // Both fields start at Long.MIN_VALUE + 1, the "unset" marker that throwIfExpired compares
        // against.
        this.maxSize = -9223372036854775807L
        this.size = -9223372036854775807L
    }

    constructor(
        maxSize: Long,
        kind: Int
    ) {
        if (kind == 3) {
            // Access order makes the iteration head the least recently used entry, which
            // trimToSize evicts first.
            this.map = LinkedHashMap<Any?, Any?>(100, 0.75f, true)
            this.maxSize = maxSize
        } else {
            this.maxSize = maxSize
        }
    }

    /** Timed mode with no time unit: the value read by getIfFresh lives [timeout] ms. */
    constructor(timeout: Long) : this(timeout, 0)

    open fun sizeOf(input: Any?): Int = 1

    open fun entryRemoved(cls: Any?, obj: Any?) {}

    fun updateValue(obj: T?) {
        if (map != obj) {
            map = obj
            size = SystemClock.elapsedRealtime()
        }
    }

    @Synchronized
    fun put2(key: Any?, value: Any?): Any? {
        val safeLong = sizeOf(value).toLong()
        // A value as large as the whole budget is never stored; it is reported as removed and null
        // is returned.
        if (safeLong >= maxSize) {
            entryRemoved(key, value)
            return null
        }
        if (value != null) {
            size += safeLong
        }
        // The new size is added before the old value is subtracted, so size is briefly overstated;
        // trimming only happens after both.
        val put = (map as LinkedHashMap<Any?, Any?>).put(key, value)
        put?.let {
            size -= sizeOf(it).toLong()
            // Re-putting the same value instance does not report it as removed.
            if (it != value) {
                entryRemoved(key, it)
            }
        }
        // Runs after the replaced value is subtracted, so a plain replacement does not evict more
        // than needed.
        trimToSize(maxSize)
        return put
    }

    fun evictAll() {
        trimToSize(0L)
    }

    @Synchronized
    fun get2(key: Any?): Any? = (map as LinkedHashMap<Any?, Any?>)[key]

    // Drops the stored value once maxSize milliseconds have passed since it was set.
    @Suppress("UNCHECKED_CAST")
    fun getIfFresh(): T? {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (elapsedRealtime - size >= maxSize) {
            map = null
            size = 0L
        }
        return map as T?
    }

    // Keeps the first exception and throws it once the retry deadline has passed.
    @Throws(Exception::class)
    fun throwIfExpired(exception: Exception?) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (map == null) map = exception
        // The 200 ms deadline is armed only on the first failure and only while the shared counter
        // under AudioTrackReleaseState.releaseExecutorLock is not positive.
        if (maxSize == -9223372036854775807L && !synchronized(AudioTrackReleaseState.releaseExecutorLock) { AudioTrackReleaseState.pendingReleaseCount > 0 }) {
            maxSize = elapsedRealtime + 200
        }
        val expiry = maxSize
        // While no deadline is set, the exception is only kept and the call returns.
        if (expiry != -9223372036854775807L && elapsedRealtime >= expiry) {
            val lastException = map as Exception
            // Later exceptions are suppressed into the first one; the same instance is not added
            // to itself.
            if (lastException !== exception) {
                lastException.addSuppressed(exception)
            }
            val throwable = map as Exception
            map = null
            // Reset to the unset marker so the next failure starts a new deadline.
            maxSize = -9223372036854775807L
            size = -9223372036854775807L
            throw throwable
        }
        // size holds the time of the next retry, 50 ms from now.
        size = elapsedRealtime + 50
    }

    @Synchronized
    fun trimToSize(maxSize: Long) {
        // Assumes sizes add up; if size stays above the target with an empty map, iterator.next()
        // throws.
        while (size > maxSize) {
            val iterator = (map as LinkedHashMap<Any?, Any?>).entries.iterator()
            val next = iterator.next()
            val value = next.value
            size = size - sizeOf(value).toLong()
            val key = next.key
            iterator.remove()
            entryRemoved(key, value)
        }
    }
}
