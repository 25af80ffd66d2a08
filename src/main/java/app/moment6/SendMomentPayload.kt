/*
 * Accounts that fail checkEligible go to RecommendListFetch.handleIneligible and nothing is
 * queued. For eligible accounts, the payload is serialized to JSON and inserted into the publish
 * queue on the IO dispatcher.
 */
package app.moment6

import app.moment3.InsertPublishQueueItemCoroutine
import com.telvilia.vgo.module.moment.post.MomentPublishPayload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun sendMomentPayload(payload: MomentPublishPayload) {
    val accountId = payload.accountId
    if (!RecommendListFetch.checkEligible(accountId)) {
        RecommendListFetch.handleIneligible(payload)
        return
    }
    val json = payload.toJson()
    withContext(Dispatchers.IO) {
        InsertPublishQueueItemCoroutine(accountId, json, null).invoke(this, null)
    }
}
