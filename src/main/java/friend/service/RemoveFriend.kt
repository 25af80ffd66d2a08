/*
 * Sends a FriendReq to FriendService's delete call, exactly as DeleteFriend does, so both reach
 * the same service method.
 */
package friend.service

import app.network.ServiceFactory
import com.telvilia.appbase.repository.friend.FriendService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.friend.proto.FriendReq

suspend fun RemoveFriend(request: BaseRequest<FriendReq>) =
    ServiceFactory.createService(FriendService::class.java).delete(request)
