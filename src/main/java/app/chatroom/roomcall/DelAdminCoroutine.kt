package app.chatroom.roomcall

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.room.RoomService
import com.telvilia.chatroom.repository.room.proto.DelAdminReq
import com.telvilia.net.request.entity.BaseRequest

/**
 * Sends one delAdmin request; a fresh RoomService proxy is built on each call.
 */
suspend fun delAdminCoroutine(request: BaseRequest<DelAdminReq>) =
    ServiceFactory.createService(RoomService::class.java).delAdmin(request)
