/*
 * Sends one invitation for a user to join the current room's members and turns the outcome into
 * view-model events or toasts. On success it posts an Event carrying the user id, or null when the
 * server reports no success. Known failure codes map to specific toasts, and one of them triggers
 * a second request for the coin threshold before toasting; other failures go to ErrorHandler.
 * After any Failure the view model is refreshed, while results that are neither success nor
 * Failure are only logged.
 */
package chatroom.invite2

import com.facebook.imagepipeline.nativecode.b_2

import com.telvilia.vgo.R
import app.event.Event
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import app.net.error.Failure
import roomstate.RoomState
import app.util2.AppUtils
import app.roommember.InviteJoinRoomMemberLambda
import app.roommember.RoomMemberJoinCoinThresholdLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class InviteJoinRoomMemberAction(
    private val userId: Long,
    private val viewModel: RoomStatusViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val roomId = RoomState.roomStore.roomState.roomInfo?.roomId
        // The room id is read from RoomState at the moment of the call; if it is null, the invite
        // is abandoned with a toast and a log entry.
        if (roomId == null) {
            AppUtils.postShortToastRes(R.string.room_id_empty_tip)
            LogUtil.logError("InvitableRoomMemberListViewModel", "room id is empty.")
            return
        }

        when (val result = b_2.o(Dispatchers.IO, "inviteJoinRoomMember", InviteJoinRoomMemberLambda(userId, roomId)::invoke)) {
            is ApiSuccess -> {
                val data = result.data
                // Wrapping the outcome in Event lets observers consume it once; a false success
                // still posts an event, but with null instead of the id.
                viewModel.mutableEvent.postValue(Event(if (data.success) userId else null))
            }

            else -> {
                if (result is Failure) {
                    // Server error codes for a rejected invitation
                    when (result.code) {
                        40061 -> {
                            AppUtils.postShortToastRes(R.string.invitable_room_member_list_invite_fail_should_perfect)
                        }

                        40112 -> {
                            AppUtils.postShortToastRes(R.string.invitable_room_member_list_invite_fail_newly_device)
                        }

                        40062 -> {
                            AppUtils.postShortToastRes(R.string.invitable_room_member_list_invite_fail_newly_phone)
                        }

                        40063 -> {
                            AppUtils.postShortToastRes(R.string.invitable_room_member_list_invite_fail_times_limit)
                        }

                        40079 -> {
                            AppUtils.postShortToastRes(R.string.room_member_apply_fail_not_have_bind_phone)
                        }

                        40080 -> {
                            // This code needs the room's join-coin threshold to build its message,
                            // so a second request is made for roomId; for example, a threshold of
                            // 500 formats the recharge string with "500". If that request fails,
                            // no toast is shown and only a log line is written.
                            when (val joinCoinRechargeThresholdResult =
                                b_2.o(Dispatchers.IO, "getRoomMemberJoinCoinThreshold", RoomMemberJoinCoinThresholdLambda(roomId)::invoke)) {
                                is ApiSuccess -> {
                                    val joinCoinRechargeThresholdData =
                                        joinCoinRechargeThresholdResult.data
                                    val tip =
                                        AppUtils.getAppContext().resources.getString(R.string.room_member_apply_fail_should_recharge)
                                            .format(joinCoinRechargeThresholdData.joinRoomMemberCoinThreshold.toString())
                                    AppUtils.postShortToast(tip)
                                }

                                else -> {
                                    LogUtil.logError(
                                        "InvitableRoomMemberListViewModel",
                                        "getRoomMemberJoinCoinThreshold failed: $joinCoinRechargeThresholdResult"
                                    )
                                }
                            }
                        }

                        else -> {
                            ErrorHandler.toastResult(result)
                        }
                    }
                } else {
                    // Non-Failure errors return here, skipping the refresh below.
                    LogUtil.logError("InvitableRoomMemberListViewModel", "inviteJoinRoomMember fail $result")
                    return
                }
                // Reached after every Failure branch, so a refresh is requested whichever toast
                // was shown.
                viewModel.refresh()
                LogUtil.logError("InvitableRoomMemberListViewModel", "inviteJoinRoomMember fail $result")
            }
        }
    }
}
