package app.coroutine

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.game.GameService
import com.telvilia.chatroom.repository.game.proto.InviteUserJoinMultipleUserGameReq
import com.telvilia.net.request.entity.BaseRequest

/**
 * Sends one inviteUserJoinMultipleUserGame request; a fresh GameService proxy is built on each call.
 */
suspend fun inviteUserJoinMultipleUserGameCall(request: BaseRequest<InviteUserJoinMultipleUserGameReq>) =
    ServiceFactory.createService(GameService::class.java).inviteUserJoinMultipleUserGame(request)
