/*
 * Carries a game invitation received as a network entity and turns it into two view objects:
 * preparing-game info made from the room and game fields, and a recommended-room card built from
 * the inviter's details. Both conversions only read constructor values and create a new object on
 * each call, so they can be called in any order and as often as needed.
 */
package com.telvilia.chatroom.repository.room.imnotify.proto

import com.telvilia.chatroom.repository.game.proto.PreparingGameInfo
import com.telvilia.chatroom.repository.room.proto.RoomConfig
import com.telvilia.net.request.entity.INetEntity

/**
 * Immutable; nullable ids, names and URLs pass through both conversions unchanged, so consumers
 * must handle nulls themselves.
 */
data class GameInviteEvent(
    val roomId: String?,
    val inviteUserId: Long,
    val inviteUserFaceImage: String?,
    val inviteUserNickName: String?,
    val inviteUserGender: Int,
    val roomName: String?,
    val roomMemo: String?,
    val roomConfig: RoomConfig?,
    val receptionRoom: Boolean,
    val displayUsersCount: Long,
    val roomShortId: String?,
    val roomFaceUrl: String?,
    val gamePKMedialUrl: String?,
    val gameIconUrl: String?,
    val gameType: Int,
    val inviteType: Int
) : INetEntity {
    /**
     * Copies only the room and game fields; the inviter's identity, memo, config, reception flag
     * and user count are dropped.
     */
    fun convertToPreparingGameInfo(): PreparingGameInfo {
        return PreparingGameInfo(
            roomId = roomId,
            roomName = roomName,
            roomShortId = roomShortId,
            roomFaceUrl = roomFaceUrl,
            gamePKMedialUrl = gamePKMedialUrl,
            gameIconUrl = gameIconUrl,
            gameType = gameType,
            inviteType = inviteType
        )
    }

    /**
     * Builds a room card from the inviter's details. The event has no short id for the inviter, so
     * ownerShortId is null.
     */
    fun convertToRecommendRoomInfo(): RecommendRoomInfo {
        return RecommendRoomInfo(
            roomId = roomId,
            roomShortId = roomShortId,
            roomName = roomName,
            roomMemo = roomMemo,
            ownerFace = inviteUserFaceImage,
            ownerShortId = null,
            roomOwnerId = inviteUserId,
            ownerName = inviteUserNickName,
            gender = inviteUserGender,
            recommendType = if (inviteType == 2) {
                // An inviteType of 2 gives recommendType 4.
                4
            } else {
                // Any other inviteType, such as 0 or 1, gives recommendType 3.
                3
            },
            displayUsersCount = displayUsersCount,
            receptionRoom = receptionRoom,
            roomConfig = roomConfig
        )
    }
}
