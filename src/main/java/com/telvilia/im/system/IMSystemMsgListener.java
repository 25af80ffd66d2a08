package com.telvilia.im.system;

import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * Receives the IM system messages of the types it registered for: the message type, its data
 * (JSON), the send time and the IM message itself.
 */
public interface IMSystemMsgListener {
    void onReceiveMsg(int msgType, String data, long timestamp, V2TIMMessage originalMsg);
}
