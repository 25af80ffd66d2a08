/*
 * Fetches the multi-user game definitions and, on success, posts their list into the listener's
 * mutableMultiGames; any other result is only logged.
 */
package app.game.select

import app.coroutine.GameSudCodeFetcher
import app.net.error.ApiSuccess
import logging.ErrorLogger
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameDefinitionResult

// Loads the multi-user game definitions and posts them, logging any failure
internal suspend fun fetchGameDefinitions(viewModel: ChatRoomListener) {
    // postValue works from any thread, and result.data is cast unchecked, so a different payload
    // type throws ClassCastException.
    when (val result = GameSudCodeFetcher.fetchGameDefinitions()) {
        is ApiSuccess ->
            viewModel.mutableMultiGames.postValue((result.data as MultipleUserGameDefinitionResult).gameDefinitions)
        else ->
            ErrorLogger.logFailure(
                result,
                result,
                "fetchGameDefinitions error: ",
                "MultipleUserGameSelectViewModel"
            )
    }
}
