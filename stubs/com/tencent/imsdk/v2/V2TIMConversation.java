// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), whose served AAR is native code that
// does not run under Robolectric; the SDK and its server run in this process (see V2TIMStore).
// A one-to-one conversation of the logged-in user as it stands: its peer, unread count and last
// message, taken from the stored messages, and whether it is pinned.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private final String userID;
    private final int unreadCount;
    private final V2TIMMessage lastMessage;
    private final boolean pinned;

    V2TIMConversation(String userID, int unreadCount, V2TIMMessage lastMessage, boolean pinned) {
        this.userID = userID;
        this.unreadCount = unreadCount;
        this.lastMessage = lastMessage;
        this.pinned = pinned;
    }

    public String getConversationID() {
        return V2TIMStore.C2C_PREFIX + userID;
    }

    public int getType() {
        return V2TIM_C2C;
    }

    public String getUserID() {
        return userID;
    }

    /** Groups here are live rooms, which keep no conversation. */
    public String getGroupID() {
        return null;
    }

    /** The peer's nickname from its profile. */
    public String getShowName() {
        return V2TIMStore.profile(userID, 0);
    }

    public String getFaceUrl() {
        return V2TIMStore.profile(userID, 1);
    }

    public String getGroupType() {
        return null;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    /** Pinned to the top of the conversation list (as the app's server set it). */
    public boolean isPinned() {
        return pinned;
    }
}
