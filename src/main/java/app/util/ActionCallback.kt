package app.util

import app.chatroom.callback.RoomCallbackTask
import com.telvilia.selmeria.module.room.component.selrilio.normalanim.GiftAnimationView

/**
 * Hears an animation view, picked by [kind]. Kind 2: the view of a gift queue ([target], a
 * RoomCallbackTask) finished an event, so the queue is free again and shows its next event.
 */
class ActionCallback(private val kind: Int, private val target: Any?) : GiftAnimationView.OnAnimationListener {

    override fun onAnimationStart() {
    }

    override fun onAnimationEnd() {
        when (kind) {
            else -> {
                val queue = target as RoomCallbackTask
                queue.active = false
                queue.scheduleShow(null)
            }
        }
    }
}
