/*
 * Pairs a type code with two nullable emotion payloads; no check ties the code to which payload is
 * set.
 */
package com.telvilia.chatroom.repository.emotion.proto

import com.telvilia.chatroom.repository.emotion.proto.local.EmotionFunDto
import com.telvilia.net.request.entity.INetEntity

data class EmotionDtoExt(
    val type: Int,
    val emotionDto: EmotionDto?,
    val emotionFunDto: EmotionFunDto?
) : INetEntity {

    companion object {

        const val TYPE_EMOTION_NORMAL = 1

        const val TYPE_EMOTION_FUN = 2

    }

}
