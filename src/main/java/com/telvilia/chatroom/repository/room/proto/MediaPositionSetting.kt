/*
 * Network entity carrying a media url and an optional corner position.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class MediaPositionSetting(
    val url: String,
    val position: Int?
) : INetEntity {
    /**
     * Position codes run clockwise from top left, 1 to 4.
     */
    companion object {
        const val TOP_LEFT = 1
        const val TOP_RIGHT = 2
        const val BOTTOM_RIGHT = 3
        const val BOTTOM_LEFT = 4
    }
}
