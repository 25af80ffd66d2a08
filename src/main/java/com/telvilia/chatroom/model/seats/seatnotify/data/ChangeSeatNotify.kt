package com.telvilia.chatroom.model.seats.seatnotify.data

import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo
import com.telvilia.net.request.entity.INetEntity

/**
 * Room notification sent when the seats change: the owner seat, the special seats, the member
 * seats and the server time of the snapshot, with the room's seat level art and, during a team
 * battle, both teams' scores (-1 when there is none).
 */
data class ChangeSeatNotify(
    val ownerSeat: RoomSeatInfo,
    val specialSeats: List<RoomSeatInfo>,
    val dordaLix: List<RoomSeatInfo>,
    val serverTimestamp: Long,
    val roomSeatLevel: RoomSeatLevel? = null,
    val team1Score: Long = -1L,
    val team2Score: Long = -1L
) : INetEntity
