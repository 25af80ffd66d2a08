package app.seat

/**
 * Kept as the tag of a seat cell's container: the column count, seat type and large mode its views
 * were last sized for, so SeatGridAdapter resizes the cell only when one of them changed.
 */
data class SeatResizeTag(
    val spanCount: Int,
    val seatType: Int,
    val isLarge: Boolean,
)
