/*
 * Forwards a send click from the comment input to MomentCommentFragment.sendComment as a text
 * send. It passes the typed content and picked images, with no emoji value.
 */
package app.moment.comment

import com.telvilia.vgo.module.moment.view.CommentInputView

/**
 * 评论直接发送的回调
 */
class CommentSendListener(
    private val fragment: MomentCommentFragment
) : CommentInputView.OnSendClickListener {
    override fun onSendClick(content: String, images: List<Any>, replyId: Long?, momentId: Long?) {
        fragment.sendComment(
            content = content,
            images = images,
            replyId = replyId,
            momentId = momentId,
            isTextSend = true,
            emojiValue = null
        )
    }
}
