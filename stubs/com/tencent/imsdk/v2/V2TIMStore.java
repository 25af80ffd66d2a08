// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), whose served AAR is native code that
// does not run under Robolectric. This is the IM server and the SDK's local store, in this process:
// the logged-in user, each user's one-to-one conversations (their messages and unread counts),
// the groups (live rooms) with their members and messages, and the SDK's listeners. A message is
// stored for its sender and its receiver, and reaches the listeners when the receiver is the user
// logged in here; callbacks and listeners run on the main thread, as the SDK's do. Groups are live
// rooms, the only kind the app joins: they keep no conversation. The way in for what another user
// or the server sends is V2TIMManager.deliver and V2TIMManager.deliverGroupCustomData.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

final class V2TIMStore {
    static final String C2C_PREFIX = "c2c_";
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_FILE_NOT_FOUND = 6008;
    static final int ERR_IO = 6022;
    static final int ERR_NOT_FOUND = 6010;
    static final int ERR_NOT_GROUP_MEMBER = 10007;
    static final int ERR_NOT_SENDER = 20016;

    static final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMAdvancedMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();
    static volatile V2TIMConversationListener conversationListener;

    private static boolean initialized;
    private static String loginUser;
    /** Each user's one-to-one conversations, by peer. */
    private static final Map<String, Map<String, Conversation>> conversations = new HashMap<>();
    private static final Map<String, Set<String>> groupMembers = new HashMap<>();
    private static final Map<String, List<V2TIMMessage>> groupMessages = new HashMap<>();
    private static final Map<String, Long> groupSeqs = new HashMap<>();
    /** Receive options by user and group: 0 receive, 1 don't, 2 receive without notice. */
    private static final Map<String, Integer> groupReceiveOpts = new HashMap<>();

    private V2TIMStore() {
    }

    private static final class Conversation {
        final String peer;
        final List<V2TIMMessage> messages = new ArrayList<>();
        int unread;
        boolean pinned;

        Conversation(String peer) {
            this.peer = peer;
        }

        V2TIMConversation snapshot() {
            return new V2TIMConversation(peer, unread, messages.isEmpty() ? null : messages.get(messages.size() - 1), pinned);
        }
    }

    /** Runs on the main thread, after the current call returns. */
    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    static void answer(V2TIMCallback callback, int code, String desc) {
        if (callback == null) return;
        if (code == 0) post(callback::onSuccess);
        else post(() -> callback.onError(code, desc));
    }

    static <T> void answer(V2TIMValueCallback<T> callback, T value) {
        if (callback != null) post(() -> callback.onSuccess(value));
    }

    static void fail(V2TIMValueCallback<?> callback, int code, String desc) {
        if (callback != null) post(() -> callback.onError(code, desc));
    }

    /** The SDK connects to its server once it is initialized. */
    static synchronized void init(V2TIMSDKListener listener) {
        if (listener != null && !sdkListeners.contains(listener)) sdkListeners.add(listener);
        if (initialized) return;
        initialized = true;
        post(() -> {
            for (V2TIMSDKListener l : sdkListeners) l.onConnecting();
            for (V2TIMSDKListener l : sdkListeners) l.onConnectSuccess();
        });
    }

    /** A user's profile field (0 nickname, 1 face url) as the app's server imported it; null when unset. */
    static String profile(String userID, int field) {
        String[] profile = userID == null ? null : backend.IMServiceStandIn.profile(userID);
        return profile == null ? null : profile[field];
    }

    static synchronized String loginUser() {
        return loginUser;
    }

