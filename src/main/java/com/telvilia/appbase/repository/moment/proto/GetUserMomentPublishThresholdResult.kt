package com.telvilia.appbase.repository.moment.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * @property userMomentPublishThreshold 用户动态发布门槛信息
 *
 */
data class GetUserMomentPublishThresholdResult(
    val userMomentPublishThreshold: UserMomentPublishThreshold?
) : INetEntity
