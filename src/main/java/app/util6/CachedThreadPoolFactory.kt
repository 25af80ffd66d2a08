/*
 * Returns a new cached thread pool on every invocation; the companion's shared instance serves as
 * the lazy initializer for GpsTopicsManager's executor.
 */
package app.util6

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CachedThreadPoolFactory : () -> ExecutorService {
    override fun invoke(): ExecutorService {
        return Executors.newCachedThreadPool()
    }

    companion object {
        val instance = CachedThreadPoolFactory()
    }
}
