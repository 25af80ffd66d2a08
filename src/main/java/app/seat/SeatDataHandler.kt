package app.seat

import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo

/**
 * The seat grid's data observers, by [kind]: 1 a new list of the room's seats (shown in the grid);
 * 0 the room's seat mode changed, so the grid is sized again for the room's seat type.
 */
class SeatDataHandler(private val wrapper: SeatsWidgetWrapper, private val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        val adapter = wrapper.seatAdapter
        when (kind) {
            1 -> {
                adapter.seats = value as List<RoomSeatInfo>?
                adapter.updateItemCount()
            }
            else -> adapter.updateItemCount()
        }
        return Unit
    }
}
