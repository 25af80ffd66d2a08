/*
 * Holds a room's level-info request until execute is called; nothing is sent when the object is
 * built.
 */
package app.chatroom.roomcall

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.room.RoomService
import com.telvilia.chatroom.repository.room.proto.CommonRoomReq
import com.telvilia.chatroom.repository.room.proto.GetRoomLevelInfoResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse

/** One call of [RoomService.getRoomLevelInfo] with [baseRequest]. */
class RoomLevelInfoCall(private val baseRequest: BaseRequest<CommonRoomReq>) {
    /**
     * Each execute builds a fresh RoomService proxy and sends the same request again, so two calls
     * make two requests.
     */
    suspend fun execute(): BaseResponse<GetRoomLevelInfoResult> =
        ServiceFactory.createService(RoomService::class.java).getRoomLevelInfo(baseRequest)
}
