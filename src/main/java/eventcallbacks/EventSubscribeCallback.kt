package eventcallbacks

import app.threading.HandlerThreads
import chatroom.message.ChatRoomMessage
import com.telvilia.net.request.entity.FollowResultCallback
import com.telvilia.selmeria.module.room.ChatRoomFragment

/**
 * Completion of a subscribe or unsubscribe tapped on a room event message: on success the
 * message's row in the room's message list is drawn again ([ChatRoomFragment.updateChatMessage]),
 * so its button shows the new state. The redraw is posted because the event's count and status
 * change right after this callback. A failure has been told to the user already (the request
 * toasts it).
 */
class EventSubscribeCallback(
    private val fragment: ChatRoomFragment,
    private val message: ChatRoomMessage,
) : FollowResultCallback {

    override fun onSuccess() {
        HandlerThreads.getMainHandler().post {
            ChatRoomFragment.updateChatMessage(fragment, message)
        }
    }
}
