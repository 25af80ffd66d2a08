/*
 * Holds a room message-control notice as an INetEntity: the room, a controlType code, the allowed
 * IM type and its limit, and the operator's id, name, face and gender.
 */
package com.telvilia.chatroom.repository.room.imnotify.proto

import com.telvilia.net.request.entity.INetEntity

data class RoomMessageControlEvent(
    val roomId: String?,
    val controlType: Int,
    val roomAllowIMType: Byte,
    val roomAllowIMTypeLimit: String?,
    val operatorUserId: Long,
    val operatorUserName: String?,
    val operatorUserFace: String?,
    val operatorUserGender: Byte,
    ) : INetEntity {
    /**
     * Only codes 1 and 3 are named here; no constant is given for 2.
     */
    companion object {
        const val CONTROL_TYPE_CHAT_TYPE_SETTING = 1
        const val CONTROL_TYPE_CLEAR = 3
    }
}
