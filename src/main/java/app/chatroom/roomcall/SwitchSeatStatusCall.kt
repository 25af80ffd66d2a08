package app.chatroom.roomcall

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.room.RoomService
import com.telvilia.chatroom.repository.room.proto.SwitchSeatStatusReq
import com.telvilia.net.request.entity.BaseRequest

/**
 * Sends one switchSeatStatus request; a fresh RoomService proxy is built on each call.
 */
suspend fun switchSeatStatusCall(request: BaseRequest<SwitchSeatStatusReq>) =
    ServiceFactory.createService(RoomService::class.java).switchSeatStatus(request)
