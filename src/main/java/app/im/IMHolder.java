/*
 * Creates the app's shared IM listeners and login manager once, when the class is first
 * initialized, and exposes them as static fields. The notify controller is registered with the IM
 * SDK's message manager, wrapped in a RoomMessageListener, before it is published in msgListener.
 */
package app.im;

import apply.notice.ApplySysMsgHandler;
import app.chatroom.text.RoomMessageListener;
import app.friend.sysmsg.FriendSysMsgManager;
import app.im.action.ImActionSysMsgManager;
import im.notify.ImNotifyControllerImpl;

import com.tencent.imsdk.v2.V2TIMManager;

public abstract class IMHolder {
    public static final ImNotifyControllerImpl msgListener;
    public static final FriendSysMsgManager friendListener;
    public static final ApplySysMsgHandler statusListener;
    public static final ImActionSysMsgManager sendState;
    public static final ImLoginManager connectState;

    static {
        ImNotifyControllerImpl listener = new ImNotifyControllerImpl(1);
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new RoomMessageListener(1, listener));
        msgListener = listener;
        friendListener = new FriendSysMsgManager();
        statusListener = new ApplySysMsgHandler();
        sendState = new ImActionSysMsgManager();
        connectState = new ImLoginManager();
    }
}
