package roomrefresh

/**
 * The user's last leave of a room, so that joining again soon after counts as a refresh of the
 * room: when it happened (SystemClock.elapsedRealtime, -1 before any leave) and its leave type.
 */
object RoomRefreshRecord {
    @JvmField
    var lastQuitTime: Long = -1L

    @JvmField
    var quitCode: Int = 0
}
