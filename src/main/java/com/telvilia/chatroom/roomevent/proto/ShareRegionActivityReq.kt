package com.telvilia.chatroom.roomevent.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Shares a region activity from a room with the listed users; [mute] sends it without a push.
 */
data class ShareRegionActivityReq(
    val roomId: String?,
    val regionCode: String?,
    val user: List<Long>?,
    val mute: Boolean
) : INetEntity
