/*
 * Fetches the first page of replies under replyId and hands them to onResult, or calls onFailed
 * after the shared error handling has shown the failure.
 */
package loading

import app.moment2.UserMomentReplyFetch
import app.net.error.ApiSuccess
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.moment.proto.GetUserMomentReplyReq
import com.telvilia.appbase.repository.moment.proto.UserMomentCommentInfo
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.SimpleResultCallback
import kotlinx.coroutines.Dispatchers

// 拉取某评论下的回复列表
internal suspend fun fetchMomentRepliesCoroutine(
    replyId: Long,
    momentId: Long,
    onResult: (List<UserMomentCommentInfo>) -> Unit,
    viewModel: MomentCommentViewModel,
    onFailed: () -> Unit
) {
    // The cursor is null, so only the first page is requested.
    val api = BaseRequest(GetUserMomentReplyReq(replyId, momentId, null)).run {
        b_2.o(Dispatchers.IO, "getUserMomentReply", UserMomentReplyFetch(this@run)::invoke)
    }
    if (api is ApiSuccess) {
        // A missing reply list is passed on as an empty list.
        onResult.invoke(api.data.userMomentCommentInfos.orEmpty())
    } else {
        MomentCommentViewModel.handleError(api, "getUserMomentReply", object : SimpleResultCallback {
            override fun onSuccess() {
            }

            // handleError only ever calls onError; the code is ignored here.
            override fun onError(code: Int?) {
                onFailed.invoke()
            }
        })
    }
}
