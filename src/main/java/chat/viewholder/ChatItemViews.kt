package chat.viewholder

import android.view.View
import android.widget.TextView

/**
 * The views of one chat message row that a custom message holder draws into: the time line, the
 * two avatars, the content area with its bubble and text, and the layout that takes the holder's
 * own content view.
 */
interface ChatItemViews {
    /** Row layout that holds the message content. */
    val messageLayout: View

    /** Time line shown above the message. */
    val chatTimeText: TextView

    /** Content area between the two avatars. */
    val contentView: View

    /** Avatar on the start side, for messages from others. */
    val startUserIcon: View

    /** Avatar on the end side, for one's own messages. */
    val endUserIcon: View

    /** Bubble behind the content. */
    val bubble: View

    /** Text of the content. */
    val contentText: TextView

    /** Puts [view] as the content of this row, in place of any earlier one. */
    fun addMessageContentView(view: View)
}
