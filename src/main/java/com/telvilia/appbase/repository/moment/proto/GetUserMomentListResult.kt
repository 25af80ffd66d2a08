package com.telvilia.appbase.repository.moment.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * @property userMomentInfos 动态列表
 * @property hasMore 是否有更多数据
 *
 */
data class GetUserMomentListResult(
    val userMomentInfos: List<UserMomentInfo>?,
    val hotIndex: Int? = null,
    val hasMore: Boolean
) : INetEntity
