/*
 * Mutable per-visit room statistics that RoomState.reportLeave reads and reset clears.
 */
package chatroom.state

data class ChatRoomStat(
    var joinedTimestamp: Long = 0L,
    var userCountWhenJoined: Long = 0L,
    var isOwnerOnSeatWhenJoined: Boolean? = null,
    var lockedCumulativeTime: Long = 0L,
    var source: String? = null
)
