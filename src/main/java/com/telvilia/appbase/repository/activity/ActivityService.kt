package com.telvilia.appbase.repository.activity

import com.telvilia.appbase.repository.activity.proto.LotteryTicketActivityReq
import com.telvilia.appbase.repository.activity.proto.LotteryTicketActivityResult
import com.telvilia.appbase.repository.activity.proto.PreparingActivityCountResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 活动相关接口
 **/
interface ActivityService {
    /**
     * 根据活动编码查询抽奖券活动
     */
    @POST("payment/activity/getSimpleLotteryTicketActivityByCode")
    suspend fun getSimpleLotteryTicketActivityByCode(
        @Body
        request: BaseRequest<LotteryTicketActivityReq>
    ): BaseResponse<LotteryTicketActivityResult>

    /**
     * 查询即将进行的活动数量
     */
    @POST("payment/event/getPreparingEventCount")
    suspend fun getPreparingEventCount(
        @Body
        request: BaseRequestEmpty
    ): BaseResponse<PreparingActivityCountResult>
}
