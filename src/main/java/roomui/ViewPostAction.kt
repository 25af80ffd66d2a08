package roomui

import android.view.View
import com.telvilia.selmeria.module.room.ChatRoomFragment

/**
 * A step of the room screen posted to a view, so it runs after the view's first layout pass.
 * kind 4: the room background [view] is sized to the screen's root, so that later layout changes
 * (keyboard, panels) do not squeeze the background picture.
 */
class ViewPostAction(val fragment: ChatRoomFragment, val kind: Int, val view: View) : Runnable {
    override fun run() {
        when (kind) {
            4 -> {
                val root = fragment.binding?.root ?: return
                val params = view.layoutParams ?: return
                if (root.height > 0 && params.height != root.height) {
                    params.height = root.height
                    view.layoutParams = params
                }
            }
        }
    }
}
