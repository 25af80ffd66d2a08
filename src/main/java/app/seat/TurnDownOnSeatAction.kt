/*
 * Sends the pending turn-down-on-seat request for the joined room, using the user id and mic flag
 * stored in the view model's pendingMicState. It then logs the result and clears the pending pair.
 */
package app.seat

import app.log.LogUtil
import app.net.error.ApiSuccess
import roomstate.RoomState.roomStore
import app.support.AppUtils

internal class TurnDownOnSeatAction(private val viewModel: SeatsViewModel) {

    suspend operator fun invoke() {
        // With no joined room it returns early and leaves pendingMicState as it was.
        val roomId = roomStore.roomState.roomId ?: return
        val (targetUserId, micOn) = viewModel.pendingMicState ?: kotlin.run {
            viewModel.pendingMicState = null
            return
        }

        val result = AppUtils.getSharedDatabase()
                .inviteeUserTurnDownOnSeat(roomId, targetUserId, micOn)

        when (result) {
            is ApiSuccess<*> -> LogUtil.debug("SeatsViewModel", "turnDownOnSeat suc")
            else -> LogUtil.error("SeatsViewModel", "turnDownOnSeat $result")
        }
        // Cleared whether the call succeeded or failed, so a failed request is not retried.
        viewModel.pendingMicState = null
    }
}
