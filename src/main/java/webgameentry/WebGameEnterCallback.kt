package webgameentry

import app.listeners.RoomDialogs
import com.telvilia.selmeria.module.room.ChatRoomFragment

/**
 * Opens the web game of a room message's button in the room's web dialog once its url is known,
 * while the room screen is still shown.
 */
class WebGameEnterCallback(
    private val fragment: ChatRoomFragment,
    private val webGameType: Int,
) : (String) -> Unit {
    override fun invoke(url: String) {
        if (!fragment.isUiActive()) return
        RoomDialogs.openRoomWebDialog(fragment.roomId, fragment, url)
    }
}
