package com.telvilia.im.chatroomim.notify;

/**
 * Keeps, per room notify message type, the listeners told of each such message the room's IM group
 * delivers.
 */
public interface RoomNotifyMsgController {
    void addTypeNotifyListener(int type, RoomNotifyMsgListener listener);

    void removeTypeNotifyListener(int type, RoomNotifyMsgListener listener);
}
