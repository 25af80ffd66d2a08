package app.user.actions

import app.network.ServiceFactory
import com.telvilia.appbase.repository.user.UserService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.user.proto.SaveUserTagsReq

/**
 * Saves a user label; a new service instance is created on each call.
 */
internal class SaveUserLabelCall(
    private val request: BaseRequest<SaveUserTagsReq>
) {
    suspend fun call() = ServiceFactory.createService(UserService::class.java)
        .saveUserLabel(request)
}
