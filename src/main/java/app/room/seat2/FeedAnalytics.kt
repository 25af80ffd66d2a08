package app.room.seat2

/**
 * One row of the seat queue list as SeatQueueFragment builds it: [type] 1 is the header, 2 the
 * footer, 3 a queued user with [data] = (1-based position, SeatQueueUser).
 */
data class FeedAnalytics(val type: Int, val data: Any?)
