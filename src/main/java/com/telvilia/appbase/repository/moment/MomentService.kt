/*
 * Declares the client-side HTTP contract for user moments and moment topics as a Retrofit service,
 * with every call a suspending POST whose JSON body is a BaseRequest wrapper or a
 * BaseRequestEmpty. Each method's annotation gives a path relative to the base URL of the Retrofit
 * instance that builds it, under either the user/user-moment/ or the user/user-moment-topic/
 * prefix. Replies come back as a nullable BaseResponse typed by a proto result class, so callers
 * must handle a null reply as well as the wrapped result.
 */
package com.telvilia.appbase.repository.moment

import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.appbase.repository.moment.proto.BaseMomentResult
import com.telvilia.appbase.repository.moment.proto.CheckCommentExitsReq
import com.telvilia.appbase.repository.moment.proto.CommentOrReplyUserMomentReq
import com.telvilia.appbase.repository.moment.proto.DeleteUserMomentCommentOrReplyReq
import com.telvilia.appbase.repository.moment.proto.DeleteUserMomentReq
import com.telvilia.appbase.repository.moment.proto.EditMomentVisibleRangeTypeReq
import com.telvilia.appbase.repository.moment.proto.GetFollowMomentReq
import com.telvilia.appbase.repository.moment.proto.GetFollowMomentResult
import com.telvilia.appbase.repository.moment.proto.GetFollowUserMomentTopicListReq
import com.telvilia.appbase.repository.moment.proto.GetFollowUserMomentTopicListResult
import com.telvilia.appbase.repository.moment.proto.GetHotUserMomentTopicListReq
import com.telvilia.appbase.repository.moment.proto.GetHotUserMomentTopicListResult
import com.telvilia.appbase.repository.moment.proto.GetLatestUserMomentTopicListReq
import com.telvilia.appbase.repository.moment.proto.GetLatestUserMomentTopicListResult
import com.telvilia.appbase.repository.moment.proto.GetMomentCommentEmojiListResult
import com.telvilia.appbase.repository.moment.proto.GetTopicMomentListReq
import com.telvilia.appbase.repository.moment.proto.GetUserMomentCommentsReq
import com.telvilia.appbase.repository.moment.proto.GetUserMomentCommentsResult
import com.telvilia.appbase.repository.moment.proto.GetUserMomentInfoReq
import com.telvilia.appbase.repository.moment.proto.GetUserMomentInfoResult
import com.telvilia.appbase.repository.moment.proto.GetUserMomentLikeListReq
import com.telvilia.appbase.repository.moment.proto.GetUserMomentLikeListResult
import com.telvilia.appbase.repository.moment.proto.GetUserMomentListReq
import com.telvilia.appbase.repository.moment.proto.GetUserMomentListResult
import com.telvilia.appbase.repository.moment.proto.GetUserMomentPublishThresholdResult
import com.telvilia.appbase.repository.moment.proto.GetUserMomentReplyReq
import com.telvilia.appbase.repository.moment.proto.GetUserMomentReplyResult
import com.telvilia.appbase.repository.moment.proto.GetUserMomentTopicDataReq
import com.telvilia.appbase.repository.moment.proto.GetUserMomentTopicDataResult
import com.telvilia.appbase.repository.moment.proto.LikeCommentOrReplyReq
import com.telvilia.appbase.repository.moment.proto.LikeUserMomentReq
import com.telvilia.appbase.repository.moment.proto.PublishUserMomentReq
import com.telvilia.appbase.repository.moment.proto.ReportUserMomentOrCommentReq
import com.telvilia.appbase.repository.moment.proto.StatisticDailyEmojiUsageReq
import com.telvilia.appbase.repository.moment.proto.StatisticMomentViewCountReq
import com.telvilia.appbase.repository.moment.proto.ToggleFollowMomentTopicReq
import com.telvilia.appbase.repository.moment.proto.TopMomentReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Callers run these methods from a coroutine, since each one suspends until the HTTP reply
 * arrives. Some request types are shared: liking and unliking a moment both take
 * LikeUserMomentReq, following and unfollowing a topic both take ToggleFollowMomentTopicReq, and
 * the square, hot and per-user lists all take GetUserMomentListReq. Those three lists and the
 * topic moment list all return GetUserMomentListResult. A method name does not always match its
 * path: getSquareMomentList posts to momentSquare, and getMomentCommentEmojiList posts to
 * getRecent7DaysEmojiUsageRank. When tracing a call to the server, read the annotation, not the
 * method name.
 */
