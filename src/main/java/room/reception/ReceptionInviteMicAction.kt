/*
 * Asks the shared database to invite the event's user onto a seat in the given room. It then
 * reports an analytics event with the dialog activity's room type. If the invite call throws, the
 * report is skipped.
 */
package room.reception

import app.ui.dispatch3.AnalyticsEvent
import app.support.AppUtils
import com.telvilia.chatroom.repository.room.imnotify.proto.RoomStrategyUserEvent
import com.telvilia.selmeria.module.room.ChatRoomActivity

class ReceptionInviteMicAction(
    private val roomId: String,
    private val userEvent: RoomStrategyUserEvent,
    private val fragment: ReceptionInviteDialog
) {
    suspend operator fun invoke() {
        AppUtils.getSharedDatabase().inviteUserOnSeat(
            this.roomId,
            this.userEvent.userId,
            null
        )

        AnalyticsEvent("reception_invite_mic", 7).apply {
            putString("type", (fragment.activity as? ChatRoomActivity)?.roomType.toString())
        }.report()
    }
}
