package com.telvilia.chatroom.repository.room.imnotify.proto

import com.telvilia.appbase.user.UserAttribute
import com.telvilia.net.request.entity.INetEntity

/**
 * WebGame事件
 */
data class WebGameEvent(
    val userId: Long,
    val faceImage: String?,
    val roomId: String?,
    val gameIconUrl: String?,
    val prizeIconUrl: String?,
    val sourceUrl: String?,
    val count: Int,
    val displayType: Int,
    val webGameType: Int,
    val seatType: Int,
    val animationUrl: String?,
    val animationLevel: Int,
    val staticUrl: String?,
    val userAttributeMap: Map<String, UserAttribute>? = null,
    /** The event's kind, passed on as the click's type when the banner is tapped. */
    val type: Int = 0,
    /** Type of the room the game was played in; null when the event does not say. */
    val roomType: Int? = null,
) : INetEntity {

    // 神秘人属性的key为"5"
    val mysteriousManInfo: UserAttribute? get() = userAttributeMap?.get("5")
}
