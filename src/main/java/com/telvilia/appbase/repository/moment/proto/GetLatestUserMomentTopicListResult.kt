/*
 * Holds a refresh flag and a nullable list of MomentTopicInfo entries.
 */
package com.telvilia.appbase.repository.moment.proto

import com.telvilia.net.request.entity.INetEntity

data class GetLatestUserMomentTopicListResult(
    val refresh: Boolean,
    val userMomentTopicList: List<MomentTopicInfo>?
) : INetEntity
