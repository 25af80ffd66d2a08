/*
 * Fetches the LorneNo rank list through RankWallRepository and publishes its rankInfos to the view
 * model's LiveData. A Failure is toasted and logged, and any other non-success result is only
 * handed to ErrorLogger.
 */
package lorneno

import app.home.actions.RankWallRepository
import app.lorneno.LorneNoViewModel
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.Failure
import com.telvilia.appbase.repository.rank.proto.GetLorneNoListResponse
import app.util4.ErrorHandler
import logging.ErrorLogger

suspend fun LorneNoViewModel.fetchLorneNoTop3() {
   val result = RankWallRepository.fetchLorneNoList(1)
   if (result is ApiSuccess) {
      // postValue lets the coroutine publish from a background thread, and the cast assumes
      // success data is always a GetLorneNoListResponse.
      this.rankInfos.postValue((result.data as GetLorneNoListResponse).rankInfos)
      LogUtil.debug("LorneNoViewModel", "fetchLorneNoTop3 success: " + result)
   } else if (result is Failure) {
      ErrorHandler.toastResult(result)
      LogUtil.logError("LorneNoViewModel", "fetchLorneNoTop3 failed: " + result)
   } else {
      ErrorLogger.logFailure(result, result, "fetchLorneNoTop3 failed: ", "LorneNoViewModel")
   }
}
