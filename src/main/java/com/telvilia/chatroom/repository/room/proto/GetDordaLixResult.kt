/*
 * Network response entity for a room's seats: owner seat, special seats, the dordaLix list, a
 * server timestamp, and a nullable room id and seat level.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.chatroom.model.seats.seatnotify.data.RoomSeatLevel
import com.telvilia.net.request.entity.INetEntity

data class GetDordaLixResult(
    var ownerSeat: RoomSeatInfo,
    var specialSeats: List<RoomSeatInfo>,
    var dordaLix: List<RoomSeatInfo>,
    var serverTimestamp: Long,
    var roomId: String?,
    val roomSeatLevel: RoomSeatLevel?
) : INetEntity
