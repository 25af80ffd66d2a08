/*
 * Cancels a pending match for one game type. run() sends an operate request with no room id and
 * clears pendingMatchType. On ApiSuccess it then stops the matching timer and calls onSuccess; on
 * failure it logs and calls onError(null) without stopping the timer.
 */
package game.multiuser

import com.telvilia.net.request.entity.SimpleResultCallback
import app.net.error.ApiSuccess
import com.bumptech.glide.load.engine.i_2
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameOperateReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

class CancelMatchCoroutine(
    private val gameId: Int,
    private val callback: SimpleResultCallback?
) {
    suspend fun run() {
        val cancelRequest = BaseRequest(
            MultipleUserGameOperateReq(null, gameId)
        )
        val result = b_2.o(Dispatchers.IO, "cancelMatch") { cancelMatch(cancelRequest) }
        // This is cleared before the result is checked, so even a failed cancel lets the next
        // match() skip its cancel-previous step.
        MatchMultipleUserGameManager.pendingMatchType = null
        if (result is ApiSuccess) {
            MatchMultipleUserGameManager.stopMatchingTimer()
            callback?.onSuccess()
        } else {
            i_2.o(result, result, "MatchMultipleUserGameManager cancelMatch failed:", "MatchMultipleUserGameManager")
            callback?.onError(null)
        }
    }
}
