package roomseat

import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo

/** The room's seats as a list; [onSeatClickListener] hears which seat was tapped. */
class SeatAdapter {
    var onSeatClickListener: OnSeatClickListener? = null

    interface OnSeatClickListener {
        fun onSeatClick(seat: RoomSeatInfo)
    }
}
