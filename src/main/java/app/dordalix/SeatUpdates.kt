package app.dordalix

import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo

/** The seat list of [roomId] as the server sent it at [serverTimestamp]. */
class SeatListUpdate(val seats: List<RoomSeatInfo>, val serverTimestamp: Long, val roomId: String)

/** One seat of [roomId] (the owner's, or the super seat, which may be empty) at [serverTimestamp]. */
class SingleSeatUpdate<out T : RoomSeatInfo?>(val seatInfo: T, val serverTimestamp: Long, val roomId: String)
