/*
 * Declares one nullable property that gives a custom message's short text for the conversation
 * list.
 */
package com.telvilia.vgo.module.im.custom.base

/**
 * 如果是自定义消息，并且要有简化的版本在消息列表的末尾显示，就实现这个接口
 */
interface ConversationExtraProvider {
    val conversationExtraText: String?
}
