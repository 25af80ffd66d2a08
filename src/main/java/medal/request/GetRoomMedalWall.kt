/*
 * Fetches a room's medal wall slots as a suspending block, using the same room request type as the
 * fetch of the room's usable medals.
 */
package medal.request

import app.network.ServiceFactory
import com.telvilia.appbase.repository.medal.MedalService
import com.telvilia.appbase.repository.medal.proto.CommonRoomMedalReq
import com.telvilia.appbase.repository.medal.proto.GetRoomMedalSlotInfoResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse

/**
 * One call of [MedalService.getRoomDorvoLia], for the request runner that takes a suspending
 * block.
 */
class GetRoomMedalWall(
    private val request: BaseRequest<CommonRoomMedalReq>
) : suspend () -> BaseResponse<GetRoomMedalSlotInfoResult> {
    /**
     * Nothing is cached: every invocation creates the service and repeats the request.
     */
    override suspend fun invoke(): BaseResponse<GetRoomMedalSlotInfoResult> =
        ServiceFactory.createService(MedalService::class.java).getRoomDorvoLia(request)
}
