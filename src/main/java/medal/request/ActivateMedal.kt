package medal.request

import app.network.ServiceFactory
import com.telvilia.appbase.repository.medal.MedalService
import com.telvilia.appbase.repository.medal.proto.ActiveMedalReq
import com.telvilia.appbase.repository.medal.proto.ActiveMedalResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import kotlin.coroutines.Continuation

/**
 * One call of [MedalService.activeMedal], for the request runner that takes a suspending
 * block. [completion] is not used.
 */
class ActivateMedal(
    private val request: BaseRequest<ActiveMedalReq>,
    private val completion: Continuation<Any?>?
) : suspend () -> BaseResponse<ActiveMedalResult> {
    override suspend fun invoke(): BaseResponse<ActiveMedalResult> =
        ServiceFactory.createService(MedalService::class.java).activeMedal(request)
}
