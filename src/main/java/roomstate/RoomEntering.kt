package roomstate

/**
 * Whether the user chose to go back into the room whose media was turned off (the resume prompt);
 * set before the room's media is joined again.
 */
@Volatile
var roomEntering: Boolean = false
    private set

fun RoomState.setEntering(entering: Boolean) {
    roomEntering = entering
}
