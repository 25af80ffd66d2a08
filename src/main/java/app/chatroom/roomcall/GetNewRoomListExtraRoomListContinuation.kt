/*
 * Packages the getNewRoomListExtraRoomList request as a suspend function object. The empty request
 * is held from construction, and every invoke looks up RoomService through ServiceFactory and
 * returns the typed BaseResponse.
 */
package app.chatroom.roomcall

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.room.RoomService
import com.telvilia.chatroom.repository.room.proto.GetNewRoomListExcellentAgentListResult
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse

class GetNewRoomListExtraRoomListContinuation(private val empty: BaseRequestEmpty) :
    suspend () -> BaseResponse<GetNewRoomListExcellentAgentListResult> {
    override suspend operator fun invoke(): BaseResponse<GetNewRoomListExcellentAgentListResult> {
        return ServiceFactory.createService(RoomService::class.java).getNewRoomListExtraRoomList(empty)
    }
}
