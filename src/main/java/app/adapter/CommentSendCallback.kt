/*
 * Carries the two-argument callbacks of a CommentInputView, with type deciding how the second
 * argument is read. For type 0 and any type above 2, it is a reply id string passed with the text
 * to onQuickEmojiClicked. For type 1 it is a list of MentionInfo ranges, and for type 2 it is the
 * mentioned users to send. The first argument is cast to String before any branch runs.
 */
package app.adapter

import android.widget.TextView
import app.mention.MentionInfo
import app.moment.publish.MentionSpanHelper
import com.telvilia.appbase.repository.moment.proto.MentionedUser
import com.telvilia.vgo.module.moment.view.CommentInputView

class CommentSendCallback(
    val view: CommentInputView,
    val type: Int
) : Function2<Any?, Any?, Unit> {
    override fun invoke(text: Any?, replyToCommentId: Any?) {
        val text = text as String
        when (type) {
            0 -> {
                view.onQuickEmojiClicked(text, replyToCommentId as String)
            }
            1 -> {
                // Each MentionInfo keeps its userId and start and end indexes as a MentionedUser.
                // The new list replaces atUsers before the visible text is rebuilt from it, so the
                // spans match the stored mentions.
                view.atUsers =
                    (replyToCommentId as List<MentionInfo>).map {
                        MentionedUser(
                            it.userId,
                            it.startIndex,
                            it.endIndex
                        )
                    }
                (view.binding.tvInputContent as TextView).text =
                    MentionSpanHelper.buildPrefixedMentionText(
                        text,
                        view.atUsers as List<MentionedUser>,
                        "",
                        null
                    )
            }
            2 -> {
                // A null mention list is stored and passed to the listener as empty.
                val mentions = replyToCommentId as List<MentionedUser>?
                view.atUsers = mentions ?: emptyList()
                // The listener gets atUsers together with the reply targets held on the view. With
                // no listener set, atUsers is still updated but nothing is sent.
                view.sendClickListener?.onSendClick(
                    text,
                    view.atUsers,
                    view.replyToUserId,
                    view.replyToCommentId
                )
            }
            else -> {
                view.onQuickEmojiClicked(text, replyToCommentId as String)
            }
        }
    }
}
