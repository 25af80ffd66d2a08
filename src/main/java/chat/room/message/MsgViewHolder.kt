package chat.room.message

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import chatroom.message.ChatRoomMessage
import com.telvilia.selmeria.module.room.component.msg.holder.base.RoomMessageBaseHolder

/**
 * Base holder for room message rows; each subclass keeps the item-click callback it is given and
 * routes taps and long presses to it.
 */
abstract class MsgViewHolder(
    view: View,
    onMsgItemClick: RoomMessageBaseHolder.OnMsgItemClick
) : RecyclerView.ViewHolder(view) {

    open fun clear() {}

    abstract fun bind3(message: ChatRoomMessage)

    abstract fun getContentView(): View?
}
