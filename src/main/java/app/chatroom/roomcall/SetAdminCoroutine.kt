package app.chatroom.roomcall

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.room.RoomService
import com.telvilia.chatroom.repository.room.proto.SetAdminReq
import com.telvilia.net.request.entity.BaseRequest

/**
 * Sends one setAdmin request; a fresh RoomService proxy is built on each call.
 */
suspend fun setAdminCoroutine(request: BaseRequest<SetAdminReq>) =
    ServiceFactory.createService(RoomService::class.java).setAdmin(request)
