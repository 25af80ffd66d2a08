/*
 * Loads room management records for one room and record type, one page at a time, as a Paging
 * source. Each load sends the page index taken from the key as `pageIndex`, runs the call through
 * `b_2.o` and turns the result into a page or an error. Paging only moves forward: there is never
 * a previous key, and the refresh key is null, so a refresh starts again at index 0.
 */
package app.chatroom.restrict

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.chatroom.roomcall.RoomManageRecordCall
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.net.error.NetworkError
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.room.proto.GetRoomManageRecordReq
import com.telvilia.chatroom.repository.room.proto.RoomManageRecord
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers
import app.support.AppUtils as RoomRepositoryProvider

/**
 * Room restriction management list paging
 *
 */
class RoomRestrictListPageDataSource(
    private val roomId: String,
    private val recordType: Int
) : PagingSource<Int, RoomManageRecord>() {

    /**
     * With no refresh key, every invalidation reloads from index 0 instead of near the position
     * the user last saw.
     */
    override fun getRefreshKey(state: PagingState<Int, RoomManageRecord>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RoomManageRecord> {
        // The first load has no key, so it asks for page index 0; later keys come only from
        // `nextKey` below.
        val key = params.key ?: 0
        LogUtil.debug(TAG, "load key $key")

        RoomRepositoryProvider.getSharedDatabase()
        val request = BaseRequest(
            request = GetRoomManageRecordReq(
                roomId = roomId,
                queryType = recordType,
                pageIndex = key
            )
        )
        // Runs the named API call on the IO dispatcher
        val loadResult = b_2.o(Dispatchers.IO, "getRoomManageRecord") {
            RoomManageRecordCall(request)
        }

        return when (loadResult) {
            is ApiSuccess -> {
                // A null record list becomes an empty page.
                loadResult.data.roomManageRecords.let {
                    LogUtil.debug(TAG, "load return data size:${it?.size}")
                    LoadResult.Page(
                        data = it ?: listOf(),
                        prevKey = null,
                        nextKey = if (it.isNullOrEmpty().not()) {
                            key + 1
                        } else {
                            null
                        }
                    )
                }
            }

            is Failure -> {
                LogUtil.logError(TAG, "load return error, code: ${loadResult.code}")
                // The failure message is wrapped in a Throwable so Paging can show it as a load
                // error.
                LoadResult.Error(Throwable(loadResult.message()))
            }

            is NetworkError -> {
                LogUtil.logError(TAG, "load fail: network error")
                LoadResult.Error(Throwable(loadResult.message()))
            }

            // ApiResult is open: any other result is reported as an error too.
            else -> LoadResult.Error(Throwable(loadResult.toString()))
        }
    }

    private companion object {
        const val TAG = "RoomRestrictListPageDataSource"
    }
}
