package app.chatroom.roomcall

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.room.RoomService
import com.telvilia.net.request.entity.BaseRequestEmpty

/**
 * Sends one getRoomAllowIMType request; a fresh RoomService proxy is built on each call.
 */
suspend fun roomAllowIMTypeCall(request: BaseRequestEmpty) =
    ServiceFactory.createService(RoomService::class.java).getRoomAllowIMType(request)
