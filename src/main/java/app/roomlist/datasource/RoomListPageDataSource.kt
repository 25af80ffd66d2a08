/*
 * Loads home-screen room lists for the newer PagingSource API. It picks either the new-user square
 * endpoint or the regular room list, then turns each response into a Page or Error LoadResult. The
 * first page (key 0) resets and then stores a server version that later pages send back. It also
 * refreshes the process-wide flags in the companion object and UserFlags. Several analytics events
 * are reported along the way, gated by firstLoad and RoomsFragment.isRefreshPending. Keys are
 * server indices plus one, and only forward paging is supported.
 */
package app.roomlist.datasource

import androidx.paging.PagingSource.LoadParams as LoadParam
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingSource
import androidx.paging.PagingState as PageState
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.net.error.NetworkError
import analytics.Analytics
import analytics.EventTracker as ConversionEvents
import app.elnodex.UserFlags
import app.security.StrBuilderFactory
import app.support.AppUtils
import app.ui.dispatch3.AnalyticsEvent
import app.log.LogUtil
import app.home2.RoomsFragment
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RoomListPageDataSource(
    private val roomListType: Int,
    private val useNewUserSquare: Boolean
) : PagingSource<Int, RoomInfo>() {

    companion object {
        private const val TAG = "RoomListPageDataSource"

        /**
         * These flags are shared by every instance. newUser and newSojourn are overwritten by each
         * successful first-page load. firstLoad stays true until the first load of the process
         * finishes with any outcome.
         */
        var newUser = false
        var firstLoad = true
        var newSojourn = false
    }

    /**
     * Holds the version returned with the first page and sends it with every later page request;
     * it is reset whenever key 0 is loaded.
     */
    private var version = 0L

    override fun getRefreshKey(state: PageState<Int, RoomInfo>): Int? {
        // Returning null sends a refresh back to key 0 through the params.key ?: 0 default, not to
        // the current scroll position.
        return null
    }

    override suspend fun load(params: LoadParam<Int>): LoadResult<Int, RoomInfo> {
        // The initial load arrives with a null key, which is treated as page 0.
        val key = params.key ?: 0

        if (key == 0) {
            version = 0L
        }

        LogUtil.debug(TAG, "load key $key")

        val repository = AppUtils.roomRepository
        val response = if (useNewUserSquare) {
            repository.getNewUserSquareRoomList(
                key,
                version,
                null,
                roomListType
            )
        } else {
            repository.getRoomList(
                key,
                version,
                null,
                roomListType
            ).apply {
                // Reported after every regular-list request, whatever the outcome. The type joins
                // four parts with dashes; on the first load with AD true it reads "1-", then GMT,
                // then "-0-", then host.
                AnalyticsEvent("get_rooms_fast_host", 7).apply {
                    putString(
                        "type",
                        (if (firstLoad) "1" else "0") + "-" + StrBuilderFactory.GMT + "-" +
                            (if (!StrBuilderFactory.AD) "1" else "0") + "-" + StrBuilderFactory.host
                    )
                }.report()
            }
        }

        if (response is ApiSuccess) {
            LogUtil.debug(
                TAG,
                "loadInitial return data size:${response.data.roomInfos.size}"
            )
            if (key == 0) {
                // Only the key-0 response sets version and the new-user flags; later pages leave
                // them unchanged.
                version = response.data.version
                newUser = response.data.newUser
                newSojourn = response.data.newSojourn
                UserFlags.newUser = newUser
                // Only the first room list of the process is reported
                if (!RoomsFragment.isRefreshPending) {
                    RoomsFragment.isRefreshPending = true
                    // Only the first room marked receptionRoom decides which of the two events is
                    // logged.
                    val receptionRoom =
                        response.data.roomInfos.firstOrNull {
                            it.receptionRoom
                        }
                    if (receptionRoom != null) {
                        Analytics.logEvent(AnalyticsEvent("r_recep_1st_show_recep_room", 7).apply {
                            // The time value is the local hour from 0 to 23. The type is "2" for a
                            // new user and "1" otherwise.
                            putInt(SimpleDateFormat("HH", Locale.getDefault()).format(Date()).toInt(), "time")
                            putString("type", (if (newUser) "2" else "1"))
                        })
                    } else {
                        Analytics.logEvent(AnalyticsEvent("r_recep_1st_not_show_recep_room", 7).apply {
                            putInt(SimpleDateFormat("HH", Locale.getDefault()).format(Date()).toInt(), "time")
                            putString("type", (if (newUser) "2" else "1"))
                        })
                    }
                    if (response.data.newUser) {
                        AnalyticsEvent("soj_first_get_recommend_rooms", 7).apply {
                            putString("type", (if (response.data.newSojourn) "2" else "1"))
                        }.report()
                    }
                }
                // Tracked on every successful first-page load, outside the isRefreshPending gate.
                ConversionEvents.track(
                    AnalyticsEvent("conv_first_get_home_rooms", 7),
                    response.data.newUser,
                )
            }
            // Cleared after success and both failure kinds, so later fast-host events report "0"
            // for their first part.
            firstLoad = false
            // For example, index 2 with hasMore gives next key 3; without hasMore, null tells
            // Paging there are no more pages.
            val nextKey = if (response.data.hasMore) {
                response.data.index + 1
            } else {
                null
            }
            LogUtil.verbose(TAG, "next key $nextKey")
            return LoadResult.Page(
                data = response.data.roomInfos,
                prevKey = null,
                nextKey = nextKey
            )
        } else if (response is Failure) {
            LogUtil.error(TAG, "load return error, code: ${response.code}")
            firstLoad = false
            // Both failure kinds become LoadResult.Error carrying the response message, unlike the
            // game list source, which returns empty pages.
            return LoadResult.Error(throwable = Throwable(response.message()))
        } else if (response is NetworkError) {
            LogUtil.error(TAG, "load fail: network error")
            firstLoad = false
            return LoadResult.Error(throwable = Throwable(response.message()))
        }

        // Reached only if the response is none of the three handled types.
        throw NoWhenBranchMatchedException()
    }
}
