package family.api

import app.network.ServiceFactory
import com.telvilia.appbase.repository.family.FamilyService
import com.telvilia.appbase.repository.family.proto.GetActivityCheckInInfoResult
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse
import kotlin.coroutines.Continuation

/**
 * One call of [FamilyService.familyDailyActivityCheckIn] with the given request, for the request runner that takes a
 * suspending block. [completion] is not used.
 */
class FamilyDailyActivityCheckInRequest(
    private val request: BaseRequestEmpty,
    private val completion: Continuation<Any?>?
) : suspend () -> BaseResponse<GetActivityCheckInInfoResult> {
    override suspend fun invoke(): BaseResponse<GetActivityCheckInInfoResult> =
        ServiceFactory.createService(FamilyService::class.java).familyDailyActivityCheckIn(request)
}
