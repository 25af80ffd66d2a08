// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), whose served AAR is native code that
// does not run under Robolectric; the SDK and its server run in this process (see V2TIMStore).
// The SDK's entry: init, login and logout, one-to-one text, groups (live rooms) and their
// listeners, and the managers. deliver, deliverRead and deliverGroupCustomData are the way in for
// what another user or the server sends (the backend stand-in or a test calls them).
package com.tencent.imsdk.v2;

import android.content.Context;

import static com.tencent.imsdk.v2.V2TIMStore.ERR_NOT_GROUP_MEMBER;
import static com.tencent.imsdk.v2.V2TIMStore.ERR_SDK_NOT_LOGGED_IN;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static final V2TIMOfflinePushManager OFFLINE_PUSH_MANAGER = new V2TIMOfflinePushManager();

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return OFFLINE_PUSH_MANAGER;
    }

    /** Starts the SDK; it then connects, telling its listeners. listener, when given, is added to them. */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        V2TIMStore.init(listener);
        // The app's backend (its stand-in) reaches this IM server through its REST way in.
        backend.IMServiceStandIn.imServer = V2TIMManager::rest;
        return true;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        return initSDK(context, sdkAppID, config, null);
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (!V2TIMStore.sdkListeners.contains(listener)) V2TIMStore.sdkListeners.add(listener);
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        if (!V2TIMStore.groupListeners.contains(listener)) V2TIMStore.groupListeners.add(listener);
    }

    /** Logs userID in; the signature the app fetched from its server must be there. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        int code = V2TIMStore.login(userID, userSig);
        V2TIMStore.answer(callback, code, code == 0 ? null : "login failed");
    }

    public void logout(V2TIMCallback callback) {
        V2TIMStore.logout();
        V2TIMStore.answer(callback, 0, null);
    }

    public String getLoginUser() {
        return V2TIMStore.loginUser();
    }

    public int getLoginStatus() {
        return V2TIMStore.loginUser() == null ? V2TIM_STATUS_LOGOUT : V2TIM_STATUS_LOGINED;
    }

    public String sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMMessage message = MESSAGE_MANAGER.createTextMessage(text);
        MESSAGE_MANAGER.sendMessage(message, userID, null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, callback);
        return message.msgID;
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        if (getLoginUser() == null) {
            V2TIMStore.answer(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMStore.join(groupID);
        V2TIMStore.answer(callback, 0, null);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        if (!V2TIMStore.isMember(groupID)) {
            V2TIMStore.answer(callback, ERR_NOT_GROUP_MEMBER, "not a member of group " + groupID);
            return;
        }
        V2TIMStore.quit(groupID);
        V2TIMStore.answer(callback, 0, null);
    }

    /**
     * The way in for a message another user sends: to toUserID, or to the group groupID when that
     * is given. It is stored and delivered as the server would (the listeners hear of it when the
     * receiver is the user logged in here, or is in the group). message is made with the message
     * manager's create methods. Answers the message, stamped.
     */
    public static V2TIMMessage deliver(String fromUserID, String toUserID, String groupID, V2TIMMessage message) {
        int code = V2TIMStore.route(message, fromUserID, toUserID, groupID, false);
        if (code != 0) throw new IllegalArgumentException("message from " + fromUserID + " has no receiver");
        return message;
    }

    /**
     * The way in for another user (readerID) reading its conversation with peerID: the peer's
     * messages there count as read, and the peer hears the receipt when it is logged in here.
     */
    public static void deliverRead(String readerID, String peerID) {
        V2TIMStore.markRead(readerID, peerID);
    }

    /**
     * The IM server's REST way in for the app's backend: "groupCustomData" pushes the custom data
     * Content to the group GroupId; "groupMessage" sends the custom message Data to the group
     * GroupId on behalf of From_Account, who hears of it as the group's other members do; "c2cMessage"
     * sends the custom message Data from From_Account (a system account, or a user, whose devices hear of it
     * as sent) to To_Account; "pinConversation" pins (Pinned "1") or unpins From_Account's conversation with To_Account.
     */
    static void rest(String api, String body) {
        try {
            org.json.JSONObject json = new org.json.JSONObject(body);
            if (api.equals("c2cMessage")) {
                V2TIMMessage message = getMessageManager().createCustomMessage(json.getString("Data").getBytes());
                V2TIMStore.route(message, json.getString("From_Account"), json.getString("To_Account"), null, false);
                if (json.getString("From_Account").equals(V2TIMStore.loginUser())) V2TIMStore.receive(message.copy());
                return;
            }
            if (api.equals("pinConversation")) {
                V2TIMStore.pin(json.getString("From_Account"), json.getString("To_Account"), json.getString("Pinned").equals("1"));
                return;
            }
            String group = json.getString("GroupId");
            if (api.equals("groupCustomData")) {
                deliverGroupCustomData(group, json.getString("Content").getBytes());
            } else if (api.equals("groupMessage")) {
                String from = json.getString("From_Account");
                V2TIMMessage message = getMessageManager().createCustomMessage(json.getString("Data").getBytes());
                V2TIMStore.route(message, from, null, group, false);
                if (from.equals(V2TIMStore.loginUser()) && V2TIMStore.isMember(group)) V2TIMStore.receive(message.copy());
            } else {
                throw new IllegalArgumentException("no such IM server api: " + api);
            }
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The way in for custom data the server pushes to a group: the group listeners hear of it when the user logged in here is in the group. */
    public static void deliverGroupCustomData(String groupID, byte[] customData) {
        if (!V2TIMStore.isMember(groupID)) return;
        V2TIMStore.post(() -> {
            for (V2TIMGroupListener l : V2TIMStore.groupListeners) l.onReceiveRESTCustomData(groupID, customData);
        });
    }
}
