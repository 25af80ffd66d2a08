package sync

import app.moment6.LoadDraftAndPublish
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Sends again what the user left unsent: the moment draft of the current account is published
 * (the retry of the moment publish bar).
 */
object SyncManager {
    /** Outlives any screen, so a retry started from one finishes after it closes. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    suspend fun sync() {
        LoadDraftAndPublish()
    }
}
