/*
 * Sends a TopFriendReq to FriendService's topFriend call; because it is suspend, it must be called
 * from a coroutine.
 */
package friend.service

import app.network.ServiceFactory
import com.telvilia.appbase.repository.friend.FriendService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.friend.proto.TopFriendReq

suspend fun GetTopFriends(request: BaseRequest<TopFriendReq>) =
    ServiceFactory.createService(FriendService::class.java).topFriend(request)
