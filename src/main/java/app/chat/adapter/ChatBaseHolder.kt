/*
 * Base for chat list view holders: subclasses bind a message together with its predecessor and a
 * same-sender flag, and can share bindTimeLabel. bindTimeLabel styles a time label from the shared
 * MessageStyle, then decides whether it shows. The label shows for the first positions and
 * whenever a message comes 300 or more seconds after the previous one.
 */
package app.chat.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.security.DateFormatter
import java.util.Date
import chatstyle.MessageStyle
import ui.MessageItem

abstract class ChatBaseHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bindMessage(
        msg: MessageItem?,
        position: Int,
        previous: MessageItem?,
        count: Int,
        isSameSenderAsPrevious: Boolean
    )

    open  fun reset() {}

    val style: MessageStyle = MessageStyle.getInstance()

    fun bindTimeLabel(
        chatTimeText: TextView,
        position: Int,
        msg: MessageItem,
        previous: MessageItem?,
        count: Int
    ) {
        style.timeBackground?.let { chatTimeText.background = it }
        if (style.timeTextColor != 0) chatTimeText.setTextColor(style.timeTextColor)
        if (style.timeTextSize != 0) chatTimeText.setTextSize(style.timeTextSize.toFloat())
        // 與上一則訊息相隔 300 秒以上才顯示時間
        if (position in 2 until count) {
            if (previous != null) {
                // Timestamps are in seconds, hence the * 1000 for Date. For example, 1000 then
                // 1299 differ by 299 and hide the label, while 1300 shows it. If previous is null,
                // the visibility is left as it was.
                if (msg.timestamp - previous.timestamp < 300) chatTimeText.visibility = View.GONE
                else {
                    chatTimeText.visibility = View.VISIBLE
                    chatTimeText.text = DateFormatter.format(Date(msg.timestamp * 1000))
                }
            }
        } else {
            chatTimeText.visibility = View.VISIBLE
            chatTimeText.text = DateFormatter.format(Date(msg.timestamp * 1000))
        }
    }

    companion object {
        const val NO_TYPE = 0
    }
}
