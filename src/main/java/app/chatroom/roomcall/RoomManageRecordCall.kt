package app.chatroom.roomcall

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.room.RoomService
import com.telvilia.chatroom.repository.room.proto.GetRoomManageRecordReq
import com.telvilia.net.request.entity.BaseRequest

/** Sends the request to the room service's getRoomManageRecord endpoint (a page of a room's manage records). */
suspend fun RoomManageRecordCall(request: BaseRequest<GetRoomManageRecordReq>) =
    ServiceFactory.createService(RoomService::class.java).getRoomManageRecord(request)
