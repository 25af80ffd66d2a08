/*
 * Takes the current user out of the room's multi-user game. Only the room id and create type are
 * sent. On success, the view model's game info is replaced by what the server returns. On failure,
 * the shared handler runs with the key "userExit" and no callback, so the caller gets no direct
 * signal.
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
 * 用户退出游戏
 */
internal suspend fun userExitCoroutine(viewModel: MultipleUserGameViewModel) {
    LogUtil.info("MultiUserGame", "[MultipleUserGameViewModel] userExit")
    val request = BaseRequest(request = MultipleUserGameOperateReq(
        roomId = viewModel.roomId,
        createType = viewModel.getCreateType(),
    ))
    val result = b_2.o(Dispatchers.IO, "userExit") {
        userExit(request)
    }
    if (result is ApiSuccess) {
        LogUtil.info("MultiUserGame", "[MultipleUserGameViewModel] userExit success")
        viewModel.updateGameInfo(result.data.gameInfo)
    } else {
        viewModel.handleRequestResult(result, null, requestKey = "userExit")
    }
}
