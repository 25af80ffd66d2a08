/*
 * Describes one room management action as a network entity: acting user, target user, when it
 * happened, and a disable duration in minutes.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class RoomManageRecord(
    val operationUserId: Long,
    val operationUserShortId: String?,
    val operationUserFaceImage: String?,
    val targetUserId: Long,
    val targetUserShortId: String?,
    val targetUserFaceImage: String?,
    val operationTimestamp: Long,
    val disableMinutes: Int
) : INetEntity
