package com.telvilia.appbase.repository.moment.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * @property topicId 话题id
 *
 */
data class GetUserMomentTopicDataReq(
    val topicId: Long
) : INetEntity
