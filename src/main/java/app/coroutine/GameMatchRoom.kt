package app.coroutine

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.game.GameService
import com.telvilia.chatroom.repository.game.proto.MatchMultipleUserGameRoomReq
import com.telvilia.chatroom.repository.game.proto.MatchMultipleUserGameRoomResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse

/**
 * Puts the user in the server's queue for a game room of the request's game and mode; the matched
 * room arrives later as a system IM message.
 */
suspend fun gameMatchRoom(baseRequest: BaseRequest<MatchMultipleUserGameRoomReq>): BaseResponse<MatchMultipleUserGameRoomResult>? {
    val service = ServiceFactory.createService(GameService::class.java)
    return service.matchGameRoom(baseRequest)
}
