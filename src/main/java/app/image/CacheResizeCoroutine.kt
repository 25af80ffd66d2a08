package app.image

import app.util3.PermissionScenario
import kotlinx.coroutines.delay

// 5秒后执行后台的一次性任务
suspend fun cacheResizeCoroutine(cache: SvgaDecodedCache) {
    // 延迟 5 秒
    delay(5000L)
    // After the 5 s delay, the cacheMaxSize field and the LruCache limit get the same value. resize
    // evicts entries above the new limit.
    val result = PermissionScenario.computeSvgaCacheSize()
    cache.cacheMaxSize = result
    cache.resize(result)
}
