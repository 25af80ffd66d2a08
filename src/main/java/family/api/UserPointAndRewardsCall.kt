package family.api

import app.network.ServiceFactory
import com.telvilia.appbase.repository.family.FamilyService
import com.telvilia.appbase.repository.family.proto.FamilyDailyActivityPointResult
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse
import kotlin.coroutines.Continuation

/**
 * One call of [FamilyService.getUserPointAndRewards] with the given request, for the request runner that takes a
 * suspending block. [completion] is not used.
 */
class UserPointAndRewardsCall(
    private val request: BaseRequestEmpty,
    private val completion: Continuation<Any?>?
) : suspend () -> BaseResponse<FamilyDailyActivityPointResult> {
    override suspend fun invoke(): BaseResponse<FamilyDailyActivityPointResult> =
        ServiceFactory.createService(FamilyService::class.java).getUserPointAndRewards(request)
}
