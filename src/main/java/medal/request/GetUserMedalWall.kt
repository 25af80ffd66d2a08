package medal.request

import app.network.ServiceFactory
import com.telvilia.appbase.repository.medal.MedalService
import com.telvilia.appbase.repository.medal.proto.GetUserAllMedalsReq
import com.telvilia.appbase.repository.medal.proto.GetUserMedalSlotInfoResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import kotlin.coroutines.Continuation

/**
 * One call of [MedalService.getUserDorvoLia], for the request runner that takes a suspending
 * block. [completion] is not used.
 */
class GetUserMedalWall(
    private val request: BaseRequest<GetUserAllMedalsReq>,
    private val completion: Continuation<Any?>?
) : suspend () -> BaseResponse<GetUserMedalSlotInfoResult> {
    override suspend fun invoke(): BaseResponse<GetUserMedalSlotInfoResult> =
        ServiceFactory.createService(MedalService::class.java).getUserDorvoLia(request)
}
