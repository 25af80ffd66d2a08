package app.ui.lifecycle

/**
 * One of the room reminders of [RoomReminderComponent]: [kind] 0..4 adds the reminder message of
 * type 10, 20, 30, 40 or 50 (follow, public chat, gift, sydatro, co-host invitation) to the room
 * and records the room for that type.
 */
class ReminderClickListener(
    private val component: RoomReminderComponent,
    private val kind: Int
) : Runnable {

    /** The reminder type the message carries (its button action in the room's message list). */
    val messageType: Int
        get() = (kind + 1) * 10

    override fun run() {
        component.saveReminderMessage(messageType)
    }
}
