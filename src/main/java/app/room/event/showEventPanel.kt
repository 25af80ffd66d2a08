package app.room.event

import android.content.Context
import app.chatroom.listeners.ChatRoomBaseViewModel
import app.config.UrlConfig
import app.rennefen.RenneFenFragment
import app.webcache.WebBrowseLauncher

/**
 * Opens the event page of the current room (its events and the entry to create one) from the
 * events tab of the room's profile sheet [host]; nothing opens before the room is known.
 */
fun showEventPanel(context: Context?, host: RenneFenFragment, roomViewModel: ChatRoomBaseViewModel) {
    val ctx = context ?: host.context ?: return
    val roomId = roomViewModel.chatRoomLogic.roomId ?: return
    WebBrowseLauncher.open(12, ctx, UrlConfig.cActivityCreateUrl + "?roomId=" + roomId)
}
