package invite

import androidx.lifecycle.viewModelScope
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.roommember.RoomMemberRepository
import kotlinx.coroutines.launch
import roomstate.RoomState

/**
 * Loads the member tasks of the current room for RoomMemberTaskFragment: the room owner gets every
 * member's tasks on [MemberViewModel.userList] (TaskResultCallback kind 0), anyone else their own
 * tasks on [MemberViewModel.selectedUsers] (kind 1). A failure is only logged.
 */
fun MemberViewModel.fetchMemberTaskList(isRoomOwner: Boolean) {
    val roomId = RoomState.roomStore.roomState.roomId ?: return
    viewModelScope.launch {
        if (isRoomOwner) {
            val result = RoomMemberRepository.getAllRoomMemberTasks(roomId)
            if (result is ApiSuccess) {
                userList.postValue(result.data)
            } else {
                LogUtil.logError("RoomMemberTask", "getAllRoomMemberTasks failed $result")
            }
        } else {
            val result = RoomMemberRepository.getRoomMemberTasks(roomId)
            if (result is ApiSuccess) {
                selectedUsers.postValue(result.data)
            } else {
                LogUtil.logError("RoomMemberTask", "getRoomMemberTasks failed $result")
            }
        }
    }
}
