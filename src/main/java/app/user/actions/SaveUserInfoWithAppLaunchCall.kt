/*
 * Sends the held SaveUserFireBaseTokenReq request to saveUserInformationWithAppLaunch on a
 * UserService that ServiceFactory supplies each time call() runs, and returns its result.
 */
package app.user.actions

import app.network.ServiceFactory
import com.telvilia.appbase.repository.user.UserService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.user.proto.SaveUserFireBaseTokenReq

internal class SaveUserInfoWithAppLaunchCall(
    private val request: BaseRequest<SaveUserFireBaseTokenReq>
) {
    suspend fun call() = ServiceFactory.createService(UserService::class.java)
        .saveUserInformationWithAppLaunch(request)
}
