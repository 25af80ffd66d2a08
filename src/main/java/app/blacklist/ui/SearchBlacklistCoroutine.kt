/*
 * Searches the blacklist for a keyword and posts the matches to the view model's secondary
 * LiveData, which is kept apart from the main data list. A success also logs an analytics event
 * and a success line. A Failure shows a toast and logs an error, and any other result is only
 * logged.
 */
package app.blacklist.ui

import analytics.Analytics
import com.bumptech.glide.load.engine.i_2
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.blacklist.proto.BlacklistUser
import com.telvilia.appbase.repository.user.proto.SearchFollowReq
import com.telvilia.net.request.entity.BaseRequest
import app.util4.ErrorHandler
import app.ui.dispatch3.AnalyticsEvent
import logging.ErrorLogger
import kotlinx.coroutines.Dispatchers
import app.log.LogUtil
import app.blacklist.SearchBlackListCall
import app.net.error.Failure
import app.net.error.ApiSuccess

class SearchBlacklistCoroutine(
    private val keyword: String,
    private val viewModel: BlacklistViewModel,
) {

    suspend fun invoke() {
        // The keyword is wrapped in a SearchFollowReq inside a BaseRequest. The call goes through
        // b_2.o with the IO dispatcher and a tag, and its result is matched by type below.
        when (val result = b_2.o(Dispatchers.IO, "searchBlackList", SearchBlackListCall(BaseRequest(SearchFollowReq(keyword, 0L)))::invoke)) {
            is ApiSuccess -> {
                // As with the load, a null user list becomes an empty mutable list, so
                // UnblockUserCoroutine can later remove an unblocked user from it in place.
                val secondary = mutableListOf<BlacklistUser>().apply {
                    addAll(result.data.blacklistUsers ?: emptyList())
                }
                // postValue delivers the list to observers on the main thread, whatever thread
                // this code runs on.
                viewModel.secondary.postValue(secondary)
                // code is "0" when the search found users, "1" otherwise
                Analytics.logEvent(AnalyticsEvent("block_search", 7).apply {
                    putString("code", if (result.data.blacklistUsers?.isNotEmpty() == true) "0" else "1")
                })
                i_2.p(result, "searchBlockedUser success: ", "BlacklistViewModel")
            }
            is Failure -> {
                // Only Failure gets user-facing error handling; any other non-success result is
                // just logged.
                ErrorHandler.toastResult(result)
                LogUtil.logError("BlacklistViewModel", "searchBlockedUser failed: $result")
            }
            else -> {
                ErrorLogger.logFailure(result, result, "searchBlockedUser failed: ", "BlacklistViewModel")
            }
        }
    }
}
