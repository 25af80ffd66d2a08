package medal.request

import app.network.ServiceFactory
import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.appbase.repository.medal.MedalService
import com.telvilia.appbase.repository.medal.proto.ActiveRoomMedalReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import kotlin.coroutines.Continuation

/**
 * One call of [MedalService.activeRoomMedal], for the request runner that takes a suspending
 * block. [completion] is not used.
 */
class ActivateRoomMedal(
    private val request: BaseRequest<ActiveRoomMedalReq>,
    private val completion: Continuation<Any?>?
) : suspend () -> BaseResponse<BooleanResult> {
    override suspend fun invoke(): BaseResponse<BooleanResult> =
        ServiceFactory.createService(MedalService::class.java).activeRoomMedal(request)
}
