/*
 * Loads the recommended reception rooms through GetNewRoomListExtraRoomListContinuation, posts the
 * room list and records anchorType from the returned user mark. A Failure result is toasted to the
 * user and logged. Any other non-success result is only passed to ErrorLogger.
 */
package app.home2

import app.chatroom.roomcall.GetNewRoomListExtraRoomListContinuation
import app.chatroom.roomcall.RoomRepository
import app.selrilio.SelriLioDispatcher
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.Failure
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.room.proto.GetNewRoomListExcellentAgentListResult
import com.telvilia.net.request.entity.BaseRequestEmpty
import app.util4.ErrorHandler
import kotlinx.coroutines.Dispatchers
import logging.ErrorLogger
import usertier.UserTier

internal suspend fun RoomListViewModel.fetchReceptionRoom() {
    RoomRepository
    b_2.o(
        Dispatchers.IO,
        "getNewRoomListExtraRoomList",
        GetNewRoomListExtraRoomListContinuation(BaseRequestEmpty())::invoke
    ).also {
        if (it is ApiSuccess<*>) {
            LogUtil.info("RoomsViewModel", "fetchReceptionRoom success: " + it)
            val data = it.data as GetNewRoomListExcellentAgentListResult
            receptionRoomRecommendedList.postValue(data.roomInfoToUsers)
            // anchorType is 1 when the user mark matches the NewUser tier and 2 for every other
            // mark.
            anchorType = if (UserTier.NewUser.matches(data.userMark)) {
                1
            } else 2
        } else if (it is Failure) {
            // Only the Failure branch shows a toast; results that are neither success nor Failure
            // reach the logger silently.
            ErrorHandler.toastResult(it)
            SelriLioDispatcher.boxInt(
                LogUtil.logError("RoomsViewModel", "fetchReceptionRoom failed: $it")
            )
        } else ErrorLogger.logFailure(it, it, "fetchReceptionRoom failed: ", "RoomsViewModel")
    }
}
