package family.api

import app.network.ServiceFactory
import com.telvilia.appbase.repository.family.FamilyService
import com.telvilia.appbase.repository.family.proto.PagedFamilyUserRankReq
import com.telvilia.appbase.repository.family.proto.PagedRankResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import kotlin.coroutines.Continuation

/**
 * One call of [FamilyService.getFamilyUserRank] with the given request, for the request runner that takes a
 * suspending block. [completion] is not used.
 */
class GetFamilyUserRankRequest(
    private val request: BaseRequest<PagedFamilyUserRankReq>,
    private val completion: Continuation<Any?>?
) : suspend () -> BaseResponse<PagedRankResult> {
    override suspend fun invoke(): BaseResponse<PagedRankResult> =
        ServiceFactory.createService(FamilyService::class.java).getFamilyUserRank(request)
}
