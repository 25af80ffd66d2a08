/*
 * Message row whose constructor inflates the placeholder layout, adds it as content and resets
 * visibility, while getContentView still returns null, so callers of that method get no view for
 * this row.
 */
package app.chat.holder

import android.view.LayoutInflater
import android.view.View
import com.telvilia.selmeria.R
import com.telvilia.selmeria.module.room.component.msg.holder.base.RoomMessageBaseHolder.OnMsgItemClick
import chat.room.message.MsgContentHolder

class PlaceholderMessageHolder : MsgContentHolder {
    val view: View

    constructor(view: View, onMsgItemClick: OnMsgItemClick) : super(view, onMsgItemClick) {
        this.view = view
        val inflatedLayout =
            LayoutInflater.from(view.context).inflate(R.layout.item_room_message_placeholder, null)
        addContentView(inflatedLayout)
        resetVisibility()
    }

    override fun getContentView(): View? {
        return null
    }
}
