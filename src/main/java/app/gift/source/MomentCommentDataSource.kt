/*
 * Pages a user's moment comments forward through paged requests, keyed by the commentId of each
 * page's last item. loadInitial passes a null key, records the leading hot comments' IDs in
 * seenCommentIds and gives Paging the list with the next key. loadAfter passes params.key and
 * drops any comment already in that set. Both run in a main-thread coroutine and post RUNNING,
 * then SUCCESS or an error state, to loadState. Only loadInitial fills the set, so loadAfter
 * filters against the latest first page.
 */
package app.gift.source

import androidx.lifecycle.MutableLiveData
import app.moment2.UserMomentCommentsFetch
import app.net.error.ApiSuccess
import app.net.error.showFailure
import app.net.error.logFailure
import androidx.paging.PageKeyedDataSource
import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import androidx.paging.PageKeyedDataSource.LoadInitialParams
import androidx.paging.PageKeyedDataSource.LoadParams
import app.paging.PageNetworkState
import app.view.ViewUtils
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.moment.proto.GetUserMomentCommentsReq
import com.telvilia.appbase.repository.moment.proto.UserMomentCommentInfo
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MomentCommentDataSource(
    private val userId: Long
) : PageKeyedDataSource<Long, UserMomentCommentInfo>() {

    val initialState = MutableLiveData<PageNetworkState>()
    val loadState = MutableLiveData<PageNetworkState>()

    // Hot comments delivered with the first page; later pages skip them.
    private val seenCommentIds = mutableSetOf<Long>()

    override fun loadInitial(
        params: LoadInitialParams<Long>,
        callback: LoadInitialCallback<Long, UserMomentCommentInfo>
    ) {
        loadState.postValue(PageNetworkState.RUNNING_STATE)
        GlobalScope.launch(Dispatchers.Main) {
            val res = b_2.o(
                Dispatchers.IO,
                "getUserMomentComments",
                UserMomentCommentsFetch(
                    BaseRequest(
                        GetUserMomentCommentsReq(null, userId, null)
                    )
                )
            )
            if (res is ApiSuccess) {
                // Cleared before refilling so the set holds only the hot IDs of the most recent
                // first page, even when loadInitial runs again on this instance.
                seenCommentIds.clear()

                val list = res.data.userMomentCommentInfos
                if (list.isNullOrEmpty()) {
                    callback.onResult(emptyList(), null, null)
                } else {
                    // Clamped so subList cannot run past the list: a reported count of 5 with 3
                    // items gives 3, and a count of 0 or below adds nothing.
                    val hotCommentCount = minOf(res.data.hotCommentCount, list.size)
                    if (hotCommentCount > 0) {
                        seenCommentIds.addAll(list.subList(0, hotCommentCount).map { it.commentId })
                    }
                    // The last item's commentId becomes the key of the next request, and there is
                    // no previous key.
                    callback.onResult(list, null, list.last().commentId)
                }
                loadState.postValue(PageNetworkState.SUCCESS_STATE)
            } else {
                res.logFailure("MomentListPageDataSource", "getUserMomentList")
                res.showFailure()
                // An empty result with null keys ends paging, so a failed first load shows an
                // empty list and no later page is requested.
                callback.onResult(emptyList(), null, null)
                loadState.postValue(
                    ViewUtils.createErrorState("getUserMomentList loadInitial fail. $res")
                )
            }
        }
    }

    override fun loadBefore(
        params: LoadParams<Long>,
        callback: LoadCallback<Long, UserMomentCommentInfo>
    ) {
    }

    override fun loadAfter(
        params: LoadParams<Long>,
        callback: LoadCallback<Long, UserMomentCommentInfo>
    ) {
        loadState.postValue(PageNetworkState.RUNNING_STATE)
        GlobalScope.launch(Dispatchers.Main) {
            val res = b_2.o(
                Dispatchers.IO,
                "getUserMomentComments",
                UserMomentCommentsFetch(
                    BaseRequest(
                        GetUserMomentCommentsReq(null, userId, params.key)
                    )
                )
            )
            if (res is ApiSuccess) {
                val list = res.data.userMomentCommentInfos
                if (list.isNullOrEmpty()) {
                    callback.onResult(emptyList(), null)
                } else {
                    // The next key comes from the unfiltered list, so a page whose items were all
                    // hot still moves the key on: IDs 9, 8, 7 with 8 seen deliver 9 and 7, with
                    // key 7.
                    callback.onResult(list.filterNot { it.commentId in seenCommentIds }, list.last().commentId)
                }
                loadState.postValue(PageNetworkState.SUCCESS_STATE)
            } else {
                res.logFailure("MomentListPageDataSource", "getUserMomentList")
                res.showFailure()
                callback.onResult(emptyList(), null)
                loadState.postValue(
                    ViewUtils.createErrorState("getUserMomentList loadAfter fail. $res")
                )
            }
        }
    }
}
