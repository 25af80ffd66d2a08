/*
 * Adds one game to the user's list on the server, then awaits a reload of the list so the caller
 * can be handed the stored entry.
 */
package usergame

import com.telvilia.vgo.R
import app.usergame.ui.UserGameCallback
import app.net.error.ApiSuccess
import app.net.error.logFailure
import app.net.error.showFailure
import app.util2.AppUtils
import app.room.callbacks.RoomActionHandler
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.usergame.proto.AddUserGameInfoReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

suspend fun addUserGame(
    gameDefinitionId: Long,
    viewModel: UserGameViewModel,
    callback: RoomActionHandler,
    onUserGameAdded: UserGameCallback
) {
    val request = BaseRequest(
        AddUserGameInfoReq(gameDefinitionId, null, null, null, null, viewModel.nextSort + 1)
    )
    val result = b_2.o(Dispatchers.IO, "addUserGame") {
        AppPost.addUserGame(request)
    }
    if (result !is ApiSuccess) {
        result.logFailure("UserGameViewModel", "addUserGame")
        result.showFailure()
        callback.onError(null)
        return
    }
    viewModel.dataChanged = true
    // If the reload fails it yields null, so the toast and onSuccess still run but onUserGameAdded
    // is skipped.
    val newGameInfo = viewModel.fetchUserGameInfoList()?.firstOrNull {
        it.gameDefinitionId == gameDefinitionId
    }
    AppUtils.postShortToastRes(R.string.general_success_toast)
    callback.onSuccess()
    newGameInfo?.let { onUserGameAdded.invoke(it) }
}
