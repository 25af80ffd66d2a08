package dia

import app.ui.dispatch2.EventDispatcher
import app.wallet2.fetchAndUpdateWallet
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the wallet balances for the diamond entry; on success [callback] gets the account info
 * (the entry's view model then decides whether exchange is open).
 */
class DiaEntryLoader(private val callback: EventDispatcher?) : suspend (CoroutineScope) -> Unit {
    // The launch form passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(callback: EventDispatcher?, completion: Continuation<*>?) : this(callback)

    override suspend fun invoke(p1: CoroutineScope) {
        fetchAndUpdateWallet(callback)
    }
}
