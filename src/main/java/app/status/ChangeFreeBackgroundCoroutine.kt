/*
 * Asks the room repository to switch a room to the given system prop as its background and reports
 * the result to the callback. On ApiSuccess it calls onSuccess and logs at debug level. A Failure,
 * or any other result, shows a toast, logs an error and calls onError with null.
 */
package app.status

import app.chatroom.roomcall.RoomRepository
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.util4.ErrorHandler
import app.room.callbacks.RoomActionHandler

/**
 * Switches the room to a free system background and reports the result to [callback].
 */
suspend fun changeFreeBackgroundCoroutine(
    sysPropId: String,
    roomId: Long,
    callback: RoomActionHandler,
) {
    when (val result = RoomRepository.changeBackground(sysPropId, roomId)) {
        is ApiSuccess -> {
            callback.onSuccess()
            LogUtil.debug("StorePropsViewModel", "changeFreeBackGround success: $result")
        }
        is Failure -> {
            ErrorHandler.toastResult(result)
            LogUtil.logError("StorePropsViewModel", "changeFreeBackGround failed: $result")
            callback.onError(null)
        }
        else -> {
            callback.onError(null)
            ErrorHandler.toastResult(result)
            LogUtil.logError("StorePropsViewModel", "changeFreeBackGround failed: $result")
        }
    }
}
