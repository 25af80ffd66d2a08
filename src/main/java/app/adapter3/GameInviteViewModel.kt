package app.adapter3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine.inviteUserJoinMultipleUserGameCall
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.game.proto.InviteUserJoinMultipleUserGameReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import roomstate.RoomState
import com.telvilia.chatroom.repository.game.proto.InviteGameUserInfo

/**
 * The users that may be invited to the room's multi-user game. The request is
 * FetchInviteUsersAction beside this class.
 */
class GameInviteViewModel : ViewModel() {

    /** The invitable users, read as [liveData]. */
    val userListData = MutableLiveData<List<InviteGameUserInfo>>()

    val liveData: LiveData<List<InviteGameUserInfo>> = userListData

    /**
     * Invites [user] (from the recent-room list) to the current room's multi-user game; on success
     * the user is marked invited and the list is posted again so its row shows it. A failure is
     * toasted.
     */
    fun inviteUser(user: InviteGameUserInfo) {
        val roomId = RoomState.roomStore.roomState.roomId ?: return
        viewModelScope.launch {
            val req = BaseRequest(InviteUserJoinMultipleUserGameReq(roomId, user.userId, 1))
            val result = b_2.o(Dispatchers.IO, "inviteUserJoinMultipleUserGame") { inviteUserJoinMultipleUserGameCall(req) }
            if (result is ApiSuccess) {
                LogUtil.info("GameInviteViewModel", "inviteUser success: $result")
                user.invited = true
                userListData.value?.let { userListData.postValue(it) }
            } else {
                ErrorHandler.toastResult(result)
                LogUtil.error("GameInviteViewModel", "inviteUser failed: $result")
            }
        }
    }
}
