/*
 * Sends one invite-to-game request for a user under the given label and reports the outcome
 * through a CallbackAdapter. The call runs through b_2.o on Dispatchers.IO.
 */
package app.adapter3

import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.game.proto.InviteGameUserInfo
import com.telvilia.chatroom.repository.game.proto.InviteUserJoinMultipleUserGameReq
import com.telvilia.net.request.entity.BaseRequest
import app.coroutine.inviteUserJoinMultipleUserGameCall
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import app.log.LogUtil
import app.dispatch3.CallbackAdapter
import kotlinx.coroutines.Dispatchers

class InviteUserAction(
    private val label: String,
    private val user: InviteGameUserInfo,
    private val callback: CallbackAdapter
) {
    suspend operator fun invoke() {
        val userId = user.userId
        val req = BaseRequest(
            InviteUserJoinMultipleUserGameReq(label, userId, 1),
        )
        val result = b_2.o(Dispatchers.IO, "inviteUserJoinMultipleUserGame", { inviteUserJoinMultipleUserGameCall(req) })
        if (result is ApiSuccess<*>) {
            LogUtil.info("GameInviteViewModel", "inviteUser success: $result")
            // On success the action only logs and notifies; no toast is shown.
            callback.onSuccess()
            return
        }
        // Any result that is not ApiSuccess counts as a failure: the callback receives null before
        // the result is toasted and logged.
        callback.onError(null)
        ErrorHandler.toastResult(result)
        LogUtil.error("GameInviteViewModel", "inviteUser failed: $result")
    }
}
