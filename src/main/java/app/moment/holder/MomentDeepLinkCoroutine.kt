/*
 * Looks up a moment by momentId before a comment-related link is followed, so that
 * DefaultResizeMode decides how to open it. The request is passed to b_2.o with Dispatchers.IO and
 * the label "getUserMomentInfo". On success, a missing userMomentInfo is logged and dropped. A
 * self-posted moment goes to showCommentJumpError with its status, and any other moment goes to
 * checkCommentExistsAndJump with the commentId. Failure only toasts; any other result toasts and
 * is logged.
 */
package app.moment.holder

import android.content.Context
import com.telvilia.appbase.repository.moment.proto.GetUserMomentInfoReq
import com.telvilia.appbase.repository.moment.proto.GetUserMomentInfoResult
import com.telvilia.net.request.entity.BaseRequest
import app.util4.ErrorHandler
import kotlinx.coroutines.Dispatchers
import app.log.LogUtil
import app.moment2.UserMomentInfoFetch
import app.moment.im.DefaultResizeMode
import app.net.error.ApiSuccess
import app.net.error.Failure

suspend fun checkCommentRelatedNotificationAndJumpDeepLink(
    momentId: Long,
    context: Context,
    linkUrl: String,
    commentId: Long?
) {
    val req = BaseRequest(GetUserMomentInfoReq(momentId))
    when (val res = com.facebook.imagepipeline.nativecode.b_2.o(Dispatchers.IO, "getUserMomentInfo") { UserMomentInfoFetch(req).invoke() }) {
        is ApiSuccess -> {
            // The cast requires that a success from this call carries a GetUserMomentInfoResult;
            // any other data type throws ClassCastException.
            val result = res.data as GetUserMomentInfoResult
            val userMomentInfo = result.userMomentInfo
            if (userMomentInfo == null) {
                LogUtil.logError(
                    "OfficialUserMomentMsgHolder",
                    "checkCommentRelatedNotificationAndJumpDeepLink: userMomentInfo is null"
                )
                return
            }
            if (userMomentInfo.isSelfPosted) {
                DefaultResizeMode.showCommentJumpError(context, userMomentInfo.status, linkUrl)
            } else {
                // commentId may be null here; it is passed on unchanged.
                DefaultResizeMode.checkCommentExistsAndJump(context, commentId, linkUrl)
            }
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
