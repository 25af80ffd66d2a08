package app.chat.holder

import com.telvilia.chatroom.repository.room.proto.UserEventInfo

/** Where a tap on a room event card leads: the event's room, else its activity page. */
data class EventJump(val eventId: Long, val roomId: String?, val activityUrl: String?)

object UserEventRedirectHelper {

    fun getEventJump(event: UserEventInfo): EventJump = EventJump(event.id, event.roomId, event.activityUrl)
}
