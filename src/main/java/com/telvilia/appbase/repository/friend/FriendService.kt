/*
 * Retrofit interface for the friend endpoints, where every call is a POST whose JSON body is
 * wrapped in BaseRequest and whose reply comes back in BaseResponse. The methods are suspend
 * functions, so they must be called from a coroutine. Add, delete, accept and reject all take the
 * same FriendReq and return a FriendResult. The pending, list and nickname-search calls all return
 * a FriendListResult.
 */
package com.telvilia.appbase.repository.friend

import com.telvilia.appbase.repository.friend.proto.FriendListReq
import com.telvilia.appbase.repository.friend.proto.FriendListResult
import com.telvilia.appbase.repository.friend.proto.FriendRelationResult
import com.telvilia.appbase.repository.friend.proto.FriendReq
import com.telvilia.appbase.repository.friend.proto.FriendResult
import com.telvilia.appbase.repository.friend.proto.NicknameSearchReq
import com.telvilia.appbase.repository.friend.proto.TopFriendReq
import com.telvilia.appbase.repository.friend.proto.TopFriendResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface FriendService {

    @POST("user/friend/add")
    suspend fun add(@Body request: BaseRequest<FriendReq>): BaseResponse<FriendResult>

    @POST("user/friend/delete")
    suspend fun delete(@Body request: BaseRequest<FriendReq>): BaseResponse<FriendResult>

    /**
     * Uses the same FriendReq as the state-changing calls, but returns the relation between the
     * users instead of a change result.
     */
    @POST("user/friend/get")
    suspend fun get(@Body request: BaseRequest<FriendReq>): BaseResponse<FriendRelationResult>

    @POST("user/friend/accept")
    suspend fun accept(@Body request: BaseRequest<FriendReq>): BaseResponse<FriendResult>

    @POST("user/friend/reject")
    suspend fun reject(@Body request: BaseRequest<FriendReq>): BaseResponse<FriendResult>

    /**
     * Takes no parameters, so the body is BaseRequestEmpty and not a wrapped request.
     */
    @POST("user/friend/pendingList")
    suspend fun pendingList(@Body request: BaseRequestEmpty): BaseResponse<FriendListResult>

    @POST("user/friend/list")
    suspend fun list(@Body request: BaseRequest<FriendListReq>): BaseResponse<FriendListResult>

    @POST("user/friend/nickNameSearch")
    suspend fun nicknameSearch(@Body request: BaseRequest<NicknameSearchReq>): BaseResponse<FriendListResult>

    @POST("user/friend/topFriend")
    suspend fun topFriend(@Body request: BaseRequest<TopFriendReq>): BaseResponse<TopFriendResult>

}
