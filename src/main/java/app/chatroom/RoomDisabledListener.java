/*
 * Handles a room-disabled push. It ignores a null payload and pushes for any room other than the
 * current one in RoomState.roomStore, reads the recovery time from the JSON, and asks the
 * controller to leave the room. notifyCode is never checked, so every push delivered here is
 * handled the same way.
 */
package app.chatroom;

import com.google.gson.Gson;
import com.telvilia.chatroom.repository.room.proto.DisabledRoomEvent;
import com.telvilia.im.chatroomim.notify.RoomNotifyMsgListener;

import app.log.LogUtil;
import listener.RoomInstance;
import roomstate.RoomState;

public final class RoomDisabledListener implements RoomNotifyMsgListener {
    /** The room controller the pushes act on, handed over by the application. */
    public RoomInstance callback;

    @Override
    public final void onReceiveMsg(int notifyCode, String roomId, String jsonData) {
        if (jsonData == null) {
            return;
        }
        // RoomState.roomStore must be set before pushes arrive, or reading its roomState throws
        // NullPointerException.
        EnterRoomControllerImpl enterRoomController = RoomState.roomStore;
        // A null roomId throws NullPointerException here, and a current room id of null never
        // matches.
        if (!roomId.equals(enterRoomController.roomState.getRoomId())) {
            return;
        }
        try {
            // A new Gson is made per push; a parse failure, or an exception thrown by leaveRoom,
            // ends in the catch below and is only logged.
            long shouldRecoverTime = new Gson().fromJson(jsonData, DisabledRoomEvent.class).getShouldRecoverTime();
            // Leave type 5 carries the server's recovery time.
            enterRoomController.leaveRoom(5, shouldRecoverTime, roomId);
        } catch (Exception e) {
            LogUtil.logError("RoomDisabledMonitor", "onReceiveMsg from json to data error " + e);
        }
    }
}
