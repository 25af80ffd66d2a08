/*
 * Emotion item that carries only funType; every EmotionDto base argument is a constant.
 */
package com.telvilia.chatroom.repository.emotion.proto.local

import com.telvilia.chatroom.repository.emotion.proto.EmotionDto

data class EmotionFunDto(val funType: Int) : EmotionDto(0, "", "", 0L, "", "", 0, 0L, 0L, true)
