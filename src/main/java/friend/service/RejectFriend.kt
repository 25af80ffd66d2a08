/*
 * Sends a FriendReq to FriendService's reject call and hands back that call's result without
 * further handling.
 */
package friend.service

import app.network.ServiceFactory
import com.telvilia.appbase.repository.friend.FriendService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.friend.proto.FriendReq

suspend fun RejectFriend(request: BaseRequest<FriendReq>) =
    ServiceFactory.createService(FriendService::class.java).reject(request)
