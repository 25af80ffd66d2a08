package chat.room.message

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import chatroom.message.ChatRoomMessage
import com.telvilia.selmeria.module.room.component.msg.holder.base.RoomMessageBaseHolder

/**
 * Base holder for room message rows; keeps the item-click callback so subclasses can route taps
 * and long presses to it.
 */
abstract class MsgViewHolder(
    view: View,
    val onMsgItemClick: RoomMessageBaseHolder.OnMsgItemClick
) : RecyclerView.ViewHolder(view) {

    open fun clear() {}

    abstract fun bind3(message: ChatRoomMessage)

    abstract fun getContentView(): View?
}