interface MomentService {

    /**
     * Publishing, commenting, liking, deleting, reporting and editing visibility all return
     * BaseMomentResult. The view-count, emoji-usage, comment-check, pin and topic follow calls
     * return BooleanResult instead. Any mapping over the results must keep these two shapes apart.
     */
    @POST("user/user-moment/publishUserMoment")
    suspend fun publishUserMoment(@Body req: BaseRequest<PublishUserMomentReq>): BaseResponse<BaseMomentResult>?

    @POST("user/user-moment/statisticMomentViewCount")
    suspend fun statisticMomentViewCount(@Body req: BaseRequest<StatisticMomentViewCountReq>): BaseResponse<BooleanResult>?

    @POST("user/user-moment/commentOrReplyUserMoment")
    suspend fun commentOrReplyUserMoment(@Body req: BaseRequest<CommentOrReplyUserMomentReq>): BaseResponse<BaseMomentResult>?

    @POST("user/user-moment/likeUserMoment")
    suspend fun likeUserMoment(@Body req: BaseRequest<LikeUserMomentReq>): BaseResponse<BaseMomentResult>?

    @POST("user/user-moment/unlikeUserMoment")
    suspend fun unlikeUserMoment(@Body req: BaseRequest<LikeUserMomentReq>): BaseResponse<BaseMomentResult>?

    @POST("user/user-moment/likeCommentOrReply")
    suspend fun likeCommentOrReply(@Body req: BaseRequest<LikeCommentOrReplyReq>): BaseResponse<BaseMomentResult>?

    @POST("user/user-moment/unlikeCommentOrReply")
    suspend fun unlikeCommentOrReply(@Body req: BaseRequest<LikeCommentOrReplyReq>): BaseResponse<BaseMomentResult>?

    @POST("user/user-moment/getUserMomentPublishThreshold")
    suspend fun getUserMomentPublishThreshold(@Body req: BaseRequestEmpty): BaseResponse<GetUserMomentPublishThresholdResult>?

    @POST("user/user-moment/momentSquare")
    suspend fun getSquareMomentList(@Body req: BaseRequest<GetUserMomentListReq>): BaseResponse<GetUserMomentListResult>?

    @POST("user/user-moment/getHotMomentList")
    suspend fun getHotMomentList(@Body req: BaseRequest<GetUserMomentListReq>): BaseResponse<GetUserMomentListResult>?

    @POST("user/user-moment/getUserMomentList")
    suspend fun getUserMomentList(@Body req: BaseRequest<GetUserMomentListReq>): BaseResponse<GetUserMomentListResult>?

    @POST("user/user-moment/getFollowMoment")
    suspend fun getFollowMoment(@Body req: BaseRequest<GetFollowMomentReq>): BaseResponse<GetFollowMomentResult>?

    @POST("user/user-moment/getUserMomentComments")
    suspend fun getUserMomentComments(@Body req: BaseRequest<GetUserMomentCommentsReq>): BaseResponse<GetUserMomentCommentsResult>?

    @POST("user/user-moment/getUserMomentReply")
    suspend fun getUserMomentReply(@Body req: BaseRequest<GetUserMomentReplyReq>): BaseResponse<GetUserMomentReplyResult>?

    @POST("user/user-moment/deleteUserMoment")
    suspend fun deleteUserMoment(@Body req: BaseRequest<DeleteUserMomentReq>): BaseResponse<BaseMomentResult>?

