/*
 * Feeds room text-chat events into a ChatRoomMsgFragment's message adapter. Batches and single
 * messages both go through the adapter's addMessage. Insert notifications come from how much
 * visibleMessages grew, not from addMessage's results alone. Each path then passes the messages on
 * to fragment.onMessagesUpdated. Clearing empties both adapter lists and resets the fragment's
 * scroll state.
 */
package app.chat3

import android.view.View
import chatroom.message.ChatRoomMessage
import com.telvilia.selmeria.module.game.room.GameRoomActivity
import com.telvilia.selmeria.module.room.component.msg.ChatRoomMsgFragment
import com.telvilia.im.chatroomim.chat.RoomTextChatMessageListener

class ChatMsgListener(
    private val fragment: ChatRoomMsgFragment,
) : RoomTextChatMessageListener {

    override fun onMessagesReceived(msgList: List<ChatRoomMessage>) {
        fragment.msgAdapter.run {
            val oldCount = visibleMessages.size
            // Every message reaches addMessage, because the call runs before its result is
            // combined; updated ends true if any call returned true.
            val updated = msgList.foldIndexed(false) { _, res, it ->
                val add = addMessage(it)
                if (add) true else res
            }
            // Growth is measured on visibleMessages, so a true from addMessage without growth
            // notifies nothing; e.g. 40 rows growing to 43 inserts 3 at position 40.
            val itemAdded = visibleMessages.size - oldCount
            if (updated && itemAdded > 0) {
                // When more than 10 rows were added, all of them are notified. With 25 new
                // rows, that means an insert of 25 at size-25.
                if (itemAdded > 10) {
                    notifyItemRangeInserted(
                        visibleMessages.size - itemAdded,
                        itemAdded,
                    )
                } else {
                    notifyItemRangeInserted(
                        visibleMessages.size - itemAdded,
                        itemAdded,
                    )
                }
            }
        }
        fragment.onMessagesUpdated(msgList, false)
    }

    override fun onMessageUpdated(msg: ChatRoomMessage) {
        // Type 8 messages are dropped inside a GameRoomActivity before the adapter or
        // onMessagesUpdated sees them.
        if (fragment.activity is GameRoomActivity && msg.type == 8) {
            return
        }

        fragment.msgAdapter.run {
            val oldCount = visibleMessages.size
            val add = addMessage(msg)
            if (add && visibleMessages.size > oldCount) {
                notifyItemInserted(visibleMessages.size - 1)
            }
        }

        fragment.onMessagesUpdated(listOf(msg), true)
    }

    override fun onMessagesCleared() {
        fragment.msgAdapter.run {
            allMessages.clear()
            visibleMessages.clear()
            notifyDataSetChanged()
            fragment.lastMsgCount = 0
        }
        fragment.isVisitHistory = false
        fragment.binding?.run {
            scrollDownButton.visibility = View.GONE
            newMessageTip.visibility = View.GONE
        }
    }
}
