/*
 * Declares the Retrofit endpoints for follow relations: following, unfollowing, checking a
 * relation, listing followed users and fans, marking a dislike and searching. Each method is a
 * suspend POST that wraps its payload in BaseRequest and returns a BaseResponse, so callers must
 * run it inside a coroutine and unwrap the result themselves. followerList and both search calls
 * share FollowerListResult as their response type, while concernList has its own result type.
 */
package com.telvilia.appbase.repository.follow

import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.appbase.repository.follow.proto.CheckRelationReq
import com.telvilia.appbase.repository.follow.proto.CheckRelationResult
import com.telvilia.appbase.repository.follow.proto.ConcernListReq
import com.telvilia.appbase.repository.follow.proto.ConcernListResult
import com.telvilia.appbase.repository.follow.proto.DislikeReq
import com.telvilia.appbase.repository.follow.proto.FollowReq
import com.telvilia.appbase.repository.follow.proto.FollowResult
import com.telvilia.appbase.repository.follow.proto.FollowerListReq
import com.telvilia.appbase.repository.follow.proto.FollowerListResult
import com.telvilia.appbase.repository.user.proto.SearchFollowReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface FollowService {
    /**
     * 关注
     */
    @POST("user/follow/do")
    suspend fun doFollow(@Body req: BaseRequest<FollowReq>): BaseResponse<FollowResult>

    /**
     *取消关注
     */
    @POST("user/follow/cancel")
    suspend fun cancelFollow(@Body req: BaseRequest<FollowReq>): BaseResponse<FollowResult>

    /**
     *检查用户关系
     */
    @POST("user/follow/checkRelation")
    suspend fun checkRelation(@Body req: BaseRequest<CheckRelationReq>): BaseResponse<CheckRelationResult>

    /**
     *查询用户关注列表
     */
    @POST("user/follow/concernList")
    suspend fun concernList(@Body req: BaseRequest<ConcernListReq>): BaseResponse<ConcernListResult>

    /**
     * 查询粉丝列表
     */
    @POST("user/follow/followerList")
    suspend fun followerList(@Body req: BaseRequest<FollowerListReq>): BaseResponse<FollowerListResult>

    /**
     * 不喜欢用户
     */
    @POST("user/follow/dislike")
    suspend fun dislike(@Body req: BaseRequest<DislikeReq>): BaseResponse<BooleanResult>

    /**
     * Searches followed users; the request type comes from the user package, and the response
     * reuses the follower list shape.
     */
    @POST("user/follow/search")
    suspend fun searchFollowUser(@Body req: BaseRequest<SearchFollowReq>): BaseResponse<FollowerListResult>

    /**
     * Takes the same search request as above, sends it to the fan search path and returns the same
     * follower list shape.
     */
    @POST("user/follow/searchFan")
    suspend fun searchFollowerUser(@Body req: BaseRequest<SearchFollowReq>): BaseResponse<FollowerListResult>
}
