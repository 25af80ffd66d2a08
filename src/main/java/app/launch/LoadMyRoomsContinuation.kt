package app.launch

import app.util4.ErrorHandler
import logging.ErrorLogger
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.chatroom.roomcall.RoomRepository
import com.telvilia.chatroom.repository.room.proto.RoomIdentityInfo
import com.bumptech.glide.load.engine.i_2

private const val TAG = "MyRoomsViewModel"

suspend fun loadMyRooms(scopedVm: ScopedLaunchViewModel) {
    val doNet = RoomRepository.getMyRoomIdentityList()

    when (doNet) {
        is ApiSuccess -> {
            i_2.p(doNet, " success: ", TAG)
            val result = doNet.data
            // A missing list is posted as empty, so observers always get a non-null list on
            // success.
            scopedVm.result.postValue(result.roomIdentityInfos ?: emptyList<RoomIdentityInfo>())
        }
        is Failure -> {
            // Failures go through the shared error handler before logging; other results are only
            // logged.
            ErrorHandler.toastResult(doNet)
            LogUtil.logError(TAG, " failed: $doNet")
        }
        else -> {
            ErrorLogger.logFailure(doNet, doNet, " failed: ", TAG)
        }
    }
}
