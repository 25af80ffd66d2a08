// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), whose served AAR is native code that
// does not run under Robolectric; the SDK and its server run in this process (see V2TIMStore).
// The message manager: makes messages, sends them, and answers history, lookups, deletes,
// revokes, read marks and group receive options from the store.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.List;

import static com.tencent.imsdk.v2.V2TIMStore.ERR_INVALID_PARAMETERS;
import static com.tencent.imsdk.v2.V2TIMStore.ERR_NOT_GROUP_MEMBER;
import static com.tencent.imsdk.v2.V2TIMStore.ERR_SDK_NOT_LOGGED_IN;

public class V2TIMMessageManager {
    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (!V2TIMStore.msgListeners.contains(listener)) V2TIMStore.msgListeners.add(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMTextElem elem = new V2TIMTextElem();
        elem.setText(text);
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, elem);
    }

    /** A text that mentions users; nothing here reads the mentions, so it is a text message. */
    public V2TIMMessage createTextAtMessage(String text, List<String> atUserList) {
        return createTextMessage(text);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMCustomElem elem = new V2TIMCustomElem();
        elem.setData(data);
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, elem);
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, new V2TIMImageElem(imagePath, java.util.UUID.randomUUID().toString()));
    }

    /** A video of duration seconds with its snapshot picture (the file the receiver's list shows first). */
    public V2TIMMessage createVideoMessage(String videoFilePath, String type, int duration, String snapshotPath) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO, new V2TIMVideoElem(videoFilePath, duration, snapshotPath, java.util.UUID.randomUUID().toString()));
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND, new V2TIMSoundElem(soundPath, duration));
    }

    /**
     * Sends message to receiver, or to groupID (a group the user has joined). An online-only
     * message is not stored, only delivered. Answers the message id.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMValueCallback<V2TIMMessage> callback) {
        String from = V2TIMStore.loginUser();
        int code;
        if (from == null) {
            code = ERR_SDK_NOT_LOGGED_IN;
        } else if (!TextUtils.isEmpty(groupID) && !V2TIMStore.isMember(groupID)) {
            code = ERR_NOT_GROUP_MEMBER;
        } else {
            message.offlinePushInfo = offlinePushInfo;
            code = V2TIMStore.route(message, from, receiver, groupID, onlineUserOnly);
        }
        if (code == 0) {
            V2TIMStore.answer(callback, message);
        } else {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            V2TIMStore.fail(callback, code, code == ERR_INVALID_PARAMETERS ? "no receiver" : "send failed");
        }
        return message.msgID;
    }

    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (V2TIMStore.loginUser() == null) V2TIMStore.fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
        else V2TIMStore.answer(callback, V2TIMStore.c2cHistory(userID, count, lastMsg));
    }

    public void findMessages(List<String> messageIDList, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (V2TIMStore.loginUser() == null) V2TIMStore.fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
        else V2TIMStore.answer(callback, V2TIMStore.find(messageIDList));
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        if (V2TIMStore.loginUser() == null) {
            V2TIMStore.answer(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMStore.markC2CRead(userID);
        V2TIMStore.answer(callback, 0, null);
    }

    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        if (V2TIMStore.loginUser() == null) {
            V2TIMStore.answer(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMStore.delete(messages);
        V2TIMStore.answer(callback, 0, null);
    }

    public void revokeMessage(V2TIMMessage message, V2TIMCallback callback) {
        int code = V2TIMStore.revoke(message);
        V2TIMStore.answer(callback, code, code == 0 ? null : "only the sender revokes a message");
    }

    /** Stores message in the conversation with userID as sent by sender, without sending it. */
    public String insertC2CMessageToLocalStorage(V2TIMMessage message, String userID, String sender, V2TIMValueCallback<V2TIMMessage> callback) {
        if (V2TIMStore.loginUser() == null) {
            V2TIMStore.fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return null;
        }
        V2TIMStore.answer(callback, V2TIMStore.insertC2C(message, userID, sender));
        return message.msgID;
    }

    /** 0 receive the group's messages, 1 receive none, 2 receive them without notice. */
    public void setGroupReceiveMessageOpt(String groupID, int opt, V2TIMCallback callback) {
        if (V2TIMStore.loginUser() == null) {
            V2TIMStore.answer(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMStore.setReceiveOpt(groupID, opt);
        V2TIMStore.answer(callback, 0, null);
    }
}
