package family.api

import app.network.ServiceFactory
import com.telvilia.appbase.repository.family.FamilyService
import com.telvilia.appbase.repository.family.proto.JoinFamilyReq
import com.telvilia.appbase.repository.family.proto.JoinFamilyResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse

/**
 * One call of [FamilyService.joinFamily] with the given request, for the request runner that takes a
 * suspending block.
 */
class JoinFamilyCall(
    private val request: BaseRequest<JoinFamilyReq>
) : suspend () -> BaseResponse<JoinFamilyResult> {
    override suspend fun invoke(): BaseResponse<JoinFamilyResult> =
        ServiceFactory.createService(FamilyService::class.java).joinFamily(request)
}
