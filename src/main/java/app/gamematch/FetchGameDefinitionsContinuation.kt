/*
 * Runs as a suspending block that fetches the game definitions and always hands
 * GameMatchViewModel.updateGameDefinitions a list: the server's list on success, or an empty one
 * for any other result.
 */
package app.gamematch

import app.coroutine.GameSudCodeFetcher
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import com.bumptech.glide.load.engine.i_2
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameDefinitionResult
import kotlinx.coroutines.CoroutineScope

// Loads the game definitions for the view model; on failure an empty list is published.
class FetchGameDefinitionsContinuation(private val viewModel: GameMatchViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (val r = GameSudCodeFetcher.fetchGameDefinitions()) {
            is ApiSuccess -> {
                i_2.p(r, "fetch from server ", "GameMatchViewModel")
                // The cast assumes a successful fetch carries a MultipleUserGameDefinitionResult;
                // any other payload type throws ClassCastException.
                val data = r.data as MultipleUserGameDefinitionResult
                viewModel.updateGameDefinitions(data.gameDefinitions)
            }
            else -> {
                viewModel.updateGameDefinitions(emptyList())
                ErrorHandler.toastResult(r)
                LogUtil.error("GameMatchViewModel", "fetchGameDefinitions error: $r")
            }
        }
    }
}
