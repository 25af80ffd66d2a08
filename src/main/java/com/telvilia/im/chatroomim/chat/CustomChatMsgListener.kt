package com.telvilia.im.chatroomim.chat

/**
 * 自定义文本消息监听器
 */
public interface CustomChatMsgListener {

    /**
     * 处理自定义文本消息
     * [groupId] is the room's group it came in; [body] is its payload, read as its message type says.
     */
    public fun onCustomChatMsg(groupId: String?, body: String?)
}
