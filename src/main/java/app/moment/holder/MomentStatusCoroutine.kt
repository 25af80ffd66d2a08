/*
 * Looks up a moment by momentId and passes its status, together with the link, to
 * DefaultResizeMode.showCommentJumpError. The request is passed to b_2.o with Dispatchers.IO and
 * the label "getUserMomentInfo". A Failure only shows ErrorHandler's toast, while any other
 * non-success result is also logged.
 */
package app.moment.holder

import android.content.Context
import com.telvilia.appbase.repository.moment.proto.GetUserMomentInfoReq
import com.telvilia.appbase.repository.moment.proto.GetUserMomentInfoResult
import com.telvilia.net.request.entity.BaseRequest
import app.util4.ErrorHandler
import kotlinx.coroutines.Dispatchers
import app.moment2.UserMomentInfoFetch
import app.moment.im.DefaultResizeMode
import app.net.error.ApiSuccess
import app.net.error.Failure

suspend fun checkMomentStatusAndJumpDeepLink(momentId: Long, context: Context, linkUrl: String) {
    val req = BaseRequest(GetUserMomentInfoReq(momentId))
    when (val res = com.facebook.imagepipeline.nativecode.b_2.o(Dispatchers.IO, "getUserMomentInfo") { UserMomentInfoFetch(req).invoke() }) {
        is ApiSuccess -> {
            val result = res.data as GetUserMomentInfoResult
            // Unlike the comment path, a missing userMomentInfo does not stop early; a null status
            // is passed on instead.
            DefaultResizeMode.showCommentJumpError(context, result.userMomentInfo?.status, linkUrl)
        }

        is Failure -> {
            ErrorHandler.toastResult(res)
        }

        else -> {
            ErrorHandler.toastResult(res)
            ErrorHandler.logError(res, "OfficialUserMomentMsgHolder", "getUserMomentInfo")
        }
    }
}
