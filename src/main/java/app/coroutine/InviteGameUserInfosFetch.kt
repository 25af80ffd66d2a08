/*
 * Retrieves invite user infos by forwarding the caller's GetInviteGameUserInfosReq in a
 * BaseRequest to GameService.getInviteGameUserInfos. The service is looked up from ServiceFactory
 * each call, and its response is returned directly.
 */
package app.coroutine

import app.net.error.ErrorResult
import app.network.ServiceFactory
import com.telvilia.chatroom.repository.game.GameService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import com.telvilia.chatroom.repository.game.proto.GetInviteGameUserInfosResult
import com.telvilia.chatroom.repository.game.proto.GetInviteGameUserInfosReq

suspend fun inviteGameUserInfosFetch(baseRequest: BaseRequest<GetInviteGameUserInfosReq>): BaseResponse<GetInviteGameUserInfosResult>? {
    val service = ServiceFactory.createService(GameService::class.java)
    return service.getInviteGameUserInfos(baseRequest)
}
