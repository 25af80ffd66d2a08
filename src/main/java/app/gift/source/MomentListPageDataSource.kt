/*
 * A paged source of user moments keyed by a Long, serving five backend lists selected by loadType.
 * loadInitial either hands over a list preloaded on the callback's target or fetches the first
 * page with a null cursor; loadAfter posts a running state and launches a loader on the main
 * dispatcher with this source. fetchMoments builds the request for the type and returns the list
 * on success; on failure it logs, toasts, posts an error to loadState and returns null, so callers
 * can tell failure (null) from an empty page. The first page's next key is the momentId of its
 * last moment, and there is no backward paging.
 */
package app.gift.source

import androidx.lifecycle.MutableLiveData
import app.util4.ErrorHandler
import app.login.LocalUserRepository
import app.net.error.ApiSuccess
import app.paging.PageNetworkState
import androidx.paging.PageKeyedDataSource
import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import androidx.paging.PageKeyedDataSource.LoadInitialParams
import androidx.paging.PageKeyedDataSource.LoadParams
import app.paging.PageNetworkState.Companion as NetworkStateFactory
import app.util2.AppPreferences
import com.telvilia.appbase.repository.moment.proto.GetFollowMomentReq
import com.telvilia.appbase.repository.moment.proto.GetTopicMomentListReq
import com.telvilia.appbase.repository.moment.proto.GetUserMomentListReq
import com.telvilia.appbase.repository.moment.proto.UserMomentInfo
import com.telvilia.net.request.entity.BaseRequest
import coroutines.AppCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import login2.CaptchaResultCallback
import app.network.ServiceFactory
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.moment.MomentService

/**
 * 类型说明：
 * 1 用户动态
 * 2 关注动态
 * 3 广场动态
 * 4 热门动态
 * 5 话题动态
 */
