/*
 * Sends a join request for one finger-guessing round and reports through onResult only on success
 * (true) or on failure code 50209 (false). Codes 50210 and 50212 each post a toast, and every
 * other outcome is logged, so in those cases the caller never gets a callback.
 */
package app.jallavio

import app.ixtatix.joinFingerGuessingGame
import logging.ErrorLogger
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.ui.dispatch.ActionDispatcher
import app.util2.AppUtils
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.jallavio.proto.JoinFingerGameReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

suspend fun joinFingerGame(
    roomId: Long,
    gameId: Long,
    gesture: Int,
    hasSeenGameId: String,
    onResult: (Boolean) -> Any?
) {
    val payload = JoinFingerGameReq(roomId, gameId, gesture, hasSeenGameId)
    val request = BaseRequest(request = payload)
    when (val result = b_2.o(
        Dispatchers.IO,
        "joinFingerGuessingGame"
    ) { joinFingerGuessingGame(request) }) {
        is ApiSuccess -> {
            onResult(true)
        }

        is Failure -> {
            when (result.code) {
                50209 -> onResult(false)
                50210 -> AppUtils.postShortToastRes(2131886838)
                50212 -> AppUtils.postShortToastRes(2131886841)
                else -> ErrorLogger.logFailure(result, result, "joinFingerGame failed: ", "JallaVioViewModel")
            }
        }

        else -> {
            // This branch is reached for results that are neither ApiSuccess nor Failure; onResult
            // is not called here either.
            ErrorLogger.logFailure(result, result, "joinFingerGame failed: ", "JallaVioViewModel")
        }
    }
}
