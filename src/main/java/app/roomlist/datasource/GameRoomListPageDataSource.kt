/*
 * Serves a paged list of game rooms through the older PageKeyedDataSource API, fetching each page
 * from GameRepositoryImpl in a main-dispatcher coroutine and completing the Paging callback with
 * the result. loadInitial requests index 0, and loadAfter requests whatever key the previous
 * response produced, which is the server's index plus one while hasMore is true. Each phase
 * publishes its progress on its own LiveData, so first-page and next-page states can be shown
 * separately. No previous key is ever passed, so paging only moves forward.
 */
package app.roomlist.datasource

import A8.GameRepositoryImpl
import androidx.paging.PageKeyedDataSource.LoadInitialParams
import androidx.paging.PageKeyedDataSource
import androidx.paging.PageKeyedDataSource.LoadParams
import androidx.paging.PageKeyedDataSource.LoadCallback
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.net.error.NetworkError
import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import androidx.lifecycle.MutableLiveData
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameListToUserInfo as GameInfo
import com.telvilia.chatroom.repository.game.proto.GetGameRoomListReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.paging.PageNetworkState
import z1.toNetworkError

class GameRoomListPageDataSource :
    PageKeyedDataSource<Int, GameInfo>() {

    /**
     * Receives RUNNING_STATE when the first-page request starts, then SUCCESS_STATE or a
     * network-error state; postValue lets this be set from whatever thread Paging calls on.
     */
    val loadInitialState = MutableLiveData<PageNetworkState>()
    /**
     * Follows the same RUNNING then SUCCESS or error sequence for each appended page.
     */
    val loadAfterState = MutableLiveData<PageNetworkState>()

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, GameInfo>
    ) {
        loadInitialState.postValue(PageNetworkState.RUNNING_STATE)
        // loadInitial returns before the request finishes; Paging waits until this coroutine calls
        // the callback.
        GlobalScope.launch(Dispatchers.Main) {
            val response = GameRepositoryImpl.getGameRoomList(BaseRequest(GetGameRoomListReq(
                0)))
            when (response) {
                is ApiSuccess -> {
                    LogUtil.debug(
                        TAG,
                        "loadInitial return data size:${response.data.gameInfos.size}"
                    )
                    // A null previous key marks this as the top of the list. The next key is index
                    // plus one, e.g. index 0 with hasMore gives key 1, which reaches loadAfter as
                    // params.key; null ends the list.
                    callback.onResult(
                        response.data.gameInfos, null,
                        if (response.data.hasMore) {
                            response.data.index + 1
                        } else {
                            null
                        }
                    )
                    loadInitialState.postValue(PageNetworkState.SUCCESS_STATE)
                }
                is Failure -> {
                    LogUtil.debug(TAG, "loadInitial return error, code: ${response.code}")
                    // An empty page with no keys still completes the callback, and the null next
                    // key means loadAfter is never called. The state stays SUCCESS_STATE here, so
                    // only a NetworkError is shown as an error state.
                    callback.onResult(arrayListOf(), null, null)
                    loadInitialState.postValue(PageNetworkState.SUCCESS_STATE)
                }
                is NetworkError -> {
                    LogUtil.debug(TAG, "loadInitial fail: network error")
                    callback.onResult(arrayListOf(), null, null)
                    // toNetworkError turns the error message into the PageNetworkState that is
                    // posted.
                    loadInitialState.postValue(response.message().toNetworkError())
                }
            }
        }
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, GameInfo>
    ) {
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, GameInfo>
    ) {
        loadAfterState.postValue(PageNetworkState.RUNNING_STATE)
        GlobalScope.launch(Dispatchers.Main) {
            // params.key is the index-plus-one key produced by the previous response.
            val response = GameRepositoryImpl.getGameRoomList(BaseRequest(GetGameRoomListReq(
                params.key)))
            when (response) {
                is ApiSuccess -> {
                    LogUtil.debug(
                        TAG,
                        "loadAfter return data size:${response.data.gameInfos.size}"
                    )
                    // LoadCallback takes only the data and the next key; a null key stops further
                    // loadAfter calls.
                    callback.onResult(
                        response.data.gameInfos,
                        if (response.data.hasMore) {
                            response.data.index + 1
                        } else {
                            null
                        }
                    )
                    loadAfterState.postValue(PageNetworkState.SUCCESS_STATE)
                }
                is Failure -> {
                    LogUtil.debug(TAG, "loadAfter return error, code: ${response.code}")
                    // Delivers an empty page with a null key, so no more pages are requested after
                    // a failure.
                    callback.onResult(arrayListOf(), null)
                    loadAfterState.postValue(PageNetworkState.SUCCESS_STATE)
                }
                is NetworkError -> {
                    LogUtil.debug(TAG, "loadAfter fail: network error")
                    callback.onResult(arrayListOf(), null)
                    loadAfterState.postValue(response.message().toNetworkError())
                }
            }
        }
    }

    companion object {
        private const val TAG = "GameRoomListPageDataSource"
    }
}
