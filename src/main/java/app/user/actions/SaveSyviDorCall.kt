/*
 * Passes the held SaveSyviDorReq request to saveSyviDor on a UserService obtained from
 * ServiceFactory each time call() runs, returning its result.
 */
package app.user.actions

import app.network.ServiceFactory
import com.telvilia.appbase.repository.user.UserService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.user.proto.SaveSyviDorReq

internal class SaveSyviDorCall(
    private val request: BaseRequest<SaveSyviDorReq>
) {
    suspend fun call() = ServiceFactory.createService(UserService::class.java)
        .saveSyviDor(request)
}
