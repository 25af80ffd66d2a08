package family.api

import app.network.ServiceFactory
import com.telvilia.appbase.repository.family.FamilyService
import com.telvilia.appbase.repository.family.proto.GetUserFamilyInfoReq
import com.telvilia.appbase.repository.family.proto.GetUserFamilyInfoResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import kotlin.coroutines.Continuation

/**
 * One call of [FamilyService.getUserFamilyInfo] with the given request, for the request runner that takes a
 * suspending block. [completion] is not used.
 */
class GetUserFamilyInfoRequest(
    private val request: BaseRequest<GetUserFamilyInfoReq>,
    private val completion: Continuation<Any?>?
) : suspend () -> BaseResponse<GetUserFamilyInfoResult> {
    override suspend fun invoke(): BaseResponse<GetUserFamilyInfoResult> =
        ServiceFactory.createService(FamilyService::class.java).getUserFamilyInfo(request)
}
