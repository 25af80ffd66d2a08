/*
 * Base for message holders whose body is a custom view placed into the shared frame layout.
 */
package chat.room.message

import android.view.View
import com.telvilia.selmeria.module.room.component.msg.holder.base.RoomMessageBaseHolder

abstract class MsgContentHolder(
    rootView: View,
    onMsgItemClick: RoomMessageBaseHolder.OnMsgItemClick
) : RoomMessageHolder(rootView, onMsgItemClick) {

    fun addContentView(view: View) {
        binding.frameLayout.addView(view)
    }

    /**
     * Shows the frame that holds the added content and hides the title text.
     */
    fun resetVisibility() {
        binding.frameLayout.visibility = View.VISIBLE
        binding.titleText.visibility = View.GONE
    }
}
