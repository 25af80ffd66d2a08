package friendapi

import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.friend.proto.TopFriendReq
import com.telvilia.net.request.entity.BaseRequest
import friend.service.GetTopFriends
import kotlinx.coroutines.Dispatchers

/**
 * Friend calls that already come back as an ApiResult (ApiSuccess, Failure or NetworkError), run
 * on Dispatchers.IO.
 */
object FriendApi {
    suspend fun topFriend(request: BaseRequest<TopFriendReq>) =
        b_2.o(Dispatchers.IO, "topFriend") { GetTopFriends(request) }
}
