/*
 * Message row whose content view is containerChatMsg, found by binding RoomMessageBinding to the
 * row view anew on every getContentView call.
 */
package app.chat.holder

import android.view.View
import app.ui.binding.RoomMessageBinding
import com.telvilia.selmeria.module.room.component.msg.holder.base.RoomMessageBaseHolder.OnMsgItemClick
import chat.room.message.RoomMessageHolder

class ChatBubbleHolder(
    val view: View,
    onMsgItemClick: OnMsgItemClick
) : RoomMessageHolder(view, onMsgItemClick) {

    override fun getContentView(): View {
        return RoomMessageBinding.bind(view).containerChatMsg
    }

}
