package friendapi

import com.telvilia.appbase.repository.friend.proto.FriendReq
import com.telvilia.net.request.entity.BaseRequest
import friend.service.DeleteFriend
import friend.service.GetFriend

/**
 * The friend endpoints the relation model calls by name; each returns the raw response, to be
 * wrapped by the caller's safe call.
 */
object FriendService {
    suspend fun delete(request: BaseRequest<FriendReq>) = DeleteFriend(request)

    suspend fun get(request: BaseRequest<FriendReq>) = GetFriend(request)
}
