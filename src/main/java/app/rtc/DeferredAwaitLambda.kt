/*
 * Wraps a deferred as a suspending block so withTimeout can bound the wait for it.
 */
package app.rtc

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

/**
 * 等待 deferred 完成
 */
class DeferredAwaitLambda(
    private val deferred: CompletableDeferred<*>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        deferred.await()
    }
}
