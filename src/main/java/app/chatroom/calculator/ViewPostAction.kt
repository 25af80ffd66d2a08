package app.chatroom.calculator

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/**
 * Work posted on a [view] so it runs once the view is laid out; [kind] tells what it does.
 * 1: a top bar's start button (the family page's back button): its parent hands it the touches that land within
 * 12dp around it, so the small icon is easy to hit. The button's bounds are known only after layout.
 */
class ViewPostAction(private val view: View, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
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
