/*
 * Keeps the chat room fragment and a lazily created gift panel view model together for combo
 * notifications.
 */
package app.chatroom.listeners;

import androidx.lifecycle.ViewModelLazy;

import com.telvilia.selmeria.module.room.ChatRoomFragment;
import com.telvilia.selmeria.module.room.component.gift.RoomGiftPanelViewModel;

public final class ChatRoomComboNotifyListener implements RoomGiftPanelViewModel.OuterComboNotify {
    public final ChatRoomFragment fragment;
    /**
     * ViewModelLazy creates the view model on its first get and returns that same one afterwards.
     */
    public final ViewModelLazy viewModel;

    public ChatRoomComboNotifyListener(ChatRoomFragment fragment, ViewModelLazy viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

}
