/*
 * Sends an unfollow request on Dispatchers.IO and reduces the outcome to the callback's success or
 * failure.
 */
package app.relation

import app.log.LogUtil
import app.net.error.ApiSuccess
import app.network.ServiceFactory
import app.util2.AppUtils
import app.util4.ErrorHandler
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.follow.FollowService
import com.telvilia.appbase.repository.follow.proto.FollowReq
import com.telvilia.appbase.repository.follow.proto.FollowResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.FollowResultCallback
import com.telvilia.vgo.R
import kotlinx.coroutines.Dispatchers

/**
 * Unfollows the user [uid] from a list row and tells [callback]; a failure is shown as the
 * profile's unfollow shows it (code 30005 silently).
 */
suspend fun cancelFollow(uid: Long, callback: FollowResultCallback) {
    val request = BaseRequest(FollowReq(uid, null))
    val result = b_2.o(Dispatchers.IO, "cancelFollow") {
        ServiceFactory.createService(FollowService::class.java).cancelFollow(request)
    }
    if (result is ApiSuccess) {
        // A call can succeed while its FollowResult still reports success false. That case shows a
        // generic failure toast and calls onFailure without a code.
        if ((result.data as FollowResult).success) {
            callback.onSuccess()
        } else {
            AppUtils.postShortToastRes(R.string.follow_failure)
            callback.onFailure()
        }
    } else {
        // Failed calls with code 30005 get no toast, but they are still logged and their code is
        // still passed to the callback.
        if (result.code() != 30005) {
            ErrorHandler.toastResult(result)
        }
        LogUtil.logError("UserFollowRelationModel", "cancelFollowUser failed: $result")
        callback.onFailure(result.code())
    }
}
