/*
 * For a current user with a publish-queue item, polls RecommendListFetch.checkEligible every 500
 * ms until it returns false. If a queue item still exists after that, it tells updateSyncState
 * whether a draft is stored. Queue lookups run on the IO dispatcher.
 */
package app.moment6

import app.login.LocalUserRepository
import app.moment3.DraftRepository
import app.moment3.HasPublishQueueItemCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object SyncPollingLoop {

    suspend operator fun invoke() {
        val accountId = LocalUserRepository.getCurrentUid() ?: return

        if (!hasQueueItem(accountId)) return

        // wait until the current check stops reporting true
        if (RecommendListFetch.checkEligible(accountId)) {
            while (RecommendListFetch.checkEligible(accountId)) {
                delay(500L)
            }
        }

        // The queue is checked again because its item may have been removed during the wait.
        if (!hasQueueItem(accountId)) return

        val hasDraft = DraftRepository.getDraft(accountId) != null
        RecommendListFetch.updateSyncState(accountId, hasDraft)
    }

    private suspend fun hasQueueItem(accountId: Long): Boolean {
        return withContext(Dispatchers.IO) {
            HasPublishQueueItemCoroutine(accountId, null).invoke(this, null) as Boolean
        }
    }
}
