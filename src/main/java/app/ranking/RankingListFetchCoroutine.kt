/*
 * Loads one gift ranking on the IO dispatcher and pushes the outcome into RankingListViewModel.
 * Success updates the rank rows and userRankInfo; failure clears both, shows a toast and logs the
 * two type bytes.
 */
package app.ranking

import com.telvilia.net.request.entity.SimpleResultCallback
import app.util4.ErrorHandler
import app.selrilio.SelriLioDispatcher
import app.home.actions.RankWallRepository
import app.log.LogUtil
import app.net.error.ApiSuccess
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.rank.proto.GiftRankReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.userenv.UserEnvProvider
import kotlinx.coroutines.Dispatchers

suspend fun RankingListFetchCoroutine(
    targetType: Byte,
    timeType: Byte,
    viewModel: RankingListViewModel,
    callback: SimpleResultCallback?
) {
    // showAll is read from the view model when this request is built, so a page switch must set it
    // before this function is called.
    val request = BaseRequest(
        GiftRankReq(targetType, timeType, viewModel.showAll), userEnv = UserEnvProvider.getUserEnv()
    )
    val result = b_2.o(Dispatchers.IO, "getRank") {
        RankWallRepository.instance.getRank(request)
    }
    if (result is ApiSuccess) {
        viewModel.updateRanks(ranks = result.data.ranks)
        viewModel.userRankInfo.postValue(result.data.userRankInfo)
        callback?.onSuccess()
    } else {                               // 获取排行榜信息失败
        // On failure the rows are emptied and userRankInfo is posted as null, so rows from the
        // period shown before are not left on screen.
        viewModel.updateRanks(ranks = emptyList())
        viewModel.userRankInfo.postValue(null)
        ErrorHandler.toastResult(result)
        // On failure no code is passed to the callback, only null.
        callback?.onError(null)
        SelriLioDispatcher.boxInt(
            LogUtil.logError(
                "RankingListViewModel",
                "fetchRankingList, targetType: $targetType, timeType: $timeType, error: $result"
            )
        )
    }
}
