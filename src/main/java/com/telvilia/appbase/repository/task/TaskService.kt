/*
 * Declares the task endpoints as a Retrofit service. Each endpoint is a suspending POST under
 * payment/task/, relative to the client's base URL. Calls that need input wrap a typed payload in
 * BaseRequest, and the rest send BaseRequestEmpty. Every reply arrives wrapped in BaseResponse
 * around the matching result type from the proto package.
 */
package com.telvilia.appbase.repository.task

import com.telvilia.appbase.repository.task.proto.GetDailyTaskReq
import com.telvilia.appbase.repository.task.proto.GetDailyTaskResult
import com.telvilia.appbase.repository.task.proto.GetZaltaTraGiftTaskResult
import com.telvilia.appbase.repository.task.proto.GetPrizeDrawDailyTaskResult
import com.telvilia.appbase.repository.task.proto.GetProfileProgressTaskStatusResult
import com.telvilia.appbase.repository.task.proto.ReceiveRewardReq
import com.telvilia.appbase.repository.task.proto.ReceiveRewardResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit builds the implementation at runtime, so each function must be called from a coroutine.
 * On a non-2xx HTTP status, Retrofit throws instead of returning a BaseResponse.
 */
interface TaskService {

    /**
     * Get daily task
     */
    @POST("payment/task/getDailyTask")
    suspend fun getDailyTask(@Body request: BaseRequest<GetDailyTaskReq>): BaseResponse<GetDailyTaskResult>

    /**
     * Get prize draw daily task
     */
    @POST("payment/task/getPrizeDrawDailyTask")
    suspend fun getPrizeDrawDailyTask(@Body request: BaseRequestEmpty): BaseResponse<GetPrizeDrawDailyTaskResult>

    /**
     * Get New user reception gift task info
     */
    @POST("payment/task/getZaltaTraGiftTask")
    suspend fun getZaltaTraGiftTask(@Body request: BaseRequestEmpty): BaseResponse<GetZaltaTraGiftTaskResult>

    /**
     * Get profile progress task status
     */
    @POST("payment/task/getProfileProgressTaskStatus")
    suspend fun getProfileProgressTaskStatus(@Body request: BaseRequestEmpty): BaseResponse<GetProfileProgressTaskStatusResult>

    /**
     * Receive reward
     */
    @POST("payment/task/receiveReward")
    suspend fun receiveReward(@Body request: BaseRequest<ReceiveRewardReq>): BaseResponse<ReceiveRewardResult>
}
