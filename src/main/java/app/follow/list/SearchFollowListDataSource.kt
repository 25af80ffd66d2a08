/*
 * Loads pages of FollowUser search results for the user given by shortId, querying the follower
 * endpoint when isFollower is true and the follow endpoint otherwise. Each load launches a
 * coroutine on the main dispatcher and builds a SearchFollowReq with a cursor: 0 for the first
 * page, then the page key. It hands the returned users to the paging callback. Page keys are
 * followId values taken from the returned users. Progress is published through loadState as a
 * running state before each request and a success or error state after it.
 */
package app.follow.list

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import androidx.paging.PageKeyedDataSource.LoadInitialParams
import androidx.paging.PageKeyedDataSource.LoadParams
import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import androidx.paging.PageKeyedDataSource
import analytics.Analytics
import app.ui.dispatch3.AnalyticsEvent
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.paging.PageNetworkState
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.load.engine.i_2
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.follow.proto.FollowUser
import com.telvilia.appbase.repository.user.proto.SearchFollowReq
import com.telvilia.net.request.entity.BaseRequest

class SearchFollowListDataSource(val shortId: String, val isFollower: Boolean) :
    PageKeyedDataSource<Long, FollowUser>() {
    val pagingState = MutableLiveData<PageNetworkState>()
    val loadState = MutableLiveData<PageNetworkState>()
    override fun loadAfter(params: LoadParams<Long>, callback: LoadCallback<Long, FollowUser>) {
        loadState.postValue(PageNetworkState.RUNNING_STATE)
        LogUtil.debug("SearchFollowListPageDataSource", "loadAfter requestIndex:" + params.key)
        // The page reaches the callback from inside this coroutine once the request returns, so
        // loadAfter itself returns before any data is delivered.
        GlobalScope.launch(Dispatchers.Main) {
            val followerResult = if (isFollower) {
                // The key from the previous page becomes the request cursor, so the server
                // continues after that followId.
                val request = BaseRequest(SearchFollowReq(shortId, params.key))
                b_2.o(Dispatchers.IO, "searchFollowerUser") {
                    PaginationApi.searchFollowerUser(request)
                }
            } else {
                val request = BaseRequest(SearchFollowReq(shortId, params.key))
                b_2.o(Dispatchers.IO, "searchFollowUser") {
                    PaginationApi.searchFollowUser(request)
                }
            }
            if (followerResult is ApiSuccess) {
                followerResult.data.users.also {
                    // The last user's followId becomes the next key; for example, users with
                    // followIds 40 and 41 give 41. An empty page gives a null key, which tells the
                    // paging library there are no more pages and stops further loadAfter calls.
                    val nextIndex = if (it.isNotEmpty()) it.last().followId else null
                    callback.onResult(it, nextIndex)
                    LogUtil.debug(
                        "SearchFollowListPageDataSource",
                        "loadAfter success size:" + it.size + ", nextIndex:" + nextIndex
                    )
                }
                loadState.postValue(PageNetworkState.SUCCESS_STATE)
            } else {
                i_2.p(followerResult, "loadAfter fail ", "SearchFollowListPageDataSource")
            }
            loadState.postValue(if (followerResult is ApiSuccess) PageNetworkState.SUCCESS_STATE else PageNetworkState.errorState(followerResult.toString()))
        }
    }

    /**
     * Left empty because loadInitial always passes null as the previous key, so the list only
     * grows forward.
     */
    override fun loadBefore(params: LoadParams<Long>, callback: LoadCallback<Long, FollowUser>) {

    }

    @Suppress("IfThenToElvis")
    override fun loadInitial(
        params: LoadInitialParams<Long>,
        callback: LoadInitialCallback<Long, FollowUser>
    ) {
        loadState.postValue(PageNetworkState.RUNNING_STATE)
        GlobalScope.launch(Dispatchers.Main) {
            val followerResult = if (isFollower) {
                // Cursor 0 requests the first page of results.
                val request = BaseRequest(SearchFollowReq(shortId, 0L))
                b_2.o(Dispatchers.IO, "searchFollowerUser") {
                    PaginationApi.searchFollowerUser(request)
                }
            } else {
                val request = BaseRequest(SearchFollowReq(shortId, 0L))
                b_2.o(Dispatchers.IO, "searchFollowUser") {
                    PaginationApi.searchFollowUser(request)
                }
            }
            if (followerResult is ApiSuccess) {
                followerResult.data.users.also {
                    if (it.isNotEmpty()) {
                        val nextIndex = it.first().followId
                        callback.onResult(it, null, nextIndex)
                        LogUtil.debug(
                            "SearchFollowListPageDataSource",
                            "loadInitial success size:" + it.size + ", nextIndex:" + nextIndex
                        )
                        loadState.postValue(PageNetworkState.SUCCESS_STATE)
                    } else {
                        LogUtil.debug("SearchFollowListPageDataSource", "loadInitial no data")
                        // Even with no users, onResult must still be called to finish the initial
                        // load; null keys on both sides mean no page will ever be requested before
                        // or after.
                        callback.onResult(emptyList(), null, null)
                        loadState.postValue(PageNetworkState.SUCCESS_STATE)
                    }
                    // Only follower searches are logged; code "0" marks a search that found users
                    // and "1" one that found none.
                    if (isFollower) {
                        Analytics.logEvent(AnalyticsEvent("follower_search", 7).apply {
                            putString("code", if (it.isNotEmpty()) "0" else "1")
                        })
                    }
                }
            } else {
                i_2.p(followerResult, "loadInitial fail ", "SearchFollowListPageDataSource")
                // A failed request still completes the initial load with an empty list and no
                // keys, so the list shows nothing and no further pages are requested.
                callback.onResult(emptyList(), null, null)
                loadState.postValue(PageNetworkState.errorState(followerResult.toString()))
            }
        }
    }
}
