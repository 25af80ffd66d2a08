package com.facebook.imagepipeline.cache

import com.facebook.common.references.CloseableReference

/**
 * The bookkeeping of a counting memory cache that a released client reference runs (the app's
 * own releaser, `app.dispatch3.CallbackAdapter.release`): under the cache's lock the entry loses a
 * client ([decreaseClientCount]), may become exclusively owned by the cache ([maybeAddToExclusives]) and hands back the reference to
 * close ([referenceToClose]); after the lock the cache re-reads its parameters ([maybeUpdateCacheParams]) and evicts what no longer
 * fits ([maybeEvictEntries]).
 */
interface CacheReleaseBookkeeping {
    /** One client of [entry] fewer. */
    fun decreaseClientCount(entry: CountingMemoryCache.Entry<*, *>)

    /** Whether [entry] just became exclusively owned by the cache (and was queued for eviction). */
    fun maybeAddToExclusives(entry: CountingMemoryCache.Entry<*, *>): Boolean

    /** The value reference to close now that [entry] is released, or null to keep it. */
    fun referenceToClose(entry: CountingMemoryCache.Entry<*, *>): CloseableReference<*>?

    /** Re-reads the cache parameters when they are due. */
    fun maybeUpdateCacheParams()

    /** Evicts exclusively owned entries beyond the cache's limits. */
    fun maybeEvictEntries()
}
