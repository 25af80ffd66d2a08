/*
 * Changes which message types the view model's room allows. On success it tells the caller,
 * updates the cached room config, republishes the room info and logs an analytics event carrying
 * the new type; every other result is only toasted.
 */
package app.chatroom.setting

import app.chatroom.roomcall.RoomRepository
import app.net.error.ApiSuccess
import app.common.ChatRoomProvider
import com.telvilia.net.request.entity.SimpleResultCallback
import app.util4.ErrorHandler
import app.ui.dispatch3.AnalyticsEvent

class SetAllowIMMessageTypeCoroutine(
    private val chatType: Byte,
    private val viewModel: RoomSettingViewModel2,
    private val callback: SimpleResultCallback,
) {
    suspend fun invoke() {
        when (val result =
            RoomRepository.setRoomAllowIMType(chatType, viewModel.roomId)) {
            is ApiSuccess<*> -> {
                callback.onSuccess()
                // If roomInfo or its roomConfig is null, nothing is cached, yet postRoomInfo still
                // runs.
                viewModel.roomInfo?.roomConfig?.allowIMMessageType = chatType
                viewModel.postRoomInfo()
                androidx.privacysandbox.ads.adservices.java.internal.a_2.k(
                    chatType.toLong(),
                    AnalyticsEvent("r_admin_changed_chat_type", 7),
                    "type"
                )
            }
            else -> {
                ErrorHandler.toastResult(result)
            }
        }
    }
}
