package app.chatroom.setting

import app.log.LogUtil
import app.net.error.ApiSuccess
import app.network.ServiceFactory
import app.util4.ErrorHandler
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.room.RoomService
import com.telvilia.chatroom.repository.room.proto.GetRoomInfosByIdsReq
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

/**
 * Loads the room's current info; on success it becomes the view model's working copy, is posted
 * to roomInfoData and handed to [callback]; otherwise the failure is shown and [failCallback] runs.
 */
class CoroutineFetchRoomInfo(
    private val roomId: String,
    private val viewModel: RoomSettingViewModel2,
    private val callback: (RoomInfo) -> Unit,
    private val failCallback: () -> Unit,
) {
    suspend fun invoke() {
        val request = BaseRequest(GetRoomInfosByIdsReq(listOf(roomId)))
        val result = b_2.o(Dispatchers.IO, "getRoomInfosByIds") {
            ServiceFactory.createService(RoomService::class.java).getRoomInfosByIds(request)
        }
        val info = if (result is ApiSuccess) result.data.roomInfos[roomId] else null
        if (info != null) {
            viewModel.roomInfo = info
            viewModel.postRoomInfo()
            callback(info)
        } else {
            LogUtil.logError("RoomSettingViewModel", "getRoomInfosByIds failed: $result")
            if (result !is ApiSuccess) ErrorHandler.toastResult(result)
            failCallback()
        }
    }
}
