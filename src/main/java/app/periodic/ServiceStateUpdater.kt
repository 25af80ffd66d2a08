package app.periodic

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.user.actions.UserRepository

// Re-fetch the invite ID in background
class ServiceStateUpdater() : suspend (CoroutineScope) -> Unit {
    // The launch form passes a compiled suspend lambda's arity and completion slot; neither is used.
    constructor(arity: Int, completion: Continuation<*>?) : this()

    override suspend fun invoke(p1: CoroutineScope) {
        update()
    }

    suspend fun update() {
        // Runs the invite id fetch and save only; any failure handling is left to the repository.
        UserRepository.getInstance().fetchAndSaveInviteId()
    }
}
