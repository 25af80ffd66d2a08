package family.api

import app.network.ServiceFactory
import com.telvilia.appbase.repository.family.FamilyService
import com.telvilia.appbase.repository.family.proto.FamilyUserOperateReq
import com.telvilia.appbase.repository.family.proto.FamilyUserOperateResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import kotlin.coroutines.Continuation

/**
 * One call of [FamilyService.removeFamilyUser] with the given request, for the request runner that takes a
 * suspending block. [completion] is not used.
 */
class RemoveFamilyUserCall(
    private val request: BaseRequest<FamilyUserOperateReq>,
    private val completion: Continuation<Any?>?
) : suspend () -> BaseResponse<FamilyUserOperateResult> {
    override suspend fun invoke(): BaseResponse<FamilyUserOperateResult> =
        ServiceFactory.createService(FamilyService::class.java).removeFamilyUser(request)
}
