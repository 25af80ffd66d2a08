package family.api

import app.network.ServiceFactory
import com.telvilia.appbase.repository.family.FamilyService
import com.telvilia.appbase.repository.family.proto.PagedFamilyRankReq
import com.telvilia.appbase.repository.family.proto.PagedRankResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse

/**
 * One call of [FamilyService.getFamilyRank] with the given request, for the request runner that takes a
 * suspending block.
 */
class GetFamilyRankRequest(
    private val request: BaseRequest<PagedFamilyRankReq>
) : suspend () -> BaseResponse<PagedRankResult> {
    override suspend fun invoke(): BaseResponse<PagedRankResult> =
        ServiceFactory.createService(FamilyService::class.java).getFamilyRank(request)
}
