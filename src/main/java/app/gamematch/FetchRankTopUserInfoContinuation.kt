/*
 * Runs as a suspending block that requests the top-ranked users of one game and posts them to
 * rankUserLiveData. The fetch lambda is passed to b_2.o together with Dispatchers.IO. Only a
 * success changes the LiveData. A Failure shows a toast and is logged, and any other result is
 * logged without a toast.
 */
package app.gamematch

import app.coroutine.multipleUserGameRankTop3Fetch
import logging.ErrorLogger
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import app.net.error.Failure
import com.facebook.imagepipeline.nativecode.b_2
import com.bumptech.glide.load.engine.i_2
import com.telvilia.chatroom.repository.game.proto.GetMultiUserGameRankTopsReq
import com.telvilia.chatroom.repository.game.proto.GetMultiUserGameRankTopsResult
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

// Loads the top three ranked users of a game and posts them to the view model.
class FetchRankTopUserInfoContinuation(
    private val gameId: Int,
    private val viewModel: GameMatchViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only gameId varies between requests; the second argument is fixed at 1.
        val request = BaseRequest(GetMultiUserGameRankTopsReq(gameId, 1))
        val r = b_2.o(
            Dispatchers.IO,
            "getMultipleUserGameRankInfoTop3"
        ) { multipleUserGameRankTop3Fetch(request) }
        when (r) {
            is ApiSuccess -> {
                i_2.p(r, "fetchRankTopUserInfo success: ", "GameMatchViewModel")
                val getRankTopsResult = r.data as GetMultiUserGameRankTopsResult
                // postValue can be called from any thread, and a null list becomes an empty one,
                // so observers never receive null.
                viewModel.rankUserLiveData.postValue(getRankTopsResult.multipleUserGameRankUserInfos ?: emptyList())
            }
            is Failure -> {
                ErrorHandler.toastResult(r)
                LogUtil.error("GameMatchViewModel", "fetchRankTopUserInfo failed: $r")
            }
            else -> {
                // Results that are neither ApiSuccess nor Failure end up here, and the LiveData
                // keeps its previous value.
                ErrorLogger.logFailure(r, r, "fetchRankTopUserInfo failed: ", "GameMatchViewModel")
            }
        }
    }
}
