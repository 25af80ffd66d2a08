/*
 * Saves to the shared database whether the user turned down the seat invite from the entry's
 * inviter in roomId.
 */
package app.invite.mic

import app.support.AppUtils
import com.telvilia.chatroom.repository.room.proto.InviteUserOnSeatEvent

suspend fun acceptInviteSeatAction(
    roomId: String,
    entry: Map.Entry<String, InviteUserOnSeatEvent>,
    isTurnDown: Boolean
) {
    AppUtils.getSharedDatabase().inviteeUserTurnDownOnSeat(
        roomId,
        entry.value.inviterId,
        isTurnDown
    )
}
