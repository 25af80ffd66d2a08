/*
 * Declares Retrofit endpoints for adding, updating, batch updating, deleting and listing a user's
 * game info records, and for fetching game definitions. Each call is a suspending POST under
 * user/userGameInfo, so it must run in a coroutine. Its body is a BaseRequest around a typed
 * payload, and its reply is a BaseResponse wrapping a result type.
 */
package com.telvilia.appbase.repository.usergame

import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.appbase.repository.usergame.proto.AddUserGameInfoReq
import com.telvilia.appbase.repository.usergame.proto.AddUserGameInfoResult
import com.telvilia.appbase.repository.usergame.proto.BatchUpdateUserGameInfoReq
import com.telvilia.appbase.repository.usergame.proto.DeleteUserGameInfoReq
import com.telvilia.appbase.repository.usergame.proto.GetGameDefinitionsResult
import com.telvilia.appbase.repository.usergame.proto.GetUserGameInfoListReq
import com.telvilia.appbase.repository.usergame.proto.GetUserGameInfoListResult
import com.telvilia.appbase.repository.usergame.proto.UpdateUserGameInfoReq
import com.telvilia.appbase.repository.usergame.proto.UpdateUserGameInfoResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Batch update and delete return only a BooleanResult, so callers learn whether the call succeeded
 * but get no record back. Add and update return their own result types. getGameDefinitions wraps
 * BaseRequestEmpty inside BaseRequest, while UserConfigService posts BaseRequestEmpty without a
 * wrapper.
 */
interface UserGameService {
    /**
     * 批量更新用户游戏信息
     */
    @POST("user/userGameInfo/batchUpdate")
    suspend fun batchUpdateUserGame(@Body request: BaseRequest<BatchUpdateUserGameInfoReq>): BaseResponse<BooleanResult>

    /**
     * 新增用户游戏信息
     */
    @POST("user/userGameInfo/add")
    suspend fun addUserGame(@Body request: BaseRequest<AddUserGameInfoReq>): BaseResponse<AddUserGameInfoResult>

    /**
     * 更新用户游戏信息
     */
    @POST("user/userGameInfo/update")
    suspend fun updateUserGame(@Body request: BaseRequest<UpdateUserGameInfoReq>): BaseResponse<UpdateUserGameInfoResult>

    /**
     * 删除用户游戏信息
     */
    @POST("user/userGameInfo/delete")
    suspend fun deleteUserGame(@Body request: BaseRequest<DeleteUserGameInfoReq>): BaseResponse<BooleanResult>

    /**
     * 获取游戏定义列表
     */
    @POST("user/userGameInfo/getGameDefinitions")
    suspend fun getGameDefinitions(@Body request: BaseRequest<BaseRequestEmpty>): BaseResponse<GetGameDefinitionsResult>

    /**
     * 获取用户游戏信息列表
     */
    @POST("user/userGameInfo/getUserGameInfoList")
    suspend fun getUserGameInfoList(@Body request: BaseRequest<GetUserGameInfoListReq>): BaseResponse<GetUserGameInfoListResult>
}
