package chatroom.records

import androidx.lifecycle.MutableLiveData
import coroutines.AppCoroutineScope
import coroutines.CoroutineLauncher
import dispatch.MainDispatcher
import app.friend.FriendUserState
import app.initcallback.InitialLoadCallback
import app.initparams.InitialLoadParams
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.net.error.NetworkError
import app.pagecallback.PageLoadCallback
import app.pageparams.PageLoadParams
import app.paging.PageNetworkState
import app.support.AppUtils
import app.view.ViewUtils
import com.telvilia.chatroom.repository.room.proto.RoomMessageClearRecordInfo

/**
 * Pages message clear records of one room by page index from page 0 onward; it follows the same
 * state and end-of-paging rules as the kick record source.
 */
class RoomMsgClearRecordDataSource(private val roomId: String)
    : FriendUserState(7) {

    val rangeState = MutableLiveData<PageNetworkState>()
    val initialState = MutableLiveData<PageNetworkState>()

    /**
     * rangeState goes to RUNNING right away and then to SUCCESS or an error once the coroutine
     * finishes.
     */
    override fun loadRange(params: PageLoadParams<Int>, callback: PageLoadCallback<Int, RoomMessageClearRecordInfo>) {
        rangeState.postValue(PageNetworkState.RUNNING_STATE)

        CoroutineLauncher.launch(AppCoroutineScope, MainDispatcher) {

            val loadPageIndex = params.key
            val result = AppUtils.getSharedDatabase().getRoomMessageClearRecordList(loadPageIndex, roomId)
            when (result) {
                is ApiSuccess -> {
                    val items = result.data.roomMessageClearRecordInfoList
                    val dataSize = items?.size
                    LogUtil.debug(TAG, "loadRange return data size:$dataSize")
                    // An empty page ends the paging
                    val hasNextPageIndex = if (items.isNullOrEmpty()) null else loadPageIndex + 1
                    // A missing list counts as an empty page, so the callback never gets null.
                    callback.onResult(items ?: emptyList(), hasNextPageIndex)
                    rangeState.postValue(PageNetworkState.SUCCESS_STATE)
                }
                is Failure -> {
                    LogUtil.logError(TAG, "loadRange return error, code: ${result.code}")
                    // Both failure kinds end the paging with an empty page and a null key; the
                    // reason goes only to rangeState.
                    callback.onResult(ArrayList(), null)
                    rangeState.postValue(ViewUtils.createErrorState(result.message))
                }
                is NetworkError -> {
                    LogUtil.logError(TAG, "loadInitial fail: network error")
                    callback.onResult(ArrayList(), null)
                    rangeState.postValue(ViewUtils.createErrorState(result.message))
                }
            }
        }
    }

    /**
     * Loading backwards is not supported, so this callback is never called.
     */
    override fun loadBefore(params: PageLoadParams<Int>, callback: PageLoadCallback<Int, RoomMessageClearRecordInfo>) {

    }

    override fun loadInitial(params: InitialLoadParams<Int>,
                             callback: InitialLoadCallback<Int, RoomMessageClearRecordInfo>) {
        initialState.postValue(PageNetworkState.RUNNING_STATE)
        CoroutineLauncher.launch(AppCoroutineScope, MainDispatcher) {

            // The initial load ignores params and always fetches page 0.
            val loadPageIndex = 0
            val result = AppUtils.getSharedDatabase().getRoomMessageClearRecordList(loadPageIndex, roomId)
            when (result) {
                is ApiSuccess -> {
                    val items = result.data.roomMessageClearRecordInfoList
                    val dataSize = items?.size
                    LogUtil.debug(TAG, "loadInitial return data size:$dataSize")
                    // A non-empty first page hands on key 1 to loadRange.
                    val hasNextPageIndex = if (items.isNullOrEmpty()) null else loadPageIndex + 1
                    callback.onResult(items ?: emptyList(), hasNextPageIndex)
                    initialState.postValue(PageNetworkState.SUCCESS_STATE)
                }
                is Failure -> {
                    LogUtil.logError(TAG, "loadInitial return error, code: ${result.code}")
                    // An empty result is still sent so the initial load completes, and the error
                    // message goes to initialState.
                    callback.onResult(ArrayList(), null)
                    initialState.postValue(ViewUtils.createErrorState(result.message))
                }
                is NetworkError -> {
                    LogUtil.logError(TAG, "loadInitial fail: network error")
                    callback.onResult(ArrayList(), null)
                    initialState.postValue(ViewUtils.createErrorState(result.message))
                }
            }
        }
    }

    companion object {
        private const val TAG = "RoomMsgClearRecordDataSource"
    }
}
