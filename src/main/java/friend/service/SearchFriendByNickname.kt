/*
 * Sends a NicknameSearchReq to FriendService's nicknameSearch call, asking ServiceFactory for the
 * service on each invocation.
 */
package friend.service

import app.network.ServiceFactory
import com.telvilia.appbase.repository.friend.FriendService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.friend.proto.NicknameSearchReq

suspend fun SearchFriendByNickname(request: BaseRequest<NicknameSearchReq>) =
    ServiceFactory.createService(FriendService::class.java).nicknameSearch(request)
