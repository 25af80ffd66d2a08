/*
 * Holds a user event whose type is one of the codes below, plus optional profile details and a
 * room type.
 */
package com.telvilia.chatroom.repository.room.imnotify.proto

import com.telvilia.net.request.entity.INetEntity

data class RoomStrategyUserEvent(
    val type: Int,
    val userId: Long,
    val nickName: String?,
    val faceImage: String?,
    val shortId: String?,
    val roomType: Int
) : INetEntity {
    /**
     * Known values of the type field.
     */
    companion object {
        const val TYPE_INVITE_USER_ON_SEAT = 1
        const val TYPE_ADD_FRD = 2
    }
}
