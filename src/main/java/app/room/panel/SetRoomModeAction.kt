/*
 * Sends a room mode request and reports the result: a success is logged and shows a toast, a
 * Failure is shown and logged, and any other result is only logged.
 */
package app.room.panel

import com.telvilia.vgo.R
import app.log.LogUtil
import app.chatroom.roomcall.RoomRepository
import app.net.error.showFailure
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.util2.AppUtils

private const val TAG = "RoomFunctionsPanelViewModel"

suspend fun setRoomMode(
    roomId: String,
    enable: Boolean
) {
        // When enable is true the mode is 1, otherwise it is 2.
        val mode = if (enable) 1 else 2
        when (val res = RoomRepository.setRoomMode(roomId, mode)) {
            is ApiSuccess -> {
                LogUtil.debug(TAG, "setRoomModePithy success: $res")
                AppUtils.postShortToastRes(R.string.login_succeed)
            }

            is Failure -> {
                res.showFailure()
                LogUtil.logError(TAG, "setRoomModePithy failed: $res")
            }

            else -> LogUtil.logError(TAG, "setRoomModePithy failed: $res")
        }
        // This runs after every result branch, so the operating flag is released whatever the
        // response was.
        RoomOperationViewModel.operating = false
    }
