/*
 * Sends a refresh request for the room's game and only signals the caller. Unlike the other
 * operations, it never touches the view model's game info.
 */
package game.multiuser

import app.util4.ErrorHandler
import app.net.error.ApiSuccess
import app.ui.callbacks.CallbackHandler
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameOperateReq
import com.telvilia.selmeria.module.game.MultipleUserGameViewModel
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

/**
 * 刷新游戏数据
 */
internal suspend fun refreshGameCoroutine(viewModel: MultipleUserGameViewModel, callback: CallbackHandler) {
    val request = BaseRequest(request = MultipleUserGameOperateReq(
        roomId = viewModel.roomId,
        createType = viewModel.getCreateType(),
    ))
    val result = b_2.o(Dispatchers.IO, "refreshGame") {
        refreshGame(request)
    }
    if (result is ApiSuccess) {
        callback.onSuccess()
    } else {
        // Failures are toasted and logged here directly instead of going through
        // handleRequestResult. The callback then gets an error with no code.
        ErrorHandler.toastResult(result)
        ErrorHandler.logError(result, "MultipleUserGameViewModel", "refreshGame")
        callback.onError(null as Int?)
    }
}
