/*
 * Fetches the room's allowed IM message types and passes the list to the view model and an
 * optional callback. On failure it calls the callback with null, logs the result and shows an
 * error toast.
 */
package app.chatroom.setting

import app.util4.ErrorHandler
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.chatroom.roomcall.RoomRepository

suspend fun allowIMTypeFetcher(
    viewModel: RoomSettingViewModel2, callback: ChatRoomActionLambda?
) {
    RoomRepository
        .getRoomAllowIMType()
        .let {
            if (it is ApiSuccess) {
                val result = it.data.roomAllowIMTypeInfos
                if (!result.isNullOrEmpty()) {
                    viewModel.loadingLive.postValue(result)
                }
                // The callback runs even when the list is null or empty, and receives it
                // unchanged.
                callback?.invoke(result)
            } else {
                callback?.invoke(null)
                LogUtil.logError("RoomSettingViewModel", "getRoomAllowIMType failed: $it")
                ErrorHandler.toastResult(it)
            }
        }
}
