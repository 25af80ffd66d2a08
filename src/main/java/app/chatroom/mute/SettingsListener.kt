package app.chatroom.mute

import app.ui.dispatch.ActionDispatcher
import com.telvilia.chatroom.repository.room.proto.RoomMessageDisableRecord

/** Settings tap on a muted-user row: opens the mute-duration dialog for that user. */
class SettingsListener(private val fragment: RoomMessageDisablePagingFragment) : (RoomMessageDisableRecord) -> Unit {

    override fun invoke(record: RoomMessageDisableRecord) {
        ActionDispatcher(22, fragment).invoke(record.userId)
    }
}
