/*
 * Fetches the medals a room may use as a suspending block for a request runner, using the common
 * room request.
 */
package medal.request

import app.network.ServiceFactory
import com.telvilia.appbase.repository.medal.MedalService
import com.telvilia.appbase.repository.medal.proto.CommonRoomMedalReq
import com.telvilia.appbase.repository.medal.proto.GetRoomUsableMedalsResponse
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse

/**
 * One call of [MedalService.getRoomAllMedal], for the request runner that takes a suspending
 * block.
 */
class GetRoomAllMedal(
    private val request: BaseRequest<CommonRoomMedalReq>
) : suspend () -> BaseResponse<GetRoomUsableMedalsResponse> {
    /**
     * The response comes back unchecked, so reading its result and any error is left to the runner
     * that invoked the block.
     */
    override suspend fun invoke(): BaseResponse<GetRoomUsableMedalsResponse> =
        ServiceFactory.createService(MedalService::class.java).getRoomAllMedal(request)
}
