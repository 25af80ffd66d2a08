package app.launch

import logging.ErrorLogger
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.Failure
import roomstate.RoomState
import app.roommember.RoomMemberRepository
import com.telvilia.chatroom.repository.room.proto.RoomIdentityInfo

private const val TAG = "MyRoomsViewModel"

suspend fun cancelJoin(
    joinableRoom: RoomIdentityInfo,
    scopedVm: ScopedLaunchViewModel
) {
    // A room without an id has nothing to leave, so the call returns before any request is made.
    val roomId = joinableRoom.roomId ?: return
    val doNet = RoomMemberRepository.exitRoomMember(roomId)

    when (doNet) {
        is ApiSuccess -> {
            scopedVm.launchJob()
            val roomStore = RoomState.roomStore
            // Only the room currently held in the store gets its member flag cleared; other rooms
            // rely on the relaunched job alone.
            if (roomId == roomStore.roomState.roomId) {
                roomStore.roomState.setRoomMember(roomId, false)
            }
            LogUtil.debug(TAG, "cancelJoin suc $doNet")
        }
        is Failure -> {
            when (doNet.code) {
                // these failures still refresh the list
                40068, 40069 -> {
                    scopedVm.launchJob()
                }
                else -> {
                    ErrorLogger.logFailure(doNet, doNet, "cancelJoin error: ", TAG)
                }
            }
        }
        else -> {
            ErrorLogger.logFailure(doNet, doNet, "cancelJoin error: ", TAG)
        }
    }
}
