/*
 * Runs a selector's fastest-host search, then under a mutex merges the result into a shared map
 * and pushes that map to HostReplaceInterceptor.
 */
package app.torlelio

import app.hostconfig.HostReplaceInterceptor
import app.security.StrBuilderFactory
import kotlinx.coroutines.sync.Mutex

suspend fun mergeFastestHosts(
    selector: FastestHostSelector,
    mutex: Mutex,
    targetMap: LinkedHashMap<String, String>
) {
    // 1. 获取最快host Map（可能是空的）
    val fastestHostMap = selector.selectFastestHosts()
    mutex.lock() // 原子操作开始
    try {
        // targetMap accumulates across calls, and keys from this call overwrite earlier ones.
        targetMap.putAll(fastestHostMap)
        // 2. 更新 interceptor
        if (selector is FastestApiHostSelector) {
            StrBuilderFactory.redisPass = false
            // This takes the first value of this call's map only, and is null when that map is
            // empty.
            StrBuilderFactory.redisHost = fastestHostMap.values.firstOrNull() as String?
        }
        val interceptor = HostReplaceInterceptor.getInstance()
        // The whole accumulated map is pushed, not just this call's result.
        interceptor.fetchedHosts.putAll(targetMap)
        interceptor.refreshHostMap()
    } finally {
        mutex.unlock() // 原子操作结束
    }
}
