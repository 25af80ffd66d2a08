/*
 * Switches the room's seat mode to the given type through RoomRepository behind a loading dialog,
 * which appears only when the fragment's activity is a BaseActivity, then reports the outcome with
 * a toast and a log line.
 */
package app.room.seat2

import com.telvilia.vgo.R
import app.chatroom.roomcall.RoomRepository
import app.net.error.ApiSuccess
import app.net.error.Failure
import roomstate.RoomState
import app.ui.base.BaseActivity
import app.util2.AppUtils
import app.log.LogUtil
import analytics.Analytics
import app.util4.ErrorHandler

suspend fun changeSeatMode(ctx: SetSeatModeFragment, type: Int) {
    val fragmentActivity = ctx.activity
    val activity: BaseActivity? =
        if (fragmentActivity is BaseActivity) {
            fragmentActivity
        } else {
            null
        }
    activity?.let { BaseActivity.showLoadingDialog(it) }
    // Without a room id the loading dialog is dismissed before returning.
    val roomId = RoomState.roomStore.roomState.roomId ?: run {
        activity?.dismissLoading()
        return
    }
    val realXType = type
    val response = RoomRepository.changeSeatMode(realXType, roomId)
    (ctx.activity as? BaseActivity)?.dismissLoading()
    when(response) {
        is ApiSuccess -> {
            AppUtils.postShortToastRes(R.string.room_operate_success)
            // Only type 2 logs the queue analytics event.
            if (realXType == 2) {
                Analytics.logEvent("r_seat_mode_queue")
            }
        }
        is Failure -> {
            val code = response.code
            // Code 40119 gets its own level-limit message. Every other failure code goes to
            // ErrorHandler.
            if (code == 40119) {
                AppUtils.postShortToastRes( R.string.seat_mode_level_limit)
            } else {
                ErrorHandler.toastResult(response)
            }
            LogUtil.error("SetSeatModeFragment", "changeSeatModeType failed: $response")
        }
        else -> {
            LogUtil.error("SetSeatModeFragment", "changeSeatModeType failed: $response")
        }
    }
}
