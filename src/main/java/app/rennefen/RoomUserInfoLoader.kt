/*
 * Fetches one user's profile within a room and publishes it through the view model. It builds a
 * GetRoomUserInfoReq from the room, user, game-info flag and the view model's current role type.
 * For role 1 it adds the type of the current match game. The repository call is wrapped and its
 * ApiResult checked. On success roomUserInfo is posted to userLiveData; on failure an error is
 * logged with a fixed message and tag. Must be called from a coroutine.
 */
package app.rennefen

import app.game.match.MatchGameRoomController
import app.net.error.ApiResult
import app.net.error.ApiSuccess
import app.support.AppUtils as RepositoryProvider
import com.telvilia.chatroom.repository.room.proto.GetRoomUserInfoReq
import com.telvilia.chatroom.repository.room.proto.GetRoomUserInfoResult
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

/**
 * 拉房间用户信息：调 RoomRepository.getRoomUserInfoCoroutine 拿 GetRoomUserInfoResult 写入
 * viewModel.userLiveData；失败打印错误日志。
 */
class RoomUserInfoLoader(
    private val roomId: String,
    private val userId: Long,
    private val needGameInfo: Boolean,
    private val viewModel: app.rennefen.RoomUserProfileViewModel,
) {
    suspend operator fun invoke() {
        val roomRepository = RepositoryProvider.getSharedDatabase()
        val roomRole = viewModel.roleType
        val supportedRoomTypes: List<Int>? = when {
            // Only role type 1 sends a one-element list with the current game type, e.g. listOf(2)
            // for a game of type 2; no current game, another role, or a null role gives null.
            roomRole != null && roomRole == 1 -> {
                // 当前多人游戏的类型
                val cur = MatchGameRoomController.matchState.gameInfo
                cur?.let { listOf(it.type) }
            }
            else -> null
        }
        val req = GetRoomUserInfoReq(
            roomId,
            userId,
            needGameInfo,
            roomRole,
            supportedRoomTypes,
        )
        val request = BaseRequest(req)
        val resultWrapped: ApiResult<GetRoomUserInfoResult> = com.facebook.imagepipeline.nativecode.b_2.o(
            Dispatchers.IO,
            "getRoomUserInfo",
        ) { roomRepository.getRoomUserInfoCoroutine(request) }
        if (resultWrapped is ApiSuccess) {
            // postValue lets this be called off the main thread; observers get the value later on
            // the main thread.
            viewModel.userLiveData.postValue(resultWrapped.data.roomUserInfo)
        } else {
            com.bumptech.glide.load.engine.i_2.o(
                resultWrapped,
                resultWrapped,
                "fetchUserInfo failed:",
                "RoomUserProfiler",
            )
        }
    }
}
