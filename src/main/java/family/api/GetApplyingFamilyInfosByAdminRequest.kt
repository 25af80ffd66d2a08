package family.api

import app.network.ServiceFactory
import com.telvilia.appbase.repository.family.FamilyService
import com.telvilia.appbase.repository.family.proto.GetApplyingFamilyInfosByAdminResult
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse
import kotlin.coroutines.Continuation

/**
 * One call of [FamilyService.getApplyingFamilyInfosByAdmin] with the given request, for the request runner that takes a
 * suspending block. [completion] is not used.
 */
class GetApplyingFamilyInfosByAdminRequest(
    private val request: BaseRequestEmpty,
    private val completion: Continuation<Any?>?
) : suspend () -> BaseResponse<GetApplyingFamilyInfosByAdminResult> {
    override suspend fun invoke(): BaseResponse<GetApplyingFamilyInfosByAdminResult> =
        ServiceFactory.createService(FamilyService::class.java).getApplyingFamilyInfosByAdmin(request)
}
