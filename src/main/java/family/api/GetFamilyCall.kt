package family.api

import app.network.ServiceFactory
import com.telvilia.appbase.repository.family.FamilyService
import com.telvilia.appbase.repository.family.proto.FamilySearchReq
import com.telvilia.appbase.repository.family.proto.FamilySearchResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import kotlin.coroutines.Continuation

/**
 * One call of [FamilyService.getFamilys] with the given request, for the request runner that takes a
 * suspending block. [completion] is not used.
 */
class GetFamilyCall(
    private val request: BaseRequest<FamilySearchReq>,
    private val completion: Continuation<Any?>?
) : suspend () -> BaseResponse<FamilySearchResult> {
    override suspend fun invoke(): BaseResponse<FamilySearchResult> =
        ServiceFactory.createService(FamilyService::class.java).getFamilys(request)
}
