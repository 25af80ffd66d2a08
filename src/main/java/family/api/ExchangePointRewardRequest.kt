package family.api

import app.network.ServiceFactory
import com.telvilia.appbase.repository.family.FamilyService
import com.telvilia.appbase.repository.family.proto.ExchangeFamilyPointRewardReq
import com.telvilia.appbase.repository.family.proto.ExchangeFamilyPointRewardResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import kotlin.coroutines.Continuation

/**
 * One call of [FamilyService.exchangePointReward] with the given request, for the request runner that takes a
 * suspending block. [completion] is not used.
 */
class ExchangePointRewardRequest(
    private val request: BaseRequest<ExchangeFamilyPointRewardReq>,
    private val completion: Continuation<Any?>?
) : suspend () -> BaseResponse<ExchangeFamilyPointRewardResult> {
    override suspend fun invoke(): BaseResponse<ExchangeFamilyPointRewardResult> =
        ServiceFactory.createService(FamilyService::class.java).exchangePointReward(request)
}
