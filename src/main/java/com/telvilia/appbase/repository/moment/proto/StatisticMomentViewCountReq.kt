package com.telvilia.appbase.repository.moment.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * @Description   : 统计动态展示量的入参
 */
data class StatisticMomentViewCountReq(
    val momentIds: Set<Long>
) : INetEntity
