/*
 * Holds the fetched emotions, optional tabs and newest version stamp.
 */
package com.telvilia.chatroom.repository.emotion.proto

import com.telvilia.net.request.entity.INetEntity

data class GetEmotionListResult(
    var emotions: List<EmotionDto>,
    val emotionsTab: List<EmotionTabDto>?,
    val maxVersionTimestamp: Long
) : INetEntity {
    /**
     * Yields null when tabs are null or empty.
     */
    fun getDefaultEmotionTab(): EmotionTabDto? = emotionsTab?.firstOrNull()
}
