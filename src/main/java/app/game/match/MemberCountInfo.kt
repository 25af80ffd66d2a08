package app.game.match

/** The number of players last known in the queue of the game being matched. */
data class MemberCountInfo(val count: Int)
