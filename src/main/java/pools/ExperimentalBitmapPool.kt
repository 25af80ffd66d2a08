package pools

import com.facebook.imagepipeline.memory.LruBitmapPool
import com.facebook.imagepipeline.memory.PoolStatsTracker

/**
 * The "experimental" bitmap pool of the pool factory: least-recently-used bitmaps up to
 * [maxPoolSize] bytes in all; one bitmap may take the whole pool. It is not registered for memory
 * trimming.
 */
class ExperimentalBitmapPool(maxPoolSize: Int, statsTracker: PoolStatsTracker) :
    LruBitmapPool(maxPoolSize, maxPoolSize, statsTracker, null)
