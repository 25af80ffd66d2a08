package com.telvilia.im.chatroomim.notify;

/**
 * Receives the room notifications of the types it registered for: the notification type, the
 * room (IM group) id and the JSON content.
 */
public interface RoomNotifyMsgListener {
    void onReceiveMsg(int msgType, String groupId, String content);
}
