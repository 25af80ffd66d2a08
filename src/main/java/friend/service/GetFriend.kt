/*
 * Sends a FriendReq to FriendService's get call and returns whatever that call yields, unchanged.
 */
package friend.service

import app.network.ServiceFactory
import com.telvilia.appbase.repository.friend.FriendService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.friend.proto.FriendReq

suspend fun GetFriend(request: BaseRequest<FriendReq>) =
    ServiceFactory.createService(FriendService::class.java).get(request)
