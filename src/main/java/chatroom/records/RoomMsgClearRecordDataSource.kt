/*
 * Loads a room's message-clear records page by page for the Paging library, using a zero-based Int
 * page index as the key. The first load always requests page 0 from the shared database, and each
 * later load requests the key the previous result returned. Both loads post to their own LiveData
 * before the fetch and again after it, then answer the paging callback from a coroutine on
 * MainDispatcher. Paging ends at the first empty or null page or at the first Failure or
 * NetworkError.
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
import com.telvilia.chatroom.repository.room.proto.RoomMessageClearRecordInfo

/**
 * Every request made by this source uses roomId. Viewing a different room takes a new source.
 */
class RoomMsgClearRecordDataSource(private val roomId: String)
    : PageKeyedDataSource<Int, Any>() {

    /**
     * Footer status for appended pages, set only by loadAfter; postValue delivers it to
     * main-thread observers whatever thread calls in.
     */
    val rangeState = MutableLiveData<PageNetworkState>()
    /**
     * Status of the first page, set only by loadInitial.
     */
    val initialState = MutableLiveData<PageNetworkState>()

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {
        rangeState.postValue(PageNetworkState.RUNNING_STATE)

        CoroutineLauncher.launch(AppCoroutineScope, MainDispatcher) {

            // params.key comes from the previous onResult; after page 2 returns records, this is
            // 3.
            val loadPageIndex = params.key
            val result = AppUtils.getSharedDatabase().getRoomMessageClearRecordList(loadPageIndex, roomId)
            when (result) {
                is ApiSuccess -> {
                    val items = result.data.roomMessageClearRecordInfoList
                    val dataSize = items?.size
                    LogUtil.debug(TAG, "loadRange return data size:$dataSize")
                    // An empty page ends the paging
                    val hasNextPageIndex = if (items.isNullOrEmpty()) null else loadPageIndex + 1
                    // Null records become an empty list. For example, page 5 with records yields
                    // next key 6, while an empty page yields null, which ends appends.
                    callback.onResult(items ?: emptyList(), hasNextPageIndex)
                    rangeState.postValue(PageNetworkState.SUCCESS_STATE)
                }
                is Failure -> {
                    LogUtil.logError(TAG, "loadRange return error, code: ${result.code}")
                    // An empty result with a null next key stops appending; the error reaches
                    // observers through rangeState.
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
     * Never needed: loadInitial passes a null previous key, so the Paging library has no earlier
     * key to request.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {

    }

    override fun loadInitial(params: LoadInitialParams<Int>,
                             callback: LoadInitialCallback<Int, Any>) {
        initialState.postValue(PageNetworkState.RUNNING_STATE)
        CoroutineLauncher.launch(AppCoroutineScope, MainDispatcher) {

            // Any key requested through params is ignored; the first page is always 0.
            val loadPageIndex = 0
            val result = AppUtils.getSharedDatabase().getRoomMessageClearRecordList(loadPageIndex, roomId)
            when (result) {
                is ApiSuccess -> {
                    val items = result.data.roomMessageClearRecordInfoList
                    val dataSize = items?.size
                    LogUtil.debug(TAG, "loadInitial return data size:$dataSize")
                    val hasNextPageIndex = if (items.isNullOrEmpty()) null else loadPageIndex + 1
                    // The previous key is null because page 0 is the start. The next key is 1 only
                    // if page 0 returned records.
                    callback.onResult(items ?: emptyList(), null, hasNextPageIndex)
                    initialState.postValue(PageNetworkState.SUCCESS_STATE)
                }
                is Failure -> {
                    LogUtil.logError(TAG, "loadInitial return error, code: ${result.code}")
                    // The list starts empty with no keys in either direction; initialState carries
                    // the error message.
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
        private const val TAG = "RoomMsgClearRecordDataSource"
    }
}
