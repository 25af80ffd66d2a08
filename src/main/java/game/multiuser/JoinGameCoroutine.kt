/*
 * Asks the server to seat the current user in the room's multi-user game, optionally at a chosen
 * seat. The request carries the view model's room id and create type. A success replaces the view
 * model's game info. Failures go either straight to the caller's callback or through the view
 * model's shared result handler.
 */
package game.multiuser

import app.net.error.ApiSuccess
import app.net.error.Failure
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameOperateReq
import com.telvilia.selmeria.module.game.MultipleUserGameViewModel
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.SimpleResultCallback
import kotlinx.coroutines.Dispatchers
import app.log.LogUtil

/**
 * 加入游戏
 */
internal suspend fun joinGameCoroutine(seatIndex: Int?, viewModel: MultipleUserGameViewModel, callback: SimpleResultCallback) {
    LogUtil.info("MultiUserGame", "[MultipleUserGameViewModel] joinGame seatIndex:$seatIndex")
    // When the caller names no seat, seatIndex stays null and is sent that way.
    val request = BaseRequest(request = MultipleUserGameOperateReq(
        roomId = viewModel.roomId,
        createType = viewModel.getCreateType(),
        seatIndex = seatIndex,
    ))
    val result = b_2.o(Dispatchers.IO, "joinGame") {
        joinGame(request)
    }
    if (result is ApiSuccess) {
        LogUtil.info("MultiUserGame", "[MultipleUserGameViewModel] joinGame success")
        // Game info is replaced before onSuccess, so the callback runs against the new state. The
        // join event is reported last.
        viewModel.updateGameInfo(result.data.gameInfo)
        callback.onSuccess()
        viewModel.reportGameEvent("mu_game_join_suc")
    } else if (result is Failure && result.code == 50069) {
        // 该错误码直接交给回调处理
        callback.onError(result.code)
    } else {
        // Every other failure, including a Failure with any other code, goes through the shared
        // handler, which also receives the callback.
        viewModel.handleRequestResult(result, callback, "joinGame")
    }
}
