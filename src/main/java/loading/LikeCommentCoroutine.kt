/*
 * Sends a like or unlike for a comment and, on either outcome, clears viewModel.isLoading, which
 * loadCommentLike sets so that taps are ignored while a request runs.
 */
package loading

import com.telvilia.vgo.R
import app.dispatch3.MultiActionHolder
import app.moment2.LikeCommentOrReplyFetch
import app.moment2.UnlikeCommentOrReplyCall
import app.net.error.ApiSuccess
import app.util2.AppUtils
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.moment.proto.LikeCommentOrReplyReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

// 点赞 / 取消点赞评论
internal suspend fun likeCommentCoroutine(
    commentId: Long,
    momentId: Long,
    isLike: Boolean,
    callback: MultiActionHolder,
    viewModel: MomentCommentViewModel
) {
    // isLike true means the comment is liked now, so it takes the unlike call and later the unlike
    // toast; both branches send the same request type.
    val api = if (isLike) {
        b_2.o(Dispatchers.IO, "likeCommentOrReply", UnlikeCommentOrReplyCall(BaseRequest(LikeCommentOrReplyReq(commentId, momentId)))::invoke)
    } else {
        b_2.o(Dispatchers.IO, "likeCommentOrReply", LikeCommentOrReplyFetch(BaseRequest(LikeCommentOrReplyReq(commentId, momentId)))::invoke)
    }
    if (api is ApiSuccess) {
        callback.onSuccess()
        // Both success and failure reset isLoading; a path that skipped it would block every later
        // like tap.
        viewModel.isLoading = false
        AppUtils.postShortToastRes(if (isLike) R.string.video_post_action_unlike_success else R.string.video_post_action_like_success)
    } else {
        MomentCommentViewModel.handleError(api, "operationLikeCommentOrReply", callback)
        viewModel.isLoading = false
    }
}
