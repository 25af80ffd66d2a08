/*
 * Handles user level-up notices for the room currently in RoomState. It parses the JSON into a
 * RoomUserLevelUpEvent and adds the event's chat message to the room text chat. An analytics event
 * is logged when the event's shortId equals the local user's. Notices for other rooms are dropped
 * silently, and notices with null data are dropped with an error log.
 */
package app.chatroom

import analytics.Analytics
import android.util.Log
import com.google.gson.Gson
import com.telvilia.chatroom.repository.room.proto.RoomUserLevelUpEvent
import com.telvilia.im.chatroomim.notify.RoomNotifyMsgListener
import app.login.LocalUserRepository
import chatroom.message.ChatRoomMessageCenter
import roomstate.RoomState

class RoomUserLevelUpListener : RoomNotifyMsgListener {
    override fun onReceiveMsg(type: Int, roomId: String, data: String?) {
        if (roomId != RoomState.roomStore.roomState.roomId) {
            return
        }

        if (data == null) {
            Log.e("RoomUserLevelUpMonitor", "RoomUserLevelUpEvent data is null")
            return
        }

        try {
            val userLevelUpEvent = Gson()
                .fromJson(data, RoomUserLevelUpEvent::class.java)
                ChatRoomMessageCenter.roomTextChat
                    .addRoomMessage(userLevelUpEvent.convertToChatRoomMessage(), roomId)

            if (userLevelUpEvent.shortId == LocalUserRepository.currentUser?.shortId) {
                Analytics.logEvent("room_wealth_level_up_msg")
            }
        } catch (exception: Exception) {
            // Any parse or dispatch exception is logged with the raw data instead of being thrown.
            Log.e("RoomUserLevelUpMonitor", "parse RoomUserLevelUpEvent failed:${exception.message}, data:$data")
        }
    }

    companion object {
        var instance: RoomUserLevelUpListener? = null

        /** Lock guarding the hand-over of [instance]. */
        val helper = Any()
    }
}
