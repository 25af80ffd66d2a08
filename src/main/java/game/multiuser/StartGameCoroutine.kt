/*
 * Asks the server to start the room's multi-user game. On success, the returned game info replaces
 * the view model's state, and then the start event is reported. On failure, the shared result
 * handler runs with no callback, keyed by "startGame".
 */
package game.multiuser

import app.net.error.ApiSuccess
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameOperateReq
import com.telvilia.selmeria.module.game.MultipleUserGameViewModel
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers
import app.log.LogUtil

/**
 * 开始游戏
 */
internal suspend fun startGameCoroutine(viewModel: MultipleUserGameViewModel) {
    LogUtil.info("MultiUserGame", "[MultipleUserGameViewModel] startGame")
    val request = BaseRequest(request = MultipleUserGameOperateReq(
        roomId = viewModel.roomId,
        createType = viewModel.getCreateType(),
    ))
    val result = b_2.o(Dispatchers.IO, "startGame") {
        startGame(request)
    }
    if (result is ApiSuccess) {
        LogUtil.info("MultiUserGame", "[MultipleUserGameViewModel] startGame success.")
        viewModel.updateGameInfo(result.data.gameInfo)
        // This is reported only after the state update, so a failed call never counts as a start.
        viewModel.reportGameEvent("mu_game_start_suc")
    } else {
        viewModel.handleRequestResult(result, null, requestKey = "startGame")
    }
}
