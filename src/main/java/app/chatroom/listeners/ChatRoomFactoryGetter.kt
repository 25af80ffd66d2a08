/*
 * Returns the chat room activity's default ViewModel provider factory, looked up afresh on every
 * invocation.
 */
package app.chatroom.listeners

import androidx.lifecycle.ViewModelProvider
import com.telvilia.selmeria.module.room.ChatRoomActivity

class ChatRoomFactoryGetter(activity: ChatRoomActivity) : () -> ViewModelProvider.Factory {

    private val activity = activity

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
