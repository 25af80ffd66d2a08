/*
 * Handles member pushes for the room currently held in RoomState.roomStore. Code 19, an invite,
 * shows the invite through the static listener when the local user is the invitee. Code 20, a
 * kick, leaves the current room when the local user is the one kicked. Null payloads and parse
 * errors are logged, and any other code is ignored.
 */
package app.chatroom;

import com.google.gson.Gson;
import com.telvilia.chatroom.repository.roommember.proto.RoomMemberInvitedData;
import com.telvilia.chatroom.repository.roommember.proto.RoomMemberKickedData;
import com.telvilia.im.chatroomim.notify.RoomNotifyMsgListener;

import app.game.callbacks.GenericCallbackHolder;
import app.log.LogUtil;
import app.login.LocalUserRepository;
import roomstate.RoomState;

public final class RoomMemberEventListener implements RoomNotifyMsgListener {

    /**
     * Shared by all instances; while it is null, invites are still parsed but nothing is shown.
     */
    public static GenericCallbackHolder listener;

    @Override
    public final void onReceiveMsg(int notifyCode, String roomId, String jsonData) {
        EnterRoomControllerImpl roomController = RoomState.roomStore;
        // Pushes for other rooms are dropped before the payload is read; a null roomId throws
        // NullPointerException.
        if (!roomId.equals(roomController.roomState.getRoomId())) {
            return;
        }
        switch (notifyCode) {
            case 19:
                if (jsonData == null) {
                    LogUtil.logError("RoomMemberEventMonitor", "RoomMemberInvitedData data is null.");
                    return;
                }
                try {
                    RoomMemberInvitedData invitedData = new Gson().fromJson(jsonData,
                            RoomMemberInvitedData.class);
                    Number num = LocalUserRepository.INSTANCE.getCurrentUid();
                    // With no signed-in user, num is null and nothing happens; for example, uid 42
                    // with inviteeId 42 shows the invite, while 43 does not.
                    if (num != null && num.longValue() == invitedData.getInviteeId() && listener != null) {
                        listener.showInvitedMembers(invitedData);
                    }
                    break;
                } catch (Exception e) {
                    LogUtil.logError("RoomMemberEventMonitor", "handleRoomMemberInvited error: " + e + " , data: " + jsonData);
                }
                break;

            case 20:
                if (jsonData == null) {
                    LogUtil.logError("RoomMemberEventMonitor", "RoomMemberKickedData data is null.");
                    return;
                }
                try {
                    RoomMemberKickedData kickedData = new Gson().fromJson(jsonData,
                            RoomMemberKickedData.class);
                    Long localUserCurrentUid = LocalUserRepository.INSTANCE.getCurrentUid();
                    // Only a kick aimed at the local user causes a leave, and kicks of other
                    // members are ignored.
                    if (localUserCurrentUid != null && localUserCurrentUid.longValue() == kickedData.getKickedUserId()) {
                        // The room id is read again here, not taken from the push, and a null
                        // value skips the leave.
                        String roomIdNow = roomController.roomState.getRoomId();
                        if (roomIdNow != null) {
                            // Leave type 2 with time 0, unlike the disabled-room path, which
                            // passes the server's recovery time.
                            roomController.leaveRoom(2, 0L, roomIdNow);
                        }
                    }
                    break;
                } catch (Exception e) {
                    LogUtil.logError("RoomMemberEventMonitor", "handleRoomMemberKickOut error: " + e + ", data: " + jsonData + " ");
                    break;
                }
        }
    }
}
