package roominfo

import app.chatroom.listeners.ChatRoomBaseViewModel
import app.rennefen.RenneFenFragment
import com.telvilia.chatroom.repository.room.proto.RoomInfo

/**
 * Observer of the room info for the room profile sheet ([kind] 28, the only one created): room info
 * that arrives after the sheet opened seeds its detail view model, as the sheet does itself for
 * info already loaded. A null info leaves the detail as it is.
 */
class RoomInfoCallback(
    private val fragment: RenneFenFragment,
    private val kind: Int,
    private val roomViewModel: ChatRoomBaseViewModel,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val roomInfo = p1 as RoomInfo? ?: return Unit
        val roomDetailViewModel = fragment.roomDetailViewModel
        roomDetailViewModel.roomId = roomInfo.roomId
        roomDetailViewModel.roomInfo = roomInfo
        roomDetailViewModel.postRoomInfo()
        roomDetailViewModel.refresh()
        return Unit
    }
}
