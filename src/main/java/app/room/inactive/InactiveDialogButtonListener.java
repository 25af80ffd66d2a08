/*
 * Handles a press on a button of the room's inactivity dialog. Each listener is built with an
 * action code and the countdown component. onClick always dismisses the dialog first, then acts
 * through the component's roomInfoBinder. Codes 0 and 1 leave the room, and any other code
 * re-enters it with the activity's stored password.
 */
package app.room.inactive;

import analytics.Analytics;
import app.chatroom.listeners.ChatRoomInactiveListener;

import com.telvilia.selmeria.module.room.ChatRoomActivity;
import com.telvilia.selmeria.module.room.component.inactive.InactiveCountDownComponent;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public final class InactiveDialogButtonListener implements QMUIDialogAction.ActionListener{

    public InactiveDialogButtonListener(InactiveCountDownComponent inactiveCountDownComponent, int action){
        this.action = action;
        component = inactiveCountDownComponent;
    }

    @Override
    public final void onClick(QMUIDialog dialog, int index){
        // Codes 0 and 1 behave the same. Every other value, negatives included, takes the rejoin
        // path.
        switch(action){
            case 0: // '\0'
                dialog.dismiss();
                ChatRoomInactiveListener listener = component.roomInfoBinder;
                if(listener != null){
                    listener.activity.quitRoom();
                }
                return;

            case 1: // '\001'
                dialog.dismiss();
                ChatRoomInactiveListener listener1 = component.roomInfoBinder;
                if(listener1 != null){
                    listener1.activity.quitRoom();
                }
                return;

            default:
                dialog.dismiss();
                ChatRoomInactiveListener listener2 = component.roomInfoBinder;
                // With no binder the dialog still closes but nothing else happens. The rejoin
                // click is logged either way.
                if(listener2 != null){
                    ChatRoomActivity chatRoomActivity2 = listener2.activity;
                    chatRoomActivity2.enterRoom(chatRoomActivity2.password);
                }
                Analytics.INSTANCE.logEvent("inactive_rejoin_room_click");
                return;
        }
    }

    public final int action;
    public final InactiveCountDownComponent component;
}
