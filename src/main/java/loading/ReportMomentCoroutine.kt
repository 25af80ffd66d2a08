package loading

import com.telvilia.net.request.entity.SimpleResultCallback
import app.moment2.ReportUserMomentCall
import app.net.error.ApiSuccess
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.moment.proto.ReportUserMomentOrCommentReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

// 举报动态或评论
internal suspend fun reportMomentCoroutine(
    momentId: Long,
    commentId: Long,
    reasonId: Long,
    callback: SimpleResultCallback,
    viewModel: MomentCommentViewModel
) {
    // The moment id and the comment id travel in one request with the comment's author (the third, userId).
    val api = b_2.o(Dispatchers.IO, "reportUserMomentOrComment", ReportUserMomentCall(BaseRequest(ReportUserMomentOrCommentReq(momentId, commentId, reasonId)))::invoke)
    if (api is ApiSuccess) {
        callback.onSuccess()
    } else {
        // On failure the callback gets onError through handleError, never onSuccess.
        MomentCommentViewModel.handleError(api, "reportUserMomentOrComment", callback)
    }
}
