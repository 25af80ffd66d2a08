/*
 * Prepares a new multi-user game in the view model's room. run() sends visibility, game type,
 * player count, round count and time limit in a prepare request. On ApiSuccess it stores the
 * returned game info in the view model, calls onSuccess and reports a creation event. Other
 * results go to MultipleUserGameViewModel.handleRequestResult with the tag createGame.
 */
package game.multiuser

import app.net.error.ApiResult

import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.ErrorResult
import com.telvilia.net.request.entity.SimpleResultCallback as PrepareGameCallback
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameInfoResult
import com.telvilia.chatroom.repository.game.proto.MultipleUserGamePrepareReq
import com.telvilia.selmeria.module.game.MultipleUserGameViewModel
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

class CreateGameCoroutine(
    private val viewModel: MultipleUserGameViewModel,
    private val callback: PrepareGameCallback,
    private val isPublic: Boolean,
    private val gameType: Int,
    private val playerCount: Int,
    private val roundCount: Int,
    private val timeLimit: Int
) {
    suspend fun run() {
        // With no room id, the callback's onError(null) is called and no request is sent.
        if (viewModel.roomId == null) {
            LogUtil.logError("MultipleUserGameViewModel", "RoomId unexpectedly not be initialized.")
            callback.onError(null)
            return
        }
        // roomId is read a second time after the null check, so the !! relies on roomId not
        // becoming null between the two reads.
        val roomId = viewModel.roomId!!
        // Arguments follow the request constructor's positional order, with the third passed as
        // null; swapping two Int arguments here would silently put values in the wrong fields.
        val prepareRequest = MultipleUserGamePrepareReq(
            isPublic, gameType, null, playerCount, roomId, roundCount, timeLimit
        )
        val request = BaseRequest(prepareRequest)
        val result: ApiResult<*> = b_2.o(Dispatchers.IO, "prepareGame") { prepareGame(request) }
        if (result is ApiSuccess) {
            LogUtil.info(
                "MultiUserGame",
                "[MultipleUserGameViewModel] createGame success.  gameRoundId: " +
                        (result.data as MultipleUserGameInfoResult).gameInfo.gameUniqueId
            )
            // Game info is stored before onSuccess, so a callback that reads the view model
            // already sees the new game. The creation event is reported last.
            viewModel.updateGameInfo((result.data as MultipleUserGameInfoResult).gameInfo)
            callback.onSuccess()
            MultipleUserGameViewModel.reportGameAction("mu_game_create_suc", gameType, playerCount, roundCount)
        } else {
            MultipleUserGameViewModel.handleRequestResult(viewModel, result, callback, "createGame")
        }
    }
}
