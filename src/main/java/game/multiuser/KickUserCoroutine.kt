/*
 * Removes another user, identified by userId, from the room's multi-user game. The request names
 * the target through targetUserId, alongside the room id and create type. On success, the returned
 * game info replaces the view model's copy. Otherwise the shared handler deals with the result,
 * and there is no callback to notify.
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
 * 踢掉用户
 */
internal suspend fun kickUserCoroutine(viewModel: MultipleUserGameViewModel, userId: Long) {
    LogUtil.info("MultiUserGame", "[MultipleUserGameViewModel] kickUser")
    val request = BaseRequest(request = MultipleUserGameOperateReq(
        roomId = viewModel.roomId,
        createType = viewModel.getCreateType(),
        targetUserId = userId,
    ))
    val result = b_2.o(Dispatchers.IO, "kickUser") {
        kickUser(request)
    }
    if (result is ApiSuccess) {
        LogUtil.info("MultiUserGame", "[MultipleUserGameViewModel] kickUser success")
        viewModel.updateGameInfo(result.data.gameInfo)
    } else {
        viewModel.handleRequestResult(result, null, requestKey = "kickUser")
    }
}
