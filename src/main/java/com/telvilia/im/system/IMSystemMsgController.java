package com.telvilia.im.system;

/** Keeps, per IM system message type, the listeners told of each such message. */
public interface IMSystemMsgController {
    void addSystemTypeNotifyListener(int type, IMSystemMsgListener listener);
}
