/*
 * Holds the room chat's message list and reply choice as LiveData, and filters blacklisted senders
 * out of message lists. Its companion builds type 3 ChatRoomMessage notices from string resources
 * or given text. It adds them to a room through ChatRoomMessageCenter.roomTextChat.
 */
package app.chat3

import com.telvilia.vgo.R
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import app.util2.AppUtils
import chatroom.message.ChatRoomMessage
import chatroom.message.ChatRoomMessageCenter

class ChatRoomMsgViewModel : ViewModel() {

    private val mutableMessages: MutableLiveData<List<ChatRoomMessage>> = MutableLiveData()

    /**
     * Read-only view of mutableMessages for observers.
     */
    val messages: LiveData<List<ChatRoomMessage>> = mutableMessages

    /** The user (and message) chosen to reply to, posted once per choice for the input bar. */
    val replyInfo: MutableLiveData<Event<ReplyUserInfo>> = MutableLiveData()

    /** [messages] without those of users on the signed-in user's blacklist (as the list adds them). */
    fun filterBlacklisted(messages: List<ChatRoomMessage>): List<ChatRoomMessage> =
        messages.filter { message ->
            val uid = message.userId
            // A message with no userId is always kept; only non-null ids are checked.
            uid == null || !app.blacklist.BlacklistRepository.isBlocked(uid)
        }

    companion object {

        fun showSystemNotice(type: Byte, roomId: String) {
            // Only types 1 and 10 post a notice; any other type does nothing.
            when (type) {
                1.toByte() -> {
                    postSystemNotice(AppUtils.appContext.getString(R.string.background_playing_hint), roomId)
                }
                10.toByte() -> {
                    postSystemNotice(AppUtils.appContext.getString(R.string.room_audio_sharing_notice), roomId)
                }
            }
        }

        private fun postSystemNotice(notice: String, roomId: String) {
            val cm = ChatRoomMessage(
                text = notice,
                type = 3,
            )
            ChatRoomMessageCenter.roomTextChat.addRoomMessage(cm, roomId)
        }

        /**
         * Always adds the welcome notice first. noticeMessage follows only when it is non-null and
         * non-empty, so otherwise just the welcome is added.
         */
        fun sendNoticeMessage(roomId: String, noticeMessage: String?) {
            val welcomeMsg = ChatRoomMessage(
                text = AppUtils.appContext.getString(R.string.welcome_to_room),
                type = 3,
            )
            val center = ChatRoomMessageCenter.roomTextChat
            center.addRoomMessage(welcomeMsg, roomId)
            noticeMessage?.takeIf { it.isNotEmpty() }?.let {
                ChatRoomMessage(text = it, type = 3).let {
                    center.addRoomMessage(it, roomId)
                }
            }
        }
    }
}
