package app.room.bottom

import app.chatroom.listeners.ChatRoomBaseViewModel
import com.telvilia.chatroom.repository.room.proto.QuotedMessageDto
import com.telvilia.net.request.entity.SimpleResultCallback

/**
 * Sends the bottom bar's text [message] to the current room (see sendRoomMessage): [atUserId] the
 * mentioned user, [type] the message type, [quoted] the replied message. [onResult] hears whether it
 * was sent, the failure code, and whether a tip should follow (the send result carries none, so it
 * is null).
 */
internal fun ChatRoomBaseViewModel.sendMessage(
    message: String,
    atUserId: Long?,
    type: Int,
    quoted: QuotedMessageDto?,
    onResult: (Boolean, Any?, Boolean?) -> Unit
) {
    sendRoomMessage(message, atUserId, type, quoted, object : SimpleResultCallback {
        override fun onSuccess() {
            onResult(true, null, null)
        }

        override fun onError(code: Int?) {
            onResult(false, code, null)
        }
    })
}
