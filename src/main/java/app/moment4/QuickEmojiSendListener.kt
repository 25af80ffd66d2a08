/*
 * Sends a quick emoji as a comment or reply when a binding and a comment view model are present.
 * Null content becomes an empty string and no mentions are passed. The emoji and the parent
 * comment id travel in a SimpleResultCallback flagged false.
 */
package app.moment4

import com.google.firebase.crashlytics.internal.common.SimpleResultCallback
import com.telvilia.vgo.module.moment.view.CommentInputView

class QuickEmojiSendListener(
    val fragment: MomentDetailFragment
) : CommentInputView.OnQuickEmojiSendListener {
    override fun onQuickEmojiSend(
        content: String?,
        emoji: String?,
        parentUserId: Long?,
        parentCommentId: Long?
    ) {
        fragment.binding?.also {
            fragment.commentViewModel?.commentOrReply(
                content.orEmpty(),
                parentUserId,
                null,
                SimpleResultCallback(
                    false,
                    fragment,
                    parentUserId,
                    emoji,
                    null,
                    parentCommentId
                )
            )
        }

    }

}
