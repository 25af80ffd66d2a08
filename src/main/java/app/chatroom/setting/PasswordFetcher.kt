/*
 * Requests the room password inside a BaseRequest, posts it to viewModel.eventLive and then passes
 * it to onSuccess. On failure it calls onFailure first, then logs the result and shows a toast.
 */
package app.chatroom.setting

import com.telvilia.chatroom.repository.room.proto.GetPasswordReq
import com.telvilia.net.request.entity.BaseRequest
import app.util4.ErrorHandler
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.chatroom.roomcall.RoomRepository

suspend fun passwordFetcher(
    roomId: String,
    viewModel: RoomSettingViewModel2,
    onSuccess: (String) -> Unit,
    onFailure: () -> Unit
) {
    RoomRepository
        .getPassword(
            BaseRequest(
                GetPasswordReq(roomId)
            )
        )
        .let {
            if (it is ApiSuccess) {
                // The value is posted before onSuccess runs, so observers and the callback get the
                // same string.
                viewModel.eventLive.postValue(it.data.password)
                onSuccess(it.data.password)
            } else {
                onFailure()
                LogUtil.logError("RoomSettingViewModel", "getPassword error. $it")
                ErrorHandler.toastResult(it)
            }
        }
}
