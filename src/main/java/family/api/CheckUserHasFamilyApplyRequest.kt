package family.api

import app.network.ServiceFactory
import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.appbase.repository.family.FamilyService
import com.telvilia.appbase.repository.family.proto.JoinFamilyReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import kotlin.coroutines.Continuation

/**
 * One call of [FamilyService.checkUserHasFamilyApply] with the given request, for the request runner that takes a
 * suspending block. [completion] is not used.
 */
class CheckUserHasFamilyApplyRequest(
    private val request: BaseRequest<JoinFamilyReq>,
    private val completion: Continuation<Any?>?
) : suspend () -> BaseResponse<BooleanResult> {
    override suspend fun invoke(): BaseResponse<BooleanResult> =
        ServiceFactory.createService(FamilyService::class.java).checkUserHasFamilyApply(request)
}
