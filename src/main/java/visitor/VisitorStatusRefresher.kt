package visitor

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Each start call launches one more refresh on the main dispatcher; no launch is ever cancelled.
 */
class VisitorStatusRefresher() : suspend (CoroutineScope) -> Unit {
    // The launch form passes a compiled suspend lambda's arity and completion slot; neither is used.
    constructor(arity: Int, completion: Continuation<*>?) : this()

    override suspend fun invoke(p1: CoroutineScope) {
        start()
    }


    private val scope = MainScope()

    fun start() {
        scope.launch {
            VisitorRepository.refreshVisitorStatus()
        }
    }
}
