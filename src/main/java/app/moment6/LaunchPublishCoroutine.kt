/*
 * Starts sendMomentPayload in RecommendListFetch.scope and returns without waiting for the send to
 * finish.
 */
package app.moment6

import com.telvilia.vgo.module.moment.post.MomentPublishPayload
import kotlinx.coroutines.launch

object LaunchPublishCoroutine {

    operator fun invoke(payload: MomentPublishPayload) {
        RecommendListFetch.scope.launch {
            sendMomentPayload(payload)
        }
    }
}
