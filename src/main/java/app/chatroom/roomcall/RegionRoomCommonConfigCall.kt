package app.chatroom.roomcall

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.room.RoomService
import com.telvilia.chatroom.repository.room.proto.GetRegionRoomCommonConfigResult
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse

/**
 * Wraps the getRegionRoomCommonConfig call as a suspend block, so building the request never sends it.
 */
class RegionRoomCommonConfigCall(private val request: BaseRequestEmpty) : suspend () -> BaseResponse<GetRegionRoomCommonConfigResult> {
    override suspend operator fun invoke(): BaseResponse<GetRegionRoomCommonConfigResult> {
        return ServiceFactory.createService(RoomService::class.java).getRegionRoomCommonConfig(request)
    }
}
