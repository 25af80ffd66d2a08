/*
 * Requests the ranking top data with an empty request through b_2.o and posts the RankTopResult to
 * rankTopLiveData on success. Any other result is only logged through ErrorLogger.
 */
package app.home2

import logging.ErrorLogger
import app.banner3.getRankTop
import app.net.error.ApiSuccess
import app.log.LogUtil
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.banner.proto.RankTopResult
import com.telvilia.net.request.entity.BaseRequestEmpty
import kotlinx.coroutines.Dispatchers

internal suspend fun RoomListViewModel.getRankTop() {
    b_2.o(Dispatchers.IO, "getRankTOP") { getRankTop(BaseRequestEmpty()) }.also {
        if (it is ApiSuccess<*>) {
            LogUtil.info("RoomsViewModel", "getRankTOP success " + it)
            // The unchecked cast throws if the success payload is not a RankTopResult.
            rankTopLiveData.postValue(it.data as RankTopResult)
        } else ErrorLogger.logFailure(it, it, "getRankTOP failed ", "RoomsViewModel")
    }
}
