package com.telvilia.im.chatroomim.chat

/**
 * 自定义文本消息监听器
 */
public interface CustomChatMsgListener {

    /**
     * 处理自定义文本消息
     */
    public fun onCustomChatMsg()
}
