package textaction

import android.view.View
import app.adapter3.MultiTypeAdapter
import bottomoperate.BottomOperateClickListener

/**
 * The tap on a quick message of the room's quick-message bar (adapter3 MultiTypeAdapter mode 12,
 * [kind] 5): [text] (the message at [position]) is sent to the room as plain text through the
 * bottom bar the list belongs to (the adapter's clickListener).
 */
class ChatTextClickAction(
    private val adapter: MultiTypeAdapter,
    private val text: String,
    private val position: Int,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val bar = (adapter.clickListener as BottomOperateClickListener?)?.fragment ?: return
        bar.operateViewModel.sendRoomMessage(message = text, giftId = null, sendCount = 1, quoted = null, callback = null)
    }
}
