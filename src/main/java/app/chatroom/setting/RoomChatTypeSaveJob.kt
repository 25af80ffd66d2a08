/*
 * Saves the chosen allowed IM chat type for the given room; on ApiSuccess it calls the callback's
 * onSuccess and hands the type with an "r_admin_changed_chat_type" event to a helper, otherwise
 * toasts the failure.
 */
package app.chatroom.setting

import androidx.privacysandbox.ads.adservices.java.internal.a_2
import app.cache.key.CoroutineMutex
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import app.chatroom.roomcall.RoomRepository
import app.ui.dispatch3.AnalyticsEvent

suspend fun roomChatTypeSaveJob(type: Byte, roomId: String, callback: CoroutineMutex) {
    val result = RoomRepository.setRoomAllowIMType(type, roomId)
    if (result is ApiSuccess) {
        callback.onSuccess()
        a_2.k(type, AnalyticsEvent("r_admin_changed_chat_type", 7), "type")
        return
    }
    ErrorHandler.toastResult(result)
}
