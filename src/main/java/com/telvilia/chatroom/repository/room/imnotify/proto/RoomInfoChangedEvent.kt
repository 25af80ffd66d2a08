/*
 * Holds a snapshot of a room's details and its owner's profile as an INetEntity; roomConfig,
 * roomFaceUrl and roomMedals may be null, while the other fields may not.
 */
package com.telvilia.chatroom.repository.room.imnotify.proto

import com.telvilia.appbase.repository.medal.proto.SimpleMedal
import com.telvilia.chatroom.repository.room.proto.RoomConfig
import com.telvilia.net.request.entity.INetEntity

/**
 * lockByPassword is the only parameter with a default (false), so callers may leave it out.
 */
data class RoomInfoChangedEvent(
    val channelId: String,
    val ownerFace: String,
    val ownerGender: String,
    val ownerNickName: String,
    val roomId: String,
    val roomMemo: String,
    val roomName: String,
    val roomOwnerId: Long,
    val roomConfig: RoomConfig?,
    val lockByPassword: Boolean = false,
    val roomFaceUrl: String?,
    val roomMedals: List<SimpleMedal>?,
    val roomReceptionSwitch: Boolean
) : INetEntity
