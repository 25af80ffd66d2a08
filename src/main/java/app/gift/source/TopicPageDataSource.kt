/*
 * Pages topic lists of one of three kinds chosen by requestType: the follow list, the hot list,
 * or, for any other value, the latest list. loadInitial and loadAfter each launch a coroutine on
 * the main dispatcher, call the matching loader with the shared cursor, hand the items to the
 * paging callback and post RUNNING, then SUCCESS, on networkState. Each loader wraps its request
 * in a BaseRequest and checks the result for ApiSuccess. On success it returns the topic list, or
 * an empty list when the server sends none. On failure it logs, toasts, posts an error state and
 * returns null. The page keys given to the callbacks are never sent to the server, only cursor is,
 * so pages have to load in order.
 */
package app.gift.source

import androidx.paging.PageKeyedDataSource.LoadInitialParams
import coroutines.AppCoroutineScope
import coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import androidx.paging.PageKeyedDataSource
import androidx.paging.PageKeyedDataSource.LoadParams
import androidx.paging.PageKeyedDataSource.LoadCallback
import app.net.error.ApiSuccess
import app.moment2.FollowUserMomentTopicListFetch
import app.moment2.HotUserMomentTopicListFetch
import app.moment2.LatestUserMomentTopicListFetch
import app.util4.ErrorHandler
import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import app.paging.PageNetworkState
import androidx.lifecycle.MutableLiveData
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.moment.proto.GetFollowUserMomentTopicListReq
import com.telvilia.appbase.repository.moment.proto.GetFollowUserMomentTopicListResult
import com.telvilia.appbase.repository.moment.proto.GetHotUserMomentTopicListReq
import com.telvilia.appbase.repository.moment.proto.GetHotUserMomentTopicListResult
import com.telvilia.appbase.repository.moment.proto.GetLatestUserMomentTopicListReq
import com.telvilia.appbase.repository.moment.proto.GetLatestUserMomentTopicListResult
import com.telvilia.appbase.repository.moment.proto.MomentTopicInfo
import com.telvilia.net.request.entity.BaseRequest

/**
 * 用户动态话题的 Source
 */
class TopicPageDataSource(val requestType: Int) : PageKeyedDataSource<Long, MomentTopicInfo>() {

    /**
     * Log tag passed to ErrorHandler.logError by the three loaders.
     */
    private val TAG = TopicPageDataSource::class.java.simpleName

    val initialState = MutableLiveData<PageNetworkState>()
    /**
     * Gets RUNNING when each load starts. It gets SUCCESS when the loader returned a list, and the
     * loader's own error state when it returned null. All of these go through postValue, so
     * observers see them after the fact and not inside the call.
     */
    val networkState = MutableLiveData<PageNetworkState>()
    /**
     * Paging position carried between pages: the hotValue of the last item of the most recent
     * page. Every branch of loadInitial sets it, so loadAfter continues from the first page.
     */
    var cursor: Long? = null

    /**
     * Fetches one page of hot topics after cursor, which is null for the first page. Here
     * requestType is the page direction: it is sent in the request and labels the error text as
     * loadInitial when it equals 0. Null is returned only on failure, which is how callers tell a
     * failure from an empty page.
     */
    suspend fun loadHotTopics(requestType: Int, cursor: Long?): List<MomentTopicInfo>? {
        val req = GetHotUserMomentTopicListReq(requestType, cursor)
        val data = BaseRequest(req)
        when (val result =
            b_2.o(Dispatchers.IO, "getHotUserMomentTopicList") { data.sendBy(HotUserMomentTopicListFetch()) }) {
            is ApiSuccess -> {
                val result = result.data as GetHotUserMomentTopicListResult
                return result.userMomentTopicList ?: emptyList()
            }
            else -> {
                ErrorHandler.logError(result, TAG,
                    "getHotUserMomentTopicList")
                ErrorHandler.toastResult(result)
                // The label only changes the error text posted below; the request itself is
                // already built.
                val errorTip = if (requestType == 0) {
                    "getHotUserMomentTopicList loadInitial"
                } else {
                    "getHotUserMomentTopicList loadAfter"
                }
                networkState.postValue((PageNetworkState.errorState("$errorTip fail. $result")))
            }

        }
        return null
    }

    /**
     * Same flow as loadHotTopics but for the follow list. The logged and posted labels say
     * getFollowPageTopicList, not the request name.
     */
    suspend fun loadFollowTopics(requestType: Int, cursor: Long?): List<MomentTopicInfo>? {
        val req = GetFollowUserMomentTopicListReq(requestType, cursor)
        val data = BaseRequest(req)
        when (val result =
            b_2.o(Dispatchers.IO, "getFollowUserMomentTopicList") { data.sendBy(FollowUserMomentTopicListFetch()) }) {
            is ApiSuccess -> {
                val result = result.data as GetFollowUserMomentTopicListResult
                return result.userMomentTopicList ?: emptyList()
            }
            else -> {
                ErrorHandler.logError(result, TAG,
                    "getFollowPageTopicList")

                ErrorHandler.toastResult(result)
                val errorTip = if (requestType == 0) {
                    "getFollowPageTopicList loadInitial"
                } else {
                    "getFollowPageTopicList loadAfter"
                }

                networkState.postValue((PageNetworkState.errorState("$errorTip fail. $result")))
            }

        }
        return null
    }

