package com.telvilia.appbase.repository.activity.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * getSimpleLotteryTicketActivityByCode请求参数
 * @param activityCode 活动编码
 */
data class LotteryTicketActivityReq(
    val activityCode: String
) : INetEntity
