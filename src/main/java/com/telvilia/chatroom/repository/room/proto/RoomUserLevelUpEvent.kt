/*
 * Network event for a user's new level, sorted into charm or wealth by snsUserExperienceBizType
 * and able to wrap itself as a chat room message.
 */
package com.telvilia.chatroom.repository.room.proto

import chatroom.message.ChatRoomMessage

import com.telvilia.net.request.entity.INetEntity

data class RoomUserLevelUpEvent(
    val afterLevel: Int,
    val shortId: String,
    val nickName: String,
    val snsUserExperienceBizType: Int
) : INetEntity {
    companion object {
        const val TYPE_CHARM_LEVEL = 0
        const val TYPE_WEALTH_LEVEL = 1
    }

    /**
     * Passes this event itself as typeData, with message type 20.
     */
    fun convertToChatRoomMessage(): ChatRoomMessage = ChatRoomMessage(type = 20, typeData = this)

    /**
     * A biz type other than 0 or 1 makes both checks false.
     */
    fun isCharmLevelUp(): Boolean {
        return snsUserExperienceBizType == RoomUserLevelUpEvent.TYPE_CHARM_LEVEL
    }

    fun isWealthLevelUp(): Boolean {
        return snsUserExperienceBizType == RoomUserLevelUpEvent.TYPE_WEALTH_LEVEL
    }
}
