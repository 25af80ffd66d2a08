/*
 * Sends the panel's chosen gift when the bound view is clicked, using the gift id fixed when the
 * listener was built.
 */
package app.chatroom.listeners;

import android.view.View;

import app.confirm.ClickActionDispatcher;

import com.telvilia.appbase.repository.gift.proto.SysGiftDto;
import com.telvilia.selmeria.module.room.ChatRoomFragment;
import com.telvilia.selmeria.module.room.component.gift.RoomGiftPanelViewModel;

public final class ChatRoomGiftClickListener implements View.OnClickListener {
    public final RoomGiftPanelViewModel viewModel;
    public final long giftId;

    public ChatRoomGiftClickListener(RoomGiftPanelViewModel viewModel, long giftId) {
        this.viewModel = viewModel;
        this.giftId = giftId;
    }

    @Override
    public final void onClick(View view) {
        ClickActionDispatcher companion = ChatRoomFragment.roomBindingHolder;
        RoomGiftPanelViewModel panelViewModel = viewModel;
        // The selection is read at click time, not at construction. With no gift chosen, the click
        // does nothing.
        final SysGiftDto value = panelViewModel.selectedGift.getValue();
        if (value != null) {
            // The two flags are always false and true on this path. Only giftId varies between
            // listeners.
            panelViewModel.sendGift(value, giftId, false, true);
        }
    }
}
