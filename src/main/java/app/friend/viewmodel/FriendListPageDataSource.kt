/*
 * Loads a friend list in pages for the PageKeyedDataSource API, sending one ListFriends request of
 * pageSize items per page and passing the rows to the paging callbacks. loadInitial requests from
 * index 0. When excludeUser is set, loadInitial puts that user at the top and drops rows with its
 * id from the response, while loadAfter only drops them. Each page's next key is the friendId of
 * its first item, and an empty page passes a null key so paging stops. The first load and later
 * loads report progress separately, through initialLoadState and afterLoadState.
 */
package app.friend.viewmodel

import androidx.lifecycle.MutableLiveData
import coroutines.AppCoroutineScope
import scheduler.IoDispatcher
import dispatch.MainDispatcher
import androidx.paging.PageKeyedDataSource
import app.log.LogUtil
import app.net.error.ApiSuccess
import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import androidx.paging.PageKeyedDataSource.LoadInitialParams
import androidx.paging.PageKeyedDataSource.LoadParams
import app.paging.PageNetworkState
import app.view.ViewUtils
import logging.ErrorLogger
import com.telvilia.appbase.repository.friend.proto.FriendListReq
import com.telvilia.appbase.repository.friend.proto.FriendUser
import com.telvilia.net.request.entity.BaseRequest
import friend.service.ListFriends
import kotlinx.coroutines.launch
import com.facebook.imagepipeline.nativecode.b_2

/**
 * pageSize is sent as the page length of every request, and excludeUser is matched by id only.
 */
class FriendListPageDataSource(private val pageSize: Int, private val excludeUser: FriendUser?) : PageKeyedDataSource<Number, FriendUser>() {

    /**
     * Goes to RUNNING when loadInitial starts, then to SUCCESS or to an error state built from the
     * failure's toString. postValue lets the coroutine set it from any thread.
     */
    val initialLoadState = MutableLiveData<PageNetworkState>()
    val afterLoadState = MutableLiveData<PageNetworkState>()

    override fun loadInitial(params: LoadInitialParams<Number>, callback: LoadInitialCallback<Number, FriendUser>) {
        initialLoadState.postValue(PageNetworkState.RUNNING_STATE)
        AppCoroutineScope.launch(MainDispatcher) {
            // 刷新第一页
            val request = BaseRequest(FriendListReq(0, pageSize))
            when (val result = b_2.o(IoDispatcher, "list") { ListFriends(request) }) {
                is ApiSuccess -> {
                    // With excludeUser set, a response of [A, X, B], where X has the excluded id,
                    // becomes [excluded, A, B], so the user shows once at the top.
                    val list = mutableListOf<FriendUser>()
                    if (excludeUser != null) {
                        list.add(excludeUser)
                        list.addAll(result.data.friendUsers.filterNot { it.id == excludeUser.id })
                    } else {
                        list.addAll(result.data.friendUsers)
                    }
                    if (list.isNotEmpty()) {
                        // The key comes from the first item, which is excludeUser whenever one is
                        // given.
                        val nextIndex = list.first().friendId
                        callback.onResult(list, null, nextIndex)
                        LogUtil.debug(TAG, "loadInitial success size:${list.size}, nextIndex:$nextIndex")
                        initialLoadState.postValue(PageNetworkState.SUCCESS_STATE)
                    } else {
                        LogUtil.debug(TAG, "loadInitial no data")
                        // A null next key tells the paging library that no later page exists, so
                        // loadAfter is never called.
                        callback.onResult(list, null, null)
                        initialLoadState.postValue(PageNetworkState.SUCCESS_STATE)
                    }
                }

                else -> {
                    ErrorLogger.logFailure(result, result, "loadInitial fail ", TAG)
                    // An empty list with null keys still completes the initial load. The list
                    // settles as empty while initialLoadState carries the reason.
                    callback.onResult(emptyList(), null, null)
                    initialLoadState.postValue(ViewUtils.createErrorState(result.toString()))
                }
            }
        }
    }

    override fun loadAfter(params: LoadParams<Number>, callback: LoadCallback<Number, FriendUser>) {
        afterLoadState.postValue(PageNetworkState.RUNNING_STATE)
        LogUtil.debug(TAG, "loadAfter requestIndex:${params.key}")
        AppCoroutineScope.launch(MainDispatcher) {
            // The key is a Number taken from the previous page's friendId, converted to Long for
            // the request.
            val requestIndex = params.key.toLong()
            val request = BaseRequest(FriendListReq(requestIndex, pageSize))
            when (val result = b_2.o(IoDispatcher, "list") { ListFriends(request) }) {
                is ApiSuccess -> {
                    // Later pages are only filtered, never prepended, so the excluded user appears
                    // once. If a page holds only the excluded user, the filtered list is empty and
                    // paging stops even though the server returned a row.
                    val list = if (excludeUser != null) {
                        result.data.friendUsers.filterNot { it.id == excludeUser.id }
                    } else {
                        result.data.friendUsers
                    }
                    if (list.isNotEmpty()) {
                        val nextIndex = list.first().friendId
                        callback.onResult(list, nextIndex)
                        // Success and failure here are posted to afterLoadState.
                        afterLoadState.postValue(PageNetworkState.SUCCESS_STATE)
                        LogUtil.debug(TAG, "loadAfter success size:${list.size}")
                    } else {
                        callback.onResult(list, null)
                        afterLoadState.postValue(PageNetworkState.SUCCESS_STATE)
                        LogUtil.debug(TAG, "loadAfter no data")
                    }
                }

                else -> {
                    ErrorLogger.logFailure(result, result, "loadAfter fail ", TAG)
                    // A null next key on failure also ends appending.
                    callback.onResult(emptyList(), null)
                    afterLoadState.postValue(ViewUtils.createErrorState(result.toString()))
                }
            }
        }
    }

    /**
     * The callback is never invoked here, so nothing is ever loaded before the first page.
     */
    override fun loadBefore(params: LoadParams<Number>, callback: LoadCallback<Number, FriendUser>) {
    }

    companion object {
        private const val TAG = "FriendListPDS"
    }
}
