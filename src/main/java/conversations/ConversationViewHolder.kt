package conversations

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.im.ChatListInfo

/**
 * A row of the conversation list: shows one conversation. [style] holds the list-wide text sizes
 * (0 keeps the layout's size) and whether unread badges show.
 */
abstract class ConversationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    class Style {
        var timeSize: Int = 0
        var subtitleSize: Int = 0
        var titleSize: Int = 0
        var showBadge: Boolean = true
    }

    @JvmField
    var style: Style = defaultStyle

    /** The view a tap on the avatar goes to. */
    abstract fun getRootView(): View

    abstract fun bind(position: Int, data: ChatListInfo)

    companion object {
        /** The style every row uses unless one is given. */
        @JvmField
        val defaultStyle = Style()
    }
}
