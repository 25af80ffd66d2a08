/*
 * Asks the room repository to switch the current room to the given seat type and reports the
 * result to the user. A loading indicator on the fragment covers the request. Success shows a
 * toast and closes the hosting dialog. A few known failure codes get their own toast, and every
 * other outcome is logged.
 */
package app.room.seat

import androidx.fragment.app.DialogFragment
import com.telvilia.chatroom.repository.room.proto.ChangeRoomSeatTypeReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.vgo.R
import app.util2.AppUtils
import app.chatroom.roomcall.RoomRepository
import app.net.error.ApiSuccess
import app.net.error.Failure
import roomstate.RoomState
import logging.ErrorLogger

suspend fun changeSeatTypeCoroutine(
    seatFragment: RoomSeatFragment,
    seatType: Int
) {
    val roomState = RoomState.roomStore.roomState
    val roomId = roomState.roomId
    // With no room id in the room store, only a toast is shown: no loading indicator starts and no
    // request is sent.
    if (roomId == null) {
        AppUtils.postShortToastRes(R.string.room_id_illegal)
        return
    }

    seatFragment.showLoading()

    val response = RoomRepository.changeRoomSeatType(
        BaseRequest(
            ChangeRoomSeatTypeReq(
                roomId,
                seatType
            )
        )
    )
    // Hides the loading dialog before the toasts and dialog changes below.
    seatFragment.hideLoading()
    if (response is ApiSuccess) {
        AppUtils.postShortToastRes(R.string.seat_type_modified)
        // Close the dialog that hosts the parent fragment
        val dialogFragment = (seatFragment.parentFragment?.parentFragment as? DialogFragment)

        // Dismissing while allowing state loss also works if the dialog's state has already been
        // saved. A missing or non-dialog grandparent fragment is skipped.
        dialogFragment?.dismissAllowingStateLoss()
    } else if (response is Failure) {
        // Only these four codes reach the user. Other failure codes, and responses that are
        // neither success nor failure, are only logged under the same message and tag.
        when (response.code) {
            40059 -> AppUtils.postShortToastRes(R.string.common_room_gift_tips_no_money)
            40111 -> AppUtils.postShortToastRes(R.string.seat_liaotian_type_forbid)
            40132 -> AppUtils.postShortToastRes(R.string.seat_mini_game_type_forbid)
            40105 -> {
                AppUtils.postShortToastRes(R.string.room_type_forbid)
                // Besides the toast, this code makes the view model fetch the allowed seat types
                // again.
                seatFragment.viewModel.fetchAllowSeatType()
            }

            else -> {
                ErrorLogger.logFailure(response, response, "changeRoomSeatType error: ", tag = "SeatThemeFragment")
            }
        }
    } else {
        ErrorLogger.logFailure(response, response, "changeRoomSeatType error: ", tag = "SeatThemeFragment")
    }
}
