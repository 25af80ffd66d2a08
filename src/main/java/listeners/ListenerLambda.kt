package listeners

import app.chat3.MenuType
import com.telvilia.selmeria.module.room.component.msg.ChatRoomMsgFragment

/**
 * A one-argument listener; [kind] tells what [target] is. Kind 10: the message-type filter popup of
 * the room's message list picked a type, which [ChatRoomMsgFragment.selectMsgType] applies.
 */
class ListenerLambda(private val kind: Int, private val target: Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            10 -> (target as ChatRoomMsgFragment).selectMsgType(value as MenuType)
        }
    }
}
