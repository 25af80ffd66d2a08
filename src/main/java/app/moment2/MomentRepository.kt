/*
 * Singleton entry point to the moment service for follow-feed checks, emoji usage statistics, the
 * comment emoji list and topic follow toggles. Each method passes a labelled block, with
 * Dispatchers.IO, to com.facebook.imagepipeline.nativecode.b_2.o and branches on whether its
 * result is ApiSuccess. Failure handling differs per method, and commentCache is written only
 * after a successful emoji list fetch.
 */
package app.moment2

import app.net.error.ApiResult
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.ErrorResult
import app.net.error.logFailure
import app.net.error.showFailure
import app.network.ServiceFactory
import cache.LruCache2
import com.telvilia.appbase.repository.moment.MomentService
import com.telvilia.appbase.repository.moment.proto.GetFollowMomentReq
import com.telvilia.appbase.repository.moment.proto.GetMomentCommentEmojiListResult
import com.telvilia.appbase.repository.moment.proto.StatisticDailyEmojiUsageReq
import com.telvilia.appbase.repository.moment.proto.ToggleFollowMomentTopicReq
import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseRequestEmpty
import kotlinx.coroutines.Dispatchers

object MomentRepository {

    private const val TAG = "MomentRepository"

    var loaded = false
    /**
     * Holds the last successfully fetched comment emoji list; the first constructor argument works
     * out to 3,600,000 (60 * 60 * 1000).
     */
    val commentCache = LruCache2<GetMomentCommentEmojiListResult>(60 * 60 * 1000L, 0)

    /**
     * Reports whether followed users have new moments; topicId may be null and is sent with false
     * as the request's second argument.
     */
    suspend fun hasNewFollowMoment(topicId: Long?): Boolean {
        val request = BaseRequest(GetFollowMomentReq(topicId, false))
        return when (val result = com.facebook.imagepipeline.nativecode.b_2.o(
            Dispatchers.IO,
            "getFollowMoment",
            getFollowMomentFunction(request)
        )) {
            is ApiSuccess -> {
                result.data.hasNew
            }
            else -> {
                result.logFailure(TAG, "getFollowMoment")
                result.showFailure()
                // A failed call also yields false, so callers cannot tell an error from no new
                // moments.
                false
            }
        }
    }

    suspend fun sendDailyEmojiUsage(content: String, uTimes: Int) {
        val request = BaseRequest(StatisticDailyEmojiUsageReq(content, uTimes))
        when (val result = com.facebook.imagepipeline.nativecode.b_2.o(Dispatchers.IO, "statisticDailyEmojiUsage") {
            ServiceFactory.createService(MomentService::class.java).statisticDailyEmojiUsage(request)
        }) {
            is ApiSuccess -> {
            }
            else -> {
                // Failure is only logged, not shown, and success needs no handling.
                LogUtil.logError(TAG, "statisticDailyEmojiUsage error: $result")
            }
        }
    }

    suspend fun getMomentCommentEmojiList(): ApiResult<*> {
        // send http request
        val request = BaseRequestEmpty()
        return when (val commentEmoji = com.facebook.imagepipeline.nativecode.b_2.o(Dispatchers.IO, "getMomentCommentEmojiList") {
            ServiceFactory.createService(MomentService::class.java).getMomentCommentEmojiList(request)
        }) {
            is ApiSuccess -> {
                // On failure the cache keeps its previous value; the result is returned unchanged
                // either way.
                commentCache.updateValue(commentEmoji.data)
                commentEmoji
            }

            else -> {
                commentEmoji
            }
        }
    }

    /** Follows the topic named in [request]; the outcome is returned as it came. */
    suspend fun followUserMomentTopic(request: BaseRequest<ToggleFollowMomentTopicReq>): ApiResult<BooleanResult> =
        com.facebook.imagepipeline.nativecode.b_2.o(Dispatchers.IO, "followUserMomentTopic") {
            // Neither toggle logs or shows failures; callers receive the ApiResult and must handle
            // errors themselves.
            FollowUserMomentTopicCall(request)()
        }

    /** Unfollows the topic named in [request]; the outcome is returned as it came. */
    suspend fun unfollowUserMomentTopic(request: BaseRequest<ToggleFollowMomentTopicReq>): ApiResult<BooleanResult> =
        com.facebook.imagepipeline.nativecode.b_2.o(Dispatchers.IO, "unfollowUserMomentTopic") {
            UnfollowUserMomentTopicCall(request)()
        }

}
