/*
 * Custom room message entity; both fields default to null, so it can be built without arguments.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 数据结构: 自定义消息
 * @property messageType 消息类型
 * @property body 消息image、text
 */
data class MessageCustom(
    val messageType: Int? = null,
    val body: String? = null
): INetEntity {
    /**
     * Known messageType codes, though the field accepts any Int.
     */
    companion object {
        const val MESSAGE_TYPE_ROOM_TEXT = 1
        const val MESSAGE_TYPE_ROOM_EMOTION = 2
        const val MESSAGE_TYPE_ROOM_QUICK_MSG = 3
    }
}
