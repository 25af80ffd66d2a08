/*
 * Fetches the medals a room owns as a suspending block, in the same result type used for a user's
 * own medals.
 */
package medal.request

import app.network.ServiceFactory
import com.telvilia.appbase.repository.medal.MedalService
import com.telvilia.appbase.repository.medal.proto.GetRoomOwnMedalsReq
import com.telvilia.appbase.repository.medal.proto.UserOwnMedalDto
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse

/**
 * One call of [MedalService.getRoomOwnMedals], for the request runner that takes a suspending
 * block.
 */
class GetRoomOwnMedals(
    private val request: BaseRequest<GetRoomOwnMedalsReq>
) : suspend () -> BaseResponse<UserOwnMedalDto> {
    /**
     * The block holds one fixed request, so each invocation asks about the same room again.
     */
    override suspend fun invoke(): BaseResponse<UserOwnMedalDto> =
        ServiceFactory.createService(MedalService::class.java).getRoomOwnMedals(request)
}
