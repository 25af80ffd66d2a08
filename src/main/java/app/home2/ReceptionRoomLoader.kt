package app.home2

import app.chatroom.roomcall.GetNewRoomListExtraRoomListContinuation
import app.chatroom.roomcall.RoomRepository
import app.selrilio.SelriLioDispatcher
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.Failure
import com.bumptech.glide.load.engine.StringFormatter
import com.facebook.imagepipeline.nativecode.ApiCaller
import com.telvilia.chatroom.repository.room.proto.GetNewRoomListExcellentAgentListResult
import com.telvilia.net.request.entity.BaseRequestEmpty
import errors.ErrorHandler
import kotlinx.coroutines.Dispatchers
import logging.FailureLogger
import usermark.UserTier

internal suspend fun RoomListViewModel.fetchReceptionRoom() {
    // The return value is not used; only the call itself runs here.
    RoomRepository.getSharedDatabase()
    ApiCaller.request(
        Dispatchers.IO,
        "getNewRoomListExtraRoomList",
        GetNewRoomListExtraRoomListContinuation(BaseRequestEmpty(), null)
    ).also {
        if (it is ApiSuccess) {
            StringFormatter.logSuccess(it, "fetchReceptionRoom success: ", "RoomsViewModel")
            val data = it.data as GetNewRoomListExcellentAgentListResult
            receptionRoomRecommendedList.postValue(data.roomInfoToUsers)
            // A user mark that matches NewUser gives anchorType 1; any other mark gives 2.
            anchorType = if (UserTier.NewUser.matches(data.userMark)) {
                1
            } else 2
        } else if (it is Failure) {
            ErrorHandler.handle(it)
            SelriLioDispatcher.consume(
                LogUtil.logError("RoomsViewModel", "fetchReceptionRoom failed: $it")
            )
        } else FailureLogger.report(it, it, "fetchReceptionRoom failed: ", "RoomsViewModel")
    }
}
