package family.api

import app.network.ServiceFactory
import com.telvilia.appbase.repository.family.FamilyService
import com.telvilia.appbase.repository.family.proto.GetFamilyRankNumReq
import com.telvilia.appbase.repository.family.proto.GetFamilyRankNumResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import kotlin.coroutines.Continuation

/**
 * One call of [FamilyService.getFamilyRankNum] with the given request, for the request runner that takes a
 * suspending block. [completion] is not used.
 */
class GetFamilyRankNumRequest(
    private val request: BaseRequest<GetFamilyRankNumReq>,
    private val completion: Continuation<Any?>?
) : suspend () -> BaseResponse<GetFamilyRankNumResult> {
    override suspend fun invoke(): BaseResponse<GetFamilyRankNumResult> =
        ServiceFactory.createService(FamilyService::class.java).getFamilyRankNum(request)
}
