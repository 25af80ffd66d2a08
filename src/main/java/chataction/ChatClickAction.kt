package chataction

import android.view.View
import app.adapter3.MultiTypeAdapter
import bottomoperate.BottomOperateClickListener

/**
 * The tap on the edit entry of the room's quick-message bar (adapter3 MultiTypeAdapter mode 12,
 * [kind] 16): opens the message input of the bottom bar the list belongs to (the adapter's
 * clickListener), with the keyboard.
 */
class ChatClickAction(private val kind: Int, private val adapter: MultiTypeAdapter) : (View) -> Unit {
    override fun invoke(view: View) {
        val bar = (adapter.clickListener as BottomOperateClickListener?)?.fragment ?: return
        bar.showMsgInput(0, true)
    }
}
