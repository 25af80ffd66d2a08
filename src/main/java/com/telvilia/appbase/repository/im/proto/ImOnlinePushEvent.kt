/*
 * IM push event with an integer type code, optional data and a target user id.
 */
package com.telvilia.appbase.repository.im.proto

import com.telvilia.net.request.entity.INetEntity

data class ImOnlinePushEvent(
    val type: Int,
    val data: String?,
    val targetUserId: Long
) : INetEntity {

    /**
     * True only when type equals TYPE_SOFT_BAN (1); any other code gives false.
     */
    val isSoftBanEvent: Boolean
        get() = type == TYPE_SOFT_BAN

    companion object {
        const val TYPE_SOFT_BAN = 1
    }
}
