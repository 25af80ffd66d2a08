/*
 * Retrofit endpoints for a user's blacklist, each a suspend POST that wraps its request entity in
 * BaseRequest and its result in BaseResponse. Add, check and delete share BlacklistReq, keyed by
 * the target user id.
 */
package com.telvilia.appbase.repository.blacklist

import com.telvilia.appbase.repository.blacklist.proto.BlacklistListReq
import com.telvilia.appbase.repository.blacklist.proto.BlacklistListResult
import com.telvilia.appbase.repository.blacklist.proto.BlacklistReq
import com.telvilia.appbase.repository.blacklist.proto.BlacklistResult
import com.telvilia.appbase.repository.blacklist.proto.CheckBlackRelationResult
import com.telvilia.appbase.repository.user.proto.SearchFollowReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface BlacklistService {
    @POST("user/blacklist/add")
    suspend fun addBlacklist(@Body request: BaseRequest<BlacklistReq>): BaseResponse<BlacklistResult>

    /**
     * The returned blacklistUsers may be null, so callers must handle null as well as an empty
     * list.
     */
    @POST("user/blacklist/list")
    suspend fun getUserBlackList(@Body request: BaseRequest<BlacklistListReq>): BaseResponse<BlacklistListResult>

    @POST("user/blacklist/check")
    suspend fun checkBlackRelation(@Body request: BaseRequest<BlacklistReq>):
        BaseResponse<CheckBlackRelationResult>

    @POST("user/blacklist/delete")
    suspend fun removeBlacklist(@Body request: BaseRequest<BlacklistReq>): BaseResponse<BlacklistResult>

    /**
     * Takes the user package's SearchFollowReq as its body, yet returns the same result type as
     * the list call.
     */
    @POST("user/blacklist/searchBlackList")
    suspend fun searchBlackList(@Body request: BaseRequest<SearchFollowReq>): BaseResponse<BlacklistListResult>
}
