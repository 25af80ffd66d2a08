package app.moment4

import com.google.firebase.crashlytics.internal.common.SimpleResultCallback
import com.telvilia.vgo.module.moment.view.CommentInputView

/**
 * Sends a typed comment; the callback's true flag sets it apart from the quick-emoji path.
 */
class CommentSendListener(
    val fragment: MomentDetailFragment
) : CommentInputView.OnSendClickListener {

    override fun onSendClick(
        content: String,
        mentionList: List<Long?>?,
        parentUserId: Long?,
        parentId: Long?
    ) {
        // Does nothing once the view binding is gone, so no comment is sent after the view is
        // destroyed.
        fragment.binding?.also {
            // Mentions go to the view model and, with the parent ids, to the callback that handles
            // the reply.
            fragment.commentViewModel?.sendComment(
                content,
                parentUserId,
                mentionList,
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
