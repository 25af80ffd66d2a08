/*
 * Models chat bubble media position settings and parses them from a JSON string with Gson into a
 * typed object.
 */
package com.telvilia.chatroom.repository.room.proto

import com.google.gson.Gson
import com.telvilia.net.request.entity.INetEntity

/**
 * ChatBubbleRenderSettings
 *
 * @property mediaPositionSettings List<MediaPositionSetting>?
 */
data class ChatBubbleRenderSettings(
    val mediaPositionSettings: List<MediaPositionSetting>?
) : INetEntity {
    companion object {
        /**
         * Parses render settings from their JSON form.
         */
        fun fromJson(json: String?): ChatBubbleRenderSettings? {
            // A new Gson parses on each call; null input gives null, and malformed JSON throws.
            return Gson().fromJson(json, ChatBubbleRenderSettings::class.java)
        }
    }
}
