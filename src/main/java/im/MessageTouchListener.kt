package im

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.vgo.module.im.chat.VChatLayout

/**
 * Watches touches on the message list: a tap that lands on no message row counts as a tap on the
 * empty space and goes to the list's empty-space listener.
 */
class MessageTouchListener(private val chatLayout: VChatLayout) : RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_UP && rv.findChildViewUnder(e.x, e.y) == null) {
            chatLayout.messageLayout.emptySpaceClickListener?.onClick()
        }
        return false
    }
}
