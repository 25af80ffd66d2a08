/*
 * Routes a click on a top-level comment to the holder's item listener, chosen by clickType: 0
 * starts a reply, 1 opens the menu, and any other value likes.
 */
package app.moment.comment2

import android.view.View
import com.telvilia.appbase.repository.moment.proto.UserMomentCommentInfo

/**
 * Forwards a click on a top-level comment to the item listener.
 */
class CommentActionFunction(
    val adapter: CommentViewHolder,
    val comment: UserMomentCommentInfo,
    val clickType: Int,
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (clickType) {
            0 -> {
                adapter.itemListener?.onReplyClick(comment, comment, false)
            }
            1 -> {
                adapter.itemListener?.onMenuClick(comment, comment)
            }
            else -> {
                // The holder's updateLikeStateWithAnimation is passed as a function reference, so
                // the listener can call back into this holder.
                adapter.itemListener?.onLikeClick(comment, adapter::updateLikeStateWithAnimation)
            }
        }
    }
}
