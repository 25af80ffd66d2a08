/*
 * Holds a request for a room's message-clear records and sends it only when invoked as a suspend
 * block; the request is typed with GetKickOutBlackListPageReq, the kick-out blacklist's page
 * request.
 */
package app.chatroom.roomcall

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.room.RoomService
import com.telvilia.chatroom.repository.room.proto.GetKickOutBlackListPageReq
import com.telvilia.chatroom.repository.room.proto.GetRoomMessageClearRecordListResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse

/**
 * Wraps the getRoomMessageClearRecordList call as a suspend block, so building the request never sends it.
 */
class RoomMessageClearRecordListCall(private val request: BaseRequest<GetKickOutBlackListPageReq>) : suspend () -> BaseResponse<GetRoomMessageClearRecordListResult> {
    override suspend operator fun invoke(): BaseResponse<GetRoomMessageClearRecordListResult> {
        // Each invoke builds a fresh RoomService proxy, so invoking again resends the request.
        return ServiceFactory.createService(RoomService::class.java).getRoomMessageClearRecordList(request)
    }
}
