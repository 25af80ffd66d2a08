/*
 * Sends the held UserInfoModifyReq request to updateUserInfoNew on a UserService obtained from
 * ServiceFactory each time call() runs, returning its result.
 */
package app.user.actions

import app.network.ServiceFactory
import com.telvilia.appbase.repository.user.UserService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.user.proto.UserInfoModifyReq

internal class UpdateUserInfoNewCall(
    private val request: BaseRequest<UserInfoModifyReq>
) {
    suspend fun call() = ServiceFactory.createService(UserService::class.java)
        .updateUserInfoNew(request)
}
