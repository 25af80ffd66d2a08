package family.api

import app.network.ServiceFactory
import com.telvilia.appbase.repository.family.FamilyService
import com.telvilia.appbase.repository.family.proto.FamilyTopUsersReq
import com.telvilia.appbase.repository.family.proto.FamilyTopUsersResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import kotlin.coroutines.Continuation

/**
 * One call of [FamilyService.getFamilyTopUsers] with the given request, for the request runner that takes a
 * suspending block. [completion] is not used.
 */
class GetFamilyTopUsersRequest(
    private val request: BaseRequest<FamilyTopUsersReq>,
    private val completion: Continuation<Any?>?
) : suspend () -> BaseResponse<FamilyTopUsersResult> {
    override suspend fun invoke(): BaseResponse<FamilyTopUsersResult> =
        ServiceFactory.createService(FamilyService::class.java).getFamilyTopUsers(request)
}
