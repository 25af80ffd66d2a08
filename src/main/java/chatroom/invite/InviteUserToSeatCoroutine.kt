/*
 * Asks the server to invite a user to a seat, then turns the outcome into a toast. Two failure
 * codes also reload the dialog's user list, and a third shows a countdown in whole minutes.
 * Results that are neither success nor Failure get no toast.
 */
package chatroom.invite

import app.chatroom.roomcall.RoomRepository
import app.util4.ErrorHandler
import app.invite.InviteUser
import app.net.error.ApiSuccess
import app.net.error.Failure
import logging.ErrorLogger
import app.util2.AppUtils
import com.telvilia.chatroom.repository.room.proto.InviteUserOnSeatResult

internal suspend fun inviteUserToSeat(
    roomId: String,
    user: InviteUser,
    seatIndex: Int,
    fragment: RoomInviteUserToSeatFragment
) {
    val result = RoomRepository.inviteUserOnSeat(roomId, user.id, seatIndex)
    if (result is ApiSuccess) {
        AppUtils.postShortToastRes(2131887977)
    } else if (result is Failure) {
        val code = result.code
        if (code == 40027) {
            AppUtils.postShortToastRes(2131887975)
            // Both this code and the next reload the list, so the dialog shows fresh entries.
            fragment.loadRoomUsers()
        } else if (code == 40122) {
            AppUtils.postShortToastRes(2131888074)
            fragment.loadRoomUsers()
        } else if (code == 40130) {
            val data = result.data as InviteUserOnSeatResult?
            val minutes = (data?.countDownMilliseconds ?: 0L) / 1000 / 60
            // Round a countdown under one minute up to one minute
            val displayMinutes = if (minutes == 0L) minutes + 1L else minutes
            val format = com.bumptech.glide.load.engine.i_2.j(2131887802, "getString(...)")
            AppUtils.postShortToast(com.bumptech.glide.load.engine.i_2.t(arrayOf<Any>(displayMinutes), 1, format, "format(...)"))
        } else {
            ErrorHandler.toastResult(result)
        }
        androidx.privacysandbox.ads.adservices.java.internal.a_2.s(
            result,
            "invite user to seat failed: ",
            "RoomInviteUserToSeatFragment"
        )
    } else {
        // Reached only by results that are neither ApiSuccess nor Failure, which get no toast.
        ErrorLogger.logFailure(result, result, "invite user to seat failed: ", "RoomInviteUserToSeatFragment")
    }
}
