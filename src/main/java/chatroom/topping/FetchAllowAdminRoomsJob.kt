/*
 * Fetches the room list on the IO dispatcher. An ApiSuccess result replaces the view model's rooms
 * and reapplies its keyword filter, while any other result is only logged; onFinished is called
 * afterwards in both cases.
 */
package chatroom.topping

import app.action.SwitchAction
import logging.ErrorLogger
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.roommember.proto.GetMyRoomMemberRoomsResult
import kotlinx.coroutines.Dispatchers
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.roommember.AllowAdminRoomInfoLambda
import text.StringFormatter

suspend fun fetchAllowAdminRooms(viewModel: RoomSelectViewModel, onFinished: SwitchAction) {
    val ioDispatcher = Dispatchers.IO
    when (val allowAdminRooms = b_2.o(ioDispatcher, "getAllowAdminRoomInfo", AllowAdminRoomInfoLambda()::invoke)) {
        is ApiSuccess -> {

            val data = (allowAdminRooms.data as GetMyRoomMemberRoomsResult).roomInfos
            LogUtil.debug("ToppingCardRoomSelectViewModel", "fetchAllowAdminRooms success: $data")
            
            // Clearing first makes a repeat fetch replace the list instead of appending to it;
            // filterRooms then posts whatever the current keyword lets through.
            viewModel.allRooms.clear()
            viewModel.allRooms.addAll(data)
            viewModel.filterRooms(viewModel.keyword)
        }
        else -> {
            ErrorLogger.logFailure(
                allowAdminRooms,
                allowAdminRooms,
                "fetchAllowAdminRooms failed: ",
                "ToppingCardRoomSelectViewModel"
            )
        }
    }
    onFinished()
}
