package app.chatroom.roomcall

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.room.RoomService
import com.telvilia.chatroom.repository.room.proto.KickOutRoomReq
import com.telvilia.net.request.entity.BaseRequest

/**
 * Sends one kickOutUser request; a fresh RoomService proxy is built on each call.
 */
suspend fun kickOutUserCoroutine(request: BaseRequest<KickOutRoomReq>) =
    ServiceFactory.createService(RoomService::class.java).kickOutUser(request)
