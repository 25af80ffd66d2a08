package chatroom.invite2

import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.ErrorHandler
import app.room.state2.RoomState
import app.util2.AppUtils
import com.facebook.imagepipeline.nativecode.requestApi
import kotlinx.coroutines.Dispatchers

/**
 * Loads the users who can be invited to the current room and publishes them, with the remaining
 * invite count, through the view model.
 */
class InvitableUsersLoader(
    private val viewModel: RoomStatusViewModel
) {
    suspend fun load() {
        val roomId = RoomState.roomStore.roomInfo.roomId
        // Without a room id no request is made; the user gets a toast and nothing is posted.
        if (roomId == null) {
            AppUtils.postShortToastRes(R.string.room_id_empty_tip)
            LogUtil.logError("RoomMemberListViewModel", "room id is empty.")
            return
        }

        when (val result = requestApi(Dispatchers.IO, "getInvitableRoomUser") { it.call(roomId) }) {
            is ApiSuccess -> {
                val data = result.data
                // postValue is used because this may run off the main thread.
                viewModel.pageData.postValue(data.roomSimpleMembers)
                viewModel.mutableRemainingTimes.postValue(data.remainingTimes)
            }

            else -> {
                ErrorHandler.handleApiError(result)
            }
        }
    }
}
