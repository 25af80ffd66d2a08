/*
 * Forwards a click on a system-notice chat holder to that holder's click listener, passing along
 * the message stored at construction through onMsgClick. The mode selects a branch, but both
 * branches forward the same way.
 */
package app.chat.holder;

import android.view.View;

import chatroom.message.ChatRoomMessage;

import com.telvilia.selmeria.module.room.component.msg.holder.base.RoomMessageBaseHolder;

public final class MsgClickListener implements View.OnClickListener {
    public final int mode;
    public final SystemNoticeHolder owner;
    public final ChatRoomMessage message;

    public MsgClickListener(SystemNoticeHolder systemNoticeHolder, ChatRoomMessage chatRoomMessage, int i) {
        this.mode = i;
        this.owner = systemNoticeHolder;
        this.message = chatRoomMessage;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ((RoomMessageBaseHolder.OnMsgItemClick) this.owner.getClickListener()).onMsgClick(this.message);
                return;
            default:
                ((RoomMessageBaseHolder.OnMsgItemClick) this.owner.getClickListener()).onMsgClick(this.message);
                return;
        }
    }
}
