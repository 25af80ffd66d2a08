package com.telvilia.appbase.repository.sydatro.proto.json

import com.telvilia.net.request.entity.INetEntity

/**
 * 聊天气泡
 *
 * @property animationType 动画类型
 */
data class PrivilegeChatBubble(
    val appResourceCode: String?,
    val animationType: Int
) : INetEntity