    static synchronized int login(String userID, String userSig) {
        if (!initialized) return ERR_SDK_NOT_INITIALIZED;
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) return ERR_INVALID_PARAMETERS;
        if (loginUser != null && !loginUser.equals(userID)) logout();
        loginUser = userID;
        return 0;
    }

    /** Logs out; the user leaves the live rooms it was in. */
    static synchronized void logout() {
        if (loginUser == null) return;
        for (Set<String> members : groupMembers.values()) members.remove(loginUser);
        loginUser = null;
    }

    private static Map<String, Conversation> conversationsOf(String user) {
        Map<String, Conversation> map = conversations.get(user);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(user, map);
        }
        return map;
    }

    private static Set<String> membersOf(String groupID) {
        Set<String> members = groupMembers.get(groupID);
        if (members == null) {
            members = new HashSet<>();
            groupMembers.put(groupID, members);
        }
        return members;
    }

    /** Stamps message as sent by from and takes it to its receiver (to) or group; answers 0 or an error code. */
    static synchronized int route(V2TIMMessage message, String from, String to, String groupID, boolean onlineUserOnly) {
        boolean group = !TextUtils.isEmpty(groupID);
        if (TextUtils.isEmpty(from) || (!group && TextUtils.isEmpty(to))) return ERR_INVALID_PARAMETERS;
        if (message.msgID == null) message.msgID = UUID.randomUUID().toString();
        message.sender = from;
        message.self = true;
        message.timestamp = System.currentTimeMillis() / 1000L;
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        message.groupID = group ? groupID : null;
        message.userID = group ? null : to;
        V2TIMMessage received = message.copy();
        received.self = false;
        if (group) {
            Long seq = groupSeqs.get(groupID);
            message.seq = received.seq = seq == null ? 1 : seq + 1;
            groupSeqs.put(groupID, message.seq);
            if (!onlineUserOnly) {
                List<V2TIMMessage> history = groupMessages.get(groupID);
                if (history == null) groupMessages.put(groupID, history = new ArrayList<>());
                history.add(message);
            }
            Integer opt = groupReceiveOpts.get(loginUser + "/" + groupID);
            if (loginUser != null && !loginUser.equals(from) && membersOf(groupID).contains(loginUser)
                    && (opt == null || opt != 1)) {
                receive(received);
            }
            return 0;
        }
        received.userID = from;
        if (!onlineUserOnly) {
            store(from, to, message, false);
            if (!from.equals(to)) store(to, from, received, true);
        }
        if (to.equals(loginUser) && !from.equals(to)) receive(received);
        return 0;
    }

    static void receive(V2TIMMessage message) {
        post(() -> {
            for (V2TIMAdvancedMsgListener l : msgListeners) l.onRecvNewMessage(message);
        });
    }

    private static void store(String owner, String peer, V2TIMMessage message, boolean unread) {
        Map<String, Conversation> map = conversationsOf(owner);
        Conversation conversation = map.get(peer);
        boolean isNew = conversation == null;
        if (isNew) map.put(peer, conversation = new Conversation(peer));
        conversation.messages.add(message);
        if (unread) conversation.unread++;
        changed(owner, conversation, isNew);
    }

    /** Tells the conversation listener of a change to a conversation of the user logged in here. */
    private static void changed(String owner, Conversation conversation, boolean isNew) {
        V2TIMConversationListener listener = conversationListener;
        if (listener == null || !owner.equals(loginUser)) return;
        List<V2TIMConversation> list = new ArrayList<>();
        list.add(conversation.snapshot());
        post(() -> {
            if (isNew) listener.onNewConversation(list);
            else listener.onConversationChanged(list);
        });
    }

    static synchronized V2TIMMessage insertC2C(V2TIMMessage message, String userID, String sender) {
        if (message.msgID == null) message.msgID = UUID.randomUUID().toString();
        message.sender = sender;
        message.userID = userID;
        message.self = loginUser.equals(sender);
        message.timestamp = System.currentTimeMillis() / 1000L;
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_IMPORTED;
        store(loginUser, userID, message, false);
        return message;
    }

    /** owner pins (or unpins) its conversation with peer, as the app's server asks; its listener hears of the change. */
    static synchronized void pin(String owner, String peer, boolean pinned) {
        Conversation conversation = conversationsOf(owner).get(peer);
        if (conversation == null) return;
        conversation.pinned = pinned;
        changed(owner, conversation, false);
    }

    /** Marks the conversation with userID read: no unread left, and the peer's copies read by the peer. */
    static synchronized void markC2CRead(String userID) {
        markRead(loginUser, userID);
    }

    /**
     * reader reads its conversation with peer: no unread left, the peer's copies read, and the
     * peer, when it is the user logged in here, gets the receipt.
     */
    static synchronized void markRead(String reader, String peer) {
        Conversation conversation = conversationsOf(reader).get(peer);
        if (conversation == null) return;
        Conversation peers = conversationsOf(peer).get(reader);
        if (peers != null) for (V2TIMMessage m : peers.messages) if (m.self) m.peerRead = true;
        if (peer.equals(loginUser) && !peer.equals(reader)) {
            List<V2TIMMessageReceipt> receipts = new ArrayList<>();
            receipts.add(new V2TIMMessageReceipt(reader, System.currentTimeMillis() / 1000L));
            post(() -> {
                for (V2TIMAdvancedMsgListener l : msgListeners) l.onRecvC2CReadReceipt(receipts);
            });
        }
        if (conversation.unread == 0) return;
        conversation.unread = 0;
        changed(reader, conversation, false);
    }

    /** Up to count messages with userID before last (the newest when null), newest first. */
    static synchronized List<V2TIMMessage> c2cHistory(String userID, int count, V2TIMMessage last) {
        List<V2TIMMessage> result = new ArrayList<>();
        Conversation conversation = conversationsOf(loginUser).get(userID);
        if (conversation == null) return result;
        List<V2TIMMessage> messages = conversation.messages;
        int end = messages.size();
        if (last != null) {
            while (end > 0 && !TextUtils.equals(messages.get(end - 1).msgID, last.msgID)) end--;
            end--;
        }
        for (int i = end - 1; i >= 0 && result.size() < count; i--) result.add(messages.get(i));
        return result;
    }

    /** The messages of the logged-in user (its conversations and its groups) with these ids. */
    static synchronized List<V2TIMMessage> find(List<String> msgIDs) {
        List<V2TIMMessage> found = new ArrayList<>();
        List<Collection<V2TIMMessage>> lists = new ArrayList<>();
        for (Conversation c : conversationsOf(loginUser).values()) lists.add(c.messages);
        for (Map.Entry<String, List<V2TIMMessage>> e : groupMessages.entrySet()) {
            if (membersOf(e.getKey()).contains(loginUser)) lists.add(e.getValue());
        }
        for (Collection<V2TIMMessage> list : lists) {
            for (V2TIMMessage m : list) if (msgIDs.contains(m.msgID)) found.add(m);
        }
        return found;
    }

    static synchronized void delete(List<V2TIMMessage> messages) {
        Set<String> ids = new HashSet<>();
        for (V2TIMMessage m : messages) {
            ids.add(m.msgID);
            m.status = V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED;
        }
        for (Conversation c : conversationsOf(loginUser).values()) {
            boolean removed = false;
            for (Iterator<V2TIMMessage> it = c.messages.iterator(); it.hasNext(); ) {
                if (ids.contains(it.next().msgID)) {
                    it.remove();
                    removed = true;
                }
            }
            if (removed) changed(loginUser, c, false);
        }
    }

    /** Revokes a message the logged-in user sent: both copies show it revoked. */
    static synchronized int revoke(V2TIMMessage message) {
        if (!message.self || !TextUtils.equals(message.sender, loginUser)) return ERR_NOT_SENDER;
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
        if (message.userID == null) return 0;
        Conversation[] both = {conversationsOf(loginUser).get(message.userID), conversationsOf(message.userID).get(loginUser)};
        for (Conversation c : both) {
            if (c == null) continue;
            for (V2TIMMessage m : c.messages) {
                if (TextUtils.equals(m.msgID, message.msgID)) m.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
            }
        }
        Conversation mine = conversationsOf(loginUser).get(message.userID);
        if (mine != null) changed(loginUser, mine, false);
        return 0;
    }

    /** The conversations of the logged-in user, the newest last message first. */
    static synchronized List<V2TIMConversation> conversationList() {
        List<V2TIMConversation> list = new ArrayList<>();
        for (Conversation c : conversationsOf(loginUser).values()) list.add(c.snapshot());
        list.sort((a, b) -> Long.compare(time(b), time(a)));
        return list;
    }

    private static long time(V2TIMConversation c) {
        return c.getLastMessage() == null ? 0 : c.getLastMessage().getTimestamp();
    }

    static synchronized boolean deleteConversation(String conversationID) {
        if (conversationID == null || !conversationID.startsWith(C2C_PREFIX)) return false;
        return conversationsOf(loginUser).remove(conversationID.substring(C2C_PREFIX.length())) != null;
    }

    static synchronized long totalUnread() {
        long total = 0;
        for (Conversation c : conversationsOf(loginUser).values()) total += c.unread;
        return total;
    }

    static synchronized boolean isMember(String groupID) {
        return loginUser != null && membersOf(groupID).contains(loginUser);
    }

    static synchronized void join(String groupID) {
        membersOf(groupID).add(loginUser);
    }

    static synchronized void quit(String groupID) {
        membersOf(groupID).remove(loginUser);
    }

    static synchronized void setReceiveOpt(String groupID, int opt) {
        groupReceiveOpts.put(loginUser + "/" + groupID, opt);
    }
}
