package pools

import com.facebook.common.memory.MemoryTrimmableRegistry
import com.facebook.imagepipeline.memory.BucketsBitmapPool
import com.facebook.imagepipeline.memory.PoolParams
import com.facebook.imagepipeline.memory.PoolStatsTracker

/**
 * The legacy bitmap pool of the pool factory: buckets of reusable bitmaps sized by [params],
 * registered for memory trimming and held to the params' hard cap.
 */
class DefaultBitmapPool(
    registry: MemoryTrimmableRegistry,
    params: PoolParams,
    statsTracker: PoolStatsTracker
) : BucketsBitmapPool(registry, params, statsTracker, false)
