/*
 * Passes a SetChatBackgroundReq to setChatBackground on a UserService that ServiceFactory supplies
 * whenever call() runs, and returns the suspended result.
 */
package app.user.actions

import app.network.ServiceFactory
import com.telvilia.appbase.repository.user.UserService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.user.proto.SetChatBackgroundReq

internal class SetChatBackgroundCall(private val request: BaseRequest<SetChatBackgroundReq>) {
    suspend fun call() = ServiceFactory.createService(UserService::class.java)
        .setChatBackground(request)
}
