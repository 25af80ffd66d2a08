/*
 * Ties gift-received callbacks from SelriLioComponent to the chat room fragment, which it keeps as
 * its only state.
 */
package app.chatroom.listeners;

import com.telvilia.selmeria.module.room.ChatRoomFragment;
import com.telvilia.selmeria.module.room.component.selrilio.SelriLioComponent;

public final class ChatRoomGiftReceivedListener implements SelriLioComponent.OnGiftReceivedListener {
    public final ChatRoomFragment fragment;

    public ChatRoomGiftReceivedListener(ChatRoomFragment chatRoomFragment) {
        this.fragment = chatRoomFragment;
    }
}
