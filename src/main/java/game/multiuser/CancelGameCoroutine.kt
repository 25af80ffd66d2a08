/*
 * Cancels the room's multi-user game. run() builds an operate request from the view model's room
 * id and create type, awaits the cancelGame call, and on ApiSuccess logs and calls the optional
 * callback's onSuccess. Any other result logs an analytics error event and passes the result,
 * callback and tag to MultipleUserGameViewModel.handleRequestResult.
 */
package game.multiuser

import app.net.error.ApiResult

import analytics.Analytics
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.ErrorResult
import app.picker.CheckInCallback
import com.bumptech.glide.load.engine.i_2
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameOperateReq
import com.telvilia.selmeria.module.game.MultipleUserGameViewModel
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

class CancelGameCoroutine(
    private val viewModel: MultipleUserGameViewModel,
    private val callback: CheckInCallback?
) {
    suspend fun run() {
        LogUtil.info("MultiUserGame", "[MultipleUserGameViewModel] cancelGame")
        val roomId = viewModel.roomId
        val createType = MultipleUserGameViewModel.getCreateType(viewModel)
        val request = BaseRequest(
            MultipleUserGameOperateReq(roomId, createType)
        )
        val result: ApiResult<*> = b_2.o(Dispatchers.IO, "cancelGame") { cancelGame(request) }
        if (result is ApiSuccess) {
            LogUtil.info("MultiUserGame", "[MultipleUserGameViewModel] cancelGame success")
            callback?.onSuccess()
        } else {
            // The error event is logged before handleRequestResult, so it is recorded whatever
            // that method does with the callback.
            Analytics.logEvent("mu_game_error", "code", "1")
            MultipleUserGameViewModel.handleRequestResult(viewModel, result, callback, "cancelGame")
        }
    }
}
