/*
 * Passes a CancelMatchGameRoomReq wrapped in BaseRequest straight to
 * GameService.cancelMatchGameRoom and returns the BooleanResult response. Exceptions thrown by the
 * call propagate, since nothing here catches them.
 */
package app.coroutine

import app.net.error.ErrorResult
import app.network.ServiceFactory
import com.telvilia.chatroom.repository.game.GameService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.chatroom.repository.game.proto.CancelMatchGameRoomReq

suspend fun gameCancelMatchRoom(baseRequest: BaseRequest<CancelMatchGameRoomReq>): BaseResponse<BooleanResult>? {
    val service = ServiceFactory.createService(GameService::class.java)
    return service.cancelMatchGameRoom(baseRequest)
}
