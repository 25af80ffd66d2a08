/*
 * Suspend call that creates a ThemeService through ServiceFactory on each invocation. It returns
 * that service's getHomeResourceUrl response for the request given at construction, and the
 * response may be null. No dispatcher is chosen here, so the caller's context decides the thread.
 */
package app.theme

import com.telvilia.appbase.repository.theme.ThemeService
import com.telvilia.appbase.repository.theme.proto.GetNorsaTiaResult
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse

import app.network.ServiceFactory

class HomeResourceUrlFetcher(private val request: BaseRequestEmpty) : suspend () -> BaseResponse<GetNorsaTiaResult>? {
    override suspend fun invoke(): BaseResponse<GetNorsaTiaResult>? {
        val service = ServiceFactory.createService(ThemeService::class.java)
        return service.getHomeResourceUrl(request)
    }
}
