package family.api

import app.network.ServiceFactory
import com.telvilia.appbase.repository.family.FamilyService
import com.telvilia.appbase.repository.family.proto.LeaveFamilyReq
import com.telvilia.appbase.repository.family.proto.LeaveFamilyResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse

/**
 * One call of [FamilyService.leaveFamily] with the given request, for the request runner that takes a
 * suspending block.
 */
class LeaveFamilyCall(
    private val request: BaseRequest<LeaveFamilyReq>
) : suspend () -> BaseResponse<LeaveFamilyResult> {
    override suspend fun invoke(): BaseResponse<LeaveFamilyResult> =
        ServiceFactory.createService(FamilyService::class.java).leaveFamily(request)
}
