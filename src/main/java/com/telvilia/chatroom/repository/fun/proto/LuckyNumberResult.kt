package com.telvilia.chatroom.repository.`fun`.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 用户幸运数字
 */
data class LuckyNumberResult(
    val number: String
) : INetEntity
