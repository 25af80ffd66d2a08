/*
 * Fetches the medals a user may place into the wall's slots as a suspending block, for a request
 * runner.
 */
package medal.request

import app.network.ServiceFactory
import com.telvilia.appbase.repository.medal.MedalService
import com.telvilia.appbase.repository.medal.proto.GetUserAllMedalsReq
import com.telvilia.appbase.repository.medal.proto.GetUserUsableMedalsResponse
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse

/**
 * One call of [MedalService.getUserAllMedal], for the request runner that takes a suspending
 * block.
 */
class GetUserAllMedal(
    private val request: BaseRequest<GetUserAllMedalsReq>
) : suspend () -> BaseResponse<GetUserUsableMedalsResponse> {
    /**
     * Each invocation creates a service and sends the stored request, and the caller turns the
     * response into a result.
     */
    override suspend fun invoke(): BaseResponse<GetUserUsableMedalsResponse> =
        ServiceFactory.createService(MedalService::class.java).getUserAllMedal(request)
}
