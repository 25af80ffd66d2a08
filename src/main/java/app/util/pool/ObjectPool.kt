/*
 * Fixed-capacity stack pool serving both the svgaplayer and androidx Pool interfaces. release
 * pushes onto the end of an array, and acquire pops the most recently released instance or returns
 * null when empty.
 */
package app.util.pool

import com.opensource.svgaplayer.utils.Pools.Pool

open class ObjectPool<T : Any>(maxPoolSize: Int, mode: Int) : Pool<T>, androidx.core.util.Pools.Pool<T> {
    private val pool: Array<Any?>

    private var poolSize = 0

    override fun release(instance: T): Boolean {
        // Check that the instance is not already in the pool.
        for (i in 0 until poolSize) {
            if (pool[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        if (poolSize < pool.size) {
            pool[poolSize] = instance
            poolSize++
            return true
        }
        // The pool is full, so the instance is not kept.
        return false
    }

    override fun acquire(): T? {
        if (poolSize > 0) {
            val lastPooledIndex: Int = poolSize - 1
            val instance: Any? = pool[lastPooledIndex]
            // Clearing the slot leaves the pool holding no reference to an acquired instance.
            pool[lastPooledIndex] = null
            poolSize--
            return instance as T
        }
        return null
    }

    init {
        if (mode == 1) {
            // Zero or negative sizes throw IllegalArgumentException at construction.
            require(maxPoolSize > 0) { "The max pool size must be > 0" }
            pool = arrayOfNulls(maxPoolSize)
        } else {
            require(maxPoolSize > 0) { "The max pool size must be > 0" }
            pool = arrayOfNulls(maxPoolSize)
        }
    }
}
