/*
 * Sends a new comment, or a reply to replyToId, on a moment and reports the result to callback,
 * with a success toast on success or the shared error handling on failure.
 */
package loading

import com.telvilia.vgo.R
import app.moment2.commentOrReplyFunction
import app.net.error.ApiSuccess
import app.util2.AppUtils
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.moment.proto.CommentOrReplyUserMomentReq
import com.telvilia.appbase.repository.moment.proto.MentionedUser
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.SimpleResultCallback
import kotlinx.coroutines.Dispatchers

// 发表或回复评论
internal suspend fun commentOrReplyCoroutine(
    momentId: Long,
    comment: String,
    replyToId: Long?,
    mentionedUserIds: List<MentionedUser>?,
    callback: SimpleResultCallback,
    viewModel: MomentCommentViewModel
) {
    // The text is trimmed, and with no replyToId the moment id itself is the target, so a
    // top-level comment replies to the moment.
    val api = b_2.o(Dispatchers.IO, "commentOrReplyUserMoment", commentOrReplyFunction(
        BaseRequest(
            CommentOrReplyUserMomentReq(
                momentId,
                comment.trim(),
                null,
                null,
                replyToId ?: momentId,
                null,
                mentionedUserIds
            )
        )
    ))
    if (api is ApiSuccess) {
        callback.onSuccess()
        AppUtils.postShortToastRes(R.string.video_post_publish_success)
    } else {
        // handleError ends by calling callback.onError with the failure's code.
        MomentCommentViewModel.handleError(api, "commentOrReplyUserMoment", callback)
    }
}