    @POST("user/user-moment/getUserMomentInfo")
    suspend fun getUserMomentInfo(@Body req: BaseRequest<GetUserMomentInfoReq>): BaseResponse<GetUserMomentInfoResult>?

    @POST("user/user-moment/deleteUserMomentCommentOrReply")
    suspend fun deleteUserMomentCommentOrReply(@Body req: BaseRequest<DeleteUserMomentCommentOrReplyReq>): BaseResponse<BaseMomentResult>?

    @POST("user/user-moment/reportUserMomentOrComment")
    suspend fun reportUserMomentOrComment(@Body req: BaseRequest<ReportUserMomentOrCommentReq>): BaseResponse<BaseMomentResult>?

    @POST("user/user-moment/getTopicMomentList")
    suspend fun getTopicMomentList(@Body req: BaseRequest<GetTopicMomentListReq>): BaseResponse<GetUserMomentListResult>?

    @POST("user/user-moment/getUserMomentLikeList")
    suspend fun getUserMomentLikeList(@Body req: BaseRequest<GetUserMomentLikeListReq>): BaseResponse<GetUserMomentLikeListResult>?

    @POST("user/user-moment/checkCommentExits")
    suspend fun checkCommentExits(@Body req: BaseRequest<CheckCommentExitsReq>): BaseResponse<BooleanResult>?

    @POST("user/user-moment/editMomentVisibleRangeType")
    suspend fun editMomentVisibleRangeType(@Body req: BaseRequest<EditMomentVisibleRangeTypeReq>): BaseResponse<BaseMomentResult>?

    @POST("user/user-moment/topMoment")
    suspend fun topMoment(@Body req: BaseRequest<TopMomentReq>): BaseResponse<BooleanResult>?

    @POST("user/user-moment/getRecent7DaysEmojiUsageRank")
    suspend fun getMomentCommentEmojiList(@Body req: BaseRequestEmpty): BaseResponse<GetMomentCommentEmojiListResult>?

    @POST("user/user-moment/statisticDailyEmojiUsage")
    suspend fun statisticDailyEmojiUsage(@Body req: BaseRequest<StatisticDailyEmojiUsageReq>): BaseResponse<BooleanResult>?

    @POST("user/user-moment-topic/followUserMomentTopic")
    suspend fun followUserMomentTopic(@Body req: BaseRequest<ToggleFollowMomentTopicReq>): BaseResponse<BooleanResult>?

    @POST("user/user-moment-topic/unfollowUserMomentTopic")
    suspend fun unfollowUserMomentTopic(@Body req: BaseRequest<ToggleFollowMomentTopicReq>): BaseResponse<BooleanResult>?

    @POST("user/user-moment-topic/getFollowUserMomentTopicList")
    suspend fun getFollowUserMomentTopicList(@Body req: BaseRequest<GetFollowUserMomentTopicListReq>): BaseResponse<GetFollowUserMomentTopicListResult>?

    @POST("user/user-moment-topic/getHotUserMomentTopic")
    suspend fun getHotUserMomentTopic(@Body req: BaseRequestEmpty): BaseResponse<GetHotUserMomentTopicListResult>?

    @POST("user/user-moment-topic/getHotUserMomentTopicList")
    suspend fun getHotUserMomentTopicList(@Body req: BaseRequest<GetHotUserMomentTopicListReq>): BaseResponse<GetHotUserMomentTopicListResult>?

    @POST("user/user-moment-topic/getLatestUserMomentTopicList")
    suspend fun getLatestUserMomentTopicList(@Body req: BaseRequest<GetLatestUserMomentTopicListReq>): BaseResponse<GetLatestUserMomentTopicListResult>?

    @POST("user/user-moment-topic/getUserMomentTopicData")
    suspend fun getUserMomentTopicData(@Body req: BaseRequest<GetUserMomentTopicDataReq>): BaseResponse<GetUserMomentTopicDataResult>?
}
