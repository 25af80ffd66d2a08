/*
 * Sends a FriendReq to FriendService's add call, asking ServiceFactory for the service anew on
 * every invocation.
 */
package friend.service

import app.network.ServiceFactory
import com.telvilia.appbase.repository.friend.FriendService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.friend.proto.FriendReq

suspend fun AddFriend(request: BaseRequest<FriendReq>) =
    ServiceFactory.createService(FriendService::class.java).add(request)
