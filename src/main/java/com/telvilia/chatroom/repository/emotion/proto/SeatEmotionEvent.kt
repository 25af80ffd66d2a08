/*
 * Event tying a user and seat index to an emotion's id, media link, animation type and version
 * stamp.
 */
package com.telvilia.chatroom.repository.emotion.proto

import com.telvilia.net.request.entity.INetEntity

data class SeatEmotionEvent(
    val eventType: Byte,
    val userId: Long,
    val seatIndex: Int,
    val emotionId: Long,
    val emotionMediaUrl: String?,
    val emotionAnimationType: Int,
    val emotionVersionTimestamp: Long
) : INetEntity {
    /**
     * Animation type codes; nothing here restricts the field to them.
     */
    companion object {
        const val ANIM_TYPE_IMAGE = 1
        const val ANIM_TYPE_SVGA = 2
        const val ANIM_TYPE_GIF = 3
    }
}
