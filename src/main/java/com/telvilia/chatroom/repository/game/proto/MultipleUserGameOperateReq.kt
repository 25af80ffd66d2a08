/*
 * Holds a room operation request for a multi-user game, sent as a network entity; the target user
 * and seat are optional and default to null.
 */
package com.telvilia.chatroom.repository.game.proto

import com.telvilia.net.request.entity.INetEntity

data class MultipleUserGameOperateReq(
    val roomId: String?,
    val createType: Int,
    val targetUserId: Long? = null,
    val seatIndex: Int? = null
) :
    INetEntity {
    override fun toString(): String {
        return "MultipleUserGameOperateReq(roomId=$roomId, createType=$createType, targetUserId=$targetUserId, seatIndex=$seatIndex)"
    }
}
