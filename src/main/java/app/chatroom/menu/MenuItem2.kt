package app.chatroom.menu

import androidx.annotation.DrawableRes

/**
 * One row of a room popup menu: its icon, its label and the tag the click handler switches on
 * (for the seat admin menu: "upSeat", "openSeat", "closeSeat", "blockSeatVoice",
 * "cancelBlockSeatVoice", "inviteUserToSeat").
 */
data class MenuItem2(
    @DrawableRes val iconRes: Int,
    val text: String,
    val tag: String
)
