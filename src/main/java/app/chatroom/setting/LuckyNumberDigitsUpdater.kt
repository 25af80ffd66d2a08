/*
 * Sends a new lucky-number digit count for the room. On success it copies the count into the
 * cached room info and republishes that info; a failure only shows a toast.
 */
package app.chatroom.setting

import app.util4.ErrorHandler
import app.chatroom2.ForegroundStopper
import app.net.error.ApiSuccess
import app.chatroom.roomcall.RoomRepository

suspend fun luckyNumberDigitsUpdater(
    luckyNumberDigits: Int,
    viewModel: RoomSettingViewModel2,
    callback: ForegroundStopper
) {
    RoomRepository
        .setLuckyNumberDigits(luckyNumberDigits, viewModel.roomId)
        .let {
            if (it is ApiSuccess) {
                // The callback runs before the cached copy changes.
                callback.onSuccess()
                // If roomInfo or roomConfig is null, the cached copy stays as it is, but
                // postRoomInfo still runs.
                viewModel.roomInfo?.roomConfig?.luckyNumberDigits = luckyNumberDigits
                viewModel.postRoomInfo()
            } else {
                ErrorHandler.toastResult(it)
            }
        }
}
