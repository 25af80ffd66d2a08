/*
 * Loads the event list for one tab category, reorders it into status groups and posts it to the
 * view model. Categories 0 to 3 each send a different request for the current user, and any other
 * value skips the network and counts as an empty success. On success, the square tab (category 0)
 * also posts recommended rooms when it has no events. A failure is logged and shown as a toast,
 * and nothing is posted.
 */
package app.discover.list

import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.room.proto.GetUserEventsReq
import com.telvilia.chatroom.repository.room.proto.GetUserEventsResult
import com.telvilia.chatroom.repository.room.proto.UserEventInfo
import com.telvilia.net.request.entity.BaseRequest
import app.util4.ErrorHandler
import kotlinx.coroutines.Dispatchers
import app.log.LogUtil
import app.net.error.ApiResult
import app.net.error.ApiSuccess
import app.roomevent.request.GetSquareEventsAction
import app.roomevent.request.GetSubscribedEventsAction
import app.roomevent.request.GetToBeAuditEventsAction
import app.roomevent.request.GetUserOwnerEventsAction
import sorting.ComparatorByField

suspend fun fetchRoomEventListAction(
    category: Int,
    currentUid: Long,
    viewModel: RoomEventListViewModel
) {
    val result = when (category) {
        0 -> {
            val baseReq = BaseRequest(GetUserEventsReq(currentUid, 0))
            b_2.o(Dispatchers.IO, "getSquareEvents", GetSquareEventsAction(baseReq)::invoke)
        }
        1 -> {
            val baseReq = BaseRequest(GetUserEventsReq(currentUid, 0))
            b_2.o(Dispatchers.IO, "getSquareEvents", GetSubscribedEventsAction(baseReq)::invoke)
        }
        2 -> {
            val baseReq = BaseRequest(GetUserEventsReq(currentUid, 0))
            b_2.o(Dispatchers.IO, "getUserOwnerEvents", GetUserOwnerEventsAction(baseReq)::invoke)
        }
        3 -> {
            val baseReq = BaseRequest(GetUserEventsReq(currentUid, 0))
            b_2.o(Dispatchers.IO, "getAdminReviewEvents", GetToBeAuditEventsAction(baseReq)::invoke)
        }
        else -> ApiSuccess(GetUserEventsResult(null, null))
    } as ApiResult<*>
    when (result) {
        is ApiSuccess -> {
            val data = result.data as GetUserEventsResult
            val userEventInfos = data.userEventInfos
            val list: List<UserEventInfo> = if (userEventInfos != null) {
                // group by status: reviewing, in progress, waiting, other
                val statusWithListMap = userEventInfos.groupBy {
                    // The conditions are checked in order, so an event that is both reviewing and
                    // in progress lands in group 0. toSortedMap then orders the groups 0, 1, 2, 3.
                    when {
                        it.isReviewing -> 0
                        it.isInProgress -> 1
                        it.isWaiting -> 2
                        else -> 3
                    }
                }.toSortedMap()
                statusWithListMap.entries.forEach { entry ->
                    val sorted = entry.value.sortedWith(ComparatorByField(3)).sortedWith(ComparatorByField(4))
                    entry.setValue(sorted)
                    // Example: [waiting A, reviewing B, waiting C] gives group 0 = [B] and group 2
                    // = [A, C] in sorted order. B and the first item of group 2 get groupFirst
                    // true.
                    sorted.forEachIndexed { index, userEventInfo ->
                        userEventInfo.groupFirst = index == 0
                    }
                }
                statusWithListMap.flatMap { it.value }
            } else {
                emptyList()
            }

            viewModel.eventListLiveData.postValue(list)
            if (category == 0 && list.isEmpty()) {
                viewModel.recommendRoomsLiveData.postValue(data.recommendRooms ?: emptyList())
            }
        }

        else -> {
            LogUtil.debug("RoomEventListViewModel", "fetchRoomEventList fail $result")
            ErrorHandler.toastResult(result)
        }
    }
}
