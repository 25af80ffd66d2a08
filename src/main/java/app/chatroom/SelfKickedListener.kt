/*
 * Watches user-change notices and leaves the room when one says this client was kicked.
 * onReceiveMsg parses the JSON into a ChangedUserRoomEvent and passes its users to
 * handleKickedUsers; malformed JSON is ignored. An entry counts as a self-kick when its eventType
 * and eventSubType are both 2 and its userId equals RoomState.loginUserId. The callback's
 * controller then leaves the room with leaveType 2 and stops keeping the app in the foreground.
 */
package app.chatroom

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.telvilia.chatroom.repository.room.imnotify.proto.ChangedUser
import com.telvilia.chatroom.repository.room.imnotify.proto.ChangedUserRoomEvent
import com.telvilia.im.chatroomim.notify.RoomNotifyMsgListener
import app.chatroom2.ForegroundStopper
import listener.RoomInstance
import app.log.LogUtil
import roomstate.RoomState
import app.util2.AppUtils

class SelfKickedListener : RoomNotifyMsgListener {
    /** What hears that this client was kicked out of its room. */
    interface RoomSelfKickedListener

    var callback: RoomInstance? = null

    fun handleKickedUsers(roomId: String, changedUsers: List<ChangedUser>) {
        // Notices for any room other than the current one are ignored before the user list is
        // read.
        if (roomId != RoomState.roomStore.roomState.roomId) return
        changedUsers.forEach { changedUser ->
            if (changedUser.eventType == 2) {
                val kickedUserId = changedUser.userId
                val loginUserId = RoomState.loginUserId
                // A null login id never matches, so no kick is acted on until it is known.
                if (loginUserId != null && kickedUserId == loginUserId
                    && changedUser.eventSubType == 2
                ) {
                    callback?.let { ref ->
                        val room = ref.controller as EnterRoomControllerImpl
                        // A second check against the controller's own room state, so it leaves
                        // only the room it holds.
                        if (roomId == room.roomState.roomId) {
                            LogUtil.info("EnterRoomControllerImpl", "handleSelfKicked, roomId: $roomId")
                            room.leaveRoom(
                                roomId = roomId,
                                leaveType = 2,
                                leaveTimeMillis = 0L,
                            )
                            ForegroundStopper.run { AppUtils.appContext.stopKeepAppForeground() }
                        }
                    }
                    // This log line is written even when callback is null and no leave happens.
                    LogUtil.info("ChatRoomBase", "[SelfBeKickedMonitor] handleKickedUser, self is been kicked, groupId: $roomId")
                }
            }
        }
    }

    override fun onReceiveMsg(type: Int, roomId: String, content: String?) {
        content?.let {
            try {
                val userRoomEvent = Gson()
                    .fromJson(it, ChangedUserRoomEvent::class.java)
                handleKickedUsers(roomId, userRoomEvent.changedUsers)
            } catch (exception: JsonSyntaxException) {
                // ignore
            }
        }
    }
}
