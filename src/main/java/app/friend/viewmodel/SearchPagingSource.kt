/*
 * Serves either friend nickname search results or message-disable records from one PagingSource,
 * with query sent as the first field of whichever request kind selects. Each load turns the
 * requested key into a page id that defaults to 0, sends one request, and maps ApiSuccess to a
 * Page and every other result to an Error. The two branches key their pages differently: nickname
 * results continue from the last user's friendId, while disable records count pages up by one.
 * Paging only extends forward, because every Page has a null previous key.
 */
package app.friend.viewmodel

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import scheduler.IoDispatcher
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.net.error.ErrorResult
import app.support.AppUtils
import com.telvilia.appbase.repository.friend.proto.NicknameSearchReq
import com.telvilia.chatroom.repository.room.proto.GetRoomMessageDisableRecordReq
import com.telvilia.net.request.entity.BaseRequest
import friend.service.SearchFriendByNickname
import com.facebook.imagepipeline.nativecode.b_2
import app.chatroom.roomcall.RoomMessageDisableRecordCall

// kind 0 searches friends by nickname; any other kind loads the room's message-disable records
class SearchPagingSource(
    private val query: String,
    private val kind: Int,
) : PagingSource<Long, Any>() {

    /**
     * Returning null makes every refresh start from a null key, which load treats as page 0.
     */
    override fun getRefreshKey(state: PagingState<Long, Any>): Long? = null

    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, Any> {
        // A null key on the first load or after a refresh becomes 0.
        val pageId = params.key ?: 0L
        return when (kind) {
            0-> {

                LogUtil.debug(TAG, "load keyword=$query pageId=$pageId")
                when (val result = b_2.o(IoDispatcher, "nicknameSearch") { SearchFriendByNickname(BaseRequest(NicknameSearchReq(query, pageId))) }) {
                    is ApiSuccess -> {
                        val users = result.data.friendUsers
                        // The nickname branch keys the next page by the last user's friendId and
                        // ends paging with null once a page comes back empty.
                        val nextKey = users.lastOrNull()?.friendId.takeIf { users.isNotEmpty() }
                        LogUtil.debug(TAG, "load success size=${users.size} nextKey=$nextKey")
                        LoadResult.Page(users, null, nextKey)
                    }

                    is Failure -> {
                        LogUtil.logError(TAG, "load error code=${result.code}")
                        // A Failure becomes LoadResult.Error with its message, so the paging
                        // library shows a load error instead of a page.
                        LoadResult.Error(Throwable(result.message()))
                    }

                    else -> {
                        LogUtil.logError(TAG, "load network error")
                        // Any result that is neither ApiSuccess nor Failure is cast to ErrorResult
                        // to read its message.
                        LoadResult.Error(Throwable((result as ErrorResult).message()))
                    }
                }
            }

            else ->{
                // This branch logs under its own literal tag instead of TAG.
                LogUtil.debug("RoomRestrictListPageDataSource", "load key ${pageId}")
                val sharedDatabase = AppUtils.getSharedDatabase()

                when (val result = b_2.o(IoDispatcher, "getRoomMessageDisableRecord") { RoomMessageDisableRecordCall(BaseRequest(GetRoomMessageDisableRecordReq(query, pageId))) }) {
                    is ApiSuccess -> {
                        val users = result.data.roomMessageDisableRecords
                        // Here the key is a plain page counter: page 2 with 5 records gives a next
                        // key of 3.
                        val nextKey = pageId +1

                        LogUtil.debug("RoomRestrictListPageDataSource", "load return data size:${users?.size}")

                        // A null or empty record list yields an empty page with a null next key,
                        // which ends paging. Any non-empty page advances the counter.
                        LoadResult.Page(users ?: listOf(), null, nextKey.takeIf { !users.isNullOrEmpty() })
                    }

                    is Failure -> {
                        LogUtil.logError("RoomRestrictListPageDataSource", "load return error, code: ${result.code}")
                        // Failures in this branch map to Error the same way as in the nickname
                        // branch.
                        LoadResult.Error(Throwable(result.message()))
                    }

                    else -> {
                        LogUtil.logError("RoomRestrictListPageDataSource", "load fail: network error")
                        LoadResult.Error(Throwable((result as ErrorResult).message()))
                    }
                }
            }
        }

    }

    private companion object {
        const val TAG = "NicknameSearchPagingSource"
    }
}
