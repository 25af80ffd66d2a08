/*
 * Sends a caller-built game cancel request to GameService.cancelGame and returns the response
 * unchanged. Because it suspends, it must be called from a coroutine, and a null response reaches
 * the caller as null.
 */
package app.coroutine

import app.net.error.ErrorResult
import app.network.ServiceFactory
import com.telvilia.chatroom.repository.game.GameService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameInfoResult
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameOperateReq

suspend fun gameCancel(baseRequest: BaseRequest<MultipleUserGameOperateReq>): BaseResponse<MultipleUserGameInfoResult>? {
    val service = ServiceFactory.createService(GameService::class.java)
    return service.cancelGame(baseRequest)
}
