package app.unread

import androidx.lifecycle.MutableLiveData
import app.room.callbacks.RoomActionHandler
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit

/**
 * Watches the total unread message count of the conversations. Kind 0: the count goes into the
 * live data that a RoomActionHandler of kind 1 holds as its payload.
 */
class UnreadCountWatcher(val kind: Int, val target: Any?) : ConversationManagerKit.MessageUnreadWatcher {
    @Suppress("UNCHECKED_CAST")
    override fun updateUnread(count: Int) {
        when (kind) {
            0 -> ((target as RoomActionHandler).payload as MutableLiveData<Any?>).postValue(count)
        }
    }
}
