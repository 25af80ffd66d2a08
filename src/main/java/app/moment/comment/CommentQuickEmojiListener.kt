/*
 * Forwards a quick-emoji send from the comment input to MomentCommentFragment.sendComment. It
 * passes no images, sets isTextSend to false and hands the emoji on as emojiValue.
 */
package app.moment.comment

import com.telvilia.vgo.module.moment.view.CommentInputView

/**
 * 表情发送评论的回调
 */
class CommentQuickEmojiListener(
    private val fragment: MomentCommentFragment
) : CommentInputView.OnQuickEmojiSendListener {
    override fun onQuickEmojiSend(content: String?, emoji: String?, replyId: Long?, momentId: Long?) {
        fragment.sendComment(
            content = content,
            images = null,
            replyId = replyId,
            momentId = momentId,
            isTextSend = false,
            emojiValue = emoji
        )
    }
}
