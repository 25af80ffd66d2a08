/*
 * Clears one of the activity's two dialog slots when a dialog closes, so the activity stops
 * holding a dialog that is gone.
 */
package app.chatroom.listeners;

import android.content.DialogInterface;

import app.image.BaseActivity;

import com.telvilia.selmeria.module.room.ChatRoomActivity;

public final class ChatRoomDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final ChatRoomActivity activity;

    public ChatRoomDismissListener(ChatRoomActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        BaseActivity baseActivity;
        // kind 0 clears the pending slot. Every other kind clears the active slot, so a caller
        // that wants the pending one must pass exactly 0.
        switch (kind) {
            case 0:
                baseActivity = (BaseActivity) activity;
                baseActivity.setPendingDialog(null);
                return;
            default:
                baseActivity = (BaseActivity) activity;
                baseActivity.setActiveDialog(null);
                return;
        }
    }
}
