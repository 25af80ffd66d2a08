/*
 * Pairs a refresh flag with a MomentTopicInfo list that may be null.
 */
package com.telvilia.appbase.repository.moment.proto

import com.telvilia.net.request.entity.INetEntity

data class GetHotUserMomentTopicListResult(
    val refresh: Boolean,
    val userMomentTopicList: List<MomentTopicInfo>?
) : INetEntity
