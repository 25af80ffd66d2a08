/*
 * Sends an invite-to-seat request for the room held in RoomState, built from the view model's
 * pending mic state, and reports the outcome by toast. A countdown failure gets a minutes message
 * and other failures go to ErrorHandler. Once a room id exists, the pending state is cleared
 * afterwards even when nothing was sent.
 */
package app.seat

import app.util4.ErrorHandler
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.chatroom.roomcall.RoomRepository
import roomstate.RoomState
import app.util2.AppUtils
import com.telvilia.chatroom.repository.room.proto.InviteUserOnSeatResult
import com.telvilia.chatroom.repository.room.proto.InvitedUserOnSeatReq
import com.telvilia.net.request.entity.BaseRequest

suspend fun inviteUserOnSeatAction(viewModel: SeatsViewModel, number: Int?) {
    // With no room id it returns before touching pendingMicState, so the pending state stays for a
    // later call.
    val roomId = RoomState.roomStore.roomState.roomId ?: return
    val state = viewModel.pendingMicState

    if (state != null) {
        val result = RoomRepository.invitedUserOnSeat(
            BaseRequest(
                InvitedUserOnSeatReq(
                    roomId, (state.first as Number).toLong(), state.second as Boolean, number
                )
            )
        )
        when (result) {
            is ApiSuccess -> AppUtils.postShortToastRes(2131886510)
            is Failure -> {
                if (result.code == 40130) {
                    val ctx = result.data as InviteUserOnSeatResult?
                    var minutes = (ctx?.countDownMilliseconds ?: 0L) / 1000 / 60
                    // Same rounding as seat changes: a countdown under one minute, or no payload,
                    // is shown as 1 minute.
                    if (minutes == 0L) minutes++
                    val fmt = AppUtils.appContext.getString(2131887802)
                    AppUtils.postShortToast(String.format(fmt, minutes))
                } else {
                    ErrorHandler.toastResult(result)
                }
            }
            else -> ErrorHandler.toastResult(result)
        }
    }
    viewModel.pendingMicState = null
}
