/*
 * Fetches the current user's family ranking for one time period and publishes it through the view
 * model's myRankLiveData. The request carries the timeType and the view model's includeSelf flag.
 * An ApiSuccess result is posted, and any other result is only logged, which leaves the previous
 * value in place.
 */
package app.family.ranking3

import family.api.GetUserFamilyRankInfoRequest
import com.telvilia.appbase.repository.family.proto.FamilyRankReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers
import app.log.LogUtil
import app.net.error.ApiSuccess

internal class FetchMyFamilyRankingCoroutine(private val viewModel: FamilyRankingListViewModel, private val timeType: Int) {
    suspend fun invoke() {
        val includeSelf = viewModel.includeSelf
        val request = BaseRequest(FamilyRankReq(timeType, includeSelf))
        val result = com.facebook.imagepipeline.nativecode.b_2.o(Dispatchers.IO, "getUserFamilyRankInfo", GetUserFamilyRankInfoRequest(request))
        when (result) {
            is ApiSuccess -> {
                LogUtil.debug("FamilyRankingListViewModel", "fetchMyFamilyRanking success: ${result.data}")
                // postValue may be called from any thread, and observers receive the value on the
                // main thread.
                viewModel.myRankLiveData.postValue(result.data)
            }
            else -> {
                LogUtil.logError("FamilyRankingListViewModel", "fetchMyFamilyRanking, timeType: $timeType, error: $result")
            }
        }
    }
}
