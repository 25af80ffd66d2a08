package com.telvilia.appbase.repository.activity.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * getSimpleLotteryTicketActivityByCode请求结果
 */
data class LotteryTicketActivityResult(
    val lotteryTicketActivityDto: LotteryTicketActivityDto
) : INetEntity
