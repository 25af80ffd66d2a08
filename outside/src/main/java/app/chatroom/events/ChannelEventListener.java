/*
 * Forwards chat room callbacks to a RoomSwitchRequest. Entering or leaving a room clears the
 * matching start time on the shared request and then logs a named event. Room updates are ignored.
 */
package app.chatroom.events;

import com.telvilia.chatroom.manager.ChatRoomEventListener;

public final class ChannelEventListener implements ChatRoomEventListener {

    public final RoomSwitchRequest request;

    public ChannelEventListener(RoomSwitchRequest owner) {
        this.request = owner;
    }

    @Override // com.telvilia.chatroom.manager.ChatRoomEventListener
    public final void onRoomEntered() {
        RoomSwitchRequest switchRequest = this.request;
        // The start time is reset before logging, so it is already 0 when logEvent runs.
        switchRequest.joinStartTime = 0L;
        switchRequest.logEvent("onJoinChannelSuccess");
    }

    @Override // com.telvilia.chatroom.manager.ChatRoomEventListener
    public final void onRoomLeft() {
        RoomSwitchRequest switchRequest = this.request;
        switchRequest.leaveStartTime = 0L;
        switchRequest.logEvent("onLeaveChannel");
    }

    @Override // com.telvilia.chatroom.manager.ChatRoomEventListener
    public final void onRoomUpdated(int n, Long l, int n2) {
    }
}
