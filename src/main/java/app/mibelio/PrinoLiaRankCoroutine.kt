/*
 * Loads the current user's PrinoLia rank as a coroutine body and, on success, posts its
 * prinoLiaData to the PrinoLiaViewModel LiveData. postValue lets the update be made from a
 * background thread.
 */
package app.mibelio

import app.home.actions.RankWallRepository
import app.prinolia.PrinoLiaViewModel
import logging.ErrorLogger
import app.net.error.ApiResult
import app.net.error.ApiSuccess
import com.telvilia.appbase.repository.rank.proto.GetMyPrinoLiaRankResponse
import kotlinx.coroutines.CoroutineScope

class PrinoLiaRankCoroutine(private val viewModel: PrinoLiaViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result: ApiResult<GetMyPrinoLiaRankResponse> = RankWallRepository.getMyPrinoLiaRank()
        if (result is ApiSuccess) {
            viewModel.prinoLiaData.postValue(result.data.prinoLiaData)
        } else {
            // Failures leave prinoLiaData unchanged and are only logged.
            ErrorLogger.logFailure(result, result, "getMyPrinoLiaRank failed ", "PrinoLiaViewModel")
        }
    }
}
