package family.api

import app.network.ServiceFactory
import com.telvilia.appbase.repository.family.FamilyService
import com.telvilia.appbase.repository.family.proto.FamilyUserOperateReq
import com.telvilia.appbase.repository.family.proto.RemoveFamilyUserResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import kotlin.coroutines.Continuation

/**
 * One call of [FamilyService.removeFamilyAdmin] with the given request, for the request runner that takes a
 * suspending block. [completion] is not used.
 */
class RemoveFamilyAdminCall(
    private val request: BaseRequest<FamilyUserOperateReq>,
    private val completion: Continuation<Any?>?
) : suspend () -> BaseResponse<RemoveFamilyUserResult> {
    override suspend fun invoke(): BaseResponse<RemoveFamilyUserResult> =
        ServiceFactory.createService(FamilyService::class.java).removeFamilyAdmin(request)
}
