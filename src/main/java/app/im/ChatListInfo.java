package app.im;

import java.util.List;

import ui.MessageItem;

/**
 * One row of the conversation list: an IM conversation (or one of the app's own system
 * conversations) with its title, unread count and last message.
 */
public class ChatListInfo {
    /** IM user id or group id of the peer. */
    public String id;
    /** The IM conversation id, e.g. "c2c_10003". */
    public String conversationId;
    /** 1 one-to-one, 2 group/system. */
    public int type;
    public String title;
    public boolean isGroup;
    /** Pinned to the top of the list. */
    public boolean isTop;
    public int unreadCount;
    /** Seconds since the epoch. */
    public long lastMessageTime;
    public MessageItem lastMessage;
    /** Avatar urls (one for a user, up to nine for a group). */
    public List<Object> iconUrlList;
    /** 1 when the row comes from the IM SDK's conversation list. */
    public int state;
    /** The app's business type of a system conversation, e.g. "10007" moments. */
    public String bizType;

    /** The peer's IM account id (the user id of a one-to-one conversation), which is {@link #id}. */
    public String getAccountId() {
        return id;
    }
}
