package family.api

import app.network.ServiceFactory
import com.telvilia.appbase.repository.family.FamilyService
import com.telvilia.appbase.repository.family.proto.GetFamilyTeamPointAndTaskResult
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse
import kotlin.coroutines.Continuation

/**
 * One call of [FamilyService.getFamilyTeamPointAndTask] with the given request, for the request runner that takes a
 * suspending block. [completion] is not used.
 */
class GetFamilyTeamPointAndTaskRequest(
    private val request: BaseRequestEmpty,
    private val completion: Continuation<Any?>?
) : suspend () -> BaseResponse<GetFamilyTeamPointAndTaskResult> {
    override suspend fun invoke(): BaseResponse<GetFamilyTeamPointAndTaskResult> =
        ServiceFactory.createService(FamilyService::class.java).getFamilyTeamPointAndTask(request)
}
