/*
 * Ties the inactive countdown's callbacks to the chat room activity, which it keeps as its only
 * state.
 */
package app.chatroom.listeners;

import com.telvilia.selmeria.module.room.ChatRoomActivity;
import com.telvilia.selmeria.module.room.component.inactive.InactiveCountDownComponent;

public final class ChatRoomInactiveListener implements InactiveCountDownComponent.OnInactiveListener {
    public final ChatRoomActivity activity;

    public ChatRoomInactiveListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

}
