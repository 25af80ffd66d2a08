package app.relation

import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.network.ServiceFactory
import app.util2.AppUtils
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.follow.FollowService
import com.telvilia.appbase.repository.follow.proto.FollowReq
import com.telvilia.appbase.repository.follow.proto.FollowResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.FollowResultCallback
import com.telvilia.vgo.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Follows the user [uid] from a list row (optionally from room [roomId]) and tells [callback];
 * a refused follow shows the same messages as the profile's follow. [continuation] is unused.
 */
class DoFollowAction(
    private val uid: Long,
    private val roomId: String?,
    private val callback: FollowResultCallback,
    private val continuation: Any?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val request = BaseRequest(FollowReq(uid, roomId))
        val result = b_2.o(Dispatchers.IO, "doFollow") {
            ServiceFactory.createService(FollowService::class.java).doFollow(request)
        }
        when (result) {
            is ApiSuccess -> {
                if ((result.data as FollowResult).success) {
                    callback.onSuccess()
                } else {
                    AppUtils.postShortToastRes(R.string.follow_failure)
                    callback.onFailure()
                }
            }
            is Failure -> {
                when (result.code) {
                    30077 -> {
                        val limit = (result.data as FollowResult?)?.addFollowCountLimit
                        AppUtils.postShortToast(AppUtils.appContext.getString(R.string.follow_limit, limit.toString()))
                    }
                    30316 -> AppUtils.postShortToastRes(2131886851)
                    30317 -> AppUtils.postShortToastRes(R.string.common_vip_follow_user_limit)
                    else -> AppUtils.postShortToastRes(R.string.follow_failure)
                }
                LogUtil.logError("UserFollowRelationModel", "doFollowUser failed: $result")
                callback.onFailure(result.code)
            }
            else -> {
                LogUtil.logError("UserFollowRelationModel", "doFollowUser failed: $result")
                callback.onFailure()
            }
        }
    }
}
