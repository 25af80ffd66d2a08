package app.user.actions

import app.network.ServiceFactory
import com.telvilia.appbase.repository.user.UserService
import com.telvilia.net.request.entity.BaseRequestEmpty

/**
 * Sends one checkNewUserFirstJoinRoom request; a fresh UserService proxy is built on each call.
 */
suspend fun checkNewUserFirstJoinRoomContinuation(request: BaseRequestEmpty) =
    ServiceFactory.createService(UserService::class.java).checkNewUserFirstJoinRoom(request)
