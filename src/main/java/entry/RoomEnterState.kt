package entry

/** How the room now joined was entered: whether from the home page (the join's source "home"). */
object RoomEnterState {
    @JvmField
    var enterFromHome: Boolean = false
}
