package app.coroutine

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.game.GameService
import com.telvilia.net.request.entity.BaseRequestEmpty

/**
 * Sends one getSudCode request (the game SDK login code of a user in a room); a fresh GameService
 * proxy is built on each call.
 */
suspend fun getSudCodeCall(baseRequest: BaseRequestEmpty) =
    ServiceFactory.createService(GameService::class.java).getSudCode(baseRequest)

/**
 * Sends one getSudCodeWithNotInRoom request, the same code for a user who is in no room.
 */
suspend fun getSudCodeWithNotInRoomCall(baseRequest: BaseRequestEmpty) =
    ServiceFactory.createService(GameService::class.java).getSudCodeWithNotInRoom(baseRequest)
