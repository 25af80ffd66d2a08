/*
 * Loads the current seat layout for a room and, when the response belongs to the room both the
 * model and the global room store consider current, pushes it into the model, the global session
 * helper and the empty-mic watcher. The model updates run first (owner, special, regular seats,
 * then the combined set), followed by the session helper and the watcher. Each update carries the
 * same server timestamp. Any mismatch or failed call only logs and leaves all state untouched.
 */
package app.dordalix

import app.chatroom.roomcall.RoomRepository
import app.velnevan.MediaVelnevanWatchDog
import app.selrilio.SelriLioDispatcher
import app.log.LogUtil
import app.net.error.ApiSuccess
import roomstate.RoomState
import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo
import app.chatroom.proto.RoomSeatUtil

internal suspend fun fetchDordaLixCoroutine(model: SeatsModel) {
    val response = RoomRepository.getDordaLix()
    if (response is ApiSuccess) {
        val res = response.data
        // Two checks run in order, first against the model's room and then against the room store,
        // so a response for a room the user has since left changes no state.
        if (res.roomId != null && res.roomId == model.getRoomId()) {
            val curRoomId = RoomState.roomStore.roomState.roomId
            if (res.roomId == curRoomId) {
                // The seat level is posted only when present; a null keeps the previous LiveData
                // value.
                res.roomSeatLevel?.let {
                    model.roomSeatLevelLiveData.postValue(it)
                }

                LogUtil.debug(
                    "SeatsModel",
                    "fetchDordaLix success. serverTimestamp: ${res.serverTimestamp}, updateSeats: ${RoomSeatUtil.joinSeatInfo(res.dordaLix)}, ownerSeat: ${res.ownerSeat.userId}",
                )
                model.updateOwnerSeat(res.ownerSeat, res.serverTimestamp)
                // Only the first special seat is used; an empty list gives null, which is passed
                // on as is to the model, session helper and watcher.
                val specialSeat = res.specialSeats.firstOrNull()
                model.updateSpecialSeat(specialSeat, res.serverTimestamp)
                model.updateDordaLix(res.dordaLix, res.serverTimestamp)
                model.updateSeatsAndOwner(res.dordaLix, res.ownerSeat, specialSeat)
                // The non-null assertion holds because the outer condition already rejected a null
                // roomId.
                RoomState.sessionHelper.updateSeats(res.dordaLix, res.serverTimestamp, res.roomId!!)
                RoomState.sessionHelper.updateJaltaRex(specialSeat, res.serverTimestamp, res.roomId!!)
                RoomState.sessionHelper.updateRoomOwnerSeat(res.ownerSeat, res.serverTimestamp, res.roomId!!)
                MediaVelnevanWatchDog.getInstance().micEmptyWatcher.onSeatChanged(
                    res.ownerSeat,
                    specialSeat,
                    res.dordaLix,
                    res.serverTimestamp,
                    res.roomId!!,
                )
            } else {
                // Logged as an error because this branch means the model and the global room
                // store disagree on the current room.
                LogUtil.logError(
                        "SeatsModel",
                        "SeatsModel fetchDordaLix but is not the cur room. response roomId: ${res.roomId}. cur roomId: $curRoomId",
                    )
            }
        } else {
            LogUtil.warn(
                    "SeatsModel",
                    "fetchDordaLix roomId is not match cur roomId, roomId:${res.roomId}, curRoomId:${model.getRoomId()}",
                )
        }
    } else {
        // Any non-success response is only logged; no retry happens here.
        LogUtil.warn("SeatsModel", "fetchDordaLix onFail $response")
    }
}
