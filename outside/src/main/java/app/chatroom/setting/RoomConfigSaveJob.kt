/*
 * Sends one room config update through RoomRepository; on ApiSuccess it calls the callback's
 * onSuccess, otherwise it toasts the failed result.
 */
package app.chatroom.setting

import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import app.misc2.AppHub
import app.chatroom.roomcall.RoomRepository

suspend fun roomConfigSaveJob(type: Int, value: String, callback: AppHub) {
    val roomRepository = RoomRepository
    val result = roomRepository.updateRoomConfig(type, value)
    if (result is ApiSuccess) {
        callback.onSuccess()
        return
    }
    ErrorHandler.toastResult(result)
}
