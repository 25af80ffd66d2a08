package app.chatroom.roomcall

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.room.RoomService
import com.telvilia.chatroom.repository.room.proto.SetPasswordReq
import com.telvilia.net.request.entity.BaseRequest

/**
 * Sends one setPassword request; a fresh RoomService proxy is built on each call.
 */
suspend fun setPasswordCall(request: BaseRequest<SetPasswordReq>) =
    ServiceFactory.createService(RoomService::class.java).setPassword(request)
