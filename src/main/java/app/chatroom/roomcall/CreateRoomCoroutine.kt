package app.chatroom.roomcall

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.room.RoomService
import com.telvilia.net.request.entity.BaseRequestString

/**
 * Sends one create request; a fresh RoomService proxy is built on each call.
 */
suspend fun createRoomCoroutine(request: BaseRequestString) =
    ServiceFactory.createService(RoomService::class.java).create(request)
