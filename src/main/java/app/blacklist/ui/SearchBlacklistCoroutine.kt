package app.blacklist.ui

import analytics.Analytics
import com.bumptech.glide.load.engine.i_2
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.blacklist.proto.BlacklistUser
import com.telvilia.appbase.repository.user.proto.SearchFollowReq
import com.telvilia.net.request.entity.BaseRequest
import error.ErrorHandler
import event.AnalyticsEvent
import format.StringFormatter
import kotlinx.coroutines.Dispatchers
import app.log.LogUtil
import app.blacklist.SearchBlackListCall
import response.ApiFailure
import app.net.error.ApiSuccess

class SearchBlacklistCoroutine(
    private val keyword: String,
    private val viewModel: BlacklistViewModel,
) {

    suspend fun invoke() {
        // The request runs on Dispatchers.IO, so this suspends without blocking the caller's
        // thread.
        when (val result = b_2.o(Dispatchers.IO, "searchBlackList", SearchBlackListCall(BaseRequest(SearchFollowReq(keyword, 0L)), null))) {
            is ApiSuccess -> {
                // A null user list becomes an empty mutable list, so the search view clears
                // instead of keeping old results.
                val secondary = mutableListOf<BlacklistUser>().apply {
                    addAll(result.value.blacklistUsers ?: emptyList())
                }
                viewModel.secondary.postValue(secondary)
                // code is "0" when the search found users, "1" otherwise
                Analytics.sendEvent(AnalyticsEvent("block_search", 7).apply {
                    // Both null and empty results report "1".
                    addParam("code", if (result.value.blacklistUsers?.isNotEmpty() == true) "0" else "1")
                })
                i_2.p(result, "searchBlockedUser success: ", "BlacklistViewModel")
            }
            is ApiFailure -> {
                // Only ApiFailure gets user-facing error handling; any other non-success result is
                // just logged.
                ErrorHandler.handleError(result)
                LogUtil.logError("BlacklistViewModel", "searchBlockedUser failed: $result")
            }
            else -> {
                StringFormatter.logResult(result, result, "searchBlockedUser failed: ", "BlacklistViewModel")
            }
        }
    }
}
