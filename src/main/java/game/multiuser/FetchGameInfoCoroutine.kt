/*
 * Refreshes the room's game list. run() fetches all multi-user game infos for the view model's
 * room and passes each supported one to updateGameInfo, in list order. If none is supported,
 * including when the list is empty, the view model's game info is set to null. A failed request
 * only logs an error and leaves the game info as it was.
 */
package game.multiuser

import app.net.error.ApiResult

import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.ErrorResult
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.game.proto.GetRoomMultipleUserGameInfosReq
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameInfosResult
import com.telvilia.selmeria.module.game.MultipleUserGameViewModel
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

class FetchGameInfoCoroutine(
    private val viewModel: MultipleUserGameViewModel
) {
    suspend fun run() {
        val roomId = viewModel.roomId
        val request = BaseRequest(
            GetRoomMultipleUserGameInfosReq(roomId)
        )
        val result: ApiResult<*> = b_2.o(
            Dispatchers.IO, "getRoomMultipleUserGameInfos") { getRoomMultipleUserGameInfos(request) }
        if (result is ApiSuccess) {
            // Set to 1 once any entry is accepted; it stays 0 for an empty or wholly unsupported
            // list.
            var i = 0
            for (info in (result.data as MultipleUserGameInfosResult).gameInfos) {
                val type = info.createInfo.type
                val thirdGameType = info.createInfo.thirdGameType
                // thirdGameType 1 is accepted only with type 1, thirdGameType 2 with any type, and
                // any other value never. For example, (type 3, thirdGameType 1) is rejected and
                // (type 3, thirdGameType 2) is accepted.
                val supported = if (thirdGameType == 1) type == 1 else thirdGameType == 2
                if (supported) {
                    LogUtil.debug("MultipleUserGameViewModel", "fetchGameInfo update")
                    viewModel.updateGameInfo(info)
                    i = 1
                } else {
                    LogUtil.warn(
                        "MultipleUserGameViewModel",
                        "game type didn't supported. type: " + info.createInfo.type +
                                ", thirdGameType: " + info.createInfo.thirdGameType
                    )
                }
            }
            if (i == 0) {
                LogUtil.warn(
                    "MultipleUserGameViewModel",
                    "fetchGameInfo no has game clean"
                )
                viewModel.setGameInfo(null)
            }
        } else {
            LogUtil.logError(
                "MultipleUserGameViewModel",
                "fetchGameInfo error: $result"
            )
        }
    }
}
