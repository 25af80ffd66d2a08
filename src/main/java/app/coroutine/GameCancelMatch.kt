/*
 * Forwards a caller-built match-cancel request to GameService.cancelMatch and returns its
 * BooleanResult response as is. No retry or mapping happens here, and any exception from the
 * service call propagates to the caller.
 */
package app.coroutine

import app.net.error.ErrorResult
import app.network.ServiceFactory
import com.telvilia.chatroom.repository.game.GameService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameOperateReq

suspend fun gameCancelMatch(baseRequest: BaseRequest<MultipleUserGameOperateReq>): BaseResponse<BooleanResult>? {
    val service = ServiceFactory.createService(GameService::class.java)
    return service.cancelMatch(baseRequest)
}
