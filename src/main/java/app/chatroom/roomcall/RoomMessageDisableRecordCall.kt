package app.chatroom.roomcall

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.room.RoomService
import com.telvilia.chatroom.repository.room.proto.GetRoomMessageDisableRecordReq
import com.telvilia.net.request.entity.BaseRequest

/** One page of the room's chat-mute records. */
suspend fun RoomMessageDisableRecordCall(request: BaseRequest<GetRoomMessageDisableRecordReq>) =
    ServiceFactory.createService(RoomService::class.java).getRoomMessageDisableRecord(request)
