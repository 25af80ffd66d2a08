/*
 * Wraps the server check of whether a room medal can be activated as one suspending call.
 */
package medal.request

import app.network.ServiceFactory
import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.appbase.repository.medal.MedalService
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse

/** One call of [MedalService.whetherTheRoomMedalCanBeActivated] with [baseRequest]. */
class CheckRoomMedalActivatable(private val baseRequest: BaseRequestEmpty) {
    /**
     * Each call makes a new service proxy, and the response comes back unwrapped for the caller to
     * check.
     */
    suspend fun execute(): BaseResponse<BooleanResult> =
        ServiceFactory.createService(MedalService::class.java).whetherTheRoomMedalCanBeActivated(baseRequest)
}
