/*
 * Requests the finger-guessing details for a room, user and gift, and hands the returned
 * FingerGameInfo to onSuccess. Failures are logged instead.
 */
package app.jallavio

import app.ixtatix.getFingerGuessingGameInfo
import app.net.error.ApiSuccess
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.jallavio.proto.FingerGameInfo
import com.telvilia.chatroom.repository.jallavio.proto.GetFingerGameInfoReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers
import logging.ErrorLogger

/**
 * 获取猜拳详情协程
 */
suspend fun fetchFingerGameInfoRoutine(
    roomId: Long,
    userId: Long,
    giftId: String,
    onSuccess: (FingerGameInfo) -> Unit
) {
    val req =
        BaseRequest(GetFingerGameInfoReq(roomId, userId, giftId))
    val result = b_2.o(Dispatchers.IO, "getFingerGuessingGameInfo") { getFingerGuessingGameInfo(req) }
    when (result) {
        is ApiSuccess -> {
            // A success whose fingerGuessingGameInfo is null is dropped silently, so neither the
            // callback nor the logger runs.
            result.data.fingerGuessingGameInfo?.let { onSuccess(it) }
        }

        else -> {
            ErrorLogger.logFailure(result, result, "fetchJallaVioDetail failed: ", "JallaVioViewModel")
        }
    }
}
