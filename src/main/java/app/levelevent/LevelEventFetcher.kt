package app.levelevent

import app.network.ServiceFactory
import com.telvilia.appbase.repository.userlevel.LevelChangeService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.userlevel.proto.GetLevelUpEventReq

/**
 * Fetches the level change event for the given request from the server.
 *
 * Usage:
 * ```
 * val result = LevelEventFetcher(request).fetch()
 * ```
 */
class LevelEventFetcher(private val request: BaseRequest<GetLevelUpEventReq>) {

    /**
     * Returns whatever the service call yields, untyped, and a new service instance is created on
     * every call.
     */
    suspend fun fetch(): Any? {
        val service = ServiceFactory.createService(LevelChangeService::class.java)
        return service.getEventByType(request)
    }
}
