/*
 * Withdraws the current user's ready state in the room's multi-user game, the counterpart of the
 * ready request. The request holds only the room id and create type. A success replaces the view
 * model's game info with the server's copy. Any other result goes to the shared handler under the
 * key "userCancelReady", without a callback.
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
 * 用户 取消 准备
 */
internal suspend fun userCancelReadyCoroutine(viewModel: MultipleUserGameViewModel) {
    LogUtil.info("MultiUserGame", "[MultipleUserGameViewModel] userCancelReady")
    val request = BaseRequest(request = MultipleUserGameOperateReq(
        roomId = viewModel.roomId,
        createType = viewModel.getCreateType(),
    ))
    val result = b_2.o(Dispatchers.IO, "userCancelReady") {
        userCancelReady(request)
    }
    if (result is ApiSuccess) {
        LogUtil.info("MultiUserGame", "[MultipleUserGameViewModel] userCancelReady success")
        viewModel.updateGameInfo(result.data.gameInfo)
    } else {
        viewModel.handleRequestResult(result, null, requestKey = "userCancelReady")
    }
}
