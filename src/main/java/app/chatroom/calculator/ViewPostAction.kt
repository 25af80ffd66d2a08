package app.chatroom.calculator

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/**
 * Work posted on a [view] so it runs once the view is laid out; [kind] tells what it does.
 * 1: a top bar's start button (the family page's back button): its parent hands it the touches that land within
 * 12dp around it, so the small icon is easy to hit. The button's bounds are known only after layout.
 * 0: a room entry view being highlighted: it is drawn above its siblings and pulses once (grows by a
 * tenth and back), scaled about its centre, which is known only after layout.
 */
class ViewPostAction(private val view: View, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                view.bringToFront()
                view.pivotX = view.width / 2f
                view.pivotY = view.height / 2f
                view.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150L).withEndAction {
                    view.animate().scaleX(1f).scaleY(1f).setDuration(150L).start()
                }.start()
            }
            1 -> {
                val parent = view.parent as? View ?: return
                val rect = Rect()
                view.getHitRect(rect)
                val expand = (12 * view.resources.displayMetrics.density + 0.5f).toInt()
                rect.inset(-expand, -expand)
                parent.touchDelegate = TouchDelegate(rect, view)
            }
        }
    }
}
