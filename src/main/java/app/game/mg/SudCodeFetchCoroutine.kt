/*
 * Fetches a code once and reports the result to the given listener. An ApiSuccess with a non-null
 * code calls onSuccess, while any other result, or a null code, calls onGameCodeError.
 */
package app.game.mg

import app.coroutine.GameSudCodeFetcher
import app.net.error.ApiSuccess
import com.telvilia.chatroom.repository.game.proto.thrid.GetSudCodeResult
import com.telvilia.selmeria.module.game.sud.base.SudBaseGameViewModel.GameGetCodeListener

class SudCodeFetchCoroutine(
    private val viewModel: MultiUserGameViewModel,
    private val codeListener: GameGetCodeListener,
) {
    suspend fun run() {
        when (val result = GameSudCodeFetcher.fetchSudCode()) {
            is ApiSuccess -> {
                // The cast throws if the success payload is not a GetSudCodeResult. appId is
                // stored even when the code turns out to be null.
                val getSudCodeResult = result.data as GetSudCodeResult
                viewModel.appId = getSudCodeResult.appId

                val sudCode = getSudCodeResult.code
                if(sudCode == null){
                    codeListener.onGameCodeError()
                }else {
                    codeListener.onSuccess(sudCode)
                }
            }
            else -> {
                codeListener.onGameCodeError()
            }
        }
    }
}
