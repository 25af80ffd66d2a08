package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * ChatTheme
 *
 * @property chatBubbleUrl bubble url
 * @property chatBubbleAnimationType bubble animation type
 * @property inUseChatBubbleRenderSettings rendering anchor point Json
 */
data class ChatTheme(
    val chatBubbleUrl: String?,
    val chatBubbleAnimationType: Int,
    /**
     * 气泡渲染anchor点
     */
    val inUseChatBubbleRenderSettings: String?
) : INetEntity {
    /**
     * @return ChatBubbleRenderSettings
     */
    fun getInUseChatBubbleRenderSettings(): ChatBubbleRenderSettings? {
        inUseChatBubbleRenderSettings?.let {
            // Blank strings never reach the parser, so a null or blank settings string returns
            // null and only non-blank text can throw on bad JSON.
            if (inUseChatBubbleRenderSettings.isNotBlank()) {
                return ChatBubbleRenderSettings.fromJson(inUseChatBubbleRenderSettings)
            }
        }
        return null
    }
}
