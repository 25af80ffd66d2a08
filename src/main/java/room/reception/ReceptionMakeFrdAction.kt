/*
 * Calls CoroutineMutex.makeFriend with the entered comment and the event's user ID, then reports
 * an analytics event with the room type. If the first call throws, the report is skipped.
 */
package room.reception

import app.ui.dispatch3.AnalyticsEvent
import app.cache.key.CoroutineMutex
import com.telvilia.chatroom.repository.room.imnotify.proto.RoomStrategyUserEvent
import com.telvilia.selmeria.module.room.ChatRoomActivity

class ReceptionMakeFrdAction(
    private val comment: String,
    private val userEvent: RoomStrategyUserEvent,
    private val fragment: ReceptionMakeFrdDialog
) {
    suspend operator fun invoke() {
        CoroutineMutex.makeFriend(this.comment, this.userEvent.userId)

        AnalyticsEvent("reception_make_frd", 7).apply {
            putString("type", (fragment.activity as? ChatRoomActivity)?.roomType.toString())
        }.report()
    }
}
