/*
 * Asks GameService.getRoomMultipleUserGameInfos for game infos using the caller's
 * GetRoomMultipleUserGameInfosReq. It returns the MultipleUserGameInfosResult response without
 * inspecting or caching it.
 */
package app.coroutine

import app.net.error.ErrorResult
import app.network.ServiceFactory
import com.telvilia.chatroom.repository.game.GameService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameInfosResult
import com.telvilia.chatroom.repository.game.proto.GetRoomMultipleUserGameInfosReq

suspend fun roomMultipleUserGameInfosFetch(baseRequest: BaseRequest<GetRoomMultipleUserGameInfosReq>): BaseResponse<MultipleUserGameInfosResult>? {
    val service = ServiceFactory.createService(GameService::class.java)
    return service.getRoomMultipleUserGameInfos(baseRequest)
}
