package com.google.firebase.crashlytics.internal.common

import app.moment4.MomentDetailFragment
import app.ui.dispatch3.AnalyticsEvent

/**
 * Send callback of the moment detail screen's comment input (the app's own class under this
 * package name; the comment screen uses ResultAnimWrapper for the same role). [isTextSend] marks
 * a typed comment (the input is cleared on success), [replyUserId] the author replied to,
 * [emoji] the quick emoji sent, [mentions] the users mentioned and [parentId] the comment replied
 * to. On success the send is reported and the comment list reloaded.
 */
class SimpleResultCallback(
    private val isTextSend: Boolean,
    private val fragment: MomentDetailFragment,
    private val replyUserId: Long?,
    private val emoji: String?,
    private val mentions: List<*>?,
    private val parentId: Long?
) : com.telvilia.net.request.entity.SimpleResultCallback {

    override fun onSuccess() {
        if (isTextSend) {
            fragment.binding?.commentInput?.clearInput()
        }
        // A reply reports type "2", a comment on the moment type "1".
        val isReply = replyUserId != null || parentId != null
        AnalyticsEvent("moment_comment_send_suc", 7).apply {
            putString("type", if (isReply) "2" else "1")
            putString("code", "1")
        }.report()
        if (emoji != null) {
            AnalyticsEvent("moment_comment_emoji_suc", 7).apply {
                putString("type", emoji)
            }.report()
        }
        if (!mentions.isNullOrEmpty()) {
            AnalyticsEvent("moment_mention_post", 7).apply {
                putString("type", if (isReply) "3" else "2")
            }.report()
        }
        fragment.commentViewModel?.loadComments()
    }

    override fun onError(code: Int?) {
    }
}
