package family.api

import app.network.ServiceFactory
import com.telvilia.appbase.repository.family.FamilyService
import com.telvilia.appbase.repository.family.proto.FamilyInRankResult
import com.telvilia.appbase.repository.family.proto.FamilyRankReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse

/**
 * One call of [FamilyService.getUserFamilyRankInfo] with the given request, for the request runner that takes a
 * suspending block.
 */
class GetUserFamilyRankInfoRequest(
    private val request: BaseRequest<FamilyRankReq>
) : suspend () -> BaseResponse<FamilyInRankResult> {
    override suspend fun invoke(): BaseResponse<FamilyInRankResult> =
        ServiceFactory.createService(FamilyService::class.java).getUserFamilyRankInfo(request)
}
