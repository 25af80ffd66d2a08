package app.user.actions

import app.network.ServiceFactory
import com.telvilia.appbase.repository.user.UserService
import com.telvilia.appbase.repository.user.proto.AddAdminUserAsFriendReq
import com.telvilia.net.request.entity.BaseRequest

/**
 * Sends one addAdminUserAsFriend request; a fresh UserService proxy is built on each call.
 */
suspend fun addAdminUserAsFriendContinuation(request: BaseRequest<AddAdminUserAsFriendReq>) =
    ServiceFactory.createService(UserService::class.java).addAdminUserAsFriend(request)
