/*
 * Carries one recommended room's details as an INetEntity; only roomOwnerId and receptionRoom are
 * non-null, and recommendType is compared against the companion codes.
 */
package com.telvilia.chatroom.repository.room.imnotify.proto

import com.telvilia.chatroom.repository.room.proto.RoomConfig
import com.telvilia.net.request.entity.INetEntity

data class RecommendRoomInfo(
    val roomId: String?,
    val roomShortId: String?,
    val roomName: String?,
    val roomMemo: String?,
    val ownerFace: String?,
    val ownerShortId: String?,
    val roomOwnerId: Long,
    val ownerName: String?,
    val gender: Int?,
    val recommendType: Int?,
    val displayUsersCount: Long?,
    val receptionRoom: Boolean,
    val roomConfig: RoomConfig?,
) : INetEntity {
    /**
     * recommendType is a nullable Int, so null or any value outside 0 to 4 matches none of these
     * codes.
     */
    companion object {
        const val RECOMMEND_TYPE_DAILY = 0
        const val RECOMMEND_TYPE_FOLLOW = 1
        const val RECOMMEND_TYPE_CHAT = 2
        const val RECOMMEND_TYPE_GAME_INVITE = 3
        const val RECOMMEND_TYPE_GAME_INVITE_FRD = 4
    }
}
