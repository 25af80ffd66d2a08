/*
 * Sends one game invitation for a single user to the server and reports the outcome through a
 * MultiActionHolder. The class is itself a suspend function of CoroutineScope, so it can be handed
 * directly to a coroutine launch. Both invoke forms run the same request.
 */
package app.adapter3

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.coroutine.inviteUserJoinMultipleUserGameCall
import app.dispatch3.MultiActionHolder
import app.selrilio.SelriLioDispatcher
import app.log.LogUtil
import app.net.error.ApiResult
import app.net.error.ApiSuccess
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.game.proto.InviteGameUserInfo
import com.telvilia.chatroom.repository.game.proto.InviteUserJoinMultipleUserGameReq
import com.telvilia.net.request.entity.BaseRequest
import app.util4.ErrorHandler
import kotlinx.coroutines.Dispatchers

class InviteUserJob(
    private val roomId: String,
    private val userInfo: InviteGameUserInfo,
    private val callback: MultiActionHolder,
) : suspend (CoroutineScope) -> Unit {
    // The launch form passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(roomId: String, userInfo: InviteGameUserInfo, callback: MultiActionHolder, completion: Continuation<*>?) : this(roomId, userInfo, callback)

    /**
     * The scope argument is ignored; the work is delegated to the no-argument invoke.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        invoke()
    }


    suspend operator fun invoke() {

        val userId = userInfo.userId

        val reqBean = InviteUserJoinMultipleUserGameReq(roomId, userId, 2)

        val req = BaseRequest(reqBean)
        val result = b_2.o(
            Dispatchers.IO, "inviteUserJoinMultipleUserGame", { inviteUserJoinMultipleUserGameCall(req) }
        ) as ApiResult<*>

        when (result) {
            is ApiSuccess -> {
                LogUtil.debug("GameInviteFrdViewModel", "inviteUser success: $result")

                // On success only the callback is notified; no data is read from the result.
                callback.onSuccess()
            }

            else -> {
                // The callback hears of the failure before the toast and the error log are
                // produced, and it receives null instead of a cause.
                callback.onError(null)

                ErrorHandler.toastResult(result)

                LogUtil.logError("GameInviteFrdViewModel", "inviteUser failed: $result")
            }
        }
    }

}
