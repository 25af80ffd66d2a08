package com.telvilia.appbase.repository.moment.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * @property userMomentTopicSimpleInfo 话题简介
 *
 */
data class GetUserMomentTopicDataResult(
    val userMomentTopicSimpleInfo: MomentTopicInfo?
) : INetEntity