    /**
     * The latest request takes no direction, so the error label is chosen by cursor: null is read
     * as the first page.
     */
    suspend fun loadLatestTopics(cursor: Long?): List<MomentTopicInfo>? {
        val req = GetLatestUserMomentTopicListReq(cursor)
        val data = BaseRequest(req)
        when (val result =
            b_2.o(Dispatchers.IO, "getLatestUserMomentTopicList") { data.sendBy(LatestUserMomentTopicListFetch()) }) {
            is ApiSuccess -> {
                val result = result.data as GetLatestUserMomentTopicListResult
                return result.userMomentTopicList ?: emptyList()
            }
            else -> {
                ErrorHandler.logError(result, TAG,
                    "getLatestUserMomentTopicList")

                ErrorHandler.toastResult(result)
                val errorTip = if (cursor == null) {
                    "getLatestUserMomentTopicList loadInitial"
                } else {
                    "getLatestUserMomentTopicList loadAfter"
                }

                networkState.postValue((PageNetworkState.errorState("$errorTip fail. $result")))
            }

        }
        return null
    }


    override fun loadInitial(
        params: LoadInitialParams<Long>,
        callback: LoadInitialCallback<Long, MomentTopicInfo>,
    ) {
        networkState.postValue(PageNetworkState.RUNNING_STATE)
        CoroutineLauncher.launch(AppCoroutineScope, Dispatchers.Main) {
            when (requestType) {
                UserMomentTopicListType.LIST_TYPE_FOLLOW -> {
                    val result = loadFollowTopics(
                        PageDirection.DIRECTION_NEW_LOAD,
                        null
                    )
                    // The next cursor is the hotValue of the last item. An empty or failed result
                    // leaves it null, so the next loadAfter sends no cursor.
                    cursor = result?.lastOrNull()?.hotValue
                    // A non-empty first page gets next key 2147483647 (Int.MAX_VALUE), and an
                    // empty or failed one gets 0. The previous key is always 0, which only reaches
                    // the empty loadBefore.
                    val adjacent: Long =
                        if (result.orEmpty().isNotEmpty()) Int.MAX_VALUE.toLong() else 0L
                    // On failure the callback still gets an empty list, so the initial load is
                    // always completed.
                    callback.onResult(result.orEmpty(), 0L, adjacent)
                    // Posted only on success, so the error state the loader posted is kept.
                    if (result != null) networkState.postValue(PageNetworkState.SUCCESS_STATE)
                }
                UserMomentTopicListType.LIST_TYPE_HOT -> {
                    val result = loadHotTopics(
                        PageDirection.DIRECTION_NEW_LOAD,
                        null
                    )
                    cursor = result?.lastOrNull()?.hotValue
                    val adjacent: Long =
                        if (result.orEmpty().isNotEmpty()) Int.MAX_VALUE.toLong() else 0L
                    callback.onResult(result.orEmpty(), 0L, adjacent)
                    if (result != null) networkState.postValue(PageNetworkState.SUCCESS_STATE)
                }
                else -> {
                    val result = loadLatestTopics(null)
                    cursor = result?.lastOrNull()?.hotValue
                    val adjacent: Long =
                        if (result.orEmpty().isNotEmpty()) Int.MAX_VALUE.toLong() else 0L
                    callback.onResult(result.orEmpty(), 0L, adjacent)
                    if (result != null) networkState.postValue(PageNetworkState.SUCCESS_STATE)
                }
            }
        }
    }

    /**
     * Left empty, so nothing is ever prepended even though loadInitial hands over a previous key.
     */
    override fun loadBefore(
        params: LoadParams<Long>,
        callback: LoadCallback<Long, MomentTopicInfo>,
    ) {
    }

    override fun loadAfter(
        params: LoadParams<Long>,
        callback: LoadCallback<Long, MomentTopicInfo>,
    ) {
        networkState.postValue(PageNetworkState.RUNNING_STATE)
        CoroutineLauncher.launch(AppCoroutineScope, Dispatchers.Main) {
            // Takes a local copy before the request, so the request uses the cursor of the last
            // finished page while the field is replaced below.
            val cursor = cursor
            when (requestType) {
                UserMomentTopicListType.LIST_TYPE_FOLLOW -> {
                    val result = loadFollowTopics(
                        PageDirection.DIRECTION_LOAD_MORE,
                        cursor
                    )
                    // Replaced even on failure: after a failed page the field is null, and the
                    // next loadAfter sends no cursor.
                    this@TopicPageDataSource.cursor = result?.lastOrNull()?.hotValue
                    // The next key counts up from the received key, so 2147483647 becomes
                    // 2147483648 after the first later page. It is only a counter, since the
                    // server sees only cursor.
                    val adjacent: Long =
                        if (result.orEmpty().isNotEmpty()) params.key + 1 else 0L
                    callback.onResult(result.orEmpty(), adjacent)
                    if (result != null) networkState.postValue(PageNetworkState.SUCCESS_STATE)
                }
                UserMomentTopicListType.LIST_TYPE_HOT -> {
                    val result = loadHotTopics(
                        PageDirection.DIRECTION_LOAD_MORE,
                        cursor
                    )
                    // The field is set the same way as in the other branches: the last item's
                    // hotValue, or null.
                    cursor.let {
                        this@TopicPageDataSource.cursor = result?.lastOrNull()?.hotValue
                    }
                    val adjacent: Long =
                        if (result.orEmpty().isNotEmpty()) params.key + 1 else 0L
                    callback.onResult(result.orEmpty(), adjacent)
                    if (result != null) networkState.postValue(PageNetworkState.SUCCESS_STATE)
                }
                else -> {
                    // Latest pages are requested by cursor alone, with no direction.
                    val result = loadLatestTopics(cursor)
                    this@TopicPageDataSource.cursor = result?.lastOrNull()?.hotValue
                    val adjacent: Long =
                        if (result.orEmpty().isNotEmpty()) params.key + 1 else 0L
                    callback.onResult(result.orEmpty(), adjacent)
                    if (result != null) networkState.postValue(PageNetworkState.SUCCESS_STATE)
                }
            }
        }
    }
}
