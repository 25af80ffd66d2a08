package com.telvilia.appbase.repository.moment.proto

import com.telvilia.net.request.entity.INetEntity

/**
 *
 * @property topicId 话题ID
 *
 */
data class ToggleFollowMomentTopicReq(
    val topicId: Long
) : INetEntity
