package family.api

import app.network.ServiceFactory
import com.telvilia.appbase.repository.family.FamilyService
import com.telvilia.appbase.repository.family.proto.GetFamilyInfoReq
import com.telvilia.appbase.repository.family.proto.GetFamilyInfoResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import kotlin.coroutines.Continuation

/**
 * One call of [FamilyService.getFamilyInfo] with the given request, for the request runner that takes a
 * suspending block. [completion] is not used.
 */
class GetFamilyInfoRequest(
    private val request: BaseRequest<GetFamilyInfoReq>,
    private val completion: Continuation<Any?>?
) : suspend () -> BaseResponse<GetFamilyInfoResult> {
    override suspend fun invoke(): BaseResponse<GetFamilyInfoResult> =
        ServiceFactory.createService(FamilyService::class.java).getFamilyInfo(request)
}
