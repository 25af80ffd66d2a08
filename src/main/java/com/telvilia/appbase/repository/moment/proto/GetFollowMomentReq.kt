/*
 * Network request entity where dataId may be null and noStatisticViewCount defaults to true.
 */
package com.telvilia.appbase.repository.moment.proto

import com.telvilia.net.request.entity.INetEntity

data class GetFollowMomentReq(
    val dataId: Long?,
    val getMomentList: Boolean,
    val noStatisticViewCount: Boolean = true,
) : INetEntity
