package app.envcheck

import com.telvilia.vgo.MyApplication
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 挂起等待 AS 信息 ID：
 * [AsInfoUtils.buildInfoAsync] 立即返回非空结果时直接恢复，否则由回调恢复。
 */
class SecurityInitTask(
    private val application: MyApplication
) {
    suspend fun run(): String? =
        suspendCancellableCoroutine { cont ->
            val s = AsInfoUtils.buildInfoAsync(application) { cont.resume(it) }
            // The isActive check keeps this from resuming a second time if the callback already
            // resumed. The cancellation cause is ignored.
            if (s != null && cont.isActive) {
                cont.resume(s, ErrorIgnorer.KIND_0)
            }
        }
}
