/*
 * Fetches a user's owned system medals as a suspending block, using the same per-user request type
 * as the medal wall and usable-medal fetches.
 */
package medal.request

import app.network.ServiceFactory
import com.telvilia.appbase.repository.medal.MedalService
import com.telvilia.appbase.repository.medal.proto.GetUserAllMedalsReq
import com.telvilia.appbase.repository.gift.proto.SystemMedalUserOwnInfoResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse

/**
 * One call of [MedalService.getSystemMedalUserOwnInfoList], for the request runner that takes a
 * suspending block.
 */
class GetSystemMedalUserOwnInfoList(
    private val request: BaseRequest<GetUserAllMedalsReq>
) : suspend () -> BaseResponse<SystemMedalUserOwnInfoResult> {
    /**
     * The result type comes from the gift proto package rather than the medal one, and the service
     * is created anew on each invocation.
     */
    override suspend fun invoke(): BaseResponse<SystemMedalUserOwnInfoResult> =
        ServiceFactory.createService(MedalService::class.java).getSystemMedalUserOwnInfoList(request)
}
