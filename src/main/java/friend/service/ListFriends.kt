/*
 * Sends a FriendListReq to FriendService's list call, asking ServiceFactory for the service on
 * each invocation.
 */
package friend.service

import app.network.ServiceFactory
import com.telvilia.appbase.repository.friend.FriendService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.friend.proto.FriendListReq

suspend fun ListFriends(request: BaseRequest<FriendListReq>) =
    ServiceFactory.createService(FriendService::class.java).list(request)
