/*
 * Marks the current user as ready in the room's multi-user game. The request carries the room id
 * and create type. A success replaces the view model's game info with the returned copy. Any other
 * result is passed to the shared handler under "userReady", with no callback to notify.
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
 * 用户 准备
 */
internal suspend fun userReadyCoroutine(viewModel: MultipleUserGameViewModel) {
    LogUtil.info("MultiUserGame", "[MultipleUserGameViewModel] userReady")
    val request = BaseRequest(request = MultipleUserGameOperateReq(
        roomId = viewModel.roomId,
        createType = viewModel.getCreateType(),
    ))
    val result = b_2.o(Dispatchers.IO, "userReady") {
        userReady(request)
    }
    if (result is ApiSuccess) {
        LogUtil.info("MultiUserGame", "[MultipleUserGameViewModel] userReady success")
        viewModel.updateGameInfo(result.data.gameInfo)
    } else {
        viewModel.handleRequestResult(result, null, requestKey = "userReady")
    }
}
