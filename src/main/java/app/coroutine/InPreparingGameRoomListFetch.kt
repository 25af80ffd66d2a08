/*
 * Gets the in-preparing game room list via GameService.getInPreparingGameRoomList. The caller
 * supplies a BaseRequestEmpty, so no typed payload accompanies the request, and the response comes
 * back unchanged.
 */
package app.coroutine

import app.net.error.ErrorResult
import app.network.ServiceFactory
import com.telvilia.chatroom.repository.game.GameService
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse
import com.telvilia.chatroom.repository.game.proto.GetInPreparingGameRoomListResult

suspend fun inPreparingGameRoomListFetch(baseRequest: BaseRequestEmpty): BaseResponse<GetInPreparingGameRoomListResult>? {
    val service = ServiceFactory.createService(GameService::class.java)
    return service.getInPreparingGameRoomList(baseRequest)
}
