/*
 * Pages the event list of one user, passing userId and the loadedCount field with each
 * GetUserEventsReq. loadInitial and loadAfter launch a coroutine on the main dispatcher, check the
 * result for ApiSuccess and hand the events to the paging callback. loadInitial reports progress
 * on initialState and loadAfter on afterState. Each non-empty page increments loadedCount and
 * passes it on as the next key. An empty page or a failure passes a null next key, which ends the
 * paging.
 */
package app.room.event2

import app.net.error.ApiResult

import androidx.paging.PageKeyedDataSource.LoadInitialParams
import coroutines.AppCoroutineScope
import coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import androidx.paging.PageKeyedDataSource
import androidx.paging.PageKeyedDataSource.LoadParams
import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import app.util4.ErrorHandler
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.ErrorResult
import app.paging.PageNetworkState
import app.roomevent.request.GetUserEventsAction
import androidx.lifecycle.MutableLiveData
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.room.proto.GetUserEventsReq
import com.telvilia.chatroom.repository.room.proto.GetUserEventsResult
import com.telvilia.chatroom.repository.room.proto.UserEventInfo
import com.telvilia.net.request.entity.BaseRequest

/**
 * [UserEventInfo] 的源头
 */
class UserEventPageDataSource(private val userId: Long) : PageKeyedDataSource<Int, UserEventInfo>() {

    /**
     * Counts the non-empty pages received so far and is the value sent with the next request; the
     * key that paging hands back to loadAfter is never read. For example, after a non-empty first
     * page it is 1, so loadAfter sends 1 and then moves to 2 if that page has events.
     */
    private var loadedCount = 0

    /**
     * The parameter shadows the field, and both callers pass the field.
     */
    private suspend fun loadUserEvents(loadedCount: Int): ApiResult<GetUserEventsResult> {
        val req = GetUserEventsReq(userId, loadedCount)
        val data = BaseRequest(req)
        return b_2.o(Dispatchers.IO, "getUserEvents") {
            @Suppress("UNCHECKED_CAST")
            GetUserEventsAction(data)()
        }
    }

    val initialState = MutableLiveData<PageNetworkState>()
    /**
     * State of later pages: posted when a load starts and when it succeeds or fails.
     */
    val afterState = MutableLiveData<PageNetworkState>()

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, UserEventInfo>,
    ) {
        initialState.postValue(PageNetworkState.RUNNING_STATE)
        CoroutineLauncher.launch(AppCoroutineScope, Dispatchers.Main) {
            when (val result = loadUserEvents(loadedCount)) {
                is ApiSuccess -> {
                    val events = result.data.userEventInfos
                    if (events.isNullOrEmpty()) {
                        // A null previous key means loadBefore is never asked for. A null next key
                        // here means an empty first page ends the list.
                        callback.onResult(emptyList(), null, null)
                    } else {
                        loadedCount++
                        callback.onResult(events, null, loadedCount)
                    }
                    initialState.postValue(PageNetworkState.SUCCESS_STATE)
                }
                else -> {
                    LogUtil.debug(getLogTag(), "loadInitial fail $result")
                    ErrorHandler.toastResult(result)
                    // A failure ends the list with no items, and nothing here retries.
                    callback.onResult(emptyList(), null, null)
                    initialState.postValue(PageNetworkState.errorState("getUserEvents loadInitial fail $result"))
                }
            }
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, UserEventInfo>) {
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, UserEventInfo>) {
        afterState.postValue(PageNetworkState.RUNNING_STATE)
        CoroutineLauncher.launch(AppCoroutineScope, Dispatchers.Main) {
            // The request reads the field directly, so a second loadAfter started before this one
            // finishes would send the same value.
            when (val result = loadUserEvents(loadedCount)) {
                is ApiSuccess -> {
                    val events = result.data.userEventInfos
                    if (events.isNullOrEmpty()) {
                        callback.onResult(emptyList(), null)
                    } else {
                        loadedCount++
                        callback.onResult(events, loadedCount)
                    }
                    // Completion of a later page is reported on afterState, not initialState.
                    afterState.postValue(PageNetworkState.SUCCESS_STATE)
                }
                else -> {
                    LogUtil.debug(getLogTag(), "load fail $result")
                    ErrorHandler.toastResult(result)
                    // A null next key stops further loadAfter calls after a failed page.
                    callback.onResult(emptyList(), null)
                    afterState.postValue(PageNetworkState.errorState("getUserEvents load fail $result"))
                }
            }
        }
    }

    /**
     * Tag for the debug logs; it is a fixed string, not the class name.
     */
    private fun getLogTag(): String {
        return "RoomEventPageDataSource"
    }

}
