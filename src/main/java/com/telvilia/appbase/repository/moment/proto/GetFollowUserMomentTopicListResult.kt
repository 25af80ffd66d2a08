/*
 * Holds a refresh flag and a nullable MomentTopicInfo list as an INetEntity.
 */
package com.telvilia.appbase.repository.moment.proto

import com.telvilia.net.request.entity.INetEntity

data class GetFollowUserMomentTopicListResult(
    val refresh: Boolean,
    val userMomentTopicList: List<MomentTopicInfo>?
) : INetEntity
