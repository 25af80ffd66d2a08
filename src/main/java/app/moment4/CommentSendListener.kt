/*
 * Sends a typed comment or reply from the moment detail screen. It does so only when the fragment
 * has a view binding and a comment view model, passing the text, parent user, mentions and a
 * SimpleResultCallback that carries the fragment, mentions and parent ids to commentOrReply.
 */
package app.moment4

import com.google.firebase.crashlytics.internal.common.SimpleResultCallback
import com.telvilia.vgo.module.moment.view.CommentInputView
import com.telvilia.appbase.repository.moment.proto.MentionedUser

class CommentSendListener(
    val fragment: MomentDetailFragment
) : CommentInputView.OnSendClickListener {

    override fun onSendClick(
        content: String,
        mentionList: List<Any>,
        parentUserId: Long?,
        parentId: Long?
    ) {
        fragment.binding?.also {
            fragment.commentViewModel?.commentOrReply(
                content,
                parentUserId,
                mentionList as List<MentionedUser>?,
                SimpleResultCallback(
                    true,
                    fragment,
                    parentUserId,
                    null,
                    mentionList,
                    parentId
                )
            )
        }
    }
}
