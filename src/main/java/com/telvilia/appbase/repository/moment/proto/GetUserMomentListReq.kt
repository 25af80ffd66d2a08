package com.telvilia.appbase.repository.moment.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * @property dataId 分页位置对象的 id
 * @property postMomentUserId 用户动态所属用户 id
 * @property noStatisticViewCount 是否不统计阅读量
 *
 */
data class GetUserMomentListReq(
    val dataId: Long?,
    val postMomentUserId: Long?,
    val noStatisticViewCount: Boolean = true,
    val hotIndex: Int? = null
) : INetEntity
