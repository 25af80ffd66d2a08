/*
 * Pages a room's kick-out black list records from AppUtils.getSharedDatabase() into the Paging
 * library, keyed by a zero-based page index. loadInitial fetches page 0, and loadAfter fetches
 * whatever key the previous load handed back. Each fetch runs in a coroutine on MainDispatcher, so
 * the callback is answered later, not before the method returns. An empty or null page, or any
 * failed fetch, returns a null next key, which stops further appends. Load progress and errors go
 * out through two LiveData fields, one for the first page and one for appended pages.
 */
package chatroom.records

import androidx.lifecycle.MutableLiveData
import coroutines.AppCoroutineScope
import coroutines.CoroutineLauncher
import dispatch.MainDispatcher
import androidx.paging.PageKeyedDataSource
import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import androidx.paging.PageKeyedDataSource.LoadInitialParams
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.net.error.NetworkError
import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource.LoadParams
import app.paging.PageNetworkState
import app.support.AppUtils
import app.view.ViewUtils
import com.telvilia.chatroom.repository.room.proto.BlackRecord

/**
 * roomId is fixed for the life of the source and is sent with every page request, so another room
 * needs a new instance.
 */
class RoomKickRecordPageDataSource(private val roomId: String)
    : PageKeyedDataSource<Int, Any>() {

    /**
     * Status of appended pages only: running when loadAfter starts, then success or an error state
     * when its fetch ends.
     */
    val rangeState = MutableLiveData<PageNetworkState>()
    /**
     * Status of the first page, written only by loadInitial, so a screen can show a full-page
     * state apart from the footer state.
     */
    val initialState = MutableLiveData<PageNetworkState>()

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {
        rangeState.postValue(PageNetworkState.RUNNING_STATE)

        CoroutineLauncher.launch(AppCoroutineScope, MainDispatcher) {

            // The key is the next key returned by the previous load; page 0 with items returns 1,
            // so this call then asks for page 1.
            val loadPageIndex = params.key
            val result = AppUtils.getSharedDatabase().getKickOutBlackListPage(loadPageIndex, roomId)
            when (result) {
                is ApiSuccess -> {
                    val items = result.data.roomKickOutBlackUserRecordList
                    val dataSize = items?.size
                    LogUtil.debug(TAG, "loadRange return data size:$dataSize")
                    // An empty page ends the paging
                    val hasNextPageIndex = if (items.isNullOrEmpty()) null else loadPageIndex + 1
                    // A null list is passed on as empty. For example, key 3 with 20 items passes
                    // next key 4, but 0 items passes null, and loadAfter is not called again.
                    callback.onResult(items ?: emptyList(), hasNextPageIndex)
                    rangeState.postValue(PageNetworkState.SUCCESS_STATE)
                }
                is Failure -> {
                    LogUtil.logError(TAG, "loadRange return error, code: ${result.code}")
                    // A null next key after a failure means this source asks for no further page.
                    callback.onResult(ArrayList(), null)
                    rangeState.postValue(ViewUtils.createErrorState(result.message()))
                }
                is NetworkError -> {
                    LogUtil.logError(TAG, "loadInitial fail: network error")
                    callback.onResult(ArrayList(), null)
                    rangeState.postValue(ViewUtils.createErrorState(result.message()))
                }
            }
        }
    }

    /**
     * Left empty because loadInitial always gives null as the previous key, so no earlier page
     * exists to load.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {

    }

    override fun loadInitial(params: LoadInitialParams<Int>,
                             callback: LoadInitialCallback<Int, Any>) {
        initialState.postValue(PageNetworkState.RUNNING_STATE)
        CoroutineLauncher.launch(AppCoroutineScope, MainDispatcher) {

            // params.requestedInitialKey is not read; the first load always starts at page 0.
            val loadPageIndex = 0
            val result = AppUtils.getSharedDatabase().getKickOutBlackListPage(loadPageIndex, roomId)
            when (result) {
                is ApiSuccess -> {
                    val items = result.data.roomKickOutBlackUserRecordList
                    val dataSize = items?.size
                    LogUtil.debug(TAG, "loadInitial return data size:$dataSize")
                    val hasNextPageIndex = if (items.isNullOrEmpty()) null else loadPageIndex + 1
                    // The arguments are the items, the previous key (null, since nothing comes
                    // before page 0) and the next key (1 if page 0 has items, otherwise null).
                    callback.onResult(items ?: emptyList(), null, hasNextPageIndex)
                    initialState.postValue(PageNetworkState.SUCCESS_STATE)
                }
                is Failure -> {
                    LogUtil.logError(TAG, "loadInitial return error, code: ${result.code}")
                    // Both keys are null here, so the list stays empty and the failure shows only
                    // through initialState.
                    callback.onResult(ArrayList(), null, null)
                    initialState.postValue(ViewUtils.createErrorState(result.message()))
                }
                is NetworkError -> {
                    LogUtil.logError(TAG, "loadInitial fail: network error")
                    callback.onResult(ArrayList(), null, null)
                    initialState.postValue(ViewUtils.createErrorState(result.message()))
                }
            }
        }
    }

    companion object {
        private const val TAG = "RoomKickRecordPageDataSource"
    }
}
