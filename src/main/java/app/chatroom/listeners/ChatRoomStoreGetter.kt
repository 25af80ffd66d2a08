/*
 * Returns the activity's ViewModelStore when type is 0 and its default creation extras for any
 * other type, on each invocation.
 */
package app.chatroom.listeners

import com.telvilia.selmeria.module.room.ChatRoomActivity

class ChatRoomStoreGetter(activity: ChatRoomActivity, type: Int) : () -> Any {

    private val type = type
    private val activity = activity

    override fun invoke(): Any {
        return if (type == 0) {
            activity.viewModelStore
        } else {
            activity.defaultViewModelCreationExtras
        }
    }
}
