package roommessage

import androidx.fragment.app.viewModels
import app.jallavio.FingerGuessingViewModel
import app.threading.HandlerThreads
import chatroom.message.ChatRoomMessageCenter
import com.telvilia.chatroom.repository.`fun`.proto.TeltaZa
import com.telvilia.im.chatroomim.`fun`.TeltaZaListener
import com.telvilia.selmeria.R
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.selmeria.module.room.component.msg.ChatRoomMsgFragment

/**
 * Keeps the room's message list showing the room's fun events: it listens to
 * ChatRoomMessageCenter.funEvents (the room screen removes it when destroyed) and, for each event
 * of this room, scrolls the screen's message list (fcv_room_msg) to the newest message, which the
 * message center has just added.
 */
class RoomMessageComponent(val fragment: ChatRoomFragment) : TeltaZaListener {

    /** The room's finger-guessing games, as the message rows' game buttons use them. */
    val viewModel: Lazy<FingerGuessingViewModel> = fragment.viewModels()

    init {
        ChatRoomMessageCenter.funEvents.addListener(this)
    }

    override fun onTeltaZa(event: TeltaZa, roomId: String) {
        if (roomId != fragment.roomViewModel.roomContext.roomId) return
        HandlerThreads.getMainHandler().post {
            if (fragment.isUiActive()) {
                (fragment.childFragmentManager.findFragmentById(R.id.fcv_room_msg) as? ChatRoomMsgFragment)?.apply {
                    val count = msgAdapter.visibleMessages.size
                    if (count > 0) {
                        scrollToPosition(count - 1, true)
                    }
                }
            }
        }
    }
}
