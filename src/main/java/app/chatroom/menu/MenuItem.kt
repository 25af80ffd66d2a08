package app.chatroom.menu

import androidx.annotation.DrawableRes

/**
 * One menu row: a drawable icon, its label and the tag reported on selection.
 * The seat admin menu's tags: "upSeat", "openSeat", "closeSeat", "blockSeatVoice",
 * "cancelBlockSeatVoice", "inviteUserToSeat".
 */
data class MenuItem(@DrawableRes val iconRes: Int, val text: String, val tag: String)