class MomentListPageDataSource(
    val userId: Long,
    val callback: CaptchaResultCallback?,
    val loadType: Int,

    private val topicId: Long? = null
) : PageKeyedDataSource<Long, UserMomentInfo>() {
    companion object {
        /**
         * Held in the companion object, so it is shared by every instance; square requests send
         * the value from the last square or topic response, or null before any.
         */
        private var hotIndex: Int? = null
    }

    val initialLoadState = MutableLiveData<PageNetworkState>()
    /**
     * Carries the running, success and error states for both the first load and later loads.
     */
    val loadState = MutableLiveData<PageNetworkState>()

    /**
     * Ids of hot topic moments already handed out since the last first-page topic load; a hot
     * moment whose id is here is dropped from later pages.
     */
    private val seenHotMomentIds = LinkedHashSet<Long>()
    /**
     * The hasMore flag from the last topic response; while it is false, later topic pages are not
     * requested.
     */
    private var hasMore = true

    /**
     * A getter, so createService is called on every access rather than once.
     */
    private val momentService get() = ServiceFactory.createService(MomentService::class.java)

    /** The backend requests behind each load type, run on the IO dispatcher. */
    private suspend fun getUserMomentList(request: BaseRequest<GetUserMomentListReq>) =
        b_2.o(Dispatchers.IO, "getUserMomentList") { momentService.getUserMomentList(request) }

    private suspend fun getFollowMoments(request: BaseRequest<GetFollowMomentReq>) =
        b_2.o(Dispatchers.IO, "getFollowMoment") { momentService.getFollowMoment(request) }

    private suspend fun getSquareMomentList(request: BaseRequest<GetUserMomentListReq>) =
        b_2.o(Dispatchers.IO, "getSquareMomentList") { momentService.getSquareMomentList(request) }

    private suspend fun getHotMomentList(request: BaseRequest<GetUserMomentListReq>) =
        b_2.o(Dispatchers.IO, "getHotMomentList") { momentService.getHotMomentList(request) }

    private suspend fun getTopicMomentList(request: BaseRequest<GetTopicMomentListReq>) =
        b_2.o(Dispatchers.IO, "getTopicMomentList") { momentService.getTopicMomentList(request) }

    /**
     * Fetches one page for loadType after cursor, where a null cursor means the first page. It
     * returns the list on success, an empty list when the response holds none, and null on failure
     * or an unknown type. The userId and loadType parameters shadow the properties with the same
     * names.
     */
    suspend fun fetchMoments(
        cursor: Long?,
        userId: Long,
        loadType: Int
    ): List<UserMomentInfo>? {
        when (loadType) {
            1 -> {
                val getUserMomentListReq = BaseRequest(
                    GetUserMomentListReq(
                        dataId = cursor,
                        postMomentUserId = userId
                    )
                )
                when (val result = getUserMomentList(getUserMomentListReq)) {
                    is ApiSuccess -> {
                        return result.data.userMomentInfos ?: emptyList()
                    }

                    else -> {
                        ErrorHandler.logError(result, "MomentListPageDataSource", "getUserMomentList")
                        ErrorHandler.toastResult(result)
                        // The error text names the request and whether it was a first or later
                        // load by the cursor, for example "getUserMomentList loadAfter fail."
                        // followed by the result.
                        loadState.postValue(
                            NetworkStateFactory.error(
                                "getUserMomentList ${if (cursor == null) "loadInitial" else "loadAfter"} fail. $result"
                            )
                        )
                        return null
                    }
                }
            }

            2 -> {
                val getFollowMomentReq = BaseRequest(
                    GetFollowMomentReq(
                        dataId = cursor,
                        getMomentList = true
                    )
                )
                when (val result = getFollowMoments(getFollowMomentReq)) {
                    is ApiSuccess -> {
                        return result.data.userMomentInfos ?: emptyList()
                    }

                    else -> {
                        ErrorHandler.logError(result, "MomentListPageDataSource", "getFollowMoments")
                        ErrorHandler.toastResult(result)
                        loadState.postValue(
                            NetworkStateFactory.error(
                                "getFollowMoments ${if (cursor == null) "loadInitial" else "loadAfter"} fail. $result"
                            )
                        )
                        return null
                    }
                }
            }

            3 -> {
                val getSquareMomentListReq = BaseRequest(
                    GetUserMomentListReq(
                        dataId = cursor,
                        postMomentUserId = null,
                        hotIndex = hotIndex
                    )
                )
                when (val result = getSquareMomentList(getSquareMomentListReq)) {
                    is ApiSuccess -> {
                        // Keeps the server's hotIndex so that the next square request sends it
                        // back.
                        hotIndex = result.data.hotIndex
                        return result.data.userMomentInfos ?: emptyList()
                    }

                    else -> {
                        ErrorHandler.logError(result, "MomentListPageDataSource", "getSquareMomentList")
                        ErrorHandler.toastResult(result)
                        loadState.postValue(
                            NetworkStateFactory.error(
                                "getSquareMomentList ${if (cursor == null) "loadInitial" else "loadAfter"} fail. $result"
                            )
                        )
                        return null
                    }
                }
            }

            4 -> {
                // Hot moments come as one page: any call with a cursor returns an empty list
                // without a request.
                if (cursor != null) {
                    return emptyList()
                }
                val getHotMomentListReq = BaseRequest(
                    GetUserMomentListReq(
                        dataId = cursor,
                        postMomentUserId = null
                    )
                )
                when (val result = getHotMomentList(getHotMomentListReq)) {
                    is ApiSuccess -> {
                        return result.data.userMomentInfos ?: emptyList()
                    }

                    else -> {
                        ErrorHandler.logError(result, "MomentListPageDataSource", "getHotMomentList")
                        ErrorHandler.toastResult(result)
                        loadState.postValue(
                            NetworkStateFactory.error(
                                "getHotMomentList ${if (cursor == null) "loadInitial" else "loadAfter"} fail. $result"
                            )
                        )
                        return null
                    }
                }
            }

            5 -> {
                // Without a topicId the topic list is empty and no request is made.
                val currentTopicId = topicId ?: return emptyList()
                // Later pages stop once the previous response reported no more; a first load
                // always goes out.
                if (cursor != null && !hasMore) {
                    return emptyList()
                }

                val getTopicMomentListReq = BaseRequest(
                    GetTopicMomentListReq(
                        dataId = cursor,
                        topicId = currentTopicId
                    )
                )
                when (val result = getTopicMomentList(getTopicMomentListReq)) {
                    is ApiSuccess -> {
                        // A first-page response resets the dedupe set, so a refreshed list can
                        // show the same hot moments again.
                        if (cursor == null) {
                            seenHotMomentIds.clear()
                            hasMore = true
                        }
                        hotIndex = result.data.hotIndex
                        hasMore = result.data.hasMore
                        // Non-hot moments always pass, and a hot moment passes only the first time
                        // its momentId is seen. For example, if page one has hot 7 and 9 and page
                        // two has hot 9 and normal 11, page two yields only 11.
                        val deduplicatedList = mutableListOf<UserMomentInfo>()
                        result.data.userMomentInfos?.forEach { moment ->
                            if (!moment.hot) {
                                deduplicatedList.add(moment)
                            } else if (seenHotMomentIds.add(moment.momentId)) {
                                deduplicatedList.add(moment)
                            }
                        }
                        return deduplicatedList
                    }

                    else -> {
                        ErrorHandler.logError(result, "MomentListPageDataSource", "getTopicMomentList")
                        ErrorHandler.toastResult(result)
                        loadState.postValue(
                            NetworkStateFactory.error(
                                "getTopicMomentList ${if (cursor == null) "loadInitial" else "loadAfter"} fail. $result"
                            )
                        )
                        return null
                    }
                }
            }

            else -> {
                // Unknown load types return null without posting an error, so loadInitial leaves
                // the state at running.
                return null
            }
        }
    }

    override fun loadAfter(
        params: LoadParams<Long>,
        callback: LoadCallback<Long, UserMomentInfo>
    ) {
        // Later loads run in a coroutine, so loadAfter returns at once and the launched
        // MomentListPageLoader gets this source, the key and the callback.
        loadState.postValue(PageNetworkState.RUNNING_STATE)
        AppCoroutineScope.launch(
            Dispatchers.Main,
            block = MomentListPageLoader(
                source = this,
                params = params,
                callback = callback
            )
        )
    }

    /**
     * Left empty: the list only pages forward, so nothing is ever delivered before the first page.
     */
    override fun loadBefore(
        params: LoadParams<Long>,
        callback: LoadCallback<Long, UserMomentInfo>
    ) {
    }

    override fun loadInitial(
        params: LoadInitialParams<Long>,
        callback: LoadInitialCallback<Long, UserMomentInfo>
    ) {
        loadState.postValue(PageNetworkState.RUNNING_STATE)
        // A list the caller preloaded on the callback's target is served first, which skips the
        // request; the cast expects the target to hold moments or null.
        val initialList = this.callback?.target as List<UserMomentInfo>?
        if (!initialList.isNullOrEmpty()) {
            // The first page's previous key is null, and its next key is its last momentId.
            callback.onResult(initialList, null, initialList.last().momentId)
            loadState.postValue(PageNetworkState.SUCCESS_STATE)
            // The target is cleared so that a later initial load, such as after invalidation,
            // fetches from the server.
            this.callback?.target = emptyList<UserMomentInfo>()
        } else {
            AppCoroutineScope.launch(Dispatchers.Main) {
                val momentList = fetchMoments(
                    cursor = null,
                    userId = userId,
                    loadType = loadType
                )
                if (!momentList.isNullOrEmpty()) {
                    // For the follow list, the first moment's dataId is stored in preferences
                    // under a key holding the current uid, such as follow_moment_latest_id_42, and
                    // only when a uid is known.
                    if (loadType == 2) {
                        LocalUserRepository.getCurrentUid()?.toLong()?.also {
                            val dataId = momentList.first().dataId
                            val key = "follow_moment_latest_id_${it}"
                            AppPreferences.instance!!.putLong(dataId, key)
                        }
                    }
                    callback.onResult(momentList!!, null, momentList.last().momentId)
                } else {
                    // A failed or empty first load shows an empty list with no next key, so no
                    // later page is asked for. Success is posted only when fetchMoments did not
                    // fail, so its error stays.
                    callback.onResult(emptyList(), null, null)
                }
                if (momentList != null) {
                    loadState.postValue(PageNetworkState.SUCCESS_STATE)
                }
            }
        }
    }
}
