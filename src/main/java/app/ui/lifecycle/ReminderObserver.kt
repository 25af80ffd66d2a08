package app.ui.lifecycle

import com.telvilia.appbase.repository.follow.proto.CheckRelationResult

/**
 * The observers of [RoomReminderComponent]: kind 0 reads the follow-relation check of the room,
 * kind 1 the joined state of the room.
 */
class ReminderObserver(
    private val component: RoomReminderComponent,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A user who does not follow the room yet is reminded to follow it (reminder 10).
                if (value is CheckRelationResult && !value.concerned && !component.reminderShown) {
                    component.reminderShown = true
                    component.postReminderDelayed(component.firstReminderTask, 10, FOLLOW_DELAY_MILLIS)
                }
            }

            else -> {
                // Once per room: check the follow relation, then schedule the chat, gift and
                // sydatro reminders (the last one only for users who are no sydatro yet).
                if (value == true && !component.roomJoined) {
                    component.roomJoined = true
                    component.roomViewModel.getRoomOwnerId()?.let { component.reminderViewModel.loader.load(it) }
                    component.postReminderDelayed(component.secondReminderTask, 20, CHAT_DELAY_MILLIS)
                    component.postReminderDelayed(component.thirdReminderTask, 30, GIFT_DELAY_MILLIS)
                    if (!component.selfIsSydatro) {
                        component.postReminderDelayed(component.fourthReminderTask, 40, SYDATRO_DELAY_MILLIS)
                    }
                }
            }
        }
    }

    companion object {
        const val FOLLOW_DELAY_MILLIS = 3 * 60 * 1000L
        const val CHAT_DELAY_MILLIS = 60 * 1000L
        const val GIFT_DELAY_MILLIS = 5 * 60 * 1000L
        const val SYDATRO_DELAY_MILLIS = 10 * 60 * 1000L
    }
}
