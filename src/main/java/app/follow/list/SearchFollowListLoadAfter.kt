/*
 * Performs the append step of SearchFollowListDataSource's paging as a suspend call, holding that
 * data source, the paging params and the callback. It reads isFollower and shortId from the data
 * source, uses params.key as the cursor, requests the searchFollowerUser or searchFollowUser
 * action through b_2.o on Dispatchers.IO, and reports both to the callback and to the data
 * source's loadState. As in the other list sources, the next key is the followId of the first
 * user, and an empty or failed page ends paging with a null key. load must be called from a
 * coroutine.
 */
package app.follow.list

import app.follow.SearchFollowerUserAction
import app.follow.SearchFollowUserAction
import com.telvilia.appbase.repository.follow.proto.FollowUser
import app.net.error.ApiSuccess
import app.paging.PageNetworkState
import app.log.LogUtil
import androidx.paging.PageKeyedDataSource.LoadParams
import androidx.paging.PageKeyedDataSource.LoadCallback
import com.bumptech.glide.load.engine.i_2
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.user.proto.SearchFollowReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

class SearchFollowListLoadAfter(
    private val dataSource: SearchFollowListDataSource,
    private val params: LoadParams<Long>,
    private val callback: LoadCallback<Long, FollowUser>
) {

    suspend fun load() {
        val isFollower = dataSource.isFollower
        val shortId = dataSource.shortId
        // The key comes from the previous page's followId.
        val nextIndex = (params.key as Number).toLong()
        val errorResult = if (isFollower) {
            // Both branches send the same SearchFollowReq built from shortId and nextIndex; only
            // the action and its label differ.
            val request = BaseRequest(SearchFollowReq(shortId, nextIndex))
            b_2.o(Dispatchers.IO, "searchFollowerUser", SearchFollowerUserAction(request))
        } else {
            val request = BaseRequest(SearchFollowReq(shortId, nextIndex))
            b_2.o(Dispatchers.IO, "searchFollowUser", SearchFollowUserAction(request))
        }
        if (errorResult is ApiSuccess) {
            val users = errorResult.data.users
            if (users.isNotEmpty()) {
                // E.g. users with followIds 40 and 39 give 40 as the next key.
                val item = users.first().followId
                callback.onResult(users, item)
                dataSource.loadState.postValue(PageNetworkState.SUCCESS_STATE)
                LogUtil.debug("SearchFollowListPageDataSource", "loadAfter success size:" + users.size)
            } else {
                // A null next key tells paging that the search results are exhausted.
                val item = null
                val data = listOf<FollowUser>()
                callback.onResult(data, item)
                dataSource.loadState.postValue(PageNetworkState.SUCCESS_STATE)
                LogUtil.debug("SearchFollowListPageDataSource", "loadAfter no data")
            }
        } else {
            // A failure still completes the callback with an empty page and a null key, so
            // appending stops, and the error text goes into the shared loadState.
            i_2.p(errorResult, "loadAfter fail ", "SearchFollowListPageDataSource")
            val data = listOf<FollowUser>()
            callback.onResult(listOf<FollowUser>(), null as Long?)
            dataSource.loadState.postValue(PageNetworkState.errorState(errorResult.toString()))
        }
    }
}
