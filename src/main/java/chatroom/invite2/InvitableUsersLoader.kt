/*
 * Fetches the users who can be invited into the current room and publishes them to a
 * RoomStatusViewModel. As a suspend function of a CoroutineScope it can be launched directly, and
 * invoke just delegates to load. Results are handed over with postValue rather than set directly.
 */
package chatroom.invite2

import com.facebook.imagepipeline.nativecode.b_2

import com.telvilia.vgo.R
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import roomstate.RoomState
import app.util2.AppUtils
import app.roommember.InvitableRoomUserLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class InvitableUsersLoader(
    private val viewModel: RoomStatusViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val roomId = RoomState.roomStore.roomState.roomInfo?.roomId
        // Without a room id there is nothing to query, so the user gets a toast, the error is
        // logged and no request is made.
        if (roomId == null) {
            AppUtils.postShortToastRes(R.string.room_id_empty_tip)
            LogUtil.logError("RoomMemberListViewModel", "room id is empty.")
            return
        }

        // The request runs with Dispatchers.IO. On ApiSuccess, the member list goes to
        // mutableState and remainingTimes goes to mutableMessage. Any other result is toasted by
        // ErrorHandler and leaves both untouched.
        when (val result = b_2.o(Dispatchers.IO, "getInvitableRoomUser", InvitableRoomUserLambda(roomId)::invoke)) {
            is ApiSuccess -> {
                val data = result.data
                viewModel.mutableState.postValue(data.roomSimpleMembers)
                viewModel.mutableMessage.postValue(data.remainingTimes)
            }

            else -> {
                ErrorHandler.toastResult(result)
            }
        }
    }
}
