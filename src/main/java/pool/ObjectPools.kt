package pool

import androidx.core.util.Pools
import com.bumptech.glide.util.pool.FactoryPools

/**
 * Pools of recycled objects, as the image engine keeps them for its jobs.
 */
object ObjectPools {
    /**
     * A pool that may be used from several threads and keeps up to [size] released objects.
     * Acquiring from an empty pool makes a new object with [factory].
     */
    @JvmStatic
    fun threadSafe(size: Int, factory: FactoryPools.Factory<*>): Pools.Pool<Any> {
        val released = Pools.SynchronizedPool<Any>(size)
        return object : Pools.Pool<Any> {
            override fun acquire(): Any = released.acquire() ?: checkNotNull(factory.create())

            override fun release(instance: Any): Boolean = released.release(instance)
        }
    }
}
