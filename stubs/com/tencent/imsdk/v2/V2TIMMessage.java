// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), whose served AAR is native code that
// does not run under Robolectric; the SDK and its server run in this process (see V2TIMStore).
// A message: made by the message manager, stamped when it is sent or comes in. The sender and
// the receiver each hold their own copy under the same id.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_HAS_DELETED = 4;
    public static final int V2TIM_MSG_STATUS_LOCAL_IMPORTED = 5;
    public static final int V2TIM_MSG_STATUS_LOCAL_REVOKED = 6;
    public static final int V2TIM_PRIORITY_DEFAULT = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;
    public static final int V2TIM_ELEM_TYPE_FILE = 6;
    public static final int V2TIM_ELEM_TYPE_FACE = 8;

    String msgID;
    long timestamp;
    String sender;
    String groupID;
    String userID;
    int status = V2TIM_MSG_STATUS_SENDING;
    final int elemType;
    final V2TIMElem elem;
    boolean self;
    boolean peerRead;
    long seq;
    int localCustomInt;
    String cloudCustomData;
    V2TIMOfflinePushInfo offlinePushInfo;

    V2TIMMessage(int elemType, V2TIMElem elem) {
        this.elemType = elemType;
        this.elem = elem;
    }

    /** A copy: the same id, content, times and side (route marks the receiver's copy as not its own). */
    V2TIMMessage copy() {
        V2TIMMessage copy = new V2TIMMessage(elemType, elem);
        copy.msgID = msgID;
        copy.timestamp = timestamp;
        copy.sender = sender;
        copy.groupID = groupID;
        copy.userID = userID;
        copy.status = status;
        copy.self = self;
        copy.seq = seq;
        copy.cloudCustomData = cloudCustomData;
        copy.offlinePushInfo = offlinePushInfo;
        return copy;
    }

    public String getMsgID() {
        return msgID;
    }

    /** Seconds since the epoch. */
    public long getTimestamp() {
        return timestamp;
    }

    public String getSender() {
        return sender;
    }

    /** The sender's nickname from its profile. */
    public String getNickName() {
        return V2TIMStore.profile(sender, 0);
    }

    /** No user profiles here: none. */
    public String getFriendRemark() {
        return null;
    }

    /** No user profiles here: none. */
    public String getNameCard() {
        return null;
    }

    /** The sender's face url from its profile. */
    public String getFaceUrl() {
        return V2TIMStore.profile(sender, 1);
    }

    public String getGroupID() {
        return groupID;
    }

    /** The peer of a one-to-one message (the receiver on the sender's copy, the sender on the other). */
    public String getUserID() {
        return userID;
    }

    public int getStatus() {
        return status;
    }

    public int getElemType() {
        return elemType;
    }

    private <T extends V2TIMElem> T elem(int type, Class<T> kind) {
        return elemType == type ? kind.cast(elem) : null;
    }

    public V2TIMTextElem getTextElem() {
        return elem(V2TIM_ELEM_TYPE_TEXT, V2TIMTextElem.class);
    }

    public V2TIMCustomElem getCustomElem() {
        return elem(V2TIM_ELEM_TYPE_CUSTOM, V2TIMCustomElem.class);
    }

    public V2TIMImageElem getImageElem() {
        return elem(V2TIM_ELEM_TYPE_IMAGE, V2TIMImageElem.class);
    }

    public V2TIMSoundElem getSoundElem() {
        return elem(V2TIM_ELEM_TYPE_SOUND, V2TIMSoundElem.class);
    }

    public V2TIMVideoElem getVideoElem() {
        return elem(V2TIM_ELEM_TYPE_VIDEO, V2TIMVideoElem.class);
    }

    public V2TIMFaceElem getFaceElem() {
        return elem(V2TIM_ELEM_TYPE_FACE, V2TIMFaceElem.class);
    }

    /** The data that travels with the message (a reply's quote). */
    public String getCloudCustomData() {
        return cloudCustomData;
    }

    /** The message's place in its group, counting from 1. */
    public long getSeq() {
        return seq;
    }

    /** A number the app keeps on the message in this process (a voice message played). */
    public void setLocalCustomInt(int value) {
        localCustomInt = value;
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isPeerRead() {
        return peerRead;
    }

    public V2TIMOfflinePushInfo getOfflinePushInfo() {
        return offlinePushInfo;
    }

    @Override
    public String toString() {
        return "V2TIMMessage{msgID=" + msgID + ", sender=" + sender + ", userID=" + userID + ", groupID=" + groupID
                + ", elemType=" + elemType + ", status=" + status + ", timestamp=" + timestamp + "}";
    }
}
