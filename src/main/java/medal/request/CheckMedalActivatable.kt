package medal.request

import app.network.ServiceFactory
import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.appbase.repository.medal.MedalService
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse
import kotlin.coroutines.Continuation

/**
 * One call of [MedalService.whetherTheMedalCanBeActivated], for the request runner that takes a
 * suspending block. [completion] is not used.
 */
class CheckMedalActivatable(
    private val request: BaseRequestEmpty,
    private val completion: Continuation<Any?>?
) : suspend () -> BaseResponse<BooleanResult> {
    override suspend fun invoke(): BaseResponse<BooleanResult> =
        ServiceFactory.createService(MedalService::class.java).whetherTheMedalCanBeActivated(request)
}
