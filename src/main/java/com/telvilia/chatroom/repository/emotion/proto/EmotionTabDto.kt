/*
 * One emotion tab with its optional list and display texts; allowed is the only reassignable
 * field.
 */
package com.telvilia.chatroom.repository.emotion.proto

import com.telvilia.net.request.entity.INetEntity

data class EmotionTabDto(
    val emotionList: MutableList<EmotionDto>?,
    val tabIconUrl: String?,
    val tabId: Long,
    var allowed: Boolean,
    val displayText: String?,
    val displayTitle: String?,
    val specialIconUrl: String?
) : INetEntity
