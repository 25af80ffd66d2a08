package valnoto

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * Waits [delayMillis] (the lucky bag badge countdown less its last 5 s), then tells [callback]
 * that the bag's effect may be shown now (true). Cancelling the job before then shows nothing.
 */
class RequestValnoToJob(
    private val delayMillis: Long,
    private val callback: (Any?) -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        callback(true)
    }
}
