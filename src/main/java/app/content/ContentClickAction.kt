package app.content

import app.moment.comment2.ReplyViewHolder
import com.telvilia.appbase.repository.moment.proto.UserMomentCommentInfo

/**
 * A tap on the text of a reply row: reports the reply [info] under its parent [group] to the
 * holder's listener as a comment click, as a tap on a parent comment's text does. The only [kind]
 * the callers use is 1.
 */
class ContentClickAction(
    val holder: ReplyViewHolder,
    val group: UserMomentCommentInfo,
    val info: UserMomentCommentInfo,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        holder.itemListener?.onCommentClick(group, info)
    }
}
