/*
 * Routes a click on a reply to the reply holder's item listener: clickType 0 starts a reply, and
 * any other value opens the menu.
 */
package app.moment.comment2

import android.view.View
import com.telvilia.appbase.repository.moment.proto.UserMomentCommentInfo

/**
 * Forwards a click on a reply to the item listener.
 */
class CommentMenuFunction(
    val fragment: ReplyViewHolder,
    val comment: UserMomentCommentInfo,
    val replyComment: UserMomentCommentInfo,
    val clickType: Int,
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (clickType) {
            0 -> {
                // Both the parent comment and the reply are passed, with true where the top-level
                // click passes false.
                fragment.itemListener?.onReplyClick(comment, replyComment, true)
            }
            else -> {
                fragment.itemListener?.onMenuClick(comment, replyComment)
            }
        }
    }
}
