/*
 * Pages either the follower list or the "concern" (followed) list, chosen by isFollowerList, for
 * androidx paging. loadInitial starts at key 0 and loadAfter continues from the key paging hands
 * back. Each launches a coroutine on Main that gets its result from b_2.o on Dispatchers.IO and
 * takes the users out of whichever result type arrives. The next key is the followId of the page's
 * first user. An empty page or a failure returns an empty list with a null next key, which ends
 * paging. Progress goes to two LiveData, one for each load kind, and loadBefore does nothing, so
 * the list only grows forward.
 */
package app.follow.list

import androidx.lifecycle.MutableLiveData
import app.follow.ConcernListAction
import app.follow.FollowerListAction
import app.net.error.ApiSuccess
import app.paging.PageNetworkState
import app.network.ServiceFactory
import app.log.LogUtil
import androidx.paging.PageKeyedDataSource
import androidx.paging.PageKeyedDataSource.LoadParams
import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource.LoadInitialParams
import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import com.bumptech.glide.load.engine.i_2
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.follow.proto.ConcernListReq
import com.telvilia.appbase.repository.follow.proto.ConcernListResult
import com.telvilia.appbase.repository.follow.proto.FollowerListReq
import com.telvilia.appbase.repository.follow.proto.FollowerListResult
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FollowingListPageDataSource(val isFollowerList: Boolean, val pageSize: Int) : PageKeyedDataSource<Any, Any>() {

    /**
     * Separate states let the UI tell the first load apart from appends; postValue is used because
     * it may be called from any thread.
     */
    val afterLoadState = MutableLiveData<PageNetworkState>()
    val initialLoadState = MutableLiveData<PageNetworkState>()

    override fun loadAfter(params: LoadParams<Any>, callback: LoadCallback<Any, Any>) {
        // Marks the after-load as loading; the results below are posted to afterLoadState.
        afterLoadState.postValue(PageNetworkState.RUNNING_STATE)
        LogUtil.debug("FollowingListPDS", "loadAfter requestIndex:" + params.key)
        // The launch returns at once and the callback is called later from the coroutine, which
        // PageKeyedDataSource allows.
        GlobalScope.launch(Dispatchers.Main) {
            // The key is the previous page's followId; it is cast through Number, so any numeric
            // key type works here.
            val requestId = (params.key as Number).toLong()
            val errorResult = if (isFollowerList) {
                // Each request gets a fresh id from ServiceFactory.nextRequestId(); requestId is
                // the cursor and pageSize the page length.
                val request = BaseRequest(FollowerListReq(requestId, pageSize), ServiceFactory.nextRequestId())
                b_2.o(Dispatchers.IO, "followerList", FollowerListAction(request))
            } else {
                val request = BaseRequest(ConcernListReq(requestId, pageSize), ServiceFactory.nextRequestId())
                b_2.o(Dispatchers.IO, "concernList", ConcernListAction(request))
            }
            if (errorResult is ApiSuccess) {
                val result = errorResult.data
                // Any other result type gives null and falls into the no-data branch below.
                val users = when (result) {
                    is ConcernListResult -> result.users
                    is FollowerListResult -> result.users
                    else -> null
                }
                if (!users.isNullOrEmpty()) {
                    // E.g. a page whose users have followIds 58, 57 and 56 makes 58 the key for
                    // the next loadAfter.
                    val after = users.first().followId
                    callback.onResult(users, after)
                    afterLoadState.postValue(PageNetworkState.SUCCESS_STATE)
                    LogUtil.debug("FollowingListPDS", "loadAfter success size:" + users.size)
                } else {
                    // A null next key tells paging there is no further page, so loadAfter is not
                    // called again.
                    val after: Long? = null
                    val data = emptyList<Any>()
                    callback.onResult(data, after)
                    LogUtil.debug("FollowingListPDS", "loadAfter no data")
                    afterLoadState.postValue(PageNetworkState.SUCCESS_STATE)
                }
            } else {
                // On failure an empty page with a null key still completes the callback, so paging
                // stops appending, and the error text from errorResult goes into afterLoadState.
                i_2.p(errorResult, "loadAfter fail ", "FollowingListPDS")
                val data = emptyList<Any>()
                callback.onResult(data, null)
                afterLoadState.postValue(PageNetworkState.errorState(errorResult.toString()))
            }
        }
    }

    /**
     * No-op: loadInitial passes null as the previous key, so paging never asks for earlier pages.
     */
    override fun loadBefore(params: LoadParams<Any>, callback: LoadCallback<Any, Any>) {
    }

    override fun loadInitial(params: LoadInitialParams<Any>, callback: LoadInitialCallback<Any, Any>) {
        initialLoadState.postValue(PageNetworkState.RUNNING_STATE)
        GlobalScope.launch(Dispatchers.Main) {
            val errorResult = if (isFollowerList) {
                // Cursor 0 asks for the first page.
                val request = BaseRequest(FollowerListReq(0, pageSize), ServiceFactory.nextRequestId())
                b_2.o(Dispatchers.IO, "followerList", FollowerListAction(request))
            } else {
                val request = BaseRequest(ConcernListReq(0, pageSize), ServiceFactory.nextRequestId())
                b_2.o(Dispatchers.IO, "concernList", ConcernListAction(request))
            }
            if (errorResult is ApiSuccess) {
                val result = errorResult.data
                val users = when (result) {
                    is ConcernListResult -> result.users
                    is FollowerListResult -> result.users
                    else -> null
                }
                if (!users.isNullOrEmpty()) {
                    val after = users.first().followId
                    // Previous key is null and next key is the first user's followId.
                    callback.onResult(users, null, after)
                    LogUtil.debug("FollowingListPDS", "loadInitial success size:" + users.size + ", nextIndex:" + after)
                    initialLoadState.postValue(PageNetworkState.SUCCESS_STATE)
                } else {
                    // A null next key here means the list holds nothing and no append will follow.
                    val item = null
                    LogUtil.debug("FollowingListPDS", "loadInitial no data")
                    callback.onResult(emptyList(), null, item)
                    initialLoadState.postValue(PageNetworkState.SUCCESS_STATE)
                }
            } else {
                i_2.p(errorResult, "loadInitial fail ", "FollowingListPDS")
                val data = emptyList<Any>()
                // Both keys null: the failed initial load leaves an empty list with no further
                // pages, and the error is posted to initialLoadState.
                callback.onResult(data, null, null)
                initialLoadState.postValue(PageNetworkState.errorState(errorResult.toString()))
            }
        }
    }
}
