package family.api

import app.network.ServiceFactory
import com.telvilia.appbase.repository.family.FamilyService
import com.telvilia.appbase.repository.family.proto.GetFamilyUsersResult
import com.telvilia.appbase.repository.family.proto.SearchFamilyUserReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import kotlin.coroutines.Continuation

/**
 * One call of [FamilyService.searchFamilyUser] with the given request, for the request runner that takes a
 * suspending block. [completion] is not used.
 */
class SearchFamilyUserCall(
    private val request: BaseRequest<SearchFamilyUserReq>,
    private val completion: Continuation<Any?>?
) : suspend () -> BaseResponse<GetFamilyUsersResult> {
    override suspend fun invoke(): BaseResponse<GetFamilyUsersResult> =
        ServiceFactory.createService(FamilyService::class.java).searchFamilyUser(request)
}
