/*
 * Passes a UseInviteIdReq wrapped in BaseRequest to useInviteId on a UserService that
 * ServiceFactory supplies whenever call() runs, returning the result.
 */
package app.user.actions

import app.network.ServiceFactory
import com.telvilia.appbase.repository.user.UserService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.user.proto.UseInviteIdReq

internal class UseInviteIdCall(
    private val request: BaseRequest<UseInviteIdReq>
) {
    suspend fun call() = ServiceFactory.createService(UserService::class.java)
        .useInviteId(request)
}
