package A8

import app.coroutine.gameRoomListFetch
import app.net.error.ApiResult
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.game.proto.GetGameRoomListReq
import com.telvilia.chatroom.repository.game.proto.GetGameRoomListResult
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

/**
 * The game backend's requests as results: each runs on the IO dispatcher and comes back as an
 * ApiSuccess, a Failure or a NetworkError.
 */
object GameRepositoryImpl {

    /** One page of game rooms, from the index the request carries. */
    suspend fun getGameRoomList(request: BaseRequest<GetGameRoomListReq>): ApiResult<GetGameRoomListResult> =
        b_2.o(Dispatchers.IO, "getGameRoomList") { gameRoomListFetch(request) }
}
