/*
 * Asks the room repository to move the user to another seat, then reports the result by toast or
 * error log. On success it logs a reconnect analytics event when the view model's pendingInit flag
 * is set. The flag is then cleared whatever the outcome.
 */
package app.seat

import analytics.Analytics
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.chatroom.roomcall.RoomRepository
import app.util2.AppUtils
import com.telvilia.chatroom.repository.room.proto.ChangeSeatResult

suspend fun changeSeatAction(requestToken: String, targetSeat: Int, viewModel: SeatsViewModel) {
    when (val result = RoomRepository.changeSeat(targetSeat, requestToken)) {
        is ApiSuccess -> {
            AppUtils.postShortToastRes(2131886510)
            if (viewModel.pendingInit) {
                viewModel.pendingInit = false
                Analytics.logEvent("room_reconnect_take_seat_suc")
            }
        }
        is Failure -> {
            when (result.code) {
                40100 -> AppUtils.postShortToastRes(2131887208)
                40083 -> AppUtils.postShortToastRes(2131888241)
                10019 -> AppUtils.postShortToastRes(2131888387)
                40126 -> AppUtils.postShortToastRes(2131888177)
                40130 -> {
                    val response = result.data as ChangeSeatResult?
                    var minutes = (response?.countDownMilliseconds ?: 0L) / 1000 / 60
                    // Rounds sub-minute countdowns up: 59000 ms divides to 0 minutes and is shown
                    // as 1, and a missing payload also shows 1.
                    if (minutes == 0L) minutes++
                    val fmt = AppUtils.appContext.getString(2131887802)
                    AppUtils.postShortToast(String.format(fmt, minutes))
                }
                else -> LogUtil.logError("SeatsViewModel", "changeSeat failed: $result")
            }
        }
        else -> LogUtil.logError("SeatsViewModel", "changeSeat failed: $result")
    }
    // Clears the flag on failure paths too, so a failed attempt does not leave it set for a later
    // successful call.
    if (viewModel.pendingInit) {
        viewModel.pendingInit = false
    }
}
