/*
 * Sends a FriendReq to FriendService's delete call; RemoveFriend reaches the same delete call with
 * the same request type.
 */
package friend.service

import app.network.ServiceFactory
import com.telvilia.appbase.repository.friend.FriendService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.friend.proto.FriendReq

suspend fun DeleteFriend(request: BaseRequest<FriendReq>) =
    ServiceFactory.createService(FriendService::class.java).delete(request)
