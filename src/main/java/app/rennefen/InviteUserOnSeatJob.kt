/*
 * Sends a request through the shared database to put another user on a seat, then turns the result
 * into feedback. Success logs and shows a toast. Three failure codes each show their own toast,
 * one of them with a wait time in minutes. Every other outcome is only logged. The view model's
 * roomId must be set before invoking, or nothing is sent.
 */
package app.rennefen

import com.telvilia.vgo.R
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.support.AppUtils
import com.telvilia.chatroom.repository.room.proto.InviteUserOnSeatResult

class InviteUserOnSeatJob(
    private val roomId: Long,
    private val viewModel: RoomUserProfileViewModel
) {

    /**
     * Invites the user [roomId] (the invitee's uid) onto a seat of the profile's room; does nothing
     * before the room is known.
     */
    suspend operator fun invoke() {
        // The view model's roomId is passed as userId, and this job's constructor roomId is passed
        // as inviteeUid.
        val targetUserName = viewModel.roomId ?: return
        // The call's result is used only for these side effects; the job itself returns Unit
        // whatever the outcome.
        AppUtils.getSharedDatabase().inviteUserOnSeat(
            userId = targetUserName,
            inviteeUid = roomId,
            seatIndex = null
        ).also {
            when (it) {
                is ApiSuccess -> {
                    LogUtil.debug("RoomUserProfiler", "inviteUserOnSeat success: $it")
                    app.util2.AppUtils.postShortToastRes(R.string.respond_to_become_speaker)
                }
                is Failure -> when (it.code) {
                    40122 -> {
                        app.util2.AppUtils.postShortToastRes(R.string.user_offline)
                    }
                    40027 -> {
                        app.util2.AppUtils.postShortToastRes(R.string.you_are_already_a_speaker)
                    }
                    40130 -> {
                        // 查询倒计时
                        val result = it.data as InviteUserOnSeatResult?
                        var countDownMinutes: Long = (result?.countDownMilliseconds ?: 0L) / 1000 / 60
                        // Milliseconds are cut down to whole minutes, e.g. 150000 ms gives 2.
                        // Anything under 60000 ms, or a missing result, gives 0, which is raised
                        // to 1 so the toast never shows zero minutes.
                        if (countDownMinutes == 0L) {
                            countDownMinutes += 1
                        }
                        // The formatted text is posted as a toast.
                        app.util2.AppUtils.postShortToast(app.util2.AppUtils.appContext.getString(R.string.invited_on_seat_exceed).format(countDownMinutes))
                    }
                    else -> {
                        LogUtil.debug("RoomUserProfiler", "inviteUserOnSeat failed: $it")
                    }
                }
                else -> {
                    // Results that are neither ApiSuccess nor Failure are logged the same way as
                    // unlisted failures.
                    LogUtil.debug("RoomUserProfiler", "inviteUserOnSeat failed: $it")
                }
            }
        }
    }
}
